package com.velbeno.popstar.state;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;

import com.garrilio.lib.util.LocalDB;
import com.garrilio.lib.util.SoundPlayer;
import com.telrelix.PaymentSdkV2.PaymentJoy;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GameSelect;

import java.security.Permission;

import org.junit.Test;

/** Help, the music switch and question, and leaving the game, from the main menu. */
public class MenuTest extends ScreensTestSupport {

	/** The help screen switches between its help and about tabs. */
	@Test
	public void helpSwitchesTabs() throws Exception {
		tap("main_move");
		run(1.5);
		tap("helpBtn");
		GameHelp help = waitTop(GameHelp.class);
		tap("about_check");
		assertTrue(help.findByName("about_title").isValid());
		assertFalse(help.findByName("help_title").isValid());
		tap("help_check");
		assertTrue(help.findByName("help_title").isValid());
	}

	/** With the music off, the level map first asks; yes turns the music on and opens the map. */
	@Test
	public void musicQuestionBeforeTheGame() throws Exception {
		SoundPlayer.enabled = false;
		SoundPlayer.musicEnabled = false;
		ScriptLib.isShowMusic = false;
		tap("level");
		waitTop(Music.class);
		tap("music_on");
		waitTop(GameSelect.class);
		assertTrue(SoundPlayer.musicEnabled);
	}

	/**
	 * Where the platform leaves the exit to the game (103, here the SIM-less MI), the main menu's
	 * Exit and the back key ask first; Back and the back key keep the game, the question's Exit
	 * saves the online time and exits.
	 */
	@Test
	public void exitQuestionAndExit() throws Exception {
		shadowOf(activity.getSystemService(TelephonyManager.class)).setSubscriberId(null);
		PaymentJoy.onCreate(activity);
		SecurityManager old = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		String exit = null;
		try {
			tap("main_exit");
			waitTop(GameExit_Form.class);
			tap("gameexit_cancle");
			waitTop(Main.class);
			activity.onBackPressed();
			waitTop(GameExit_Form.class);
			activity.onBackPressed();
			waitTop(Main.class);
			activity.onBackPressed();
			waitTop(GameExit_Form.class);
			exit = "asked";
			tap("gameexit_ok");
		} catch (SecurityException e) {
			exit += ", " + e.getMessage();
		} finally {
			System.setSecurityManager(old);
		}
		assertEquals("asked, exit 0", exit);
		assertTrue(LocalDB.containsLong("online_exittime"));
	}
}
