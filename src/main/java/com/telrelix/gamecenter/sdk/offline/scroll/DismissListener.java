package com.telrelix.gamecenter.sdk.offline.scroll;

/**
 * Called when what was shown is done and its owner should close.
 */
public interface DismissListener {
  void onDismiss();
}
