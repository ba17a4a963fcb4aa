/*
 * Empty interface, used as the listener type accepted by ListenerRequestThread.
 */
package com.telrelix.gamecenter.sdk.offline.api;

public interface ResultListener {
}
