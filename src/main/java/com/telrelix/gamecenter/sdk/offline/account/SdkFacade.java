package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ResolveInfo;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.model.MessageRecord;
import com.telrelix.gamecenter.sdk.offline.request.ServerApi;
import com.telrelix.gamecenter.sdk.offline.util.ChannelUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Thin facade over ServerApi. Most calls reuse apiClient; some build a fresh ServerApi on the same
 * context per call.
 */
public final class SdkFacade
{
   public Context context = null;
   public ServerApi apiClient = null;
   /**
    * Keyed by Context, holding at most one ShortcutHandler per context. Static and never cleared,
    * so entries live as long as the process.
    */
   static final HashMap handlerCache = new HashMap();
   /**
    * Filled from the remote config's icon name before the shortcut is built. Empty means the
    * handler falls back to the app_name string resource.
    */
   String shortcutName = "";

   public SdkFacade(Context paramContext)
   {
     this.context = paramContext;
     this.apiClient = new ServerApi(this.context);
   }

   public final String getUserId()
   {
     return this.apiClient.getDeviceUuid();
   }

   public final String getSetting(String paramString)
   {
     return this.apiClient.fetchByOptionalToken(paramString);
   }

   public final String getSettingWithDefault(String paramString, int paramInt)
   {
     return this.apiClient.queryById(paramString, paramInt);
   }

   public final String getConfigValue(String paramString1, String paramString2)
   {
     return this.apiClient.checkCdkey(paramString1, paramString2);
   }

   public final String getSignedValue(String paramString1, String paramString2, String paramString3)
   {
     return this.apiClient.submitPhoneData(paramString1, paramString2, paramString3);
   }

   public final String requestSignedData(String paramString1, String paramString2, String paramString3, int paramInt, String paramString4)
   {
     return new ServerApi(this.context).submitGroupData(paramString1, paramString2, paramString3, paramInt, paramString4);
   }

   public final void submitStatus(int paramInt)
   {
     // Any failure, including a token lookup failure, is swallowed, so callers never learn whether
     // the status was sent.
     try
     {
       new ServerApi(this.context).submitIntScore(SdkAPI.getToken(), paramInt);
       return;
     }
     catch (Exception localException)
     {
     }
   }

   public final void saveTimestamp(String paramString, long paramLong)
   {
     new ServerApi(this.context).reportTime(paramString, paramLong);
   }

   public final String getDeviceId()
   {
     return this.apiClient.fetchList();
   }

   public final String getCachedValue(String paramString)
   {
     return this.apiClient.queryOptionalStatus(paramString);
   }

   public final String getStoredValue(String paramString1, String paramString2)
   {
     return this.apiClient.exchangeCdkey(paramString1, paramString2);
   }

   public final String postForm(String paramString1, String paramString2, String paramString3)
   {
     return new ServerApi(this.context).submitPayData(paramString1, paramString2, paramString3);
   }

   /**
    * Returns null when the request throws; callers must null-check.
    */
   public final JSONObject fetchJsonObject(String paramString, int paramInt)
   {
     JSONObject localObject1 = null;
     try
     {
       Object localObject2 = new ServerApi(this.context);
       return ((ServerApi)localObject2).queryLevel(paramString, paramInt);
     }
     catch (Exception localException)
     {
       localException.printStackTrace();
     }
       return localObject1;
   }

   public final String getPackageSignature()
   {
     return this.apiClient.fetchProfile();
   }

   public final String getSecretValue(String paramString1, String paramString2)
   {
     return this.apiClient.submitScore(paramString1, paramString2);
   }

    /**
     * Same contract as fetchJsonObject: null on any exception.
     */
    public final JSONObject fetchJsonByPage(String paramString, int paramInt)
    {
        JSONObject localObject1 = null;
        try
        {
            Object localObject2 = new ServerApi(this.context);
            return ((ServerApi)localObject2).queryVip(paramString, paramInt);
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }
        return localObject1;
    }

    public final JSONObject fetchJsonWithParams(String paramString1, String paramString2, String paramString3)
    {
        return new ServerApi(this.context).submitPayDataJson(paramString1, paramString2, paramString3);
    }

    /**
     * getPackageInfo throws for an unknown package, so the catch is what turns "not installed"
     * into false.
     */
    public final boolean isPackageInstalled(String paramString)
    {
        boolean bool = false;
        try
        {
            if (this.context.getPackageManager().getPackageInfo(paramString, 0) != null)
                bool = true;
        }
        catch (Exception localException)
        {
        }
        return bool;
    }

