package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/**
 * Click listener that closes the given ParentDialog.
 */
final class ParentDismissListener
  implements View.OnClickListener
{
  final ParentDialog dialog;

  ParentDismissListener(ParentDialog paramParentDialog)
  {
    this.dialog = paramParentDialog;
  }

  @Override
  public final void onClick(View paramView)
  {
    this.dialog.dismiss();
  }
}
