/*
 * Plays sound effects and one music track at a time, caching loaded sounds by name. Effects loaded
 * by getSound or preloadSounds go into bgSounds, and tracks loaded by preloadBackground go into
 * sounds. enabled gates effects, musicEnabled gates music, and playMusic stops and disposes the
 * old track before taking the new one.
 */
package com.garrilio.lib.util;

import android.util.Log;

import com.badlogic.gdx.b.a;
import com.badlogic.gdx.b.b;
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.utils.u;
import com.garrilio.lib.HlgeActivity;

public final class SoundPlayer {
    /**
     * Both flags start false, so nothing plays until other code turns them on.
     */
    public static boolean enabled = false;
    public static boolean musicEnabled = false;
    static a music = null;
    static String currentMusic = null;
    static u sounds = new u(3);

    static u bgSounds = new u(3);

    // Plays the named sound, loading and caching it on first use.
    public static b getSound(String str) {
        b sound;
        // When effects are off or the activity is not resumed, nothing is loaded or played and the
        // caller gets null.
        if (enabled && HlgeActivity.isResume) {
            if (bgSounds.c(str)) {
                sound = (b) bgSounds.a(str);
            } else {
                sound = c_2.c.a(ResourceReader.getResourcePath(str, (byte) 8));
                bgSounds.a(str, sound);
            }
            sound.a();
        } else {
            sound = null;
        }
        return sound;
    }

    /**
     * The other names the game plays a sound effect by; each plays the named sounds like getSound.
     */
    public static void play(String str) {
        getSound(str);
    }

    public static void playEffect(String str) {
        getSound(str);
    }

    public static void playSound(String str) {
        getSound(str);
    }

    public static void playEffects(String... strArr) {
        for (String str : strArr) {
            getSound(str);
        }
    }

    public static void init() {
    }

    /**
     * A name that fails to load is logged and skipped. Later names still load, and the failed name
     * is loaded again on its next getSound.
     */
    public static void preloadSounds(String... strArr) {
        for (String str : strArr) {
            try {
                u uVar = bgSounds;
                if (!uVar.c(str)) {
                    b sound = c_2.c.a(ResourceReader.getResourcePath(str, (byte) 8));
                    uVar.a(str, sound);
                }
            } catch (Exception e) {
                Log.e("加载音效", "加载音效出错      name  == " + str);
            }
        }
    }

    public static void pauseAllSounds() {
        if (enabled) {
            for (b sound : (Iterable<b>) bgSounds.c()) {
                sound.b();
            }

            return;
        }
    }

    public static void pauseSound(String str) {
        u uVar;
        if (enabled) {
            uVar = bgSounds;
            ((b) uVar.a(str)).b();
        }
    }

    /**
     * Load failures are only logged, which leaves the name out of sounds; playMusic then throws a
     * RuntimeException carrying the name.
     */
    private static void preloadBackground(String... strArr) {
        for (String str : strArr) {
            try {
                sounds.a(str, c_2.c.b(ResourceReader.getResourcePath(str, (byte) 8)));
            } catch (Exception e) {
                Log.e("加载背景音出错", "name  == " + str);
            }
        }
    }

    public static void pauseMusic() {
        if (music != null && music.d()) {
            music.b();
        }
    }

    public static void playMusic(String str) {
        if (musicEnabled) {
            a current = music;
            // A request for the track already current skips the teardown and reuses the cached
            // track.
            if (!(current == null || str.equals(currentMusic))) {
                current.c();
                u uVar = sounds;
                // The old track is disposed below, so drop it from the cache.
                if (uVar.c(currentMusic)) {
                    uVar.b(currentMusic);
                    Log.i("playMusic", "remove  music  == " + currentMusic);
                }
                music.dispose();
                music = null;
            }
            music = (a) sounds.a(str);
            if (music == null) {
                preloadBackground(str);
                Log.i("playMusic", "load  music  == " + str);
                music = (a) sounds.a(str);
                if (music == null) {
                    throw new RuntimeException(str);
                }
            }
            currentMusic = str;
            music.e();
            music.a();
        }
    }

    public static void resumeMusic() {
        // Resumes only when music is enabled and playMusic has set a track.
        if (musicEnabled && music != null) {
            music.a();
        }
    }
}
