/*
 * Keeps settings and progress in static typed key-value stores and saves them as one
 * Java-serialized stream in AppConfig.CONF_DATA_FILE, opened through FeatureFlags.adManager. load
 * must run first, because the stores start as null and any put, get or contains before it throws
 * NullPointerException. save and load handle the version byte and the nine stores in the same
 * fixed order, so a change to one order must be made in the other. tempValues is rebuilt empty on
 * each load and is never written out.
 */
package com.garrilio.lib.util;

import android.os.Environment;
import android.util.Log;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.FeatureFlags;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.HashMap;

public final class LocalDB {
    private static HashMap bytesValues;
    private static HashMap intValues;
    private static HashMap boolValues;
    private static HashMap listValues;
    private static HashMap longValues;
    private static HashMap mapValues;
    private static HashMap objectValues;
    private static HashMap setValues;
    private static HashMap stringValues;
    private static HashMap tempValues;
    public static int version;

    static {
        objectValues = null;
        intValues = null;
        mapValues = null;
        listValues = null;
        setValues = null;
        stringValues = null;
        tempValues = null;
        longValues = null;
        bytesValues = null;
        boolValues = null;
        version = 0;
    }

    public static void save() {
        try {
            Environment.getExternalStorageState().equals("mounted");
            FileOutputStream openOutput = FeatureFlags.adManager.openOutput(AppConfig.CONF_DATA_FILE);
            ObjectOutputStream objectOutputStream = new ObjectOutputStream(openOutput);
            // write(int) stores only the low byte, so only versions 0 to 255 come back unchanged;
            // 300 would read back as 44.
            objectOutputStream.write(version);
            // Every stored value must be serializable. Otherwise writeObject throws, the catch
            // prints the error, and the save stops there.
            objectOutputStream.writeObject(objectValues);
            objectOutputStream.writeObject(intValues);
            objectOutputStream.writeObject(mapValues);
            objectOutputStream.writeObject(listValues);
            objectOutputStream.writeObject(setValues);
            objectOutputStream.writeObject(stringValues);
            objectOutputStream.writeObject(longValues);
            objectOutputStream.writeObject(boolValues);
            objectOutputStream.writeObject(bytesValues);
            objectOutputStream.flush();
            openOutput.flush();
            objectOutputStream.close();
            openOutput.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A put replaces any value already under that key in the same store; the same key can also
     * exist in other stores.
     */
    public static void putInt(String key, int value) {
        intValues.put(key, Integer.valueOf(value));
    }

    public static void putLong(String key, long value) {
        longValues.put(key, Long.valueOf(value));
    }

    public static void putObject(String key, Object value) {
        objectValues.put(key, value);
    }

    public static void putString(String key, String value) {
        stringValues.put(key, value);
    }

    public static void putBoolean(String key, boolean value) {
        boolValues.put(key, Boolean.valueOf(value));
    }

    /**
     * Unboxing a missing key throws NullPointerException, so check containsBoolean first; getInt
     * and getLong behave the same way.
     */
    public static boolean getBoolean(String key) {
        return ((Boolean) boolValues.get(key)).booleanValue();
    }

    public static void load() {
        try {
            Environment.getExternalStorageState().equals("mounted");
            FileInputStream openInput = FeatureFlags.adManager.openInput(AppConfig.CONF_DATA_FILE);
            ObjectInputStream objectInputStream = new ObjectInputStream(openInput);

            // Any failure here, such as a missing file or a store of another type, sends control
            // to the catch. The catch replaces all nine stores with empty maps, including stores
            // already read, while version keeps whatever was read.
            version = objectInputStream.read();
            objectValues = (HashMap) objectInputStream.readObject();
            intValues = (HashMap) objectInputStream.readObject();
            mapValues = (HashMap) objectInputStream.readObject();
            listValues = (HashMap) objectInputStream.readObject();
            setValues = (HashMap) objectInputStream.readObject();
            stringValues = (HashMap) objectInputStream.readObject();
            longValues = (HashMap) objectInputStream.readObject();
            boolValues = (HashMap) objectInputStream.readObject();
            bytesValues = (HashMap) objectInputStream.readObject();
            Log.e("LocalDB", stringValues.toString());
        } catch (Exception e) {
            // No readable save data: start with empty stores.
            objectValues = new HashMap();
            listValues = new HashMap();
            intValues = new HashMap();
            stringValues = new HashMap();
            setValues = new HashMap();
            longValues = new HashMap();
            mapValues = new HashMap();
            bytesValues = new HashMap();
            boolValues = new HashMap();
        }
        tempValues = new HashMap();
    }

    /**
     * Whether any of the saved stores holds the key.
     */
    public static boolean contains(String key) {
        // Only the object, int, string, long and boolean stores are checked, so a key held only in
        // the map, list, set or byte stores gives false.
        return objectValues.containsKey(key) || intValues.containsKey(key) || stringValues.containsKey(key)
                || longValues.containsKey(key) || boolValues.containsKey(key);
    }

    public static boolean containsBoolean(String key) {
        return boolValues.containsKey(key);
    }

    public static int getInt(String key) {
        return ((Integer) intValues.get(key)).intValue();
    }

    public static boolean containsInt(String key) {
        return intValues.containsKey(key);
    }

    public static long getLong(String key) {
        return ((Long) longValues.get(key)).longValue();
    }

    public static boolean containsLong(String key) {
        return longValues.containsKey(key);
    }

    /**
     * Returns null for a missing key, as getObject does.
     */
    public static String getString(String key) {
        return (String) stringValues.get(key);
    }

    public static boolean containsString(String key) {
        return stringValues.containsKey(key);
    }

    public static Object getObject(String key) {
        return objectValues.get(key);
    }

    public static void removeObject(String key) {
        objectValues.remove(key);
    }

    public static boolean containsObject(String key) {
        return objectValues.containsKey(key);
    }
}
