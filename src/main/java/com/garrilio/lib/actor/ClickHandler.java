package com.garrilio.lib.actor;

/**
 * Takes the clicks of components: the component, its click code and the code's arguments. Answers
 * whether the click was handled.
 */
public interface ClickHandler {
   boolean onClick(SplashSprite component, byte code, String... args);
}
