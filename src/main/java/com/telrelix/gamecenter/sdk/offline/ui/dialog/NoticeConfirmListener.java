/*
 * Click handler that sets its NoticeDialog's result to 1 before dismissing it, so dismiss reports
 * true to the callback.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class NoticeConfirmListener implements View.OnClickListener {
   final NoticeDialog dialog;

   NoticeConfirmListener(NoticeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      this.dialog.result = 1;
      this.dialog.dismiss();
   }
}
