package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class LoginTimeRecorder
{
  public static void recordLoginTime(Context paramContext, long paramLong)
  {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences("configs", 0).edit();
    localEditor.putLong("last_time", paramLong);
    long l = paramContext.getSharedPreferences("configs", 0).getLong("first_time", -1L);
    if (l <= 0L)
    {
      localEditor.putBoolean("is_first_login", true);
      SharedPreferences.Editor localEditor2 = paramContext.getSharedPreferences("configs", 0).edit();
      localEditor2.putLong("first_time", paramLong);
      localEditor2.commit();
    }
    localEditor.commit();
  }
}
