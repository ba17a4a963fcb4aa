/*
 * Click handler that sets its NoticeDialog's result to 0 before dismissing it, so dismiss reports
 * false to the callback.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class NoticeCloseListener implements View.OnClickListener {
   final NoticeDialog dialog;

   NoticeCloseListener(NoticeDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      this.dialog.result = 0;
      this.dialog.dismiss();
   }
}
