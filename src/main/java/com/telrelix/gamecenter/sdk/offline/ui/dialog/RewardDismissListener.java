/*
 * Attached to the close button by RewardDialog2.show(); every click calls that dialog's dismiss(),
 * whatever view is passed in.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

final class RewardDismissListener
  implements View.OnClickListener
{
  final RewardDialog2 dialog;

  RewardDismissListener(RewardDialog2 dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
