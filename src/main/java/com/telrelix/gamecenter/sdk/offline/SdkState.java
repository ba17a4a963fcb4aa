/*
 * Holds process-wide state for the offline game center SDK in public static fields. Any code can
 * read or change these fields, and nothing synchronizes access to them. The static initializer
 * sets the starting values: -1 for the three state codes, 1 for sessionId, zero counters, a new
 * data store and config, and empty callback maps.
 */
package com.telrelix.gamecenter.sdk.offline;

import android.content.Context;
import android.util.SparseArray;

import com.telrelix.gamecenter.sdk.offline.scroll.Callback;
import com.telrelix.gamecenter.sdk.offline.model.Account;
import com.telrelix.gamecenter.sdk.offline.model.GameInfo;
import com.telrelix.gamecenter.sdk.offline.model.OfflineConfig;
import com.telrelix.gamecenter.sdk.offline.model.OfflineDataStore;

public final class SdkState
{
  /**
   * Only this reference is final; the map it points to can still be changed.
   */
  public static final SparseArray pendingCallbacks;
  public static Context appContext = null;
  public static boolean debugMode;
  private static SdkState instance;
  public static String channelName;
  public static GameInfo primaryDialog;
  public static GameInfo secondaryDialog;
  public static String gamePackageName;
  public static boolean loggedIn;
  public static boolean initialized;
  public static Account handler;
  public static SparseArray callbacks;
  public static int loginState;
  public static int payState;
  public static int orderState;
  public static OfflineDataStore dataStore;
  public static OfflineConfig config;
  public static int retryCount;
  public static Callback listener;
  public static long sessionId;
  public static String lastMessage;
  public static String shareApp;
  public static int errorCode;

  /**
   * The static block runs once, when the class is first used, so these are the values seen before
   * any other code changes them.
   */
  static
  {
    instance = null;
    // The three state codes start at -1, not at the int default of 0.
    loginState = -1;
    initialized = false;
    payState = -1;
    orderState = -1;
    sessionId = 1L;
    retryCount = 0;
    dataStore = new OfflineDataStore();
    config = new OfflineConfig();
    errorCode = 0;
    lastMessage = null;
    debugMode = false;
    listener = null;
    primaryDialog = null;
    secondaryDialog = null;
    // This default package name can be replaced at runtime because the field is public and not
    // final.
    gamePackageName = "com.letanginc.hijoy";
    loggedIn = false;
    handler = null;
    callbacks = new SparseArray();
    pendingCallbacks = new SparseArray();
  }
}
