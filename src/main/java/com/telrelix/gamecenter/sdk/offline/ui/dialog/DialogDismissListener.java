/*
 * Click handler that closes the GalleryDialog it was constructed with when the view it is attached
 * to is clicked.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class DialogDismissListener implements View.OnClickListener {
   final GalleryDialog dialog;

   DialogDismissListener(GalleryDialog dialog) {
      this.dialog = dialog;
   }

   @Override
   public final void onClick(View v) {
      this.dialog.dismiss();
   }
}
