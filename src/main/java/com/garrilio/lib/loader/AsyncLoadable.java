package com.garrilio.lib.loader;

/**
 * Something whose pixels are loaded off the render thread; the render loop calls bindTextures once
 * they are textures (FeatureFlags.pendingActions).
 */
public interface AsyncLoadable {
	public void bindTextures();
}
