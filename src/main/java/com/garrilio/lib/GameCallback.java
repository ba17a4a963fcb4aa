package com.garrilio.lib;

/**
 * The game's side of the engine's life: create on the render thread when the engine starts, load
 * on the load thread after it, pause when the pause screen opens, quit for the quit click.
 */
public interface GameCallback {
	public void create();

	public void load();

	public void pause();

	public void quit();
}
