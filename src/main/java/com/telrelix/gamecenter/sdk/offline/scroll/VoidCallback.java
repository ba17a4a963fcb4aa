package com.telrelix.gamecenter.sdk.offline.scroll;

/**
 * Called when a dialog has done its work.
 */
public interface VoidCallback {
  void onComplete();
}
