package com.garrilio.lib.actor;

import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.map.SceneObject;
import com.garrilio.lib.map.Viewport;
import com.garrilio.lib.screen.TextDialog;

/**
 * The engine's life after its start (init): pause, resume and dispose from the application
 * listener, the state of the text dialog, and the maps: a map scene being loaded has its viewport
 * put back and applied on the next frame and again a moment later, when the scene is drawn.
 */
public final class GameLifecycle {
   /** A TextDialog is showing. */
   public static boolean dialogShowing;
   /** New TextDialogs are not clickable themselves. */
   public static boolean dialogTouchDisabled;
   private static GameLifecycle instance;

   public static void init() {
      instance = new GameLifecycle();
      dialogShowing = false;
      dialogTouchDisabled = false;
   }

   public static void onPause() {
      HlgeLauncher.paused = true;
   }

   public static void onResume() {
      HlgeLauncher.paused = false;
   }

   public static void onDispose() {
      HlgeLauncher.running = false;
   }

   /**
    * Told when a TextDialog has closed, before it is removed and disposed; the engine has
    * nothing more to do then.
    */
   public static void onDialogClosed(TextDialog dialog) {
   }

   public static void loadScene(String name) {
      TweenHelper.tweenValue(new SplashSprite(null), 0.0F, 0.0F).a(new FirstFlushListener(instance));
      TweenHelper.tweenValue(new SplashSprite(null), 0.0F, 0.1F).a(new SecondFlushListener(instance));
   }

   /**
    * Whether the object is taken care of this update; no object is.
    */
   public boolean handleObject(SceneObject object) {
      return false;
   }

   public static void release(Viewport viewport) {
      if(viewport != null) {
         viewport.dispose();
      }

      Viewport.instance = null;
   }
}
