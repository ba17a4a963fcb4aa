package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.telrelix.gamecenter.sdk.offline.model.Reward;
import com.telrelix.gamecenter.sdk.offline.scroll.ClaimCallback;
import com.telrelix.gamecenter.sdk.offline.util.AnimationUtil;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Full-screen dialog that lists the rewards won and makes the player press the claim button to
 * close it.
 */
public final class RewardDialog extends BaseDialog {
	private ImageView claimButton;
	ArrayList rewards;
	ClaimCallback callback;

	/**
	 * The rewards list is read both when building the view and when the claim is clicked, so it
	 * must stay unchanged while the dialog is shown. The callback may be null.
	 */
	public RewardDialog(Context paramContext, ArrayList paramArrayList,
			ClaimCallback paramClaimCallback) {
		super(paramContext, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.claimButton = null;

		this.rewards = null;

		this.callback = null;

		
		this.rewards = paramArrayList;
		this.callback = paramClaimCallback;
		
	}

	@Override
	public final boolean onKeyDown(int paramInt, KeyEvent paramKeyEvent) {
		// The back key is ignored so the reward has to be claimed.
		return paramInt == 4 ? false : super.onKeyDown(paramInt, paramKeyEvent);
	}

	@Override
	 public final void show() {
		super.show();
		
		// The window background is replaced after super.show(), because it is the shown window
		// that gets restyled.
		getWindow().setBackgroundDrawable(
				 drawableLoader.getDrawable("assets/adImg/translate.png"));

		RelativeLayout localRelativeLayout1 = new RelativeLayout(this.context);

		LinearLayout localLinearLayout1 = new LinearLayout(this.context);
		localLinearLayout1.setGravity(17);
		localLinearLayout1.setOrientation(1);

		 // A square the width of the screen holds the glow image, so the rotating glow stays
		 // inside that square at any angle.
		 RelativeLayout.LayoutParams localLayoutParams1 = new 
				 RelativeLayout.LayoutParams(screenWidth, screenWidth);
	        
	    // Rule 13 centres the child in its parent. The glow and the content layer both use it, so
	    // they share a centre.
	    localLayoutParams1.addRule(13);
		localLinearLayout1.setLayoutParams(localLayoutParams1);

		 localLinearLayout1
				 .setBackgroundDrawable(drawableLoader
				 .getDrawable("assets/lottery/lottery_guang.png"));

		 AnimationUtil.getInstance();
		 // Rotates the glow over a 10000 ms period, using the square's size as its bounds.
		 AnimationUtil.startRotateAnimation(localLinearLayout1, 10000, screenWidth, screenWidth);

		LinearLayout localLinearLayout2 = new LinearLayout(this.context);
		localLinearLayout2.setGravity(17);
		localLinearLayout2.setOrientation(1);

		RelativeLayout.LayoutParams localLayoutParams2 = new RelativeLayout.LayoutParams(
				-2, -2);
		localLayoutParams2.addRule(13);
		localLinearLayout2.setLayoutParams(localLayoutParams2);

		ImageView localImageView = new ImageView(this.context);

		LinearLayout.LayoutParams localLayoutParams3 = new LinearLayout.LayoutParams(
				-2, -2);
		localImageView.setLayoutParams(localLayoutParams3);
		localImageView.setImageDrawable(drawableLoader.getScaledDrawable(
				"assets/lottery/lottery_award_title.png", scaleRatio));

		LinearLayout localLinearLayout3 = new LinearLayout(this.context);
		localLinearLayout3.setOrientation(0);
		localLinearLayout3.setGravity(17);

		LinearLayout.LayoutParams localLayoutParams4 = new LinearLayout.LayoutParams(
				-2, -2);
		localLinearLayout3.setLayoutParams(localLayoutParams4);
		// Each reward becomes one column, laid out left to right. An empty list gives a row with
		// no columns, but the claim button is still shown.
		Iterator localIterator = this.rewards.iterator();
		 while (localIterator.hasNext()) {
		 Reward localReward = (Reward) localIterator.next();
		 LinearLayout localLinearLayout4 = new LinearLayout(this.context);
		 localLinearLayout4.setOrientation(1);
		 localLinearLayout4.setGravity(17);

		 LinearLayout.LayoutParams localLayoutParams5 = new 
		 LinearLayout.LayoutParams(-2,
		 -2);
		
		 // Large top and bottom margins (scaledSize(200)) keep the reward row apart from the title
		 // and the claim button.
		 localLayoutParams5.setMargins(0, scaledSize(200), 0, scaledSize(200));
		 localLinearLayout4.setLayoutParams(localLayoutParams5);

		 ImageView localImageView2 = new ImageView(this.context);

		 LinearLayout.LayoutParams localLayoutParams6 = new 
		 LinearLayout.LayoutParams(scaledSize(250),
		 scaledSize(250));
		 localLayoutParams6.setMargins(scaledSize(10), 0, scaledSize(10), 0);
		 localImageView2.setLayoutParams(localLayoutParams6);
		 localImageView2
				 .setBackgroundDrawable(drawableLoader.getScaledDrawable(localReward.getIconPath(),
				 scaleRatio));
		 TextView localTextView1 = new TextView(this.context);
		 localTextView1.setGravity(17);

		 LinearLayout.LayoutParams localLayoutParams7 = new 
		 LinearLayout.LayoutParams(-2,
		 -2);
		 localLayoutParams7.setMargins(0, scaledSize(40), 0, 0);
		 localTextView1.setTextColor(-1);
		 // The count is shown as " x N" in white (-1), so it reads against the dark translucent
		 // background.
		 localTextView1.setText(" x " + localReward.getCount());

		 localLinearLayout4.addView(localImageView2);
		 localLinearLayout4.addView(localTextView1);

		 localLinearLayout3.addView(localLinearLayout4);
		 }

		this.claimButton = new ImageView(this.context);

		LinearLayout.LayoutParams localLayoutParams8 = new LinearLayout.LayoutParams(
				-2, -2);

		this.claimButton.setLayoutParams(localLayoutParams8);
		 this.claimButton
		 .setImageDrawable(drawableLoader
		 .getScaledDrawable("assets/mail/draw_mail_detail_lingqu_btn.png",
		 scaleRatio));

		localLinearLayout2.addView(localImageView);
		localLinearLayout2.addView(localLinearLayout3);
		localLinearLayout2.addView(this.claimButton);

		// The glow is added first, so it is drawn behind the title, the rewards and the button.
		localRelativeLayout1.addView(localLinearLayout1);
		localRelativeLayout1.addView(localLinearLayout2);
		setContentView(localRelativeLayout1);

		// The listener is attached only after setContentView, once the button is part of the shown
		// layout.
		this.claimButton.setOnClickListener(new RewardClaimListener(this));
	}
}