    public final String getChannelName()
    {
        return this.apiClient.fetchStatus();
    }

    public final String getUserName(String paramString)
    {
        return this.apiClient.queryByToken(paramString);
    }

    public final String getEncodedValue(String paramString1, String paramString2)
    {
        return this.apiClient.submitRankScore(paramString1, paramString2);
    }

    public final String postFormData(String paramString1, String paramString2, String paramString3)
    {
        return new ServerApi(this.context).submitJsonParams(paramString1, paramString2, paramString3);
    }

    public final String getGameName()
    {
        return this.apiClient.fetchSettings();
    }

    public final String getAppName(String paramString)
    {
        return this.apiClient.queryByType(paramString);
    }

    public final String getItemValue(String paramString1, String paramString2)
    {
        return this.apiClient.submitPayScore(paramString1, paramString2);
    }

    // Merges the server's messages with the cached ones and returns the number of unread messages.
    public final int countUnreadMessages(String paramString)
    {
        Object localObject;
        Iterator localIterator;
        int j;
        // Unread count across both sources. A server message counts once, even if the cache later
        // marks it read.
        int i = 0;
        ArrayList localArrayList1 = new ArrayList();
        ArrayList localArrayList2 = new ArrayList();
        localObject = SdkState.appContext.getSharedPreferences("user_msg_file", 0);
        try
        {
            JSONObject localJSONObject2 = this.apiClient.fetchTokenInfo(paramString);
            // Only a response with status == 1 contributes; any other reply or an exception leaves
            // the server list empty and the cache alone decides.
            if ((localJSONObject2 != null) && (localJSONObject2.has("status")) && (localJSONObject2.getInt("status") == 1))
            {
                JSONArray localJSONArray = localJSONObject2.getJSONArray("data");
                for (j = 0; j < localJSONArray.length(); j++)
                {
                    JSONObject localJSONObject1 = localJSONArray.getJSONObject(j);
                    MessageRecord localMessageRecord1 = new MessageRecord(localJSONObject1);
                    if (localMessageRecord1.readFlag == 0)
                        i++;
                    localArrayList2.add(localMessageRecord1);
                }
            }
        }
        catch (Exception localException1)
        {
            localException1.printStackTrace();
        }
        // Server messages go first, so the stored list keeps server order ahead of cache-only
        // entries.
        localArrayList1.addAll(localArrayList2);
        ArrayList localArrayList3 = new ArrayList();
        try
        {
            String str1 = ((SharedPreferences)localObject).getString("user_msg", "");
            // An empty stored string means nothing was cached yet, so JSON parsing is skipped.
            if (!"".equals(str1))
            {
                JSONArray localJSONArray1 = new JSONArray(str1);
                for (j = 0; j < localJSONArray1.length(); j++)
                {
                    boolean bool = true;
                    JSONObject localJSONObject3 = localJSONArray1.getJSONObject(j);
                    MessageRecord localMessageRecord2 = new MessageRecord(localJSONObject3);
                    // A cached record with the same id copies its readFlag onto the server record,
                    // keeping the local read state. The server record was already counted, so the
                    // unread count does not change.
                    for (int n = 0; n < localArrayList2.size(); n++)
                    {
                        if (localMessageRecord2.id != ((MessageRecord)localArrayList2.get(n)).id)
                            continue;
                        ((MessageRecord)localArrayList2.get(n)).readFlag = localMessageRecord2.readFlag;
                        bool = false;
                    }
                    // Cache-only messages are counted if unread and kept. Read ones are also
                    // listed as candidates for pruning.
                    if (bool)
                    {
                        if (localMessageRecord2.readFlag == 0)
                        {
                            i++;
                        }
                        else
                        {
                            localArrayList3.add(localMessageRecord2);
                        }
                        localArrayList1.add(localMessageRecord2);
                    }
                }
            }
        }
        catch (Exception localException2)
        {
            localException2.printStackTrace();
        }
        // Pruning starts at 10 records: cache-only read messages are dropped, while server
        // messages and unread ones are kept. Example: 8 from the server plus 3 cached read gives
        // 11, which drops to 8.
        if (localArrayList1.size() >= 10)
        {
            localIterator = localArrayList3.iterator();
            while (localIterator.hasNext())
                localArrayList1.remove((MessageRecord)localIterator.next());
        }
        // The merged list is written back even when both reads failed, which can overwrite the
        // cache with an empty list.
        localObject = ((SharedPreferences)localObject).edit();
        new MessageRecord();
        ((SharedPreferences.Editor)localObject).putString("user_msg", MessageRecord.toJson(localArrayList1));
        ((SharedPreferences.Editor)localObject).commit();
        return i;
    }

