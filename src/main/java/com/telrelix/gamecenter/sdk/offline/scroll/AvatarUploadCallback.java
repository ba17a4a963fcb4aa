package com.telrelix.gamecenter.sdk.offline.scroll;

/**
 * Gets the outcome of an avatar upload: the small and the large picture's addresses, or the
 * server's two failure texts.
 */
public interface AvatarUploadCallback {
  void onSuccess(String small, String large);

  void onFailure(String code, String msg);
}
