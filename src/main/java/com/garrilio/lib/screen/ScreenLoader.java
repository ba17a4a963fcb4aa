package com.garrilio.lib.screen;

/**
 * Builds a screen on its own thread and puts it in the place of the stack (ScreenStack.replace).
 */
final class ScreenLoader extends Thread {

	private final String screenClass;
	private final String name;
	private final Object[] params;

	ScreenLoader(String screenClass, String name, Object[] params) {
		this.screenClass = screenClass;
		this.name = name;
		this.params = params;
	}

	@Override
	public final void run() {
		ScreenStack.replace(screenClass, name, params);
	}
}
