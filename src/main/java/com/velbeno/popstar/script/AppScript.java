/*
 * Opens the more-games page or the rating page when the matching feature flag is on, formatting
 * the app id into the configured URL before opening it.
 */
package com.velbeno.popstar.script;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.util.Initializer;
import com.garrilio.lib.util.ResourceReader;

public class AppScript extends ScriptLib {

	@Override
	public void moreGame() {
		if (FeatureFlags.isFeatureEnabled(8)) {
			ResourceReader
					.openUrl(String.format(AppConfig.moreUrl, Initializer.getAppId()));
		}
	}

	@Override
	public void vote() {
		if (FeatureFlags.isFeatureEnabled(4)) {
			ResourceReader.openUrl(String.format(AppConfig.voteUrl, Initializer
					.getAppId()));
		}
	}
}
