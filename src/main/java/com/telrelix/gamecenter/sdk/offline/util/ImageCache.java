/*
 * Caches asset images by path behind weak references, so a cached image lives only while something
 * else, such as a returned drawable, still holds it. getDrawable and getScaledDrawable share one
 * map of bitmaps loaded by BitmapLoader2, while getNinePatchDrawable keeps its drawables in a
 * separate map. Bitmap drawables get a target density from getDensityDpi before they are returned.
 * The singleton keeps the Context from its first getInstance call.
 */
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

  private ImageCache(Context context)
  {
    this.context = context;
  }

  public static Bitmap scaleBitmap(Bitmap bitmap, float scale)
  {
    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    // This is the same transform getScaledDrawable applies: a scale of 0.5 on a 200x100 bitmap
    // gives a filtered 100x50 bitmap.
    return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
  }

  public static ImageCache getInstance(Context context)
  {
    if (instance == null)
      instance = new ImageCache(context);
    return instance;
  }

  // On mdpi screens the drawables are targeted at ldpi density.
  private static int getDensityDpi(Context context)
  {
    new DisplayMetrics();
    int densityDpi = context.getApplicationContext().getResources().getDisplayMetrics().densityDpi;
    // For example, 160 maps to 120, while 240 or 320 pass through unchanged.
    switch (densityDpi)
    {
    case 160:
      return 120;
    default:
      return densityDpi;
    }
  }

  public final Drawable getDrawable(String path)
  {
    WeakReference ref;
    // A miss is either no entry or an entry whose bitmap was collected. Either way the asset is
    // reloaded and the entry is replaced.
    if ((this.drawableRefs.get(path) == null) || (((WeakReference)this.drawableRefs.get(path)).get() == null))
    {
      Context ctx = this.context;
      ref = new WeakReference(BitmapLoader2.loadAssetBitmap(path));
      this.drawableRefs.put(path, ref);
    }
    else
    {
      ref = (WeakReference)this.drawableRefs.get(path);
    }
    Bitmap bitmap = (Bitmap)ref.get();
    // Null when the loader returned no bitmap, or when the bitmap was collected before this read.
    if (bitmap == null)
      return null;
    BitmapDrawable drawable = new BitmapDrawable(bitmap);
    drawable.setTargetDensity(getDensityDpi(this.context));
    return drawable;
  }

  public final Drawable getScaledDrawable(String path, float scale)
  {
    WeakReference ref;
    if ((this.drawableRefs.get(path) == null) || (((WeakReference)this.drawableRefs.get(path)).get() == null))
    {
      Context ctx = this.context;
      ref = new WeakReference(BitmapLoader2.loadAssetBitmap(path));
      this.drawableRefs.put(path, ref);
    }
    else
    {
      ref = (WeakReference)this.drawableRefs.get(path);
    }
    Bitmap bitmap = (Bitmap)ref.get();
    if (bitmap == null)
      return null;
    Matrix matrix = new Matrix();
    matrix.postScale(scale, scale);
    // Builds a new bitmap on each call; only the unscaled source is cached.
    Bitmap scaled = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    BitmapDrawable drawable = new BitmapDrawable(scaled);
    drawable.setTargetDensity(getDensityDpi(this.context));
    return drawable;
  }

  public final Drawable getNinePatchDrawable(String path)
  {
    WeakReference ref;
    if ((this.ninePatchRefs.get(path) == null) || (((WeakReference)this.ninePatchRefs.get(path)).get() == null))
    {
      Context ctx = this.context;
      Bitmap bitmap = BitmapLoader2.loadAssetBitmap(path);
      // The chunk from the loaded bitmap supplies the stretch areas, and the padding starts as an
      // empty Rect.
      byte[] chunk = bitmap.getNinePatchChunk();
      NinePatchDrawable ninePatch = new NinePatchDrawable(bitmap, chunk, new Rect(), null);
      ref = new WeakReference(ninePatch);
      this.ninePatchRefs.put(path, ref);
    }
    else
    {
      ref = (WeakReference)this.ninePatchRefs.get(path);
    }
    // The map holds only a weak reference to the drawable, so this can return null once it has
    // been collected.
    return (Drawable)ref.get();
  }
}
