/*
 * Full-screen reward popup shown after a winning spin. A glow image rotates behind a column
 * holding the title, one icon and count per reward, and a claim button. The back key cannot close
 * it, so the claim button is the only way out. Pressing it runs RewardClaimListener, which pays
 * out, invokes the callback and dismisses the dialog.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.view.KeyEvent;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.Gravity;

import com.telrelix.gamecenter.sdk.offline.model.Reward;
import com.telrelix.gamecenter.sdk.offline.scroll.ClaimCallback;
import com.telrelix.gamecenter.sdk.offline.util.AnimationUtil;

import java.util.ArrayList;
import java.util.Iterator;

public final class RewardDialog extends BaseDialog {
	private ImageView claimButton;
	/**
	 * Rewards to show and pay out, in order. RewardClaimListener reads the same list, so the
	 * screen and the payout match.
	 */
	ArrayList rewards;
	/**
	 * May be null; RewardClaimListener checks before calling it.
	 */
	ClaimCallback callback;

	public RewardDialog(Context context, ArrayList rewards,
			ClaimCallback callback) {
		super(context, android.R.style.Theme_Translucent_NoTitleBar_Fullscreen);
		this.claimButton = null;

		this.rewards = null;

		this.callback = null;

		
		// The list passed in is kept as given and the show loop casts each element to Reward.
		this.rewards = rewards;
		this.callback = callback;
		
	}

	@Override
	public final boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is ignored so the reward has to be claimed.
		return keyCode == 4 ? false : super.onKeyDown(keyCode, event);
	}

	@Override
	 public final void show() {
		super.show();
		
		getWindow().setBackgroundDrawable(
				 drawableLoader.getDrawable("assets/adImg/translate.png"));

		RelativeLayout root = new RelativeLayout(this.context);

		LinearLayout glow = new LinearLayout(this.context);
		glow.setGravity(Gravity.CENTER);
		glow.setOrientation(LinearLayout.VERTICAL);

		 // The glow is a square with side equal to the screen width, centred, so it fits the 10000
		 // ms rotation passed next.
		 RelativeLayout.LayoutParams glowParams = new 
				 RelativeLayout.LayoutParams(screenWidth, screenWidth);
	        
	    glowParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		glow.setLayoutParams(glowParams);

		 glow
				 .setBackgroundDrawable(drawableLoader
				 .getDrawable("assets/lottery/lottery_guang.png"));

		 // The instance is fetched, but startRotateAnimation is then called as a static method.
		 AnimationUtil.getInstance();
		 AnimationUtil.startRotateAnimation(glow, 10000, screenWidth, screenWidth);

		LinearLayout content = new LinearLayout(this.context);
		content.setGravity(Gravity.CENTER);
		content.setOrientation(LinearLayout.VERTICAL);

		RelativeLayout.LayoutParams contentParams = new RelativeLayout.LayoutParams(
				-2, -2);
		contentParams.addRule(RelativeLayout.CENTER_IN_PARENT);
		content.setLayoutParams(contentParams);

		ImageView title = new ImageView(this.context);

		LinearLayout.LayoutParams titleParams = new LinearLayout.LayoutParams(
				-2, -2);
		title.setLayoutParams(titleParams);
		title.setImageDrawable(drawableLoader.getScaledDrawable(
				"assets/lottery/lottery_award_title.png", scaleRatio));

		LinearLayout rewardRow = new LinearLayout(this.context);
		rewardRow.setOrientation(LinearLayout.HORIZONTAL);
		rewardRow.setGravity(Gravity.CENTER);

		LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(
				-2, -2);
		rewardRow.setLayoutParams(rowParams);
		// One column per reward, laid out left to right in list order; an empty list leaves the
		// row empty, so only the title and claim button show.
		Iterator iterator = this.rewards.iterator();
		 while (iterator.hasNext()) {
		 Reward reward = (Reward) iterator.next();
		 LinearLayout column = new LinearLayout(this.context);
		 column.setOrientation(LinearLayout.VERTICAL);
		 column.setGravity(Gravity.CENTER);

		 LinearLayout.LayoutParams columnParams = new 
		 LinearLayout.LayoutParams(-2,
		 -2);
		
		 // 200 scaled units above and below each column set the gap between the title, the rewards
		 // and the claim button.
		 columnParams.setMargins(0, scaledSize(200), 0, scaledSize(200));
		 column.setLayoutParams(columnParams);

		 ImageView icon = new ImageView(this.context);

		 LinearLayout.LayoutParams iconParams = new 
		 LinearLayout.LayoutParams(scaledSize(250),
		 scaledSize(250));
		 iconParams.setMargins(scaledSize(10), 0, scaledSize(10), 0);
		 icon.setLayoutParams(iconParams);
		 icon
				 .setBackgroundDrawable(drawableLoader.getScaledDrawable(reward.getIconPath(),
				 scaleRatio));
		 TextView countText = new TextView(this.context);
		 countText.setGravity(Gravity.CENTER);

		 LinearLayout.LayoutParams countParams = new 
		 LinearLayout.LayoutParams(-2,
		 -2);
		 countParams.setMargins(0, scaledSize(40), 0, 0);
		 countText.setTextColor(-1);
		 // The count is shown as e.g. " x 100" under the icon, in white text.
		 countText.setText(" x " + reward.getCount());

		 column.addView(icon);
		 column.addView(countText);

		 rewardRow.addView(column);
		 }

		this.claimButton = new ImageView(this.context);

		LinearLayout.LayoutParams claimParams = new LinearLayout.LayoutParams(
				-2, -2);

		this.claimButton.setLayoutParams(claimParams);
		 this.claimButton
		 .setImageDrawable(drawableLoader
		 .getScaledDrawable("assets/mail/draw_mail_detail_lingqu_btn.png",
		 scaleRatio));

		// Order here is top to bottom in the column: title, rewards, claim button.
		content.addView(title);
		content.addView(rewardRow);
		content.addView(this.claimButton);

		// The glow is added first, so it is drawn behind the content.
		root.addView(glow);
		root.addView(content);
		setContentView(root);

		// The listener is set last, after the button is in the shown layout.
		this.claimButton.setOnClickListener(new RewardClaimListener(this));
	}
}
