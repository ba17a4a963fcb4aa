/*
 * Click handler for the wx image. It sets smsSelected to false and reloads both images to
 * sms_pay_charge and wx_pay, the reverse of the pair PayMethodFirstListener loads.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class PayMethodSecondListener implements View.OnClickListener {
   final PayMethodDialog dialog;

   PayMethodSecondListener(PayMethodDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      this.dialog.smsSelected = false;
      this.dialog.smsPayImage.setImageDrawable(this.dialog.imageLoader.getScaledDrawable("assets/code/sms_pay_charge.png", this.dialog.imageScale));
      this.dialog.wxPayImage.setImageDrawable(this.dialog.imageLoader.getScaledDrawable("assets/code/wx_pay.png", this.dialog.imageScale));
   }
}
