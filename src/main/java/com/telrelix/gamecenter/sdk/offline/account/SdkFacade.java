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

   public SdkFacade(Context context)
   {
     this.context = context;
     this.apiClient = new ServerApi(this.context);
   }

   public final String fetchActionData()
   {
     return this.apiClient.fetchActionData();
   }

   public final String fetchPlanData(String token)
   {
     return this.apiClient.fetchPlanData(token);
   }

   public final String sendDataLog(String token, int id)
   {
     return this.apiClient.sendDataLog(token, id);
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

   public final void submitIntScore(int score)
   {
     // Any failure, including a token lookup failure, is swallowed, so callers never learn whether
     // the status was sent.
     try
     {
       new ServerApi(this.context).submitIntScore(SdkAPI.getToken(), score);
       return;
     }
     catch (Exception e)
     {
     }
   }

   public final void reportTime(String token, long time)
   {
     new ServerApi(this.context).reportTime(token, time);
   }

   public final String fetchBirdAd()
   {
     return this.apiClient.fetchBirdAd();
   }

   public final String fetchDataUserInfo(String token)
   {
     return this.apiClient.fetchDataUserInfo(token);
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
   public final JSONObject updateLevel(String token, int level)
   {
     JSONObject json = null;
     try
     {
       Object api = new ServerApi(this.context);
       return ((ServerApi)api).updateLevel(token, level);
     }
     catch (Exception e)
     {
       e.printStackTrace();
     }
       return json;
   }

   public final String fetchBirdBigAd()
   {
     return this.apiClient.fetchBirdBigAd();
   }

   public final String getRate(String token, String score)
   {
     return this.apiClient.getRate(token, score);
   }

    /**
     * Same contract as updateLevel: null on any exception.
     */
    public final JSONObject updateVip(String token, int vip)
    {
        JSONObject json = null;
        try
        {
            Object api = new ServerApi(this.context);
            return ((ServerApi)api).updateVip(token, vip);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        return json;
    }

    public final JSONObject fetchJsonWithParams(String paramString1, String paramString2, String paramString3)
    {
        return new ServerApi(this.context).submitPayDataJson(paramString1, paramString2, paramString3);
    }

    /**
     * getPackageInfo throws for an unknown package, so the catch is what turns "not installed"
     * into false.
     */
    public final boolean isPackageInstalled(String packageName)
    {
        boolean bool = false;
        try
        {
            if (this.context.getPackageManager().getPackageInfo(packageName, 0) != null)
                bool = true;
        }
        catch (Exception e)
        {
        }
        return bool;
    }

    public final String getChannelName()
    {
        return this.apiClient.fetchStatus();
    }

    public final String fetchPuzzlePieces(String token)
    {
        return this.apiClient.fetchPuzzlePieces(token);
    }

    public final String getEncodedValue(String paramString1, String paramString2)
    {
        return this.apiClient.submitRankScore(paramString1, paramString2);
    }

    public final String postFormData(String url, String jsonParams, String token)
    {
        return new ServerApi(this.context).submitJsonParams(url, jsonParams, token);
    }

    public final String fetchLogInit()
    {
        return this.apiClient.fetchLogInit();
    }

    public final String shareApp(String type)
    {
        return this.apiClient.shareApp(type);
    }

    public final String getItemValue(String paramString1, String paramString2)
    {
        return this.apiClient.submitPayScore(paramString1, paramString2);
    }

    // Merges the server's messages with the cached ones and returns the number of unread messages.
    public final int countUnreadMessages(String token)
    {
        Object prefs;
        Iterator iterator;
        int j;
        // Unread count across both sources. A server message counts once, even if the cache later
        // marks it read.
        int unread = 0;
        ArrayList merged = new ArrayList();
        ArrayList serverMessages = new ArrayList();
        prefs = SdkState.appContext.getSharedPreferences("user_msg_file", Context.MODE_PRIVATE);
        try
        {
            JSONObject response = this.apiClient.fetchMessageList(token);
            // Only a response with status == 1 contributes; any other reply or an exception leaves
            // the server list empty and the cache alone decides.
            if ((response != null) && (response.has("status")) && (response.getInt("status") == 1))
            {
                JSONArray data = response.getJSONArray("data");
                for (j = 0; j < data.length(); j++)
                {
                    JSONObject item = data.getJSONObject(j);
                    MessageRecord record = new MessageRecord(item);
                    if (record.readFlag == 0)
                        unread++;
                    serverMessages.add(record);
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Server messages go first, so the stored list keeps server order ahead of cache-only
        // entries.
        merged.addAll(serverMessages);
        ArrayList prunable = new ArrayList();
        try
        {
            String cached = ((SharedPreferences)prefs).getString("user_msg", "");
            // An empty stored string means nothing was cached yet, so JSON parsing is skipped.
            if (!"".equals(cached))
            {
                JSONArray cachedArray = new JSONArray(cached);
                for (j = 0; j < cachedArray.length(); j++)
                {
                    boolean cacheOnly = true;
                    JSONObject cachedItem = cachedArray.getJSONObject(j);
                    MessageRecord cachedRecord = new MessageRecord(cachedItem);
                    // A cached record with the same id copies its readFlag onto the server record,
                    // keeping the local read state. The server record was already counted, so the
                    // unread count does not change.
                    for (int n = 0; n < serverMessages.size(); n++)
                    {
                        if (cachedRecord.id != ((MessageRecord)serverMessages.get(n)).id)
                            continue;
                        ((MessageRecord)serverMessages.get(n)).readFlag = cachedRecord.readFlag;
                        cacheOnly = false;
                    }
                    // Cache-only messages are counted if unread and kept. Read ones are also
                    // listed as candidates for pruning.
                    if (cacheOnly)
                    {
                        if (cachedRecord.readFlag == 0)
                        {
                            unread++;
                        }
                        else
                        {
                            prunable.add(cachedRecord);
                        }
                        merged.add(cachedRecord);
                    }
                }
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        // Pruning starts at 10 records: cache-only read messages are dropped, while server
        // messages and unread ones are kept. Example: 8 from the server plus 3 cached read gives
        // 11, which drops to 8.
        if (merged.size() >= 10)
        {
            iterator = prunable.iterator();
            while (iterator.hasNext())
                merged.remove((MessageRecord)iterator.next());
        }
        // The merged list is written back even when both reads failed, which can overwrite the
        // cache with an empty list.
        prefs = ((SharedPreferences)prefs).edit();
        new MessageRecord();
        ((SharedPreferences.Editor)prefs).putString("user_msg", MessageRecord.toJson(merged));
        ((SharedPreferences.Editor)prefs).commit();
        return unread;
    }

    public final String fetchAdPromo()
    {
        return this.apiClient.fetchAdPromo();
    }

    public final String shareAppWithToken(String token, String type)
    {
        return this.apiClient.shareAppWithToken(token, type);
    }

    public final String fetchPkUserCount(String token)
    {
        return this.apiClient.fetchPkUserCount(token);
    }

    public final String getOrderValue(String paramString1, String paramString2)
    {
        return this.apiClient.queryPhone(paramString1, paramString2);
    }

    public final JSONArray getNoticeList()
    {
        JSONObject response = null;
        JSONArray notices = null;
        try
        {
            response = this.apiClient.fetchAdNotice();
            if ((response != null) && (response.has("status")) && (response.getInt("status") == 1) && (response.has("data")))
                notices = response.getJSONArray("data");
        }
        catch (Exception e)
        {
            e.printStackTrace();
            // Returns null unless status == 1 and a data array is present.
            return notices;
        }
        return notices;
    }

    public final String requestOrder(String paramString)
    {
        return new ServerApi(this.context).fetchTokenData(paramString);
    }

    public final String updateNickname(String token, String nickname)
    {
        return this.apiClient.updateNickname(token, nickname);
    }

    public final boolean checkInstalledApks()
    {
        Object apkArray = null;
        boolean check = false;
        SharedPreferences prefs = SdkState.appContext.getSharedPreferences("check_apk_file", 0);
        String apks = prefs.getString("check_apk", "");
        // The refresh runs in the background, so this call checks the list stored by a previous
        // run. On the very first run the list is empty and the result is false.
        new RemoteConfigThread(this, prefs).start();
        if (!"".equals(apks))
          try
          {
            apkArray = new JSONArray(apks);
            // Stops at the first installed package; a malformed entry ends the scan with whatever
            // was found so far.
            for (int i = 0; i < ((JSONArray)apkArray).length(); i++)
            {
              Object packageName = ((JSONArray)apkArray).getString(i);
              if (isPackageInstalled((String)packageName))
              {
                check = true;
                Log.e("debug", "检测手机装有====" + (String)packageName);
                break;
              }
            }
          }
          catch (Exception e)
          {
            e.printStackTrace();
          }
        return  check;
      }

      public final String listRecords()
      {
        String result = "";
        try
        {
          // An empty string means the request failed; the exception itself is discarded.
          result = new ServerApi(this.context).listRecords(SdkAPI.getToken());
          return  (String)result;
        }
        catch (Exception e)
        {
        }
        return (String)result;
      }

      public final String fetchJingJiRank(String limit)
      {
        return new ServerApi(this.context).fetchJingJiRank(limit);
      }

      public final String sendLog(String token, String logJson)
      {
        return this.apiClient.sendLog(token, logJson);
      }

      // 0: same app id, channel and version code as stored; 1: version code changed;
      // 2: channel changed; 3: nothing stored yet or another app id.
      public final int checkLoginVersion()
      {
        SharedPreferences prefs;
        int versionCode;
        String channelId;
        int appId;
        // k is the "nothing stored / different app id" result (3). Any stored field still at 0 or
        // "" falls into this case.
        int k = 3;
        int i = 0;
        int j = 0;
        try
        {
          prefs = this.context.getSharedPreferences("login_type_file", Context.MODE_PRIVATE);
          int storedAppId = prefs.getInt("login_appid_key", 0);
          int storedVersionCode = prefs.getInt("login_versioncode_key", 0);
          String storedChannelId = prefs.getString("login_channelid_key", "");
          versionCode = this.context.getPackageManager().getPackageInfo(this.context.getPackageName(), 0).versionCode;
          channelId = ChannelUtils.getChannelId(this.context);
          appId = SdkState.payState;
          // Channel is checked before version code, so when both changed the result is 2, not 1.
          if ((storedAppId != 0) && (!"".equals(storedChannelId)) && (storedVersionCode != 0) && (storedAppId == appId))
          {
              if (channelId.equals(storedChannelId)) {
                  if (versionCode == storedVersionCode) {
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
        catch (Exception e)
        {
          e.printStackTrace();
          // A failure while reading is reported as 0, the same as "unchanged", and nothing is
          // stored.
          return 0;
        }
        try
        {
          SharedPreferences.Editor editor = prefs.edit();
          editor.putInt("login_appid_key", appId);
          editor.putInt("login_versioncode_key", versionCode);
          editor.putString("login_channelid_key", channelId);
          editor.commit();
          return j;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }
        return j;
     }

      public final String fetchJingJiReward(String token)
      {
        return new ServerApi(this.context).fetchJingJiReward(token);
      }

      public final String getEncryptedKey(String paramString1, String paramString2)
      {
        return this.apiClient.submitEncodedData(paramString1, paramString2);
      }

      public final String fetchSummary()
      {
        return new ServerApi(this.context).fetchSummary();
      }

      public final String fetchByPath(String path)
      {
        return new ServerApi(this.context).fetchByPath(path);
      }

      public final String fetchScoreList(String token, String type)
      {
        return this.apiClient.fetchScoreList(token, type);
      }

      public final String addScoreByMc(String token, String jsonData)
      {
        return this.apiClient.addScoreByMc(token, jsonData);
      }

      public final String signUpForPk(String token, String type)
      {
        return this.apiClient.signUpForPk(token, type);
      }

      public final String addPkScore(String token, String jsonData)
      {
        return this.apiClient.addPkScore(token, jsonData);
      }

      public final String fetchModelConfig(String token, String type)
      {
        return this.apiClient.fetchModelConfig(token, type);
      }

      /**
       * Returns null if the request throws.
       */
      public final JSONObject fetchRankGameInfo(String token, String uid)
      {
        JSONObject result = null;
        try
        {
          JSONObject json = new ServerApi(this.context).fetchRankGameInfo(token, uid);
            result = json;

          return result;
        }
        catch (Exception e)
        {
          e.printStackTrace();
        }

       return result;
     }

    /**
     * Returns "" on any failure, including a token failure.
     */
    public final String saveKeyValue(String key, String value)
    {
        String str = "";
        try
        {
            String response = new ServerApi(this.context).saveKeyValue(key, value, SdkAPI.getToken());
            return response;
        }
        catch (Exception e)
        {
        }

        return str;
    }

    public final String saveGlobalKeyValue(String key, String value)
    {
        String str = "";
        try
        {
            String response = new ServerApi(this.context).saveGlobalKeyValue(key, value, SdkAPI.getToken());
            return response;
        }
        catch (Exception e)
        {
        }

        return str;
    }

    public final String addJingJiScore(String token, String data)
    {
        return new ServerApi(this.context).addJingJiScore(token, data);
    }

    public final String fetchModelConfigText(String token, String type)
    {
        return new ServerApi(this.context).fetchModelConfigText(token, type);
    }

    /**
     * Returns the first LAUNCHER activity of this package, or "" if none is found or the query
     * fails.
     */
    final String findLauncherActivity()
    {
        try
        {
            String packageName = this.context.getPackageName();
            Intent intent = new Intent("android.intent.action.MAIN", null);
            intent.addCategory("android.intent.category.LAUNCHER");
            List activities = this.context.getPackageManager().queryIntentActivities(intent, 0);
            for (int i = 0; i < activities.size(); i++)
            {
                ResolveInfo info = (ResolveInfo)activities.get(i);
                if (!info.activityInfo.packageName.equals(packageName))
                    continue;
                String activityName = info.activityInfo.name;
                return activityName;
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return "";
    }
}
