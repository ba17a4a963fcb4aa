package com.garrilio.lib.engine;

import com.garrilio.lib.effect.EffectManager;

/**
 * What the engine keeps running across screens. A screen that starts afresh resets it, which stops
 * the effects still playing from the screens before.
 */
public final class EngineState {
	public static void reset() {
		EffectManager.clear();
	}
}
