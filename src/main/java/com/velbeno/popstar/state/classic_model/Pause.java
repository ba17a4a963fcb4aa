/*
 * Pause dialog scene for the classic game mode. A tap counts only after the dialog's entry
 * animation has finished; it is stored in pointCode and starts the exit animation. Each paint runs
 * logic_pointEvent, which waits for that exit animation to end. It then either closes the dialog,
 * or closes it and leaves the game for a screen chosen from ScriptLib.gamePatten and the game
 * form's enterForm. The music toggle takes effect at once and leaves the dialog open, and dispose
 * clears ScriptLib.pause.
 */
package com.velbeno.popstar.state.classic_model;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.SendLog;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Main;
import com.velbeno.popstar.state.level_model.GameSelect;

public class Pause extends Scene {
	public static String FormName = "Pause";
	public static String uiName = "pause";
	private SplashSprite comp_music;
	private SplashSprite quit;
	private boolean couldPoint;
	private MessageFormAni messageformani;
	/**
	 * -1 means no pending action; any other value blocks further taps until logic_pointEvent has
	 * handled it.
	 */
	private int pointCode = -1;

	public Pause(SplashSprite sprite) {
		super(sprite);
	}

	private void logic_pointEvent() {
		if (pointCode != -1) {
			// couldPoint is only set in initAni, so it also keeps messageformani from being read
			// before it exists.
			if (couldPoint && messageformani.outAniOver()) {
				switch (pointCode) {
				case 1:
				case 3:
					ScreenStack.closeById(id);
					
					break;
				case 7:
					ScreenStack.closeById(id);
					// Mode 0 saves the game, logs the settlement with the stage negated, and opens
					// Main when enterForm is 0 or GameSelect otherwise. Mode 2 pushes the PK
					// result screen, and any other mode pushes the rank result screen.
					if(ScriptLib.gamePatten == 0)
					{
						ScriptLib.gameForm.save();
						SendLog.addSettleLog(2, ScriptLib.gameForm.score, -ScriptLib.gameForm.stage, ScriptLib.reliveTime, ScriptLib.propuse, 0, 0, 0, 0);
						if (ScriptLib.gameForm.enterForm == 0) {
							ScreenStack.open(Main.FormName, Main.uiName, true, new Object[] { false });
						} else {
							ScreenStack.open(GameSelect.FormName, GameSelect.uiName, true, new Object[] { false });
						}
					}
					else if(ScriptLib.gamePatten == 2)
					{
						ScreenStack.push(Fight_PK_Over.FormName, Fight_PK_Over.uiName, new Object[] { ScriptLib.gameForm.enterForm });
					}
					else
					{
						ScreenStack.push(Fight_Rank_Over.FormName, Fight_Rank_Over.uiName, new Object[] { ScriptLib.gameForm.enterForm });
					}
					break;
				}
				// Reset only after the exit animation ends, so taps made while it plays stay
				// ignored.
				pointCode = -1;
			}
		}
	}

	public void dispose() {
		super.dispose();
		if (ScriptLib.pause != null) {
			ScriptLib.pause = null;
		}
	}

	public void init() {

	}

	public void initAni() {
		couldPoint = true;
		messageformani = new MessageFormAni();
		messageformani.initAni(this, 1);
	}

	public void initComp() {
		comp_music = findByName("music");
		if (SoundPlayer.musicEnabled) {
			((ParticleAnimation) comp_music.texture).setMode(
					(byte) 4, (short) 0);
		} else {
			((ParticleAnimation) comp_music.texture).setMode(
					(byte) 4, (short) 1);
		}
		quit = findByName("quit");
		// When the game was entered with enterForm 1, the quit button gets a different texture.
		if (ScriptLib.gameForm.enterForm == 1) {
			quit.setTexture(new ParticleAnimation("zanting", 4));
		}
	}

	@Override
	protected void initialize() {
		// Order matters: couldPoint only becomes true in initAni, after initComp has found the
		// components that pointEvent uses.
		initComp();
		initAni();
		init();
	}

	@Override
	public boolean keyDown(int keyCode) {
		// Key code 4 takes the same path as close code 1.
		if (keyCode == 4) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(t g, float canvasOffsetPaintX, float canvasOffsetPaintY) {
		// Deferred actions run once per frame, before drawing.
		logic_pointEvent();
		super.paint(g, canvasOffsetPaintX, canvasOffsetPaintY);
	}

	public void pointEvent(int code) {
		if (pointCode != -1) {
			return;
		}
		if (couldPoint) {
			if (messageformani.inAniOver()) {
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				switch (code) {
				case 1:// 关闭暂停
				case 3:
					// Music resumes right away, while closing waits for the exit animation.
					SoundPlayer.resumeMusic();
					pointCode = code;
					messageformani.outAni(0);
					break;
				case 7:
					pointCode = code;
					messageformani.outAni(0);
					break;
				case 9:// 切换音乐
					// Flips both flags. On the icon, mode 1 shows music off and mode 0 shows music
					// on, matching initComp.
					SoundPlayer.musicEnabled = !SoundPlayer.musicEnabled;
					SoundPlayer.enabled = !SoundPlayer.enabled;
					if (!SoundPlayer.musicEnabled) {
						SoundPlayer.pauseMusic();
						((ParticleAnimation) comp_music.texture)
								.setMode((byte) 4, (short) 1);
					} else {
						SoundPlayer.playMusic(LauncherListener.MAIN_BACK);
						((ParticleAnimation) comp_music.texture)
								.setMode((byte) 4, (short) 0);
					}
					break;
				default:
					// Unknown codes leave no pending action.
					pointCode = -1;
					return;
				}
			}
		}
	}

	@Override
	public void recvParams(Object... os) {

	}
}
