/*
 * Keeps string key-value records twice: in a private SharedPreferences file and in a properties
 * file named storeName.rd under Constants.PATH_RECORD on external storage. Writes and deletes
 * always go to the preferences first, then to the file when one can be obtained. Reads try the
 * file first and fall back to the preferences when the file gives nothing. getRecordFile is the
 * only way to the file and creates it empty when it is missing, so the file branch runs whenever a
 * card is mounted. File errors are logged and never undo the preference side.
 */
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
  private static String readProperty(String storeName, String key)
  {
    try
    {
      // getRecordFile returns null when no card is mounted, so the value then comes from the
      // preferences.
      File file = getRecordFile(storeName);
      if ((file != null) && (file.exists()))
        return loadProperties(file).getProperty(key);
    }
    catch (Exception e)
    {
      Logger2.error(e);
    }
    return null;
  }

  private static HashMap readAllProperties(String storeName)
  {
    try
    {
      // With no file, loadProperties returns null and the next line throws. The catch then returns
      // null, which getAllValues treats like an empty file.
      Properties properties = loadProperties(getRecordFile(storeName));
      Set entries = properties.entrySet();
      Iterator iterator = entries.iterator();
      if (iterator.hasNext())
      {
        HashMap values = new HashMap();
        Iterator entryIterator = entries.iterator();
        do
        {
          // Copies every entry. This is reached only when the set is non-empty, so an empty file
          // also yields null.
          if (!entryIterator.hasNext())
            break;
          Map.Entry entry = (Map.Entry)entryIterator.next();
          values.put((String)entry.getKey(), (String)entry.getValue());
        }
        while (entryIterator.hasNext());
        return values;
      }
    }
    catch (Exception e)
    {
      Logger2.error(e);
    }
    return null;
  }

  private static Properties loadProperties(File file)
  {
    try
    {
      if ((file != null) && (file.exists()))
      {
        FileInputStream in = new FileInputStream(file);
        Properties properties = new Properties();
        properties.load(in);
        in.close();
        return properties;
      }
    }
    catch (Exception e)
    {
      Logger2.error(e);
    }
    return null;
  }

  public static void clearStore(Context context, String storeName)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit();
    editor.clear();
    editor.commit();
    try
    {
      // After the file is deleted, the next getRecordFile call recreates it empty.
      getRecordFile(storeName).delete();
      return;
    }
    catch (Exception e)
    {
      Logger2.error(e);
    }
  }

  public static void removeValue(Context context, String storeName, String key)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit();
    editor.remove(key);
    editor.commit();
    try
    {
      File file = getRecordFile(storeName);
      // The key is removed from a freshly loaded copy and the whole file is rewritten, so
      // untouched entries stay as they were.
      if ((file != null) && (file.exists()))
      {
        Properties properties = loadProperties(file);
        properties.remove(key);
        saveProperties(properties, file);
      }
      return;
    }
    catch (Exception e)
    {
      Logger2.error(e);
    }
  }

  public static void putValue(Context context, String storeName, String key, String value)
  {
    SharedPreferences.Editor editor = context.getSharedPreferences(storeName, Context.MODE_PRIVATE).edit();
    editor.putString(key, value);
    editor.commit();
    try
    {
      File file = getRecordFile(storeName);
      if ((file != null) && (file.exists()))
      {
        Properties properties = loadProperties(file);
        // The file changes only while a card is mounted; the preferences hold the value either
        // way.
        properties.setProperty(key, value);
        saveProperties(properties, file);
      }
      return;
    }
    catch (Exception e)
    {
      Logger2.error(e);
    }
  }

  private static void saveProperties(Properties properties, File file)
  {
    try
    {
      FileOutputStream out = new FileOutputStream(file);
      // Overwrites the whole file, and store writes a date line ahead of the entries.
      properties.store(out, null);
      out.close();
      return;
    }
    catch (Exception e)
    {
      Logger2.error(e);
    }
  }

  // Copy of the preferences kept on external storage; null when no card is mounted.
  private static File getRecordFile(String storeName)
  {
    try
    {
      boolean mounted = AppUtils.isSdCardMounted();
      File recordFile = null;
      if (mounted)
      {
        String dirPath = Environment.getExternalStorageDirectory() + "/" + Constants.PATH_RECORD;
        String filePath = dirPath + storeName + ".rd";
        File dir = new File(dirPath);
        if (!dir.exists())
          dir.mkdirs();
        File file = new File(filePath);
        if (!file.exists())
          file.createNewFile();
        recordFile = file;
      }
      return recordFile;
    }
    catch (Exception e)
    {
      Logger2.error(e);
    }
    return null;
  }

  public static String getValue(Context context, String storeName, String key)
  {
    String value = readProperty(storeName, key);
    // An empty string in the file counts as missing, so it falls through to the preferences, which
    // return null when the key is absent there too.
    if ((value == null) || (value.equals("")))
      return context.getSharedPreferences(storeName, Context.MODE_PRIVATE).getString(key, null);
    return value;
  }

  public static HashMap getAllValues(Context context, String storeName)
  {
    HashMap values = readAllProperties(storeName);
    if ((values == null) || (values.size() <= 0))
      values = loadAllFromPrefs(context, storeName);
    return values;
  }

  private static HashMap loadAllFromPrefs(Context context, String storeName)
  {
    HashMap values;
    try
    {
      SharedPreferences prefs = context.getSharedPreferences(storeName, Context.MODE_PRIVATE);
      // A failed read or cast is logged, and the method returns null.
      values = (HashMap)prefs.getAll();
      return values;
    }
    catch (Exception e)
    {
      Logger2.error(e);
      values = null;
    }
    return values;
  }
}
