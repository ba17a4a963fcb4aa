/*
 * Holds the PromptDialog2 it was built with and calls its dismiss() on every click, whatever view
 * is passed in.
 */
package com.telrelix.gamecenter.sdk.offline.ui.dialog;

import android.view.View;

/**
 * Click listener that closes the given PromptDialog2.
 */
final class ParentDismissListener
  implements View.OnClickListener
{
  final PromptDialog2 dialog;

  ParentDismissListener(PromptDialog2 dialog)
  {
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view)
  {
    this.dialog.dismiss();
  }
}
