/*
 * Wraps a DataRequest built from the given Context: getValue returns its getDeviceUuid result and
 * isFlagSet returns submitData(value) unchanged.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.request.DataRequest;

public final class SettingsFacade {
	DataRequest settings = null;

	public SettingsFacade(final Context context) {
		settings = new DataRequest(context);
	}

	public final String getValue() {
		return settings.getDeviceUuid();
	}

	public final boolean isFlagSet(final String value) {
		return settings.submitData(value);
	}
}
