package com.garrilio.lib.util;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.files.FileHandle;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.math.Rectangle;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.HlgeActivity;
import com.garrilio.lib.HlgeLauncher;

import java.util.Random;

/**
 * Resources, logging, random numbers, hit tests and screen masks, all static.
 * <p>
 * Resources are the app's assets, found by name and type: 1 a frame animation
 * (anim/&lt;name&gt;.anim), 8 a sound (sound/&lt;name&gt;), 12 a frame animation whose name is a
 * path under the assets (&lt;name&gt;.anim). open answers a reader whose getData() holds the bytes.
 * <p>
 * Positions are the virtual screen's (AppConfig.CONF_SCREEN_WIDTH/HEIGHT), y down; a rectangle given
 * as four numbers or an int[] is {left, top, right, bottom}. The batches draw with y up, which
 * flipY converts to. The masks dim with black on HlgeLauncher.spriteBatch.
 */
public final class ResourceReader {
    public static final byte TYPE_ANIMATION = 1;
    public static final byte TYPE_SOUND = 8;
    public static final byte TYPE_PATH = 12;
    public static Random random = new Random();
    private static Texture white;
    private final byte[] data;

    private ResourceReader(byte[] data) {
        this.data = data;
    }

    public final byte[] getData() {
        return this.data;
    }

    /**
     * A missing resource throws.
     */
    public static ResourceReader open(String name, byte type) {
        return new ResourceReader(getResourcePath(name, type).readBytes());
    }

    public static FileHandle getResourcePath(String name, byte type) {
        switch (type) {
            case TYPE_ANIMATION:
                return c_2.e.b("anim/" + name + ".anim");
            case TYPE_SOUND:
                return c_2.e.b("sound/" + name);
            case TYPE_PATH:
                return c_2.e.b(name + ".anim");
            default:
                return c_2.e.b(name);
        }
    }

    public static void log(String msg) {
        Log.i("HLGE", msg);
    }

    public static void logError(String msg) {
        Log.e("HLGE", msg);
    }

    public static void error(String msg) {
        logError(msg);
    }

