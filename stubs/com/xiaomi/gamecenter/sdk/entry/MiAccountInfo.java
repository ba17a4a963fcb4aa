/** Stand-in for the Xiaomi game SDK: a signed-in account (never made: login is refused). */
package com.xiaomi.gamecenter.sdk.entry;

public class MiAccountInfo {
	private long uid;
	private String sessionId;

	public long getUid() {
		return uid;
	}

	public String getSessionId() {
		return sessionId;
	}
}
