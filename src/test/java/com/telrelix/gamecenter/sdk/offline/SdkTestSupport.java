package com.telrelix.gamecenter.sdk.offline;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Environment;
import android.os.Looper;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.server.GameCenterServer;

import java.io.File;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Map;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowLog;

/**
 * What the SDK's tests share: a freshly started game-centre stand-in, a fresh SDK (its singletons and static
 * state live for the whole test run, so each test starts them over), a plain activity that
 * stands where the game's NewActivity would, and waiting for the SDK's threads.
 */
public final class SdkTestSupport {
    /** The SDK's singletons and static state, as a new process would have them. */
    private static final String[] SINGLETONS = {"account.MailBiz", "account.ActivityIconLoader", "account.InitAdManager",
            "account.ActivityAdManager", "account.PromoConfigLoader", "account.SignVerifier", "account.ErrorLogger",
            "account.EventTracker", "account.AccountManager", "account.SdkManager", "account.LotteryBiz",
            "account.UnityBridge", "util.LocalizeManager", "util.UpdateManager", "util.ImageCache",
            "util.DeviceIdProvider", "util.DownloadHelper", "util.InstallHelper", "log.LogManager",
            "plugin.PluginLoader", "ui.widgets.PopupManager"};

    public static Activity newSdkActivity() throws Exception {
        GameCenterServer.stop();
        GameCenterServer.start();
        for (String name : SINGLETONS) {
            Class<?> c = Class.forName("com.telrelix.gamecenter.sdk.offline." + name);
            for (Field f : c.getDeclaredFields()) {
                if (Modifier.isStatic(f.getModifiers()) && f.getType() == c) {
                    f.setAccessible(true);
                    f.set(null, null);
                }
            }
        }
        Field handlers = SdkAPI.class.getDeclaredField("handlers");
        handlers.setAccessible(true);
        ((Map<?, ?>) handlers.get(null)).clear();
        SdkState.handler = null;
        SdkState.appContext = null;
        SdkState.payState = -1;
        SdkState.orderState = -1;
        ShadowLog.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        // A device has its storage mounted; the SDK's fallback folders (/data/data/...) are not
        // the emulated device's.
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        deleteTree(new File(Environment.getExternalStorageDirectory(), ".gamesdk"));
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /** Runs the main looper until the condition holds (at most 10 s). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(10);
        }
    }

    /** Waits until no SDK thread runs any more, running the main looper meanwhile. */
    public static void settle() throws Exception {
        waitFor(() -> {
            for (Thread t : Thread.getAllStackTraces().keySet()) {
                if (t.isAlive() && t.getClass().getName().startsWith("com.telrelix.gamecenter")) {
                    return false;
                }
            }
            return true;
        });
    }

    /** The messages that the SDK sent to Unity objects, as the UnityPlayer stand-in logged them. */
    public static String unityMessages() {
        StringBuilder all = new StringBuilder();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("UnityPlayer")) {
            all.append(item.msg).append('\n');
        }
        return all.toString();
    }

    private static void deleteTree(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteTree(child);
            }
        }
        file.delete();
    }
}
