package com.telrelix.gamecenter.sdk.offline.scroll;

/**
 * Called when the player has claimed a reward.
 */
public interface ClaimCallback {
  void onClaimed();
}
