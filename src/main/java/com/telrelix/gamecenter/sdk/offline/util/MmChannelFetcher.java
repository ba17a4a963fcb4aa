/*
 * Background thread that resolves ChannelUtils.mmChannel to a channel id over HTTP and writes the
 * result into the shared static fields of ChannelUtils.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.SharedPreferences;

final class MmChannelFetcher extends Thread
{
  private final SharedPreferences preferences;

  MmChannelFetcher(SharedPreferences preferences)
  {
    this.preferences = preferences;
  }

  @Override
  public final void run()
  {
    try
    {
      ChannelUtils.channelId = HttpUtil.get("http://data.example/sp/mm2channel.php?mmid=" + ChannelUtils.mmChannel);
      // fetched is set even for an empty reply, which stops further fetches. An exception before
      // this line leaves fetched false, so a later resolve retries. Only a non-empty id is saved
      // under mmid_key.
      ChannelUtils.fetched = true;
      if ((ChannelUtils.channelId != null) && (!"".equals(ChannelUtils.channelId)))
      {
        SharedPreferences.Editor editor = this.preferences.edit();
        editor.putString("mmid_key", ChannelUtils.channelId);
        editor.commit();
      }
      else
      {
        ChannelUtils.channelId = "0001582";
      }
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