    public static void openUrl(String url) {
        HlgeActivity.$this.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /**
     * A whole number from min to max, both included.
     */
    public static int random(int min, int max) {
        return min + random.nextInt(max - min + 1);
    }

    public static int randomInt(int min, int max) {
        return random(min, max);
    }

    public static int randomInRange(int min, int max) {
        return random(min, max);
    }

    public static int nextInt(int min, int max) {
        return random(min, max);
    }

    /**
     * Whether the point lies in the rectangle, edges included.
     */
    public static boolean inRect(float x, float y, float left, float top, float right, float bottom) {
        return x >= left && x <= right && y >= top && y <= bottom;
    }

    public static boolean isInRect(float x, float y, float left, float top, float right, float bottom) {
        return inRect(x, y, left, top, right, bottom);
    }

    public static boolean isInArea(float x, float y, float left, float top, float right, float bottom) {
        return inRect(x, y, left, top, right, bottom);
    }

    public static boolean isInside(float x, float y, float left, float top, float right, float bottom) {
        return inRect(x, y, left, top, right, bottom);
    }

    public static boolean contains(float x, float y, float left, float top, float right, float bottom) {
        return inRect(x, y, left, top, right, bottom);
    }

    public static boolean pointInRect(float x, float y, float left, float top, float right, float bottom) {
        return inRect(x, y, left, top, right, bottom);
    }

    public static boolean contains(int x, int y, short[] rect) {
        return inRect(x, y, rect[0], rect[1], rect[2], rect[3]);
    }

    /**
     * The rectangle's x, y is its top left here; no rect (null) holds no point.
     */
    public static boolean inRectangle(float x, float y, Rectangle rect) {
        return rect != null && inRect(x, y, rect.x, rect.y, rect.x + rect.width, rect.y + rect.height);
    }

    public static boolean pointInRect(float x, float y, Rectangle rect) {
        return inRectangle(x, y, rect);
    }

    /**
     * Whether two rectangles overlap, edges included.
     */
    public static boolean intersects(int[] a, int[] b) {
        return a[0] <= b[2] && b[0] <= a[2] && a[1] <= b[3] && b[1] <= a[3];
    }

    public static boolean rectIntersects(int[] a, int[] b) {
        return intersects(a, b);
    }

    /**
     * The index of a grid cell, counted row by row.
     */
    public static short gridIndex(byte row, byte column, byte columns) {
        return (short) (row * columns + column);
    }

    public static float toRadians(float degrees) {
        return (float) (degrees * Math.PI / 180.0D);
    }

    /**
     * The y (up) of the bottom of a box height high whose top is at y (down).
     */
    public static float flipY(float y, float height) {
        return AppConfig.CONF_SCREEN_HEIGHT - y - height;
    }

    public static float convertY(float y, float height) {
        return flipY(y, height);
    }

    public static float offsetToScreen(float y, float height) {
        return flipY(y, height);
    }

    public static void setDesignSize(int width, int height) {
        AppConfig.CONF_SCREEN_WIDTH = width;
        AppConfig.CONF_SCREEN_HEIGHT = height;
    }

    /**
     * Fills the area (world coordinates, y up) with the colour; the batch colour is white again
     * afterwards.
     */
    public static void fillRect(t batch, com.badlogic.gdx.graphics.b color, Rectangle area) {
        if (white == null) {
            Bitmap bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(0xffffffff);
            white = new Texture(new Pixmap(bitmap));
        }
        batch.a(color.r, color.g, color.b, color.a);
        batch.a(white, area.x, area.y, 0.0F, 0.0F, area.width, area.height, 1.0F, 1.0F, 0.0F, 0, 0, 1, 1, false, false);
        batch.a(1.0F, 1.0F, 1.0F, 1.0F);
    }

    /**
     * A null area fills the whole screen.
     */
    public static void fillScreen(t batch, com.badlogic.gdx.graphics.b color, Rectangle area) {
        fillRect(batch, color, area != null ? area : new Rectangle(0.0F, 0.0F, AppConfig.CONF_SCREEN_WIDTH, AppConfig.CONF_SCREEN_HEIGHT));
    }

    /**
     * Outlines the area (world coordinates, y up) one unit wide.
     */
    public static void drawRect(t batch, com.badlogic.gdx.graphics.b color, Rectangle area) {
        fillRect(batch, color, new Rectangle(area.x, area.y, area.width, 1.0F));
        fillRect(batch, color, new Rectangle(area.x, area.y + area.height - 1.0F, area.width, 1.0F));
        fillRect(batch, color, new Rectangle(area.x, area.y, 1.0F, area.height));
        fillRect(batch, color, new Rectangle(area.x + area.width - 1.0F, area.y, 1.0F, area.height));
    }

    /**
     * Dims a box of the screen (x, y its top left) with black at the given alpha.
     */
    public static void fillShadowRect(float x, float y, float width, float height, float alpha) {
        if (width > 0.0F && height > 0.0F) {
            fillRect(HlgeLauncher.spriteBatch, new Color(0.0F, 0.0F, 0.0F, alpha), new Rectangle(x, flipY(y, height), width, height));
        }
    }

    public static void drawMaskRect(float x, float y, float width, float height, float alpha) {
        fillShadowRect(x, y, width, height, alpha);
    }

    /**
     * Dims the screen but the rectangle x, y, width, height (a tutorial's hole).
     */
    public static void drawMask(float x, float y, float width, float height, float alpha) {
        float w = AppConfig.CONF_SCREEN_WIDTH, h = AppConfig.CONF_SCREEN_HEIGHT;
        fillShadowRect(0.0F, 0.0F, w, y, alpha);
        fillShadowRect(0.0F, y + height, w, h - y - height, alpha);
        fillShadowRect(0.0F, y, x, height, alpha);
        fillShadowRect(x + width, y, w - x - width, height, alpha);
    }

    public static void drawShadow(float x, float y, float width, float height, float alpha) {
        fillShadowRect(x, y, width, height, alpha);
    }

    /**
     * Dims the whole screen.
     */
    public static void fillShadow(float alpha) {
        fillShadowRect(0.0F, 0.0F, AppConfig.CONF_SCREEN_WIDTH, AppConfig.CONF_SCREEN_HEIGHT, alpha);
    }

    public static void setAlpha(float alpha) {
        fillShadow(alpha);
    }

    public static void setBatchAlpha(float alpha) {
        fillShadow(alpha);
    }

    public static void paintMask(float alpha) {
        fillShadow(alpha);
    }

    public static void drawScreenMask(float alpha) {
        fillShadow(alpha);
    }

    /**
     * Dims the box left, top, right, bottom except the hole inside it; an empty hole dims it all.
     * The corner radius is not drawn.
     */
    public static void drawMaskWithHole(int left, int top, int right, int bottom, int holeLeft, int holeTop, int holeRight,
            int holeBottom, float alpha, int radius) {
        if (holeRight <= holeLeft || holeBottom <= holeTop) {
            fillShadowRect(left, top, right - left, bottom - top, alpha);
            return;
        }
        fillShadowRect(left, top, right - left, holeTop - top, alpha);
        fillShadowRect(left, holeBottom, right - left, bottom - holeBottom, alpha);
        fillShadowRect(left, holeTop, holeLeft - left, holeBottom - holeTop, alpha);
        fillShadowRect(holeRight, holeTop, right - holeRight, holeBottom - holeTop, alpha);
    }
}
