/*
 * Lets the user choose between an SMS option and a wx option, and reports the choice to a
 * ScrollCallback as a boolean. Tapping an option image runs PayMethodFirstListener or
 * PayMethodSecondListener; each sets smsSelected and swaps both images to show the choice. The
 * confirm button's PayConfirmListener passes smsSelected to the callback and then closes the
 * dialog. The layout is built in show, and any exception while building it closes the dialog and
 * reports false.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.Gravity;
import com.telrelix.gamecenter.sdk.offline.scroll.ScrollCallback;

public final class PayMethodDialog extends BaseDialog {
   private int dialogWidth = 0;
   private ImageView confirmButton = null;
   /**
    * Package-private so the two method listeners can swap these images' drawables.
    */
   ImageView wxPayImage = null;
   ImageView smsPayImage = null;
   private Context context = null;
   /**
    * Package-private so PayConfirmListener can call it directly.
    */
   ScrollCallback callback = null;
   /**
    * true selects SMS and false selects the wx option; this value is passed to the callback
    * unchanged. Because it starts true, confirming without tapping an option reports true.
    */
   boolean smsSelected = true;

   public PayMethodDialog(Context ctx, ScrollCallback cb) {
      super(ctx, 16973834);
      this.context = ctx;
      this.callback = cb;
   }

   @Override
   public final void show() {
      super.show();

      // Everything below runs after super.show(), and any exception thrown while building the
      // views is handled by the catch.
      try {
         // Takes the shorter screen side. The panel width is that value minus scaledSize(40),
         // which leaves a small gap around the panel.
         if(screenHeight > this.screenWidth) {
            this.dialogWidth = this.screenWidth;
         } else {
            this.dialogWidth = screenHeight;
         }

         this.getWindow().setBackgroundDrawable(imageLoader.getDrawable("assets/adImg/translate.png"));
         RelativeLayout rlayout = new RelativeLayout(this.context);
         rlayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
         RelativeLayout rl0 = new RelativeLayout(this.context);
         RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(this.dialogWidth - this.scaledSize(40), RelativeLayout.LayoutParams.WRAP_CONTENT);
         rlp0.addRule(RelativeLayout.CENTER_IN_PARENT);
         rl0.setLayoutParams(rlp0);
         RelativeLayout rl = new RelativeLayout(this.context);
         rl.setId(4119);
         RelativeLayout.LayoutParams layout0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         layout0.addRule(RelativeLayout.ALIGN_PARENT_TOP);
         rl.setLayoutParams(layout0);
         rl.setBackgroundDrawable(imageLoader.getScaledDrawable("assets/mail/draw_mail_title.png", imageScale));
         TextView tv2 = new TextView(this.context);
         RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         lp0.addRule(RelativeLayout.CENTER_HORIZONTAL);
         lp0.addRule(RelativeLayout.CENTER_VERTICAL);
         tv2.setLayoutParams(lp0);
         tv2.setText("付费方式");
         tv2.setTextSize(20.0F);
         tv2.getPaint().setFakeBoldText(true);
         tv2.setTextColor(-1);
         RelativeLayout ll0 = new RelativeLayout(this.context);
         // Body height follows screenHeight, not dialogWidth: on a 1080x1920 portrait screen it is
         // 1920*2/3 = 1280. The body's width wraps its content.
         RelativeLayout.LayoutParams ll0_factor = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, this.screenHeight * 2 / 3);
         // The header's id 4119 places the body directly under the header.
         ll0_factor.addRule(RelativeLayout.BELOW, 4119);
         ll0.setLayoutParams(ll0_factor);
         ll0.setBackgroundDrawable(imageLoader.getScaledDrawable("assets/mail/draw_mail_detail_bg.png", imageScale));
         LinearLayout layout1 = new LinearLayout(this.context);
         layout1.setId(16396);
         layout1.setGravity(Gravity.CENTER);
         layout1.setOrientation(LinearLayout.VERTICAL);
         RelativeLayout.LayoutParams layout0_factor = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
         layout0_factor.setMargins(this.scaledSize(20), this.scaledSize(20), this.scaledSize(20), this.scaledSize(20));
         layout1.setLayoutParams(layout0_factor);
         this.wxPayImage = new ImageView(this.context);
         LinearLayout.LayoutParams layout8_factor = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         layout8_factor.setMargins(0, this.scaledSize(40), 0, this.scaledSize(40));
         this.wxPayImage.setLayoutParams(layout8_factor);
         // These starting images are the same pair that PayMethodFirstListener sets, which matches
         // smsSelected starting true.
         this.wxPayImage.setImageDrawable(imageLoader.getScaledDrawable("assets/code/wx_pay_charge.png", imageScale));
         this.smsPayImage = new ImageView(this.context);
         LinearLayout.LayoutParams layout9_factor = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         layout9_factor.setMargins(0, this.scaledSize(40), 0, this.scaledSize(40));
         this.smsPayImage.setLayoutParams(layout9_factor);
         this.smsPayImage.setImageDrawable(imageLoader.getScaledDrawable("assets/code/sms_pay.png", imageScale));
         this.confirmButton = new ImageView(this.context);
         LinearLayout.LayoutParams layout2_factor = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
         this.confirmButton.setLayoutParams(layout2_factor);
         // The margins are set after setLayoutParams, but they still apply because the button
         // holds this same params object.
         layout2_factor.setMargins(0, this.scaledSize(40), 0, this.scaledSize(40));
         this.confirmButton.setBackgroundDrawable(imageLoader.getScaledDrawable("assets/code/draw_code_confirm_button.png", imageScale));
         rl.addView(tv2);
         rl0.addView(rl);
         // Children stack top to bottom in this order: the SMS option, the wx option, then the
         // confirm button.
         layout1.addView(this.smsPayImage);
         layout1.addView(this.wxPayImage);
         layout1.addView(this.confirmButton);
         ll0.addView(layout1);
         rl0.addView(ll0);
         rlayout.addView(rl0);
         this.setContentView(rlayout);
         this.confirmButton.setOnClickListener(new PayConfirmListener(this));
         this.smsPayImage.setOnClickListener(new PayMethodFirstListener(this));
         this.wxPayImage.setOnClickListener(new PayMethodSecondListener(this));
      } catch (Exception ex) {
         // On failure the dialog is closed and false is reported, so the caller still receives an
         // answer. dismiss is not overridden here, so the only callback call on this path is the
         // explicit one.
         this.dismiss();
         this.callback.onScrollStateChanged(false);
      }

   }
}
