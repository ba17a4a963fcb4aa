package com.garrilio.lib.actor;

/**
 * Told of a quick swipe on the screen it listens to, with its speed in pixels per second (y down).
 */
public interface OnFlingListener {
   boolean onFling(float velocityX, float velocityY);
}
