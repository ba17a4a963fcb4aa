package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.NinePatchDrawable;
import android.util.DisplayMetrics;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class ImageCache
{
  private static ImageCache instance = null;
  private Context context = null;
  private final HashMap drawableRefs = new HashMap();
  private final HashMap ninePatchRefs = new HashMap();

  private ImageCache(Context paramContext)
  {
    this.context = paramContext;
  }

  public static Bitmap scaleBitmap(Bitmap paramBitmap, float paramFloat)
  {
    Matrix localMatrix = new Matrix();
    localMatrix.postScale(paramFloat, paramFloat);
    return Bitmap.createBitmap(paramBitmap, 0, 0, paramBitmap.getWidth(), paramBitmap.getHeight(), localMatrix, true);
  }

  public static ImageCache getInstance(Context paramContext)
  {
    if (instance == null)
      instance = new ImageCache(paramContext);
    return instance;
  }

  // On mdpi screens the drawables are targeted at ldpi density.
  private static int getDensityDpi(Context paramContext)
  {
    new DisplayMetrics();
    int i = paramContext.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
    switch (i)
    {
    case 160:
      return 120;
    default:
      return i;
    }
  }

  public final Drawable getDrawable(String paramString)
  {
    WeakReference localObject;
    if ((this.drawableRefs.get(paramString) == null) || (((WeakReference)this.drawableRefs.get(paramString)).get() == null))
    {
      Context localContext = this.context;
      localObject = new WeakReference(BitmapLoader2.loadAssetBitmap(paramString));
      this.drawableRefs.put(paramString, localObject);
    }
    else
    {
      localObject = (WeakReference)this.drawableRefs.get(paramString);
    }
    Bitmap localBitmap = (Bitmap)localObject.get();
    if (localBitmap == null)
      return null;
    BitmapDrawable localBitmapDrawable = new BitmapDrawable(localBitmap);
    localBitmapDrawable.setTargetDensity(getDensityDpi(this.context));
    return localBitmapDrawable;
  }

  public final Drawable getScaledDrawable(String paramString, float paramFloat)
  {
    WeakReference localObject;
    if ((this.drawableRefs.get(paramString) == null) || (((WeakReference)this.drawableRefs.get(paramString)).get() == null))
    {
      Context localContext = this.context;
      localObject = new WeakReference(BitmapLoader2.loadAssetBitmap(paramString));
      this.drawableRefs.put(paramString, localObject);
    }
    else
    {
      localObject = (WeakReference)this.drawableRefs.get(paramString);
    }
    Bitmap localBitmap1 = (Bitmap)localObject.get();
    if (localBitmap1 == null)
      return null;
    Matrix localMatrix = new Matrix();
    localMatrix.postScale(paramFloat, paramFloat);
    Bitmap localBitmap2 = Bitmap.createBitmap(localBitmap1, 0, 0, localBitmap1.getWidth(), localBitmap1.getHeight(), localMatrix, true);
    BitmapDrawable localBitmapDrawable = new BitmapDrawable(localBitmap2);
    localBitmapDrawable.setTargetDensity(getDensityDpi(this.context));
    return localBitmapDrawable;
  }

  public final Drawable getNinePatchDrawable(String paramString)
  {
    WeakReference localObject;
    if ((this.ninePatchRefs.get(paramString) == null) || (((WeakReference)this.ninePatchRefs.get(paramString)).get() == null))
    {
      Context localContext = this.context;
      Bitmap localBitmap = BitmapLoader2.loadAssetBitmap(paramString);
      byte[] arrayOfByte = localBitmap.getNinePatchChunk();
      NinePatchDrawable localNinePatchDrawable = new NinePatchDrawable(localBitmap, arrayOfByte, new Rect(), null);
      localObject = new WeakReference(localNinePatchDrawable);
      this.ninePatchRefs.put(paramString, localObject);
    }
    else
    {
      localObject = (WeakReference)this.ninePatchRefs.get(paramString);
    }
    return (Drawable)localObject.get();
  }
}
