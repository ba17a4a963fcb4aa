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

  public static void startPulseAnimation(View paramView)
  {
    try
    {
      ScaleAnimation localScaleAnimation = new ScaleAnimation(1.0F, 0.8F, 1.0F, 0.8F, 1, 0.5F, 1, 0.5F);
      localScaleAnimation.setDuration(600L);
      localScaleAnimation.setRepeatCount(-1);
      localScaleAnimation.setRepeatMode(2);
      localScaleAnimation.setInterpolator(new LinearInterpolator());
      AlphaAnimation localAlphaAnimation = new AlphaAnimation(1.0F, 0.3F);
      localAlphaAnimation.setDuration(600L);
      localAlphaAnimation.setRepeatCount(-1);
      AnimationSet localAnimationSet = new AnimationSet(false);
      localAnimationSet.setFillAfter(true);
      localAnimationSet.setFillBefore(false);
      localAnimationSet.addAnimation(localScaleAnimation);
      if (paramView != null)
        paramView.startAnimation(localAnimationSet);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static void startRotateAnimation(View paramView, int paramInt1, int paramInt2, int paramInt3)
  {
    try
    {
      RotateAnimation localRotateAnimation = new RotateAnimation(0.0F, 359.0F, paramInt2 / 2, paramInt3 / 2);
      localRotateAnimation.setDuration(paramInt1);
      localRotateAnimation.setRepeatCount(-1);
      AnimationSet localAnimationSet = new AnimationSet(false);
      localRotateAnimation.setInterpolator(new LinearInterpolator());
      localAnimationSet.addAnimation(localRotateAnimation);
      if (paramView != null)
        paramView.startAnimation(localAnimationSet);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }

  public static void startShakeAnimation(View paramView)
  {
    try
    {
      TranslateAnimation localTranslateAnimation = new TranslateAnimation(0.0F, 0.0F, 1.0F, -5.0F);
      localTranslateAnimation.setDuration(600L);
      localTranslateAnimation.setStartOffset((long)(Math.random() * 1000.0D));
      localTranslateAnimation.setRepeatMode(2);
      localTranslateAnimation.setFillAfter(true);
      localTranslateAnimation.setFillBefore(false);
      localTranslateAnimation.setRepeatCount(-1);
      AnimationSet localAnimationSet = new AnimationSet(false);
      localTranslateAnimation.setInterpolator(new LinearInterpolator());
      localAnimationSet.addAnimation(localTranslateAnimation);
      if (paramView != null)
        paramView.startAnimation(localTranslateAnimation);
      return;
    }
    catch (Exception localException)
    {
      localException.printStackTrace();
    }
  }
}
