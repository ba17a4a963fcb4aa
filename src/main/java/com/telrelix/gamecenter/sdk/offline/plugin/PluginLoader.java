package com.telrelix.gamecenter.sdk.offline.plugin;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.util.Logger2;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.lang.reflect.Method;

/**
 * Starts the SDK's plugins at init: the classes named in the asset "plugins.cfg", one per line,
 * each through its static init(Context). Without that asset there is nothing to start.
 */
public final class PluginLoader {
    private static PluginLoader instance = null;
    private boolean loaded = false;

    public static PluginLoader getInstance() {
        if (instance == null) {
            instance = new PluginLoader();
        }
        return instance;
    }

    public void load(Context context) throws Exception {
        if (loaded) {
            return;
        }
        loaded = true;
        String[] assets = context.getAssets().list("");
        if (assets == null || !java.util.Arrays.asList(assets).contains("plugins.cfg")) {
            return;
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(context.getAssets().open("plugins.cfg")));
        String line;
        while ((line = reader.readLine()) != null) {
            line = line.trim();
            if (line.length() == 0) {
                continue;
            }
            Method init = Class.forName(line).getMethod("init", Context.class);
            init.invoke(null, context);
            Logger2.log("PluginLoader", "loaded " + line);
        }
        reader.close();
    }
}
