package com.telrelix.gamecenter.sdk.offline.scroll;

import android.content.Context;

/**
 * Runs the ad view of a dialog or activity between start and stop and tells its listener when the
 * ad is done, so that the owner closes. No ad network is joined, so no ad ends by itself.
 */
public class AdController {
  private DismissListener listener;
  private boolean running;

  public AdController(Context context) {
  }

  public void setListener(DismissListener listener) {
    this.listener = listener;
  }

  public void setDismissListener(DismissListener listener) {
    this.listener = listener;
  }

  public void start() {
    running = true;
  }

  public void load() {
    running = true;
  }

  public void stop() {
    running = false;
    listener = null;
  }

  public void release() {
    running = false;
    listener = null;
  }
}
