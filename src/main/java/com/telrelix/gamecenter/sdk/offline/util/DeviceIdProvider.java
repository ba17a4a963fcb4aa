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

  private DeviceIdProvider(Context paramContext)
  {
    this.context = paramContext;
  }

  public static DeviceIdProvider getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new DeviceIdProvider(paramContext);
    return instance;
  }

  private String getDeviceUuid()
  {
    String str1 = this.fallbackUuid;
    try
    {
      TelephonyManager localTelephonyManager = (TelephonyManager)this.context.getSystemService("phone");
      String str2 = "" + localTelephonyManager.getDeviceId();
      String str3 = "" + localTelephonyManager.getSimSerialNumber();
      String str4 = "" + Settings.Secure.getString(this.context.getContentResolver(), "android_id");
      UUID localUUID = new UUID(str4.hashCode(), ((long)str2.hashCode() << 32) | str3.hashCode());
      str1 = localUUID.toString();
      return str1;
    }
    catch (Exception localException)
    {
    }
    return str1;
  }

  public final String appendParams(String paramString)
  {
    if (!paramString.contains("?"))
      paramString = paramString + "?";
    if (!paramString.contains("uid"))
      paramString = paramString + "&uid=" + SdkAPI.getUid();
    if (!paramString.contains("channel_id"))
      paramString = paramString + "&channel_id=" + SdkAPI.getChannelId();
    if (!paramString.contains("app_id"))
      paramString = paramString + "&app_id=" + String.valueOf(SdkState.payState);
    if (!paramString.contains("token"))
      paramString = paramString + "&token=" + SdkAPI.getToken();
    if (!paramString.contains("uuid"))
      paramString = paramString + "&uuid=" + getDeviceUuid();
    return paramString;
  }
}
