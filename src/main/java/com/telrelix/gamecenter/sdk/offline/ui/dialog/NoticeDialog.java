/*
 * Shows a modal notice with a header, a message body and one or two image buttons, and reports the
 * user's answer to a ScrollCallback when the dialog closes. The three Notice listener classes
 * write result (1 from the buy button, 0 from close or cancel) and then call dismiss. dismiss
 * reads result and passes true to onScrollStateChanged only when result is 1. The layout is built
 * inside show, so the whole view tree is rebuilt and replaced each time show is called.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.view.Gravity;
import com.telrelix.gamecenter.sdk.offline.scroll.ScrollCallback;

public final class NoticeDialog extends BaseDialog {
   private Context context = null;
   /**
    * Set in show to the smaller of the two screen dimensions; every panel width and the body
    * height are fractions of it.
    */
   private int dialogWidth = 0;
   private ImageView cancelButton = null;
   private ImageView buyButton = null;
   private ImageView closeButton = null;
   /**
    * May be null, in which case dismiss closes the dialog without reporting anything.
    */
   private ScrollCallback callback = null;
   /**
    * A value of 2 shows both the buy button and the cancel button; any other value shows only the
    * buy button.
    */
   private int mode = 2;
   private String message = "";
   /**
    * Stays -1 until a button handler sets it: 1 from confirm, 0 from close or cancel. dismiss
    * reads it exactly once per close.
    */
   int result = -1;

   /**
    * Only stores the arguments; no views exist until show is called.
    */
   public NoticeDialog(Context context, int mode, String message, ScrollCallback cb) {
      super(context, 16973834);
      this.context = context;
      this.callback = cb;
      this.mode = mode;
      this.message = message;
   }

   @Override
   public final void dismiss() {
      // The dialog is closed before the callback runs. result 1 gives true; 0, or the initial -1
      // left by a dismissal that bypasses the three buttons, gives false.
      super.dismiss();
      if(this.callback != null) {
         if(this.result == 1) {
            this.callback.onScrollStateChanged(true);
         } else {
            this.callback.onScrollStateChanged(false);
         }
      }

   }

   @Override
   public final void show() {
      super.show();
      // Uses the shorter side so the dialog fits in either orientation. On a 1080x1920 screen
      // dialogWidth is 1080, which gives a 945-wide panel (7/8), a 540-high body (1/2), and
      // 810-wide content and button rows (3/4).
      if(screenHeight > screenWidth) {
         this.dialogWidth = screenWidth;
      } else {
         this.dialogWidth = screenHeight;
      }

      this.getWindow().setBackgroundDrawable(imageLoader.getDrawable("assets/adImg/translate.png"));
      RelativeLayout rlayout = new RelativeLayout(this.context);
      rlayout.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
      // Centered panel that holds the header, with the body placed below it.
      RelativeLayout rl0 = new RelativeLayout(this.context);
      RelativeLayout.LayoutParams rlp0 = new RelativeLayout.LayoutParams(this.dialogWidth * 7 / 8, RelativeLayout.LayoutParams.WRAP_CONTENT);
      rlp0.addRule(RelativeLayout.CENTER_IN_PARENT);
      rl0.setLayoutParams(rlp0);
      RelativeLayout rl = new RelativeLayout(this.context);
      // The body's BELOW rule refers to this id, and that rule is what stacks the body under the
      // header.
      rl.setId(4119);
      RelativeLayout.LayoutParams rl00 = new RelativeLayout.LayoutParams(this.dialogWidth * 7 / 8, RelativeLayout.LayoutParams.WRAP_CONTENT);
      rl00.addRule(RelativeLayout.ALIGN_PARENT_TOP);
      rl.setLayoutParams(rl00);
      rl.setBackgroundDrawable(imageLoader.getScaledDrawable("assets/mail/draw_mail_title.png", imageScale));
      this.closeButton = new ImageView(this.context);
      RelativeLayout.LayoutParams lp1 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      // The scaled right margin keeps the close button off the header's right edge;
      // CENTER_VERTICAL lines it up with the title text.
      lp1.setMargins(0, 0, scaledSize(20), 0);
      lp1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
      lp1.addRule(RelativeLayout.CENTER_VERTICAL);
      this.closeButton.setLayoutParams(lp1);
      this.closeButton.setImageDrawable(imageLoader.getScaledDrawable("assets/mail/draw_mail_detail_close.png", imageScale));
      TextView tv2 = new TextView(this.context);
      RelativeLayout.LayoutParams lp0 = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      lp0.addRule(RelativeLayout.CENTER_HORIZONTAL);
      lp0.addRule(RelativeLayout.CENTER_VERTICAL);
      lp0.setMargins(0, scaledSize(20), 0, scaledSize(20));
      tv2.setLayoutParams(lp0);
      tv2.setText("\u63d0  \u793a");
      tv2.setTextSize(20.0F);
      tv2.getPaint().setFakeBoldText(true);
      tv2.setTextColor(-1);
      RelativeLayout titleLayout = new RelativeLayout(this.context);
      RelativeLayout.LayoutParams tl_00 = new RelativeLayout.LayoutParams(this.dialogWidth * 7 / 8, this.dialogWidth * 1 / 2);
      tl_00.addRule(RelativeLayout.BELOW, 4119);
      titleLayout.setLayoutParams(tl_00);
      titleLayout.setBackgroundDrawable(imageLoader.getScaledDrawable("assets/mail/draw_mail_detail_bg.png", imageScale));
      LinearLayout gamecontent = new LinearLayout(this.context);
      // Padding is scaled like every other size. The 100-unit top padding places the message well
      // below the top edge of the body background.
      gamecontent.setPadding(this.scaledSize(40), this.scaledSize(100), this.scaledSize(20), this.scaledSize(40));
      RelativeLayout.LayoutParams w_gfactor = new RelativeLayout.LayoutParams(this.dialogWidth * 3 / 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
      gamecontent.setOrientation(LinearLayout.VERTICAL);
      w_gfactor.addRule(RelativeLayout.CENTER_HORIZONTAL);
      gamecontent.setGravity(Gravity.CENTER);
      gamecontent.setLayoutParams(w_gfactor);
      TextView message = new TextView(this.context);
      message.setGravity(Gravity.CENTER);
      RelativeLayout.LayoutParams mlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
      message.setTextSize(18.0F);
      message.getPaint().setFakeBoldText(true);
      message.setTextColor(-1);
      message.setLayoutParams(mlp);
      message.setText(this.message);
      LinearLayout btns_layout = new LinearLayout(this.context);
      btns_layout.setGravity(Gravity.CENTER);
      RelativeLayout.LayoutParams w_elp = new RelativeLayout.LayoutParams(this.dialogWidth * 3 / 4, RelativeLayout.LayoutParams.WRAP_CONTENT);
      w_elp.setMargins(0, this.scaledSize(40), 0, this.scaledSize(40));
      w_elp.addRule(RelativeLayout.CENTER_HORIZONTAL);
      btns_layout.setLayoutParams(w_elp);
      // This rule is added after setLayoutParams, but it still applies at layout because the view
      // holds this same params object. It pins the button row to the bottom of the body.
      w_elp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
      btns_layout.setOrientation(LinearLayout.HORIZONTAL);
      LinearLayout.LayoutParams layout0_factor = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      // Both button cells share this weighted params object. In mode 2 each cell takes half of the
      // row; otherwise the single buy cell fills the row.
      layout0_factor.weight = 1.0F;
      LinearLayout btn_cover = new LinearLayout(ownerContext);
      btn_cover.setGravity(Gravity.CENTER);
      btn_cover.setLayoutParams(layout0_factor);
      this.buyButton = new ImageView(ownerContext);
      LinearLayout.LayoutParams w_btncancel = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.buyButton.setLayoutParams(w_btncancel);
      this.buyButton.setBackgroundDrawable(imageLoader.getScaledDrawable("assets/mail/draw_mail_detail_goumai_btn.png", imageScale));
      LinearLayout btn_cover1 = new LinearLayout(ownerContext);
      btn_cover1.setGravity(Gravity.CENTER);
      btn_cover1.setLayoutParams(layout0_factor);
      this.cancelButton = new ImageView(ownerContext);
      LinearLayout.LayoutParams w_btncancel0 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
      this.cancelButton.setLayoutParams(w_btncancel0);
      this.cancelButton.setBackgroundDrawable(imageLoader.getScaledDrawable("assets/mail/draw_mail_detail_close_btn.png", imageScale));
      rl.addView(tv2);
      rl.addView(this.closeButton);
      btn_cover.addView(this.buyButton);
      btns_layout.addView(btn_cover);
      // The cancel button is attached to the layout only in mode 2.
      if(this.mode == 2) {
         btn_cover1.addView(this.cancelButton);
         btns_layout.addView(btn_cover1);
      }

      rl0.addView(rl);
      rl0.addView(titleLayout);
      gamecontent.addView(message);
      titleLayout.addView(gamecontent);
      titleLayout.addView(btns_layout);
      rlayout.addView(rl0);
      this.setContentView(rlayout);
      // Listeners are attached after setContentView. cancelButton receives a listener in every
      // mode, even though only mode 2 places it on screen.
      this.closeButton.setOnClickListener(new NoticeCloseListener(this));
      this.cancelButton.setOnClickListener(new NoticeCancelListener(this));
      this.buyButton.setOnClickListener(new NoticeConfirmListener(this));
   }
}
