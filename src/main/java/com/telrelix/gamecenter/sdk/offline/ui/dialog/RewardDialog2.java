/*
 * Builds, entirely in code, a full-screen translucent dialog for one ActivityAdInfo reward: title
 * image, gift panel, one or two rows of item bubbles with counts drawn from digit images, an HTML
 * description, a claim button and a close button. show() lays the views out around a square sized
 * from the shorter screen side, then starts ImageLoadThread2, whose bitmaps return through
 * imageHandler into the package-visible view fields. giveReward() delivers the reward through
 * CallbackManager or SingleAPI, with a once-per-id-per-day guard kept in SharedPreferences, and
 * dismiss() counts closings per reward id.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Handler;
import android.text.Html;
import android.view.Gravity;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;
import android.view.View;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.callback.CallbackManager;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.ActivityAdInfo;
import com.telrelix.gamecenter.sdk.offline.util.AnimationUtil;
import com.telrelix.gamecenter.sdk.offline.util.BitmapLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

public final class RewardDialog2 extends BaseDialog {

	private RelativeLayout backgroundLayout = null;
	/**
	 * Package-visible so ImageMessageHandler and startButtonAnimation can reach it; created in
	 * show() and set pulsing once the gift image arrives.
	 */
	Button rewardButton = null;
	private TextView descriptionView = null;
	private ImageView closeButton = null;
	/**
	 * Receives the title bitmap (message 1). Its id 20488 anchors the gift panel and close button
	 * in landscape, and sits above the gift panel in portrait.
	 */
	ImageView rewardImage = null;
	/**
	 * Receives the gift bitmap (message 2); id 20487 is what the first item row is placed below.
	 */
	ImageView giftBackground = null;
	/**
	 * Drawn behind the title and gift images until the gift bitmap arrives, then hidden by
	 * startButtonAnimation.
	 */
	ImageView glowImage = null;
	/**
	 * Spinner and text of the loading indicator; message 2 or 4 clears the spinner and hides or
	 * rewrites the text.
	 */
	ImageView loadingImage = null;
	TextView loadingText = null;
	/**
	 * Item image views in URL order. ImageMessageHandler indexes this list with Message.arg1, so
	 * position i must belong to URL i. Created in the constructor and filled in show().
	 */
	ArrayList itemViews = null;
	/**
	 * Item wrapper layouts, in the same order as itemViews, that shake when their image arrives.
	 * Stays null when the reward has no item URLs; that is safe because the loader sends no item
	 * messages then.
	 */
	ArrayList itemLayouts = null;
	ActivityAdInfo reward = null;
	/**
	 * Used from ImageLoadThread2, not from the UI code in this class.
	 */
	BitmapLoader imageLoader = null;

	/**
	 * Set only when an item is placed in the second row (height greater than width, index 4 or
	 * higher); the second row is attached only when this is true.
	 */
	private boolean hasOverflowRow = false;
	/**
	 * Side of the square content, taken from the shorter screen dimension; row widths and the
	 * description width are derived from it.
	 */
	private int dialogSize = 0;
	/**
	 * Created while the constructor runs, so it binds to the Looper of the thread that constructs
	 * the dialog; ImageLoadThread2 posts its bitmaps here.
	 */
	Handler imageHandler = new ImageMessageHandler(this);

	/**
	 * Only stores the reward and prepares the item list and loader. No views exist until show()
	 * runs, and that is also where the loader thread is started, so no message can reach missing
	 * views.
	 */
	public RewardDialog2(final Context context, ActivityAdInfo reward) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.reward = reward;
		itemViews = new ArrayList();
		imageLoader = new BitmapLoader(context);
	}

	/**
	 * Appends to itemNumber one image for the draw_activity_chenghao asset, then one image per
	 * decimal digit of count. Each image is scaled by density, or by 0.8 × density when the split
	 * yields more than four entries. Example: count 25 gives the prefix, then
	 * draw_activity_shuzi_02.png and draw_activity_shuzi_05.png.
	 */
	private void addNumberViews(LinearLayout itemNumber, int count) {
		LinearLayout.LayoutParams itemNumberParams = new LinearLayout.LayoutParams(
				LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		// splits the count into its single digits
		StringBuilder temp = new StringBuilder(String.valueOf(count));
		// Splitting on the regex "|" matches the empty string between characters, so each digit
		// becomes its own entry; the loop below skips any empty entry the split returns.
		String[] holder = temp.toString().split("|");

		ImageView iv1 = new ImageView(context);
		iv1.setLayoutParams(itemNumberParams);

		// holder.length counts every entry the split returned; a count such as 12345 gives five
		// digits and takes the smaller 0.8 scale for the prefix and all digits.
		if (holder.length > 4) {
			iv1.setBackgroundDrawable(imageCache.getScaledDrawable(
					"assets/activity/draw_activity_chenghao.png", density * 0.8f));
		} else {
			iv1.setBackgroundDrawable(imageCache.getScaledDrawable(
					"assets/activity/draw_activity_chenghao.png", density));
		}
		itemNumber.addView(iv1);

		// Each non-empty entry is a single digit character, appended after the fixed
		// "draw_activity_shuzi_0" prefix to name its asset.
		for (String number : holder) {
			if (!"".equals(number)) {
				ImageView ivi = new ImageView(context);
				ivi.setLayoutParams(itemNumberParams);

				if (holder.length > 4) {
					ivi.setBackgroundDrawable(imageCache.getScaledDrawable(
							"assets/activity/draw_activity_shuzi_0" + number
									+ ".png", density * 0.8f));
				} else
					ivi.setBackgroundDrawable(imageCache.getScaledDrawable(
							"assets/activity/draw_activity_shuzi_0" + number
									+ ".png", density));

				itemNumber.addView(ivi);
			}
		}
	}

	/**
	 * Called by ImageMessageHandler when the gift bitmap arrives. It is static and takes the
	 * dialog explicitly, and it needs show() to have created glowImage and rewardButton.
	 */
	static void startButtonAnimation(RewardDialog2 dialog) {
		dialog.glowImage.setVisibility(View.GONE);
		AnimationUtil.getInstance().startPulseAnimation(dialog.rewardButton);
	}

	// Type 2 buys the lava bag; type 1 grants the reward at most once per id and day.
	static void giveReward(RewardDialog2 dialog) {
		// The RewardThread is started first and runs alongside the delivery below, which stays on
		// the caller's thread.
		new RewardThread(dialog).start();
		// Any exception below is printed and swallowed, so a failed delivery is not reported to
		// the caller.
		try {
			// A null reward delivers nothing, and types other than 1 and 2 are ignored.
			if (dialog.reward != null) {
				if (dialog.reward.getType() == 2) {
					// curDeveloperType 0 routes through CallbackManager; any other value sends the
					// same reward content through SingleAPI.sendMessageToUnity under the named
					// message.
					if (Constants.curDeveloperType == 0) {
						CallbackManager.getInstance().buyLavaBag(
								dialog.reward.getRewardContent());
					} else {
						SingleAPI.sendMessageToUnity("BuyLavaBag",
								dialog.reward.getRewardContent());
					}
				} else if (dialog.reward.getType() == 1) {
					// Type 1 bookkeeping lives in the private "reward" preferences. today_reward
					// holds the yyyy-MM-dd day of the latest grant, and reward_id holds
					// comma-separated tokens, each made of a reward id followed by that day.
					SharedPreferences sharedPreferences = dialog.context
							.getSharedPreferences("reward", Context.MODE_PRIVATE);
					String todayReward = sharedPreferences.getString(
							"today_reward", "");
					long currentTimeMillis = System.currentTimeMillis();
					// SimpleDateFormat with only a pattern uses the device's default time zone, so
					// the day changes at local midnight.
					String today = new SimpleDateFormat("yyyy-MM-dd")
							.format(new Date(currentTimeMillis));
					String rewardIds = sharedPreferences.getString("reward_id",
							"");
					// Same day as the stored one: the reward is granted only if its token is not
					// yet in the list.
					if (todayReward.equals(today)) {
						// Both sides are padded with commas so only a whole entry matches. Example
						// with today D: stored "7D" becomes ",7D,", which contains ",7D," so id 7
						// is skipped, but not ",8D,", so id 8 is granted.
						if (!new StringBuilder(",").append(rewardIds).append(",")
								.toString().contains(new StringBuilder(",")
								.append(dialog.reward.getId()).append(today)
								.append(",").toString())) {
							if (Constants.curDeveloperType == 0) {
								CallbackManager.getInstance().giveUserReward(
										dialog.reward.getRewardContent());
							} else {
								SingleAPI.sendMessageToUnity("giveUserReward",
										dialog.reward.getRewardContent());
							}
							SharedPreferences.Editor editor = sharedPreferences
									.edit();
							// Appends ",<id><day>"; continuing the example, "7D" becomes "7D,8D".
							editor.putString("reward_id", new StringBuilder(
									String.valueOf(rewardIds)).append(",")
									.append(dialog.reward.getId())
									.append(today).toString());
							// commit() writes synchronously, so the token is stored before
							// giveReward returns.
							editor.commit();
						}
					} else {
						// A different or not-yet-stored day grants without any lookup.
						if (Constants.curDeveloperType == 0) {
							CallbackManager.getInstance().giveUserReward(
									dialog.reward.getRewardContent());
						} else {
							SingleAPI.sendMessageToUnity("giveUserReward",
									dialog.reward.getRewardContent());
						}
						SharedPreferences.Editor editor = sharedPreferences
								.edit();
						editor.putString("today_reward", today);
						// Replaces rather than appends, so reward_id only ever holds tokens for
						// the day in today_reward.
						editor.putString("reward_id", new StringBuilder(String
								.valueOf(dialog.reward.getId())).append(today)
								.toString());
						editor.commit();
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * After closing, and only when Constants.curPosition is positive, bumps the counter for this
	 * reward id in the shared static Constants.positionMap, creating the map on first use. The
	 * first dismissal of an id stores 1, the next stores 2.
	 */
	@Override
	public final void dismiss() {
		super.dismiss();
		if (Constants.curPosition > 0) {
			if (Constants.positionMap == null) {
				Constants.positionMap = new HashMap<String, Integer>();
			}

			if (reward != null) {
				if (Constants.positionMap.containsKey(reward.getId())) {
					int pos = ((Integer) Constants.positionMap.get(reward
							.getId())).intValue();
					Constants.positionMap.put(reward.getId(), Integer
							.valueOf(pos + 1));
				} else {
					Constants.positionMap.put(reward.getId(), Integer.valueOf(1));
				}
			}
		}
	}

	/**
	 * Needs a non-null reward, which it dereferences without a check. Calls super.show() first,
	 * then builds the whole view tree in one of two branches, sets it as content, starts the
	 * loading spin and the image thread, and wires the three click listeners last.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public final void show() {
		super.show();
		// Landscape: the square is sized to the screen height, and rewardLayout is dp(200) wider
		// than the square, with the close button inside it to the right of the title image.
		if (screenWidth > screenHeight) {
			dialogSize = screenHeight;
			getWindow().setBackgroundDrawable(
					imageCache.getDrawable("assets/adImg/translate.png"));
			RelativeLayout parentLayout = new RelativeLayout(context);
			LayoutParams parentParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			parentLayout.setLayoutParams(parentParams);

			closeButton = new ImageView(context);
			// The numeric ids only link RelativeLayout rules between views: 20487 gift panel,
			// 20488 title image, 20489 and 20490 the two item rows, 20491 close button, 20492
			// reward layout, 20493 description wrapper, 20496 loading image.
			closeButton.setId(20491);
			LayoutParams closeParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The close button and the title image are both children of rewardLayout, so this
			// RIGHT_OF rule resolves.
			closeParams.addRule(RelativeLayout.RIGHT_OF, 20488);
			closeParams.setMargins(dp(100), dp(100), dp(40), 0);
			closeButton.setLayoutParams(closeParams);
			closeButton.setBackgroundDrawable(imageCache.getScaledDrawable(
					"assets/activity/draw_activity_close.png", density));

			RelativeLayout rewardLayout = new RelativeLayout(context);
			rewardLayout.setId(20492);
			LayoutParams rewardParams = new LayoutParams(dialogSize + dp(200),
					dialogSize);
			rewardParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			rewardLayout.setLayoutParams(rewardParams);

			// The background square is centered in parentLayout and drawn behind rewardLayout
			// because it is added first.
			backgroundLayout = new RelativeLayout(context);
			LayoutParams contentParams = new LayoutParams(dialogSize,
					dialogSize);
			contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			backgroundLayout.setLayoutParams(contentParams);
			backgroundLayout.setBackgroundDrawable(imageCache
					.getDrawable("assets/activity/draw_activity_bg.png"));

			glowImage = new ImageView(context);
			LayoutParams glowParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			glowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			glowImage.setLayoutParams(glowParams);
			glowImage.setBackgroundDrawable(imageCache.getScaledDrawable(
					"assets/activity/draw_activity_guang.png", density));

			rewardImage = new ImageView(context);
			rewardImage.setId(20488);
			LayoutParams rewardImageParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rewardImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rewardImageParams.addRule(RelativeLayout.ALIGN_PARENT_TOP);
			rewardImage.setLayoutParams(rewardImageParams);

			giftBackground = new ImageView(context);
			giftBackground.setId(20487);
			// In landscape the gift panel is a fixed dp(300) square below the title image; in
			// portrait it wraps its content and is centered instead.
			LayoutParams backgroundImageParams = new LayoutParams(dp(300),
					dp(300));
			backgroundImageParams.addRule(RelativeLayout.BELOW, 20488);
			backgroundImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			giftBackground.setLayoutParams(backgroundImageParams);
			giftBackground.setBackgroundDrawable(imageCache.getScaledDrawable(
					"assets/activity/draw_activity_libao_bg.png", density));

			LinearLayout itemContainer1 = null;
			LinearLayout itemContainer2 = null;

			// Both row containers, itemLayouts and all item views exist only when the reward lists
			// item image URLs.
			if (reward.getItemImageUrls() != null
					&& reward.getItemImageUrls().size() > 0) {
				itemContainer1 = new LinearLayout(context);
				itemContainer1.setId(20489);
				itemContainer1.setOrientation(LinearLayout.HORIZONTAL);
				// Each item counts for a quarter of dialogSize; with dialogSize 720 and three
				// items the row is 540 wide.
				LayoutParams itemContainer1Params = new LayoutParams(
						dialogSize * reward.getItemImageUrls().size() / 4,
						LayoutParams.WRAP_CONTENT);
				itemContainer1Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				itemContainer1Params.addRule(RelativeLayout.BELOW, 20487);
				itemContainer1.setLayoutParams(itemContainer1Params);

				// Row 2 is built here too but, as the placement test below shows, it is never
				// filled or attached in this branch.
				itemContainer2 = new LinearLayout(context);
				itemContainer2.setId(20490);
				itemContainer2.setOrientation(LinearLayout.HORIZONTAL);
				LayoutParams itemLayout2Params = new LayoutParams(
						dialogSize * reward.getItemImageUrls().size() / 4,
						LayoutParams.WRAP_CONTENT);
				itemLayout2Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				itemLayout2Params.addRule(RelativeLayout.BELOW, 20489);
				itemContainer2.setLayoutParams(itemLayout2Params);

				// One params object is shared by every wrapper. Full width with weight 1 makes the
				// wrappers split the row equally, so each takes a quarter of dialogSize.
				LinearLayout.LayoutParams itemBgParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				itemBgParams.weight = 1.0f;

				// Set up item views
				if (reward.getItemImageUrls() != null
						&& reward.getItemImageUrls().size() > 0) {
					// Created here, so itemLayouts exists exactly when item URLs do.
					itemLayouts = new ArrayList();

					for (int i = 0; i < reward.getItemImageUrls().size(); i++) {
						LinearLayout itemWrapper = new LinearLayout(context);
						itemWrapper.setPadding(0, dp(10), 0, 0);
						itemWrapper.setOrientation(LinearLayout.VERTICAL);
						itemWrapper.setGravity(Gravity.CENTER);
						itemWrapper.setLayoutParams(itemBgParams);

						LinearLayout itemBg = new LinearLayout(context);
						LinearLayout.LayoutParams itemBgParams1 = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						itemBg.setGravity(Gravity.CENTER);
						itemBg.setLayoutParams(itemBgParams1);
						// The bubble behind each item image is scaled by 1.2 × density, larger
						// than the other assets.
						itemBg.setBackgroundDrawable(imageCache
								.getScaledDrawable(
										"assets/activity/draw_activity_paopao.png",
										(float) (density * 1.2)));

						ImageView itemImage = new ImageView(context);
						itemImage
								.setLayoutParams(new LinearLayout.LayoutParams(dp(140), dp(140)));

						LinearLayout itemNumber = new LinearLayout(context);
						itemNumber.setOrientation(LinearLayout.HORIZONTAL);
						itemNumber.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams itemNumberParams = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						itemNumberParams.setMargins(0, dp(10), 0, 0);
						itemNumber.setLayoutParams(itemNumberParams);

						// A null, too-short or non-Integer count list throws here; the exception
						// is printed and that item simply shows no number.
						try {
							addNumberViews(itemNumber,
									((Integer) reward.getItemCounts().get(i)).intValue());
						} catch (Exception e) {
							e.printStackTrace();
						}

						itemBg.addView(itemImage);
						itemWrapper.addView(itemBg);
						itemWrapper.addView(itemNumber);
						// itemViews and itemLayouts each grow once per URL, in URL order, so index
						// i in both matches the arg1 of item messages.
						itemViews.add(itemImage);

						// This branch runs only when width exceeds height, so the test is always
						// false here: every item goes to row 1 and hasOverflowRow stays false.
						if (screenWidth < screenHeight && i >= 4) {
							itemContainer2.addView(itemWrapper);

							hasOverflowRow = true;
						} else {
							itemContainer1.addView(itemWrapper);
						}

						itemLayouts.add(itemWrapper);
					}
				}
			}

			// The description width is three quarters of dialogSize. It sits below rewardLayout,
			// and both are children of parentLayout.
			LinearLayout descriptionWrapper = new LinearLayout(context);
			descriptionWrapper.setPadding(dp(10), dp(30), dp(10), 0);
			descriptionWrapper.setId(20493);
			descriptionWrapper.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams descriptionWrapperParams = new RelativeLayout.LayoutParams(
					dialogSize * 3 / 4, LayoutParams.WRAP_CONTENT);
			descriptionWrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			descriptionWrapperParams.addRule(RelativeLayout.BELOW, 20492);
			descriptionWrapper.setLayoutParams(descriptionWrapperParams);

			descriptionView = new TextView(context);
			LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			descriptionView.setLayoutParams(descriptionParams);
			descriptionView.setTextColor(Color.WHITE);
			// The description is parsed as HTML, so tags in it become styled text.
			descriptionView.setText(Html.fromHtml(reward.getDescription()));
			descriptionView.getPaint().setFakeBoldText(true);

			rewardButton = new Button(context);
			rewardButton.setBackgroundDrawable(imageCache.getScaledDrawable(
					"assets/activity/draw_activity_get.png", density));
			LayoutParams rewardButtonParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rewardButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rewardButtonParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			rewardButtonParams.addRule(RelativeLayout.BELOW, 20493);
			rewardButton.setLayoutParams(rewardButtonParams);

			// The loading indicator is centered over the reward content, with its text placed to
			// the right of the spinner through id 20496.
			RelativeLayout loadingLayout = new RelativeLayout(context);
			LayoutParams loadingLayoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			loadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			loadingLayout.setLayoutParams(loadingLayoutParams);

			loadingImage = new ImageView(context);
			loadingImage.setId(20496);
			LayoutParams loadingParams = new LayoutParams(dp(120), dp(120));
			loadingImage.setImageDrawable(imageCache.getScaledDrawable(
					"assets/adImg/ad_loading.png", density));
			loadingImage.setLayoutParams(loadingParams);

			loadingText = new TextView(context);
			loadingText.setText("正在拼命加载中.....");
			loadingText.getPaint().setFakeBoldText(true);
			loadingText.setTextColor(0xff985800);
			loadingText.setTextSize(18);
			LayoutParams loadingTextParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			loadingTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
			loadingTextParams.addRule(RelativeLayout.RIGHT_OF, 20496);
			loadingText.setLayoutParams(loadingTextParams);

			loadingLayout.addView(loadingImage);
			loadingLayout.addView(loadingText);

			// RelativeLayout draws children in the order they are added: the glow goes first so it
			// lies beneath the title and gift images, and the loading indicator and item rows are
			// drawn over them.
			rewardLayout.addView(glowImage);
			rewardLayout.addView(rewardImage);
			rewardLayout.addView(giftBackground);
			rewardLayout.addView(rewardButton);
			rewardLayout.addView(closeButton);
			rewardLayout.addView(loadingLayout);
			if (itemContainer1 != null)
				rewardLayout.addView(itemContainer1);

			// Row 2 is attached only when an item was placed in it.
			if (hasOverflowRow && itemContainer2 != null) {
				rewardLayout.addView(itemContainer2);
			}
			descriptionWrapper.addView(descriptionView);

			parentLayout.addView(backgroundLayout);
			parentLayout.addView(rewardLayout);
			parentLayout.addView(descriptionWrapper);
			setContentView(parentLayout);

		} else {
			// Portrait or square screen: the square is sized to the screen width, and the close
			// button, background square, reward layout, description and claim button are all
			// direct children of parentLayout.
			dialogSize = screenWidth;
			getWindow().setBackgroundDrawable(
					imageCache.getDrawable("assets/adImg/translate.png"));
			RelativeLayout parentLayout = new RelativeLayout(context);
			LayoutParams parentParams = new LayoutParams(
					LayoutParams.FILL_PARENT, LayoutParams.FILL_PARENT);
			parentLayout.setLayoutParams(parentParams);

			closeButton = new ImageView(context);
			closeButton.setId(20491);
			LayoutParams closeParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			// The close button is pinned to the top right; backgroundLayout is placed below it
			// through id 20491.
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeParams.setMargins(0, dp(100), dp(40), 0);
			closeButton.setLayoutParams(closeParams);
			closeButton.setBackgroundDrawable(imageCache.getScaledDrawable(
					"assets/activity/draw_activity_close.png", density));

			RelativeLayout rewardLayout = new RelativeLayout(context);
			rewardLayout.setId(20492);
			// rewardLayout is dp(80) taller than the square and pushed down dp(120) from the top.
			LayoutParams rewardParams = new LayoutParams(dialogSize,
					dialogSize + dp(80));
			rewardParams.setMargins(0, dp(120), 0, 0);
			rewardLayout.setLayoutParams(rewardParams);

			backgroundLayout = new RelativeLayout(context);
			LayoutParams contentParams = new LayoutParams(dialogSize,
					dialogSize);
			contentParams.addRule(RelativeLayout.BELOW, 20491);
			backgroundLayout.setLayoutParams(contentParams);
			backgroundLayout.setBackgroundDrawable(imageCache
					.getDrawable("assets/activity/draw_activity_bg.png"));

			glowImage = new ImageView(context);
			LayoutParams glowParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			glowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			glowImage.setLayoutParams(glowParams);
			glowImage.setBackgroundDrawable(imageCache.getScaledDrawable(
					"assets/activity/draw_activity_guang.png", density));

			giftBackground = new ImageView(context);
			giftBackground.setId(20487);
			LayoutParams backgroundImageParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			backgroundImageParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			giftBackground.setLayoutParams(backgroundImageParams);
			giftBackground.setBackgroundDrawable(imageCache.getScaledDrawable(
					"assets/activity/draw_activity_libao_bg.png", density));

			rewardImage = new ImageView(context);
			rewardImage.setId(20488);
			LayoutParams rewardImageParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rewardImageParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// Here the title image sits above the centered gift panel, the reverse of the
			// landscape arrangement.
			rewardImageParams.addRule(RelativeLayout.ABOVE, 20487);
			rewardImageParams.setMargins(0, 0, 0, dp(0));
			rewardImage.setLayoutParams(rewardImageParams);

			LinearLayout itemContainer1 = null;
			LinearLayout itemContainer2 = null;

			if (reward.getItemImageUrls() != null
					&& reward.getItemImageUrls().size() > 0) {
				itemContainer1 = new LinearLayout(context);
				itemContainer1.setId(20489);
				itemContainer1.setOrientation(LinearLayout.HORIZONTAL);
				// When height exceeds width, row 1 holds at most four items, so its width is
				// min(n, 4) quarters of dialogSize; on a square screen all n items stay in row 1.
				// Example: dialogSize 720 and six items give a row 720 wide.
				LayoutParams itemLayoutParams = new LayoutParams(
						dialogSize * (screenWidth < screenHeight ? Math.min(reward.getItemImageUrls().size(), 4)
								: reward.getItemImageUrls().size()) / 4,
						LayoutParams.WRAP_CONTENT);
				itemLayoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
				itemLayoutParams.addRule(RelativeLayout.BELOW, 20487);
				itemContainer1.setLayoutParams(itemLayoutParams);

				itemContainer2 = new LinearLayout(context);
				itemContainer2.setId(20490);
				itemContainer2.setOrientation(LinearLayout.HORIZONTAL);
				// Row 2 width is (n − 4) quarters, so six items give 720 × 2 / 4 = 360. With four
				// or fewer items the value is zero or negative, but then no item reaches index 4,
				// so the row is never attached.
				LayoutParams itemLayout2Params = new LayoutParams(
						dialogSize * (reward.getItemImageUrls().size() - 4) / 4,
						LayoutParams.WRAP_CONTENT);
				itemLayout2Params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				itemLayout2Params.addRule(RelativeLayout.BELOW, 20489);
				itemContainer2.setLayoutParams(itemLayout2Params);

				LinearLayout.LayoutParams itemBgParams = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.FILL_PARENT,
						LinearLayout.LayoutParams.FILL_PARENT);
				itemBgParams.weight = 1.0f;

				if (reward.getItemImageUrls() != null
						&& reward.getItemImageUrls().size() > 0) {
					itemLayouts = new ArrayList();
					for (int i = 0; i < reward.getItemImageUrls().size(); i++) {
						LinearLayout itemWrapper = new LinearLayout(context);
						itemWrapper.setPadding(0, dp(10), 0, 0);
						itemWrapper.setOrientation(LinearLayout.VERTICAL);
						itemWrapper.setGravity(Gravity.CENTER);
						itemWrapper.setLayoutParams(itemBgParams);

						LinearLayout itemBg = new LinearLayout(context);
						LinearLayout.LayoutParams itemBgParams1 = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						itemBg.setGravity(Gravity.CENTER);
						itemBg.setLayoutParams(itemBgParams1);
						itemBg.setBackgroundDrawable(imageCache
								.getScaledDrawable(
										"assets/activity/draw_activity_paopao.png",
										(float) (density * 1.2)));

						ImageView itemImage = new ImageView(context);
						itemImage
								.setLayoutParams(new LinearLayout.LayoutParams(dp(140), dp(140)));

						LinearLayout itemNumber = new LinearLayout(context);
						itemNumber.setOrientation(LinearLayout.HORIZONTAL);
						itemNumber.setGravity(Gravity.CENTER);
						LinearLayout.LayoutParams itemNumberParams = new LinearLayout.LayoutParams(
								LayoutParams.WRAP_CONTENT,
								LayoutParams.WRAP_CONTENT);
						itemNumberParams.setMargins(0, dp(10), 0, 0);
						itemNumber.setLayoutParams(itemNumberParams);

						try {
							addNumberViews(itemNumber,
									((Integer) reward.getItemCounts().get(i)).intValue());
						} catch (Exception e) {
							e.printStackTrace();
						}
						itemBg.addView(itemImage);
						itemWrapper.addView(itemBg);
						itemWrapper.addView(itemNumber);
						itemViews.add(itemImage);

						// Indices 0–3 fill row 1 and index 4 onward go to row 2, but only when
						// height strictly exceeds width.
						if (screenWidth < screenHeight && i >= 4) {
							itemContainer2.addView(itemWrapper);

							hasOverflowRow = true;
						} else {
							itemContainer1.addView(itemWrapper);
						}

						itemLayouts.add(itemWrapper);
					}
				}
			}

			LinearLayout descriptionWrapper = new LinearLayout(context);
			descriptionWrapper.setPadding(dp(10), dp(30), dp(10), 0);
			descriptionWrapper.setId(20493);
			descriptionWrapper.setGravity(Gravity.CENTER);
			RelativeLayout.LayoutParams descriptionWrapperParams = new RelativeLayout.LayoutParams(
					dialogSize * 3 / 4, LayoutParams.WRAP_CONTENT);
			descriptionWrapperParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			descriptionWrapperParams.addRule(RelativeLayout.BELOW, 20492);
			descriptionWrapper.setLayoutParams(descriptionWrapperParams);

			descriptionView = new TextView(context);
			LinearLayout.LayoutParams descriptionParams = new LinearLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			descriptionView.setLayoutParams(descriptionParams);
			descriptionView.setTextColor(Color.WHITE);
			descriptionView.setText(Html.fromHtml(reward.getDescription()));
			descriptionView.getPaint().setFakeBoldText(true);

			rewardButton = new Button(context);
			rewardButton.setBackgroundDrawable(imageCache.getScaledDrawable(
					"assets/activity/draw_activity_get.png", density));
			// Here the button is a child of parentLayout, a sibling of the description wrapper, so
			// BELOW 20493 places it under the description.
			RelativeLayout.LayoutParams rewardButtonParams = new RelativeLayout.LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			rewardButtonParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			rewardButtonParams.addRule(RelativeLayout.BELOW, 20493);
			rewardButton.setLayoutParams(rewardButtonParams);

			RelativeLayout loadingLayout = new RelativeLayout(context);
			LayoutParams loadingLayoutParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			loadingLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			loadingLayout.setLayoutParams(loadingLayoutParams);

			loadingImage = new ImageView(context);
			loadingImage.setId(20496);
			LayoutParams loadingParams = new LayoutParams(dp(120), dp(120));
			loadingImage.setImageDrawable(imageCache.getScaledDrawable(
					"assets/adImg/ad_loading.png", density));
			loadingImage.setLayoutParams(loadingParams);

			loadingText = new TextView(context);
			loadingText.setText("正在拼命加载中.....");
			loadingText.getPaint().setFakeBoldText(true);
			loadingText.setTextColor(0xff985800);
			loadingText.setTextSize(18);
			LayoutParams loadingTextParams = new LayoutParams(
					LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
			loadingTextParams.addRule(RelativeLayout.CENTER_VERTICAL);
			loadingTextParams.addRule(RelativeLayout.RIGHT_OF, 20496);
			loadingText.setLayoutParams(loadingTextParams);

			loadingLayout.addView(loadingImage);
			loadingLayout.addView(loadingText);

			rewardLayout.addView(glowImage);
			rewardLayout.addView(rewardImage);
			rewardLayout.addView(giftBackground);
			rewardLayout.addView(loadingLayout);
			if (itemContainer1 != null)
				rewardLayout.addView(itemContainer1);

			if (hasOverflowRow && itemContainer2 != null) {
				rewardLayout.addView(itemContainer2);
			}
			descriptionWrapper.addView(descriptionView);

			parentLayout.addView(closeButton);
			parentLayout.addView(backgroundLayout);
			parentLayout.addView(rewardLayout);
			parentLayout.addView(descriptionWrapper);
			parentLayout.addView(rewardButton);

			setContentView(parentLayout);
		}

		// Starts a 4000 ms spin on loadingImage; ImageMessageHandler later clears its drawable on
		// message 2 or 4.
		AnimationUtil.getInstance().startRotateAnimation(loadingImage, 4000,
				dp(120), dp(120));

		try {
			// Started only after every view field is assigned, because each message the thread
			// posts writes into those fields. If the start fails, the error is printed and the
			// dialog keeps showing its loading text.
			new ImageLoadThread2(this).start();
		} catch (Exception e) {
			e.printStackTrace();
		}

		// Listeners are attached last, once either branch has created closeButton, rewardButton
		// and giftBackground.
		closeButton.setOnClickListener(new RewardDismissListener(this));
		rewardButton.setOnClickListener(new RewardButtonListener(this));
		giftBackground.setOnClickListener(new GiftBackgroundListener(this));
	}
}
