/*
 * Runs SingleAPI.fastLogin on a new thread so the caller is not blocked.
 */
package com.telrelix.gamecenter.sdk.offline.api;

final class FastLoginThread extends Thread {
    @Override
    public final void run() {
        SingleAPI.fastLogin();
    }
}
