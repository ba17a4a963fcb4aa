/*
 * Keeps a stack of Scene objects in a growable array, with stackSize as its height, and paints
 * them from draw. push either reuses a screen that is already stacked under the same name, popping
 * all screens above it, or builds a new one and pauses the old top. The close methods and replace
 * remove screens through popTo, which disposes the popped screens and re-enters the new top. When
 * paused is set, draw paints only the overlay screen.
 */
package com.garrilio.lib.screen;

import com.garrilio.lib.AppConfig;
import com.garrilio.lib.actor.SplashSprite;

public final class ScreenStack {
	public static boolean paused = false;
	private static byte stackSize = 0;
	public static Scene splashScreen;
	private static Scene overlayScreen;

	private static Scene[] screens = new Scene[5];

	private static Scene newScreen(String screenClass, String name) {
		Scene s;
		if (screenClass == null) {
			s = (Scene) SplashSprite.parseXml(name);
		} else {
			s = (Scene) SplashSprite.parseXml(SplashSprite.customComponent(
					null, screenClass), name);
		}
		// A scene is a message box when it is more than 60 units smaller than the screen in either
		// direction. On an 800-wide screen, a 700-wide scene gives 760 < 800, so the result is
		// true.
		s.setMessageBox((s.width + 60 < AppConfig.CONF_SCREEN_WIDTH) || (s.height + 60 < AppConfig.CONF_SCREEN_HEIGHT));
		return s;
	}

	/**
	 * Opens the screen on top of the others, as push does; so do open with two arguments and
	 * openDialog.
	 */
	public static Scene createScreen(String screenClass, String name) {
		return push(screenClass, name);
	}

	public static Scene open(String screenClass, String name) {
		return push(screenClass, name);
	}

	public static Scene openDialog(String screenClass, String name, Object... params) {
		return push(screenClass, name, params);
	}

	public static Scene push(String screenClass, String name, Object... params) {
		Scene s = null;

		int si = -1;

		for (byte i = (byte) (stackSize - 1); i >= 0; i--) {
			if (screens[i] != null && screens[i].name.equals(name)) {
				si = i;
				break;
			}
		}

		if (si != -1) {
			s = screens[si];
			// Pops everything above the match, and the match then gets _enter and resume. A match
			// that is already on top is left as it is.
			popTo(si + 1);
		} else {
			s = newScreen(screenClass, name);

			if (stackSize > 0) {
				Scene t = screens[stackSize - 1];
				if (t != null) {
					if (s.isMessageBox && t.isMessageBox)
						;
					t.pause();
				}
			}

			if (screens.length == stackSize) {
				Scene[] array = new Scene[stackSize + 2];
				System.arraycopy(screens, 0, array, 0, stackSize);
				screens = array;
			}
			screens[stackSize++] = s;
			s._enter();
		}

		if (params.length > 0)
			s.recvParams(params);
		return s;
	}

	public static void showSplash() {
		splashScreen = newScreen("LoaderUI",
				"splash");
	}

	public static void closeById(int id) {
		for (byte i = (byte) (stackSize - 1); i >= 0; i--) {
			if (screens[i] != null && screens[i].id == id) {
				popTo(i);
				break;
			}
		}
	}

	public static void draw(com.badlogic.gdx.graphics.g2d.t g) {
		if (!paused) {
			synchronized (screens) {
				for (byte i = 0; i < screens.length; i++) {
					if (screens[i] != null && screens[i].isValid()) {
						screens[i].run();
						screens[i].paint(g, screens[i].x, screens[i].y);
					}
				}
				// Compacts the array: each null slot takes the next later non-null entry, so [A,
				// null, B, null, C] becomes [A, B, C, null, null].
				for (int i = 0; i < screens.length; i++) {
					if (screens[i] == null) {
						for (int j = i + 1; j < screens.length; j++) {
							if (screens[j] != null) {
								screens[i] = screens[j];
								screens[j] = null;
								break;
							}
						}
					}
				}
			}
		} else {
			if (overlayScreen != null) {
				overlayScreen.paint(g, overlayScreen.x,
						overlayScreen.y);
			}
		}
	}

	public static void closeByName(String name) {
		for (byte i = (byte) (stackSize - 1); i >= 0; i--) {
			if (screens[i] != null
					&& ((Scene) screens[i]).name.equals(name)) {
				popTo(i);
				break;
			}
		}
	}

	public static void open(final String screenClass, final String name,
			boolean immediate, Object... params) {
		if (immediate) {
			overlayScreen = null;
			replace(screenClass, name, params);
		} else {
			overlayScreen = null;
			new ScreenLoader(screenClass, name, params).start();
		}
	}

	public static boolean canStayOpen(Scene screen) {
		int num = 0;
		// Counts the valid screens above this one, scanning from the top down. If more than one is
		// found before reaching it, the result is false.
		for (int i = screens.length - 1; i >= 0; i--) {
			if (screens[i] != null && screens[i].isValid()
					&& screens[i] != screen)
				num += 1;
			else if (screens[i] == screen && num > 1) {
				return false;
			}
		}
		return true;
	}

	public static Scene topScreen() {
		if (stackSize <= 0)
			return null;
		return screens[stackSize - 1];
	}

	private static void popTo(int index) {
		if (index >= stackSize) {
			return;
		}
		synchronized (screens) {
			while (stackSize > index) {
				// Each screen is marked invalid and unlinked before dispose, so draw stops running
				// it.
				Scene s = screens[--stackSize];
				if (s != null) {
					s.setValid(false);
					screens[stackSize] = null;
					s.dispose();
				}
			}
		}
		index--;
		if (index >= 0 && screens[index] != null) {
			screens[index]._enter();
			screens[index].resume();
		}
	}

	public static void replace(String screenClass, String name, Object... params) {
		synchronized (screens) {
			// Pops from the topmost screen sharing the bottom screen's id, which clears the whole
			// stack when ids are unique, and then pushes the new screen.
			if (stackSize > 0)
				closeById(screens[0].id);
		}
		push(screenClass, name, params);
	}

	public static SplashSprite currentScreen() {
		if (stackSize > 0)
			return screens[stackSize - 1];
		return null;
	}

	public static void back2() {
		if ((stackSize - 1) >= 0) {
			if (screens[stackSize - 1] != null)
				screens[stackSize - 1].back();
		}
	}
}
