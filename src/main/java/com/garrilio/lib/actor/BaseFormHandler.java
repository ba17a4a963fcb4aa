/*
 * Base for form click handlers. onClick records the clicked sprite and its root in static fields,
 * then hands the code to the subclass's processClick. Subclasses can call _common_click to run the
 * shared actions named by the CODE_ constants: opening, loading or closing screens through
 * ScreenStack, pausing, exiting or quitting, or calling the hook methods. The static fields are
 * shared by every handler instance, so they hold the latest click of any form.
 */
package com.garrilio.lib.actor;

import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.HlgeLauncher;
import com.garrilio.lib.screen.ScreenStack;

public abstract class BaseFormHandler implements ClickHandler {
   public static final int CODE_CLOSEFORM = 3;
   public static final int CODE_CLOSETHISFORM = 7;
   public static final int CODE_EXIT = 5;
   public static final int CODE_LOADFORM = 6;
   public static final int CODE_MORE_GAME = 10;
   public static final int CODE_NULL = 0;
   public static final int CODE_OPENCUSTOMFORM = 2;
   public static final int CODE_OPENFORM = 1;
   public static final int CODE_PAUSE = 4;
   public static final int CODE_QUIT = 8;
   public static final int CODE_TOGGLE_AUDIO = 9;
   public static final int CODE_VOTE = 11;
   protected static SplashSprite rootComponent = null;
   protected static SplashSprite sourceComponent = null;
   public String clickFormName;

   /**
    * Returns true when code is one of the shared actions 0 to 11 and false otherwise, so a
    * subclass can fall back to its own handling. args must hold every entry the chosen case reads,
    * or indexing throws.
    */
   protected boolean _common_click(byte code, String[] args) {
      boolean handled = false;
      switch(code) {
      case 0:
         System.out.println("code null is executed, good");
         handled = true;
         break;
      case 1:
         ScreenStack.createScreen(null, args[0]);
         handled = true;
         break;
      case 2:
         ScreenStack.createScreen(args[0], args[1]);
         handled = true;
         break;
      case 3:
         ScreenStack.closeByName(args[0]);
         handled = true;
         break;
      case 4:
         this.pause();
         handled = true;
         break;
      case 5:
         // System.exit ends the process, so the flag set after it is never reached.
         System.exit(0);
         handled = true;
         break;
      case 6:
         // An args[0] that is empty or all spaces becomes null, and a third argument other than
         // "0" sets the flag; e.g. {"", "shop", "1"} passes null, "shop" and true.
         ScreenStack.open(args[0].replace(" ", "").length() != 0 ? args[0] : null, args[1], args.length > 2 && Integer.parseInt(args[2]) != 0, new Object[0]);
         handled = true;
         break;
      case 7:
         // Reads rootComponent, so it works only after onClick has set it.
         ScreenStack.closeById(rootComponent.id);
         handled = true;
         break;
      case 8:
         this.quit();
         handled = true;
         break;
      case 9:
         this.toggleAudio();
         handled = true;
         break;
      case 10:
         this.moreGame();
         handled = true;
         break;
      case 11:
         this.vote();
         handled = true;
      }

      return handled;
   }

   public abstract SplashSprite customComponent(SplashSprite component, String name);

   public abstract void initialize(SplashSprite component);

   public void moreGame() {
   }

   @Override
   public boolean onClick(SplashSprite component, byte code, String... args) {
      // Stored before processClick runs so that cases such as CODE_CLOSETHISFORM can read them.
      sourceComponent = component;
      rootComponent = component.root;
      return this.processClick(code, args);
   }

   public void pause() {
      FeatureFlags.pauseEngine();
   }

   protected abstract boolean processClick(byte code, String[] args);

   public void quit() {
      HlgeLauncher.callback.quit();
   }

   public abstract void recvParams(SplashSprite component, Object... params);

   public abstract void toggleAudio();

   public void vote() {
   }
}
