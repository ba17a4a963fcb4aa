/*
 * Builds query strings for SDK web requests. appendParams adds uid, channel_id, app_id, token and
 * uuid, each unless the URL already contains that name. The uuid is derived from telephony and
 * settings ids, read through a lazily created singleton that keeps the first Context it was given.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import java.util.UUID;

public final class DeviceIdProvider
{
  private static DeviceIdProvider instance = null;
  private Context context = null;
  public String fallbackUuid = "00000000-0000-0000-ffff-000000000000";

  private DeviceIdProvider(Context context)
  {
    this.context = context;
  }

  public static DeviceIdProvider getInstance(Context context)
  {
    if (instance == null)
      instance = new DeviceIdProvider(context);
    return instance;
  }

  private String getDeviceUuid()
  {
    String uuid = this.fallbackUuid;
    try
    {
      TelephonyManager telephony = (TelephonyManager)this.context.getSystemService("phone");
      // Concatenating with "" turns a null id into the text "null", so missing ids still hash. Any
      // exception keeps the fallback uuid.
      String deviceId = "" + telephony.getDeviceId();
      String simSerial = "" + telephony.getSimSerialNumber();
      String androidId = "" + Settings.Secure.getString(this.context.getContentResolver(), "android_id");
      UUID hashedUuid = new UUID(androidId.hashCode(), ((long)deviceId.hashCode() << 32) | simSerial.hashCode());
      uuid = hashedUuid.toString();
      return uuid;
    }
    catch (Exception e)
    {
    }
    return uuid;
  }

  public final String appendParams(String url)
  {
    // The checks are plain substring tests. For example, "page" becomes "page?&uid=..." with each
    // missing pair appended after it.
    if (!url.contains("?"))
      url = url + "?";
    if (!url.contains("uid"))
      url = url + "&uid=" + SdkAPI.getUid();
    if (!url.contains("channel_id"))
      url = url + "&channel_id=" + SdkAPI.getChannelId();
    if (!url.contains("app_id"))
      url = url + "&app_id=" + String.valueOf(SdkState.payState);
    if (!url.contains("token"))
      url = url + "&token=" + SdkAPI.getToken();
    if (!url.contains("uuid"))
      url = url + "&uuid=" + getDeviceUuid();
    return url;
  }
}
