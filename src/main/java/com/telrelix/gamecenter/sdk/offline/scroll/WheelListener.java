package com.telrelix.gamecenter.sdk.offline.scroll;

import com.telrelix.gamecenter.sdk.offline.ui.widgets.WheelView;

/**
 * Follows a lottery wheel's spin.
 */
public interface WheelListener {
  void onWheelStart();

  void onWheelStop(WheelView wheel);
}
