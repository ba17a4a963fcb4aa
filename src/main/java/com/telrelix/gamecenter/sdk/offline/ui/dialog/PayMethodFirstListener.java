/*
 * Click handler for the SMS image. It sets smsSelected to true and reloads both images to sms_pay
 * and wx_pay_charge, the same pair that show starts with.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class PayMethodFirstListener implements View.OnClickListener {
   final PayMethodDialog dialog;

   PayMethodFirstListener(PayMethodDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      this.dialog.smsSelected = true;
      this.dialog.smsPayImage.setImageDrawable(this.dialog.imageLoader.getScaledDrawable("assets/code/sms_pay.png", this.dialog.imageScale));
      this.dialog.wxPayImage.setImageDrawable(this.dialog.imageLoader.getScaledDrawable("assets/code/wx_pay_charge.png", this.dialog.imageScale));
   }
}
