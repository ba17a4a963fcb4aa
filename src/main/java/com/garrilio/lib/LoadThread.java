/*
 * Runs HlgeLauncher.callback.load() on its own thread; FeatureFlags.startLoadThread starts it.
 */
package com.garrilio.lib;

final class LoadThread extends Thread {
	@Override
	public final void run() {
		HlgeLauncher.callback.load();

	}
}
