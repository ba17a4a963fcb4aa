/*
 * Interface with one callback that reports whether scrolling is now in progress.
 */
package com.telrelix.gamecenter.sdk.offline.scroll;

public interface ScrollCallback {
  void onScrollStateChanged(boolean isScrolling);

}
