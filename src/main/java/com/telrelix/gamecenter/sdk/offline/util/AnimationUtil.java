/*
 * Static helpers that start looping view animations: a pulse that shrinks a view to 80% and back,
 * a continuous spin and a small vertical bob. Each helper builds its animation, starts it on the
 * view if the view is non-null, and logs any exception instead of throwing. getInstance hands out
 * a lazily created instance, but every helper is static and keeps no state.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;

public final class AnimationUtil
{
  private static AnimationUtil instance = null;

  private AnimationUtil()
  {
  }

  public static AnimationUtil getInstance()
  {
    if (instance == null)
      instance = new AnimationUtil();
    return instance;
  }

  public static void startPulseAnimation(View view)
  {
    try
    {
      // Scales both axes from 1.0 to 0.8 about the point halfway across and halfway down, over 600
      // ms, repeating without end.
      ScaleAnimation scale = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
      scale.setDuration(600L);
      scale.setRepeatCount(-1);
      scale.setRepeatMode(2);
      scale.setInterpolator(new LinearInterpolator());
      AlphaAnimation fade = new AlphaAnimation(1.0F, 0.3F);
      fade.setDuration(600L);
      fade.setRepeatCount(-1);
      AnimationSet set = new AnimationSet(false);
      set.setFillAfter(true);
      set.setFillBefore(false);
      set.addAnimation(scale);
      if (view != null)
        view.startAnimation(set);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void startRotateAnimation(View view, int duration, int width, int height)
  {
    try
    {
      // The pivot uses integer halves, so a width of 101 pivots at 50. Turning 0 to 359 degrees,
      // repeated with a linear interpolator, gives a steady spin.
      RotateAnimation rotate = new RotateAnimation(0.0F, 359.0F, width / 2, height / 2);
      rotate.setDuration(duration);
      rotate.setRepeatCount(-1);
      AnimationSet set = new AnimationSet(false);
      rotate.setInterpolator(new LinearInterpolator());
      set.addAnimation(rotate);
      if (view != null)
        view.startAnimation(set);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }

  public static void startShakeAnimation(View view)
  {
    try
    {
      TranslateAnimation shake = new TranslateAnimation(0.0F, 0.0F, 1.0F, -5.0F);
      shake.setDuration(600L);
      // Each call waits a random 0 to 999 ms before the first move, which runs from y 1 to y -5.
      shake.setStartOffset((long)(Math.random() * 1000.0D));
      shake.setRepeatMode(2);
      shake.setFillAfter(true);
      shake.setFillBefore(false);
      shake.setRepeatCount(-1);
      AnimationSet set = new AnimationSet(false);
      shake.setInterpolator(new LinearInterpolator());
      set.addAnimation(shake);
      if (view != null)
        view.startAnimation(shake);
      return;
    }
    catch (Exception e)
    {
      e.printStackTrace();
    }
  }
}
