package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/**
 * Confirm reports the chosen method: true for SMS, false for the other option.
 */
final class PayConfirmListener implements View.OnClickListener {
   final PayMethodDialog dialog;

   PayConfirmListener(PayMethodDialog payMethodDialog) {
      this.dialog = payMethodDialog;
   }

   @Override
   public final void onClick(View view) {
      // The callback fires before dismiss, and dismiss here reports nothing further.
      this.dialog.callback.onScrollStateChanged(this.dialog.smsSelected);
      this.dialog.dismiss();
   }
}
