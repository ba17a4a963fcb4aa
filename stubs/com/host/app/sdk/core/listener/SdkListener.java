package com.host.app.sdk.core.listener;

/**
 * Stand-in for the ad SDK's SdkListener: what the SDK would call back; the stand-in calls nothing.
 */
public interface SdkListener {
}
