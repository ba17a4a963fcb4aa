package com.telrelix.gamecenter.sdk.offline.scroll;

/**
 * Follows a FlingScroller: start, each step by the distance moved, the end of a fling and the
 * end of the scroll.
 */
public interface ScrollListener {
  void onStartScroll();

  void onScrolled(int distance);

  void onFlingEnd();

  void onEndScroll();
}
