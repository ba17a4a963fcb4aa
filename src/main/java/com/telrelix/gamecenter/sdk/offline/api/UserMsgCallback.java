package com.telrelix.gamecenter.sdk.offline.api;

import com.telrelix.gamecenter.sdk.offline.scroll.UserMsgListener;

/**
 * The game's listener for the user message dialog.
 */
public interface UserMsgCallback extends UserMsgListener {
}
