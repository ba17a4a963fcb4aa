package com.telrelix.gamecenter.sdk.offline.account;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.request.ServerApi;
import com.telrelix.gamecenter.sdk.offline.util.BitmapLoader;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Downloads the remote config into check_apk_file. It also asks for a home-screen shortcut once,
 * if the config carries an enabled icon.
 */
final class RemoteConfigThread extends Thread
{
   private final SharedPreferences preferences;
   final SdkFacade owner;

   RemoteConfigThread(SdkFacade owner, SharedPreferences preferences)
   {
     this.owner = owner;
     this.preferences = preferences;
   }

   public final void run()
   {
     try
     {
       JSONObject root = new ServerApi(this.owner.context).fetchRanking();
       // Nothing is stored unless status == 1, so older values stay in place on failure.
       if ((root != null) && (root.has("status")) && (root.getInt("status") == 1))
       {
         if (root.has("data"))
         {
           JSONArray dataArr = root.getJSONArray("data");
           SharedPreferences.Editor editor = this.preferences.edit();
           editor.putString("check_apk", dataArr.toString());
           editor.commit();
         }
         if (root.has("singing"))
         {
           JSONArray jsonArray = root.getJSONArray("singing");
           SharedPreferences.Editor editor = this.preferences.edit();
           editor.putString("check_sign_key", jsonArray.toString());
           editor.commit();
         }
         if (root.has("noChannel"))
         {
           JSONArray switchArray = root.getJSONArray("noChannel");
           SharedPreferences.Editor editor = this.preferences.edit();
           editor.putString("check_channel_key", switchArray.toString());
           editor.commit();
         }
         if (root.has("switch"))
         {
           JSONObject object = root.getJSONObject("switch");
           // The values are read but not used.
           if (object.has("clearM"))
             object.getInt("clearM");
           if (object.has("clearT"))
             object.getInt("clearT");
         }
         boolean isSet = root.has("icon");
         // An empty short_cut_key means no shortcut was made yet. The key is set only by
         // ShortcutHandler when it gets a bitmap, so a failed download is retried on the next run.
         if ((isSet) && ("".equals(this.owner.context.getSharedPreferences("short_cut_file", Context.MODE_PRIVATE)
                     .getString("short_cut_key", ""))))
         {
           JSONObject shortCut = root.getJSONObject("icon");
           int isLoaded = shortCut.getInt("switch");
           String bmpUrl = shortCut.getString("icon");
           this.owner.shortcutName = shortCut.getString("name");
           if ((isLoaded == 1) && (!"".equals(bmpUrl)))
           {
             BitmapLoader bmpLoader = new BitmapLoader(this.owner.context);
             Bitmap bitmap = ((BitmapLoader)bmpLoader).loadIcon(bmpUrl);
             // what=1 carries the bitmap. what=0 is sent on a failed load, and ShortcutHandler
             // ignores it.
             if (bitmap != null)
             {
               Message msg = new Message();
               msg.obj = bitmap;
               msg.what = 1;
               // The handler is bound to the main looper, so the shortcut broadcast runs on the UI
               // thread. handlerCache is a plain HashMap used from this worker thread without
               // locking.
               Handler hander = (Handler)SdkFacade.handlerCache.get(this.owner.context);
               if (hander == null)
               {
                 hander = new ShortcutHandler(this.owner, this.owner.context.getMainLooper());
                 SdkFacade.handlerCache.put(this.owner.context, hander);
               }
               (hander).sendMessage(msg);
             }
             else {
               Message msg = new Message();
               msg.what = 0;
               Handler hander = (Handler)SdkFacade.handlerCache.get(this.owner.context);
               if (hander == null)
               {
                 hander = new ShortcutHandler(this.owner, this.owner.context.getMainLooper());
                 SdkFacade.handlerCache.put(this.owner.context, hander);
               }
               (hander).sendMessage(msg);
             }
           }
         }
       }
     }
     catch (Exception localException)
     {
       localException.printStackTrace();
     }
   }
 }
