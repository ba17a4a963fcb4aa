/*
 * Shows the exit-game screen: a panel with a featured app image, a row or two of app icons from
 * Constants.appList, and back and quit buttons. A plain exit AlertDialog is shown instead when
 * Constants.isShow is false or when building the panel throws. show builds the views and then
 * starts one AppIconLoadThread per app plus one ImpAppLoadThread; these post bitmaps to
 * imageHandler, which fills impAppView and appIconViews. Tapping an icon or the featured image
 * calls openMarket. An AdController created in show is released in dismiss, and it can itself
 * close the dialog through DismissCallbackImpl.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.widget.Toast;

import com.telrelix.gamecenter.sdk.offline.LocalizedStrings;
import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.AppInfo;
import com.telrelix.gamecenter.sdk.offline.scroll.AdController;
import com.telrelix.gamecenter.sdk.offline.scroll.ExitListener;
import com.telrelix.gamecenter.sdk.offline.util.AppUtil;
import com.telrelix.gamecenter.sdk.offline.util.BitmapLoader;

import java.util.ArrayList;

public final class ExitGameDialog extends BaseDialog implements View.OnClickListener {
	private ImageView quitButton = null;
	private ImageView backButton = null;
	/**
	 * Set during show when a narrow screen pushes an icon into the second row; it decides whether
	 * that row is attached.
	 */
	private boolean hasMoreApps = false;

	/**
	 * Only stores state here; no views exist until show builds them, and appIconViews starts
	 * empty.
	 */
	public ExitGameDialog(Context ctx, ExitListener listener) {
		super(ctx, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		exitListener = listener;
		bitmapLoader = new BitmapLoader(ctx);
		appIconViews = new ArrayList();
	}

	/**
	 * Created in show; it stays null when show takes the AlertDialog path, which is why
	 * ExitGameHandler checks it.
	 */
	ImageView impAppView = null;

	private AdController adController = null;

	/**
	 * Holds ImageViews in the same order as Constants.appList, so position i holds the icon for
	 * app i; ExitGameHandler looks them up by message arg1.
	 */
	ArrayList appIconViews = null;

	BitmapLoader bitmapLoader = null;

	/**
	 * Optional; callers check it for null before use.
	 */
	ExitListener exitListener = null;

	/**
	 * Uses the no-argument Handler constructor, so it binds to the Looper of the thread that
	 * constructs the dialog; constructing on a thread without a Looper throws.
	 */
	Handler imageHandler = new ExitGameHandler(this);

	/**
	 * Fallback exit prompt: its positive button runs ExitConfirmListener and its negative button
	 * runs ExitCancelListener.
	 */
	private void showExitConfirm() {
		AlertDialog dialog = (new android.app.AlertDialog.Builder(context))
				.setTitle(
						com.telrelix.gamecenter.sdk.offline.LocalizedStrings
								.loadLocalizedString(SdkState.appContext,
										"exit_game_title"))
				.setMessage(
						LocalizedStrings.loadLocalizedString(SdkState.appContext,
								"exit_game_message"))
				.setPositiveButton(
						LocalizedStrings.loadLocalizedString(SdkState.appContext,
								"exit_game_exit"), new ExitConfirmListener(this))
				.setNegativeButton(
						LocalizedStrings.loadLocalizedString(SdkState.appContext,
								"exit_game_cancel"), new ExitCancelListener(this)).create();
		// Neither outside touches nor the back key close the alert, so the user has to choose one
		// of the two buttons.
		dialog.setCanceledOnTouchOutside(false);
		dialog.setCancelable(false);
		dialog.show();
	}

	/**
	 * The report is started first on its own thread, so it is sent whichever branch follows; any
	 * exception below ends in the same market-failed toast.
	 */
	void openMarket(AppInfo appInfo) {
		(new ReportAppThread(this, appInfo)).start();
		try {
			// An empty package name or an empty market package name means there is nothing to
			// open.
			if ("".equals(appInfo.getPackageName()) || "".equals(appInfo.getMarketPackage())) {
				Toast.makeText(context,
						LocalizedStrings.loadLocalizedString(SdkState.appContext,
								"exit_game_market_failed"), Toast.LENGTH_SHORT)
						.show();
			} else {
				// The market page is opened only through the named market app; if that app is
				// missing, a download-failed toast is shown and the dialog stays open.
				if (AppUtil
						.isAppInstalled(context, appInfo.getMarketPackage())) {
					// Closes this dialog before leaving for the market, which also releases the
					// AdController.
					dismiss();
					Uri uri = Uri.parse((new StringBuilder("market://details?id="))
							.append(appInfo.getPackageName()).toString());
					AppUtil.openMarketUri(context, uri, appInfo.getMarketPackage());
				} else {
					Toast.makeText(
							context,
							LocalizedStrings.loadLocalizedString(
									SdkState.appContext,
									"exit_game_download_failed"),
							Toast.LENGTH_SHORT).show();
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(
					context,
					LocalizedStrings
							.loadLocalizedString(SdkState.appContext, "exit_game_market_failed"),
					Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Each thread posts an index back to imageHandler, so this must run after appIconViews is
	 * filled. The threads run in parallel, and the icons appear in whatever order the threads
	 * finish.
	 */
	private void loadAppIcons() {
		for (int i = 0; i < Constants.appList.size(); i++) {
			AppInfo appInfo = (AppInfo) Constants.appList.get(i);
			(new AppIconLoadThread(this, appInfo)).start();
		}

		(new ImpAppLoadThread(this)).start();
	}

	/**
	 * Returns a new view on every call because a view can have only one parent, and show adds
	 * three dividers. The line image is tiled across the width, so the drawable has to be a
	 * BitmapDrawable or the cast throws.
	 */
	private LinearLayout createDivider() {
		LinearLayout linearLayout = new LinearLayout(context);
		LinearLayout.LayoutParams layout = new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT, -2);
		layout.setMargins(10, 0, 10, 0);
		linearLayout.setLayoutParams(layout);
		BitmapDrawable bd = (BitmapDrawable) imageCache
				.getDrawable("assets/exit/draw_exit_game_line.png");
		bd.setTileModeX(android.graphics.Shader.TileMode.REPEAT);
		bd.setDither(true);
		linearLayout.setBackgroundDrawable(bd);
		return linearLayout;
	}

	/**
	 * Release errors are only logged, so super.dismiss always runs.
	 */
	public final void dismiss() {
		try {
			if (adController != null)
				adController.release();
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.dismiss();
	}

	/**
	 * Icon ids are set to their list positions in show, so the id indexes straight into
	 * Constants.appList.
	 */
	public final void onClick(View view) {
		AppInfo appInfo = (AppInfo) Constants.appList.get(view.getId());
		openMarket(appInfo);
		return;

	}

	/**
	 * Shows the window before anything else; a failure while creating or loading the AdController
	 * is logged and does not stop the layout.
	 */
	public final void show() {
		super.show();
		try {
			adController = new AdController(context);
			adController.setDismissListener(new DismissCallbackImpl(this));
			adController.load();
		} catch (Exception e) {
			e.printStackTrace();
		}
		try {
			// When isShow is false, or when anything below throws, the AlertDialog from
			// showExitConfirm is shown on top of this already-shown dialog.
			if (Constants.isShow) {
				getWindow().setBackgroundDrawable(
						imageCache.getDrawable("assets/adImg/translate.png"));
				// Scales a width of 400 out of 480 to the screen. Multiplying first keeps integer
				// precision: a 720-pixel screen gives 400*720/480 = 600 pixels, and a 480-pixel
				// screen gives 400.
				android.widget.LinearLayout.LayoutParams momentsLayout = new LinearLayout.LayoutParams(
						400 * screenWidth / 480, -2);
				int dividerMargins = 10;
				// Edge length before scale; each icon view is scale(160) pixels square.
				int appIconSize = 160;
				LinearLayout layout = new LinearLayout(context);
				layout.setGravity(Gravity.CENTER);
				layout.setLayoutParams(momentsLayout);
				LinearLayout dialogLayout = new LinearLayout(context);
				dialogLayout.setPadding(scale(20), scale(20), scale(20), 0);
				momentsLayout = new LinearLayout.LayoutParams(
						400 * screenWidth / 480, -2);
				dialogLayout.setBackgroundDrawable(imageCache.getScaledDrawable(
						"assets/exit/draw_exit_game_bg.png", density));
				dialogLayout.setLayoutParams(momentsLayout);
				dialogLayout.setOrientation(LinearLayout.VERTICAL);
				RelativeLayout titleRelativeLayout = new RelativeLayout(context);
				LayoutParams titleRelativeLayoutLp = new LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				titleRelativeLayout
						.setBackgroundDrawable(imageCache.getScaledDrawable(
								"assets/exit/draw_exit_game_title_bg.png",
								density));
				titleRelativeLayout.setLayoutParams(titleRelativeLayoutLp);
				TextView jptjTextView = new TextView(context);
				LayoutParams jptjTextViewLayoutParams = new RelativeLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				jptjTextViewLayoutParams.setMargins(0, scale(20), 0,
						scale(dividerMargins * 2));
				jptjTextViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
				jptjTextView.setTextColor(0xffffffff);
				jptjTextView.setTextSize(24F);
				jptjTextView.setText(LocalizedStrings.loadLocalizedString(
						SdkState.appContext, "exit_game_jptj"));
				jptjTextView.setLayoutParams(jptjTextViewLayoutParams);
				// Kept in a field so ExitGameHandler can set the featured bitmap once
				// ImpAppLoadThread finishes.
				impAppView = new ImageView(context);
				impAppView.setScaleType(ImageView.ScaleType.FIT_XY);
				android.widget.LinearLayout.LayoutParams impAppViewlayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, -2);
				impAppViewlayoutParams.setMargins(0, scale(2 * dividerMargins),
						0, scale(dividerMargins * 2));
				impAppView.setLayoutParams(impAppViewlayoutParams);
				TextView jpyxtjTextView = new TextView(context);
				android.widget.LinearLayout.LayoutParams jpyxtjTextViewLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, -2);
				jpyxtjTextViewLayoutParams.setMargins(scale(2 * dividerMargins),
						scale(2 * dividerMargins), 0,
						scale(dividerMargins * 2));
				jpyxtjTextView.setTextSize(14F);
				jpyxtjTextView.setTextColor(0xff4199d9);
				jpyxtjTextView.setText(LocalizedStrings.loadLocalizedString(
						SdkState.appContext, "exit_game_jpyxtj"));
				jpyxtjTextView.setLayoutParams(jpyxtjTextViewLayoutParams);
				LinearLayout allAppLayout = new LinearLayout(context);
				allAppLayout.setOrientation(LinearLayout.HORIZONTAL);
				android.widget.LinearLayout.LayoutParams allAppLayoutLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, -2);
				allAppLayoutLayoutParams.setMargins(0,
						scale(2 * dividerMargins), 0,
						scale(2 * dividerMargins));
				allAppLayout.setLayoutParams(allAppLayoutLayoutParams);
				LinearLayout secondLineLayout = new LinearLayout(context);
				secondLineLayout.setOrientation(LinearLayout.HORIZONTAL);
				android.widget.LinearLayout.LayoutParams secondLineLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, -2);
				secondLineLayoutParams.setMargins(0, scale(2 * dividerMargins),
						0, scale(2 * dividerMargins));
				secondLineLayout.setLayoutParams(secondLineLayoutParams);
				android.widget.LinearLayout.LayoutParams imageViewlayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, -2);
				// Every icon cell shares these params, and weight 1 splits the row width evenly
				// among the cells.
				imageViewlayoutParams.weight = 1F;
				for (int i = 0; i < Constants.appList.size(); i++) {
					LinearLayout layoutsmall = new LinearLayout(context);
					layoutsmall.setGravity(Gravity.CENTER);
					layoutsmall.setLayoutParams(imageViewlayoutParams);
					ImageView imageView = new ImageView(context);
					// The id doubles as the index into Constants.appList for onClick.
					imageView.setId(i);
					imageView.setOnClickListener(this);
					LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
							scale(appIconSize), scale(appIconSize));
					imageView.setLayoutParams(lp);
					layoutsmall.addView(imageView);
					// Added in loop order, which keeps appIconViews aligned with
					// Constants.appList.
					appIconViews.add(imageView);
					// on narrow screens, apps after the fourth go to a second row
					if (screenWidth < widthThreshold && i >= 4) {
						secondLineLayout.addView(layoutsmall);
						// With six apps on a narrow screen, indices 0 to 3 fill the first row and
						// 4 and 5 the second; on a wide screen all six share one row.
						hasMoreApps = true;
					} else {
						allAppLayout.addView(layoutsmall);
					}
				}

				LinearLayout buttonLayout = new LinearLayout(context);
				buttonLayout.setOrientation(LinearLayout.HORIZONTAL);
				android.widget.LinearLayout.LayoutParams butonLayoutLayoutParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT, -2);
				butonLayoutLayoutParams.setMargins(0,
						scale(6 * dividerMargins), 0,
						scale(6 * dividerMargins));
				buttonLayout.setLayoutParams(butonLayoutLayoutParams);
				android.widget.LinearLayout.LayoutParams relativeLayout = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.WRAP_CONTENT, -2);
				// The back cell and the quit cell share these weighted params, so each takes half
				// of the button row.
				relativeLayout.weight = 1F;
				LinearLayout leftLayout = new LinearLayout(context);
				leftLayout.setGravity(Gravity.CENTER);
				leftLayout.setLayoutParams(relativeLayout);
				backButton = new ImageView(context);
				backButton.setImageDrawable(imageCache
						.getScaledDrawable(
								"assets/exit/draw_exit_game_back.png", density));
				LinearLayout RightLayout = new LinearLayout(context);
				RightLayout.setGravity(Gravity.CENTER);
				RightLayout.setLayoutParams(relativeLayout);
				quitButton = new ImageView(context);
				quitButton.setImageDrawable(imageCache
						.getScaledDrawable(
								"assets/exit/draw_exit_game_quit.png", density));
				leftLayout.addView(backButton);
				RightLayout.addView(quitButton);
				buttonLayout.addView(leftLayout);
				buttonLayout.addView(RightLayout);
				titleRelativeLayout.addView(jptjTextView);
				dialogLayout.addView(titleRelativeLayout);
				dialogLayout.addView(impAppView);
				dialogLayout.addView(createDivider());
				dialogLayout.addView(jpyxtjTextView);
				dialogLayout.addView(createDivider());
				dialogLayout.addView(allAppLayout);
				// The second row is attached only when the loop actually placed an icon in it.
				if (screenWidth < widthThreshold && hasMoreApps) {
					dialogLayout.addView(secondLineLayout);
				}
				dialogLayout.addView(createDivider());
				dialogLayout.addView(buttonLayout);
				layout.addView(dialogLayout);
				setContentView(layout);
				backButton.setOnClickListener(new BackClickListener(this));
				quitButton.setOnClickListener(new QuitClickListener(this));
				impAppView.setOnClickListener(new ImpAppClickListener(this));
				// Starts last, once every ImageView is already in appIconViews.
				loadAppIcons();
			} else {
				showExitConfirm();
				return;
			}
		} catch (Exception e) {
			// Any exception while building the panel, such as a failed cast in createDivider,
			// falls back to the plain prompt.
			showExitConfirm();
			return;
		}
	}
}
