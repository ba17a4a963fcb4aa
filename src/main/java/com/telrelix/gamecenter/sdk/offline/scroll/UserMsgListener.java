package com.telrelix.gamecenter.sdk.offline.scroll;

import com.telrelix.gamecenter.sdk.offline.api.MessageExtra;

/**
 * Gets what the player did with the user message dialog.
 */
public interface UserMsgListener {
  void handleMsg(MessageExtra extra);
}
