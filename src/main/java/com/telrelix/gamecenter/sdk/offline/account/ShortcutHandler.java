package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.util.ImageCache;

/**
 * Runs on the main looper. On what == 1 it broadcasts an INSTALL_SHORTCUT intent built from the
 * downloaded bitmap.
 */
final class ShortcutHandler extends Handler
{
   final SdkFacade owner;

   ShortcutHandler(SdkFacade owner, Looper looper)
   {
     super(looper);
     this.owner = owner;
   }

   public final void handleMessage(Message msg)
   {
     switch (msg.what)
     {
     default:
       return;
     case 1:
       try
       {
         SharedPreferences saveFile = this.owner.context.getSharedPreferences("short_cut_file", Context.MODE_PRIVATE);
         SharedPreferences.Editor editor = saveFile.edit();
         // Marked done before building the intent, so a failure after this line is not retried.
         editor.putString("short_cut_key", "true");
         editor.commit();
         Bitmap bitmap = (Bitmap)msg.obj;
         if ("".equals(this.owner.shortcutName))
         {
           Resources res = this.owner.context.getResources();
           int identifyId = res.getIdentifier("app_name", "string", this.owner.context.getPackageName());
           this.owner.shortcutName = this.owner.context.getString(identifyId);
         }
         // An empty launcher name makes forName throw, and the catch drops the shortcut.
         Class cls = Class.forName(this.owner.findLauncherActivity());
         Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
         // "duplicate" false asks the launcher not to add a second icon with the same name.
         shortcut.putExtra("duplicate", false);
         shortcut.putExtra("android.intent.extra.shortcut.NAME", this.owner.shortcutName);
         ImageCache.getInstance(this.owner.context);
         WindowManager wm = null;
         wm = (WindowManager)this.owner.context.getSystemService("window");
         DisplayMetrics dm = new DisplayMetrics();
         wm.getDefaultDisplay().getMetrics(dm);
         int width = dm.widthPixels;
         int height = dm.heightPixels;
         // The icon scale depends on the shorter side of the screen.
         float scale = 0.0F;
         // Width >= 1000 gives scale 1.0, 720 to 999 gives 0.4, below that 0.2. Example: a
         // 720x1280 screen gives 0.4.
         if (width < height)
         {
           if (width >= 1000)
           {
             scale = 1.0F;
           }
           else if ((width >= 720) && (width < 1000))
           {
             scale = 0.4F;
           }
           else
           {
             scale = 0.2F;
           }

         }
         else if (height >= 1000)
         {
           scale = 1.0F;
         }
         else if ((height >= 720) && (height < 1000))
         {
           scale = 0.4F;
         }
         else
         {
           scale = 0.2F;
         }
         bitmap = ImageCache.scaleBitmap(bitmap, scale);
         shortcut.putExtra("android.intent.extra.shortcut.ICON", bitmap);
         Intent newIntent = new Intent("android.intent.action.MAIN");
         newIntent.setClass(this.owner.context, cls);
         newIntent.addCategory("android.intent.category.LAUNCHER");
         shortcut.putExtra("android.intent.extra.shortcut.INTENT", newIntent);
         this.owner.context.sendBroadcast(shortcut);
       }
       catch (Exception e)
       {
         e.printStackTrace();
       }
     }
   }
 }