    public final String getServerTime()
    {
        return this.apiClient.fetchBaseData();
    }

    public final String getRemoteValue(String paramString1, String paramString2)
    {
        return this.apiClient.queryByTypeToken(paramString1, paramString2);
    }

    public final String getLocalValue(String paramString)
    {
        return this.apiClient.fetchTokenDetail(paramString);
    }

    public final String getOrderValue(String paramString1, String paramString2)
    {
        return this.apiClient.queryPhone(paramString1, paramString2);
    }

    public final JSONArray getNoticeList()
    {
        JSONObject localJSONObject = null;
        JSONArray localJSONArray1 = null;
        try
        {
            localJSONObject = this.apiClient.fetchHomeData();
            if ((localJSONObject != null) && (localJSONObject.has("status")) && (localJSONObject.getInt("status") == 1) && (localJSONObject.has("data")))
                localJSONArray1 = localJSONObject.getJSONArray("data");
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
            // Returns null unless status == 1 and a data array is present.
            return localJSONArray1;
        }
        return localJSONArray1;
    }

    public final String requestOrder(String paramString)
    {
        return new ServerApi(this.context).fetchTokenData(paramString);
    }

    public final String getCookieValue(String paramString1, String paramString2)
    {
        return this.apiClient.updateNickname(paramString1, paramString2);
    }

    public final boolean checkInstalledApks()
    {
        Object localObject1 = null;
        boolean check = false;
        SharedPreferences localSharedPreferences = SdkState.appContext.getSharedPreferences("check_apk_file", 0);
        String apks = localSharedPreferences.getString("check_apk", "");
        // The refresh runs in the background, so this call checks the list stored by a previous
        // run. On the very first run the list is empty and the result is false.
        new RemoteConfigThread(this, localSharedPreferences).start();
        if (!"".equals(apks))
          try
          {
            localObject1 = new JSONArray(apks);
            // Stops at the first installed package; a malformed entry ends the scan with whatever
            // was found so far.
            for (int i = 0; i < ((JSONArray)localObject1).length(); i++)
            {
              Object localObject2 = ((JSONArray)localObject1).getString(i);
              if (isPackageInstalled((String)localObject2))
              {
                check = true;
                Log.e("debug", "检测手机装有====" + (String)localObject2);
                break;
              }
            }
          }
          catch (Exception localException2)
          {
            localException2.printStackTrace();
          }
        return  check;
      }

      public final String getLoginState()
      {
        String localObject1 = "";
        try
        {
          // An empty string means the request failed; the exception itself is discarded.
          localObject1 = new ServerApi(this.context).listRecords(SdkAPI.getToken());
          return  (String)localObject1;
        }
        catch (Exception localException)
        {
        }
        return (String)localObject1;
      }

      public final String getUserInfo(String paramString)
      {
        return new ServerApi(this.context).listByLimit(paramString);
      }

      public final String getSessionValue(String paramString1, String paramString2)
      {
        return this.apiClient.submitScoreAlt(paramString1, paramString2);
      }

