package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.config.Constants;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public final class DualStore
{
  private static String readProperty(String paramString1, String paramString2)
  {
    try
    {
      File localFile = getRecordFile(paramString1);
      if ((localFile != null) && (localFile.exists()))
        return loadProperties(localFile).getProperty(paramString2);
    }
    catch (Exception localException)
    {
      Logger2.error(localException);
    }
    return null;
  }

  private static HashMap readAllProperties(String paramString)
  {
    try
    {
      Properties localProperties1 = loadProperties(getRecordFile(paramString));
      Set localSet = localProperties1.entrySet();
      Iterator localIterator = localSet.iterator();
      if (localIterator.hasNext())
      {
        HashMap localHashMap = new HashMap();
        Iterator localIterator2 = localSet.iterator();
        do
        {
          if (!localIterator2.hasNext())
            break;
          Map.Entry localEntry = (Map.Entry)localIterator2.next();
          localHashMap.put((String)localEntry.getKey(), (String)localEntry.getValue());
        }
        while (localIterator2.hasNext());
        return localHashMap;
      }
    }
    catch (Exception localException)
    {
      Logger2.error(localException);
    }
    return null;
  }

  private static Properties loadProperties(File paramFile)
  {
    try
    {
      if ((paramFile != null) && (paramFile.exists()))
      {
        FileInputStream localFileInputStream = new FileInputStream(paramFile);
        Properties localProperties = new Properties();
        localProperties.load(localFileInputStream);
        localFileInputStream.close();
        return localProperties;
      }
    }
    catch (Exception localException)
    {
      Logger2.error(localException);
    }
    return null;
  }

  public static void clearStore(Context paramContext, String paramString)
  {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(paramString, 0).edit();
    localEditor.clear();
    localEditor.commit();
    try
    {
      getRecordFile(paramString).delete();
      return;
    }
    catch (Exception localException)
    {
      Logger2.error(localException);
    }
  }

  public static void removeValue(Context paramContext, String paramString1, String paramString2)
  {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(paramString1, 0).edit();
    localEditor.remove(paramString2);
    localEditor.commit();
    try
    {
      File localFile = getRecordFile(paramString1);
      if ((localFile != null) && (localFile.exists()))
      {
        Properties localProperties = loadProperties(localFile);
        localProperties.remove(paramString2);
        saveProperties(localProperties, localFile);
      }
      return;
    }
    catch (Exception localException)
    {
      Logger2.error(localException);
    }
  }

  public static void putValue(Context paramContext, String paramString1, String paramString2, String paramString3)
  {
    SharedPreferences.Editor localEditor = paramContext.getSharedPreferences(paramString1, 0).edit();
    localEditor.putString(paramString2, paramString3);
    localEditor.commit();
    try
    {
      File localFile = getRecordFile(paramString1);
      if ((localFile != null) && (localFile.exists()))
      {
        Properties localProperties = loadProperties(localFile);
        localProperties.setProperty(paramString2, paramString3);
        saveProperties(localProperties, localFile);
      }
      return;
    }
    catch (Exception localException)
    {
      Logger2.error(localException);
    }
  }

  private static void saveProperties(Properties paramProperties, File paramFile)
  {
    try
    {
      FileOutputStream localFileOutputStream = new FileOutputStream(paramFile);
      paramProperties.store(localFileOutputStream, null);
      localFileOutputStream.close();
      return;
    }
    catch (Exception localException)
    {
      Logger2.error(localException);
    }
  }

  // Copy of the preferences kept on external storage; null when no card is mounted.
  private static File getRecordFile(String paramString)
  {
    try
    {
      boolean bool = AppUtils.isSdCardMounted();
      File localObject = null;
      if (bool)
      {
        String str1 = Environment.getExternalStorageDirectory() + "/" + Constants.PATH_RECORD;
        String str2 = str1 + paramString + ".rd";
        File localFile1 = new File(str1);
        if (!localFile1.exists())
          localFile1.mkdirs();
        File localFile2 = new File(str2);
        if (!localFile2.exists())
          localFile2.createNewFile();
        localObject = localFile2;
      }
      return localObject;
    }
    catch (Exception localException)
    {
      Logger2.error(localException);
    }
    return null;
  }

  public static String getValue(Context paramContext, String paramString1, String paramString2)
  {
    String str = readProperty(paramString1, paramString2);
    if ((str == null) || (str.equals("")))
      return paramContext.getSharedPreferences(paramString1, 0).getString(paramString2, null);
    return str;
  }

  public static HashMap getAllValues(Context paramContext, String paramString)
  {
    HashMap localHashMap = readAllProperties(paramString);
    if ((localHashMap == null) || (localHashMap.size() <= 0))
      localHashMap = loadAllFromPrefs(paramContext, paramString);
    return localHashMap;
  }

  private static HashMap loadAllFromPrefs(Context paramContext, String paramString)
  {
    HashMap localHashMap;
    try
    {
      SharedPreferences localSharedPreferences = paramContext.getSharedPreferences(paramString, 0);
      localHashMap = (HashMap)localSharedPreferences.getAll();
      return localHashMap;
    }
    catch (Exception localException)
    {
      Logger2.error(localException);
      localHashMap = null;
    }
    return localHashMap;
  }
}
