/*
 * Builds and runs the slot-style lottery screen: three wheels filled from the LotteryBiz prize
 * list, a spin button, a rule button, a close button and a cost label. The dialog owns the shared
 * state that its listener classes read and change: the local coin and diamond counts, the current
 * cost, the rolled results and three flags that gate spinning and dismissing. Sounds play through
 * a Handler bound to the main looper, so threads and callbacks can trigger them by posting message
 * numbers 1 to 3. show must run before any listener fires, because it creates the wheels, views
 * and sound pool that those listeners use.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.media.SoundPool;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.Gravity;

import com.telrelix.gamecenter.sdk.offline.account.LotteryBiz;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.ui.adapter.WheelAdapter;
import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;
import com.telrelix.gamecenter.sdk.offline.util.BitmapLoader;

public final class LotteryDialog extends BaseDialog {
	private Button spinButton;
	private Button ruleButton;
	/**
	 * Local mirror of the player's coins, seeded by the constructor, lowered when a spin is paid
	 * and raised when a type 2 reward is won.
	 */
	int coinCount;
	/**
	 * Local mirror of diamonds, lowered when a spin is paid and raised when a type 1 reward is
	 * won.
	 */
	int diamondCount;
	/**
	 * Wheel offsets from the latest rollDice; GoClickListener negates entries 0 to 2 to get each
	 * wheel's scroll distance.
	 */
	int[] pendingResults;
	boolean canSpin = true;
	/**
	 * Set false while the third wheel scrolls; the spin button, rule button and dismiss all check
	 * it together with canSpin and dataLoaded.
	 */
	boolean wheelsIdle = true;
	boolean dataLoaded = true;
	WheelView wheelOne = null;
	WheelView wheelTwo = null;
	WheelView wheelThree = null;
	private TextView hintText = null;
	private ImageView closeButton = null;

	ImageView redLine = null;

	LotteryBiz itemManager = null;
	private TextView costText = null;
	/**
	 * Prize types at which the wheels stopped, one slot per wheel; the third wheel's listener
	 * fills slot 2 and passes the array to getRewards.
	 */
	int[] resultIndexes = new int[3];

	SoundPool soundPool = null;
	SparseIntArray soundIds = null;

	private String costInfo = "";
	/**
	 * 1 means the spin costs diamonds; any other value is treated as coins.
	 */
	int costType = 0;
	int costAmount = 0;

	/**
	 * Bound to the main looper, so messages sent from worker threads or timers still play sounds
	 * on the UI thread.
	 */
	Handler handler = new LotteryHandler(this, Looper.getMainLooper());

	public LotteryDialog(Context context, int coins, int diamonds) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		
		
		this.coinCount = coins;
		this.diamondCount = diamonds;
	}

	/**
	 * Resets the board after a claimed reward or on first show: the wheels return to their start,
	 * the win marker is hidden and the next spin's cost is loaded.
	 */
	final void resetWheelsAndCost() {
		this.wheelOne.reset();
		this.wheelTwo.reset();
		this.wheelThree.reset();

		this.redLine.setVisibility(View.GONE);

		// The cost is stored as "type_amount"; type 1 is diamonds, otherwise coins.
		this.costInfo = LotteryBiz.getInstance(this.context).getNextReward();
		if ((!"".equals(this.costInfo)) && (this.costInfo.contains("_"))) {
			// For "1_50" the type is 1 and the amount 50, so the label reads "消耗钻石 x 50". An empty
			// string or one without "_" keeps the previous cost and label. A part that is not a
			// number makes parseInt throw.
			this.costType = Integer.parseInt(this.costInfo.split("_")[0]);
			this.costAmount = Integer.parseInt(this.costInfo.split("_")[1]);
			if (this.costType == 1) {
				this.costText.setText("消耗钻石 x " + this.costAmount);
			} else {
				this.costText.setText("消耗金币 x " + this.costAmount);
			}
		}
	}

	@Override
	public final void dismiss() {
		// While any flag is false, for example mid-spin, dismissing is silently refused. This
		// covers both the close button and the failure path in show.
		if ((this.canSpin) && (this.wheelsIdle) && (this.dataLoaded)) {
			super.dismiss();
			// The pool is released only when the dialog really closes; it is null if show never
			// reached its creation.
			if (this.soundPool != null){
				this.soundPool.release();
			}
			// Fetch the lottery configuration again when a download is pending.
			if(Constants.isDownload){
				Constants.isDownload = false;
				new BitmapLoader(context).downloadConfig("http://resources.example/225/lottery_config.xml");
			}
		}
	}

	@Override
	public final void show() {
		super.show();
		try {
			// The wheels below read the prize list from this instance's config, so it must be
			// fetched first.
			this.itemManager = LotteryBiz.getInstance(this.context);


			getWindow().setBackgroundDrawable(
					drawableLoader.getDrawable("assets/adImg/translate.png"));

			RelativeLayout root = new RelativeLayout(this.context);
			RelativeLayout.LayoutParams rootParams = new RelativeLayout.LayoutParams(
					-2, -2);
			root.setLayoutParams(rootParams);

			LinearLayout wheelStrip = new LinearLayout(this.context);

			// -1 is MATCH_PARENT and -2 WRAP_CONTENT, so the strip fills the width less 60 scaled
			// units per side and is a third of the screen height plus 30 scaled units tall.
			RelativeLayout.LayoutParams stripParams = new RelativeLayout.LayoutParams(
					-1, scaledSize(30) + this.screenHeight / 3);
			stripParams.setMargins(scaledSize(60), 0, scaledSize(60), 0);
			stripParams.addRule(RelativeLayout.CENTER_IN_PARENT);

			wheelStrip.setGravity(Gravity.CENTER);
			wheelStrip.setOrientation(LinearLayout.HORIZONTAL);

			wheelStrip.setLayoutParams(stripParams);

			LinearLayout.LayoutParams wheelParams = new LinearLayout.LayoutParams(
					-1, scaledSize(20) + this.screenHeight / 3);
			// With weight 1 each and the same params object, the three wheels share the strip
			// width equally.
			wheelParams.weight = 1.0F;

			this.wheelOne = new WheelView(this.context);
			this.wheelOne.setLayoutParams(wheelParams);
			this.wheelOne.init();
			this.wheelOne.setAdapter(new WheelAdapter(this.context,
					this.itemManager.config.getPrizes()));
			// init, setAdapter and prepare run in this order for each wheel before it is added to
			// the layout.
			this.wheelOne.prepare();
			this.wheelOne.setBackgroundDrawable(drawableLoader
					.getDrawable("assets/lottery/lottery_item_bg.png"));

			this.wheelTwo = new WheelView(this.context);
			this.wheelTwo.setLayoutParams(wheelParams);
			this.wheelTwo.init();
			this.wheelTwo.setAdapter(new WheelAdapter(this.context,
					this.itemManager.config.getPrizes()));
			this.wheelTwo.prepare();
			this.wheelTwo.setBackgroundDrawable(drawableLoader
					.getDrawable("assets/lottery/lottery_item_bg.png"));

			this.wheelThree = new WheelView(this.context);
			this.wheelThree.setLayoutParams(wheelParams);
			this.wheelThree.init();
			this.wheelThree.setAdapter(new WheelAdapter(this.context,
					this.itemManager.config.getPrizes()));
			this.wheelThree.prepare();
			this.wheelThree.setBackgroundDrawable(drawableLoader
					.getDrawable("assets/lottery/lottery_item_bg.png"));

			this.spinButton = new Button(this.context);
			// This id lets the rule button be placed with RIGHT_OF next to the spin button.
			this.spinButton.setId(20500);

			RelativeLayout.LayoutParams spinParams = new RelativeLayout.LayoutParams(
					-2, -2);
			spinParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

			spinParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			// The spin button's bottom margin is screenHeight / 5 plus 20 scaled units; the rule
			// button uses screenHeight / 4, so it sits higher.
			spinParams.setMargins(0, 0, 0,
					scaledSize(20) + this.screenHeight / 5);

			this.spinButton.setLayoutParams(spinParams);

			this.spinButton
					.setBackgroundDrawable(drawableLoader
							.getScaledDrawable("assets/lottery/lottery_go_btn.png",
									scaleRatio));

			this.ruleButton = new Button(this.context);
			RelativeLayout.LayoutParams ruleParams = new RelativeLayout.LayoutParams(
					-2, -2);
			ruleParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			ruleParams.addRule(RelativeLayout.RIGHT_OF, 20500);
			ruleParams.setMargins(0, 0, 0,
					this.screenHeight / 4);
			this.ruleButton
					.setBackgroundDrawable(drawableLoader
							.getScaledDrawable("assets/lottery/lottery_rule_btn.png",
									scaleRatio));
			this.ruleButton.setLayoutParams(ruleParams);

			this.hintText = new TextView(this.context);
			RelativeLayout.LayoutParams hintParams = new RelativeLayout.LayoutParams(
					-2, -2);
			this.hintText.setLayoutParams(hintParams);

			RelativeLayout frame = new RelativeLayout(this.context);
			// The frame is three quarters of the screen height and is added after the wheel strip,
			// so its background is drawn over the wheels.
			RelativeLayout.LayoutParams frameParams = new RelativeLayout.LayoutParams(
					-1, this.screenHeight * 3 / 4);

			frameParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			frame.setLayoutParams(frameParams);

			frame
					.setBackgroundDrawable(drawableLoader
							.getScaledDrawable("assets/lottery/lottery_bg.png", scaleRatio));

			this.closeButton = new ImageView(this.context);
			RelativeLayout.LayoutParams closeParams = new RelativeLayout.LayoutParams(
					-2, -2);
			closeParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
			closeParams.setMargins(0, scaledSize(50) + this.screenHeight / 5, scaledSize(20), 0);
			this.closeButton.setLayoutParams(closeParams);
			this.closeButton
					.setImageDrawable(drawableLoader
							.getScaledDrawable("assets/adImg/ad_close_landscape.png",
									scaleRatio));

			RelativeLayout redLineHolder = new RelativeLayout(this.context);
			redLineHolder.setPadding(0, 0, 0, scaledSize(20));
			RelativeLayout.LayoutParams holderParams = new RelativeLayout.LayoutParams(
					-2, -2);
			holderParams.addRule(RelativeLayout.CENTER_IN_PARENT);
			redLineHolder.setLayoutParams(holderParams);

			this.redLine = new ImageView(this.context);
			// The marker spans five sixths of the screen width, e.g. 1000 px for a 1200 px screen.
			RelativeLayout.LayoutParams redLineParams = new RelativeLayout.LayoutParams(
					5 * screenWidth / 6, scaledSize(260));
			this.redLine.setLayoutParams(redLineParams);
			this.redLine
					.setBackgroundDrawable(drawableLoader
							.getScaledDrawable("assets/lottery/lottery_red_line.png", scaleRatio));
			// Hidden until the third wheel stops with a win.
			this.redLine.setVisibility(View.GONE);

			this.costText = new TextView(this.context);
			RelativeLayout.LayoutParams costParams = new RelativeLayout.LayoutParams(
					-2, -2);
			costParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
			costParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
			costParams.setMargins(0, 0, 0, this.screenHeight / 6);
			this.costText.setLayoutParams(costParams);
			// -1 is the colour 0xFFFFFFFF, opaque white.
			this.costText.setTextColor(-1);

			wheelStrip.addView(this.wheelOne);
			wheelStrip.addView(this.wheelTwo);
			wheelStrip.addView(this.wheelThree);

			redLineHolder.addView(this.redLine);

			// Children are drawn in the order they are added, so redLineHolder, added last, lies
			// on top of the wheels and the frame.
			root.addView(wheelStrip);
			root.addView(frame);
			root.addView(this.spinButton);
			root.addView(this.ruleButton);
			root.addView(this.closeButton);
			root.addView(this.costText);
			root.addView(redLineHolder);

			setContentView(root);

			// Listeners are attached only after every view they touch exists and is in the content
			// view.
			this.closeButton.setOnClickListener(new CloseClickListener(this));
			this.ruleButton.setOnClickListener(new SpinClickListener(this));
			this.ruleButton.setOnTouchListener(new RuleTouchListener(this));
			this.spinButton.setOnClickListener(new GoClickListener(this));
			this.spinButton.setOnTouchListener(new GoTouchListener(this));
			this.wheelOne.addScrollingListener(new FirstWheelListener(this));
			this.wheelTwo.addScrollingListener(new SecondWheelListener(this));
			this.wheelThree.addScrollingListener(new LotteryWheelListener(this));
			// Must run after costText is created, because it writes the cost label.
			resetWheelsAndCost();
			try {
				// Up to 3 streams on stream type 3 (STREAM_MUSIC). Keys 1, 2 and 3 map to the
				// button, stop and award sounds that LotteryHandler plays. A failed load is only
				// logged, so the dialog still opens.
				this.soundPool = new SoundPool(3, 3, 100);
				this.soundIds = new SparseIntArray();
				this.soundIds.put(1,
						this.soundPool.load(this.context.getAssets().openFd(
								"lottery/button.mp3"), 0));
				this.soundIds.put(2,
						this.soundPool.load(this.context.getAssets().openFd(
								"lottery/stop.ogg"), 0));
				this.soundIds.put(3,
						this.soundPool.load(this.context.getAssets().openFd(
								"lottery/award.ogg"), 0));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// Reports that the lottery was opened, off the UI thread.
			new LotteryInitThread(this).start();
		} catch (Exception e) {
			// Any failure while building the screen closes the dialog, which succeeds here because
			// all three flags start true.
			e.printStackTrace();
			dismiss();
		}
	}
}