      // 0: same app id, channel and version code as stored; 1: version code changed;
      // 2: channel changed; 3: nothing stored yet or another app id.
      public final int checkLoginVersion()
      {
        SharedPreferences localSharedPreferences;
        int m;
        String str2;
        int n3;
        // k is the "nothing stored / different app id" result (3). Any stored field still at 0 or
        // "" falls into this case.
        int k = 3;
        int i = 0;
        int j = 0;
        try
        {
          localSharedPreferences = this.context.getSharedPreferences("login_type_file", 0);
          int n2 = localSharedPreferences.getInt("login_appid_key", 0);
          int n1 = localSharedPreferences.getInt("login_versioncode_key", 0);
          String str1 = localSharedPreferences.getString("login_channelid_key", "");
          m = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
          str2 = ChannelUtils.getChannelId(this.context);
          n3 = SdkState.payState;
          // Channel is checked before version code, so when both changed the result is 2, not 1.
          if ((n2 != 0) && (!"".equals(str1)) && (n1 != 0) && (n2 == n3))
          {
              if (str2.equals(str1)) {
                  if (m == n1) {
                      i = 0;
                  } else {
                      i = 1;
                  }
              } else {
                  i = 2;
              }
              j = i;
          }else{
              j = k;
          }
          if (j == 0)
          {
              // Only an unchanged state skips the write. Every other result stores the current app
              // id, version code and channel, so the next call returns 0.
              return j;
          }
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
          // A failure while reading is reported as 0, the same as "unchanged", and nothing is
          // stored.
          return 0;
        }
        try
        {
          SharedPreferences.Editor localEditor = localSharedPreferences.edit();
          localEditor.putInt("login_appid_key", n3);
          localEditor.putInt("login_versioncode_key", m);
          localEditor.putString("login_channelid_key", str2);
          localEditor.commit();
          return j;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return j;
     }

      public final String fetchResource(String paramString)
      {
        return new ServerApi(this.context).fetchTokenStatus(paramString);
      }

      public final String getEncryptedKey(String paramString1, String paramString2)
      {
        return this.apiClient.submitEncodedData(paramString1, paramString2);
      }

      public final String getAccountInfo()
      {
        return new ServerApi(this.context).fetchSummary();
      }

      public final String getPhoneNumber(String paramString)
      {
        return new ServerApi(this.context).fetchByPath(paramString);
      }

      public final String getLocalizedValue(String paramString1, String paramString2)
      {
        return this.apiClient.queryTypeStatus(paramString1, paramString2);
      }

      public final String getFormattedValue(String paramString1, String paramString2)
      {
        return this.apiClient.submitTokenData(paramString1, paramString2);
      }

      public final String getMaskedValue(String paramString1, String paramString2)
      {
        return this.apiClient.queryTypeInfo(paramString1, paramString2);
      }

      public final String getTransformedValue(String paramString1, String paramString2)
      {
        return this.apiClient.submitTokenDataJson(paramString1, paramString2);
      }

      public final String getCompressedValue(String paramString1, String paramString2)
      {
        return this.apiClient.queryTokenType(paramString1, paramString2);
      }

      /**
       * Returns null if the request throws.
       */
      public final JSONObject fetchJsonResult(String paramString1, String paramString2)
      {
        JSONObject localObject = null;
        try
        {
          JSONObject localJSONObject2 = new ServerApi(this.context).fetchUserOptional(paramString1, paramString2);
            localObject = localJSONObject2;

          return localObject;
        }
        catch (Exception localException)
        {
          localException.printStackTrace();
        }

       return localObject;
     }

    /**
     * Returns "" on any failure, including a token failure.
     */
    public final String requestWithToken(String paramString1, String paramString2)
    {
        String str = "";
        try
        {
            String str2 = new ServerApi(this.context).saveKeyValue(paramString1, paramString2, SdkAPI.getToken());
            return str2;
        }
        catch (Exception localException)
        {
        }

        return str;
    }

    public final String postWithToken(String paramString1, String paramString2)
    {
        String str = "";
        try
        {
            String str2 = new ServerApi(this.context).saveGlobalKeyValue(paramString1, paramString2, SdkAPI.getToken());
            return str2;
        }
        catch (Exception localException)
        {
        }

        return str;
    }

    public final String queryRemote(String paramString1, String paramString2)
    {
        return new ServerApi(this.context).submitDataForToken(paramString1, paramString2);
    }

    public final String queryLocal(String paramString1, String paramString2)
    {
        return new ServerApi(this.context).queryTokenTypeText(paramString1, paramString2);
    }

    /**
     * Returns the first LAUNCHER activity of this package, or "" if none is found or the query
     * fails.
     */
    final String findLauncherActivity()
    {
        try
        {
            String str2 = this.context.getPackageName();
            Intent localIntent = new Intent("android.intent.action.MAIN", null);
            localIntent.addCategory("android.intent.category.LAUNCHER");
            List localList = this.context.getPackageManager().queryIntentActivities(localIntent, 0);
            for (int i = 0; i < localList.size(); i++)
            {
                ResolveInfo localResolveInfo = (ResolveInfo)localList.get(i);
                if (!localResolveInfo.activityInfo.packageName.equals(str2))
                    continue;
                String str1 = localResolveInfo.activityInfo.name;
                return str1;
            }
        }
        catch (Exception localException)
        {
            localException.printStackTrace();
        }

        return "";
    }
}
