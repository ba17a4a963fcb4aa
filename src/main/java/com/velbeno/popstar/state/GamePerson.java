/*
 * Edits the player's nickname and opens the head picker inside a dialog with open and close
 * animations. personName is an input field limited to 8 characters, with a "|" cursor blinking
 * after its text. Submitting (code 2) sends the name to the server on a background thread. On
 * success, the render thread saves it, closes this form through pointEvent(1) and refreshes name
 * labels on other open screens. upname blocks further submits while a request is pending. Code 7
 * pushes the head picker unless GamePattenLock is set.
 */
package com.velbeno.popstar.state;

import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.actor.TextTexture;
import com.garrilio.lib.screen.InputDialog;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.garrilio.lib.util.SoundPlayer;
import com.velbeno.popstar.LauncherListener;
import com.velbeno.popstar.NewActivity;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;
import com.velbeno.popstar.ani.MessageFormAni;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.level_model.GamePattenLock;

public class GamePerson extends Scene {
	public static String FormName = "GamePerson", uiName = "gameperson";

	private SplashSprite personName;
	public SplashSprite personHead;
	private SplashSprite label_word;
	private SplashSprite person_head_text;

	private MessageFormAni messageformani;
	private int pointCode = -1;
	private boolean couldPoint;
	private boolean isNameNull = false;
	/**
	 * Cursor sprite drawn by paintBiao; it gets its "|" text in initComp.
	 */
	private SplashSprite biao = new SplashSprite(null);
	/**
	 * namenulltime limits how often the empty-name message appears.
	 */
	private double biao_time, namenulltime;
	private boolean biaoshow;

	public GamePerson(SplashSprite self) {
		super(self);
	}

	private void logic_pointEvent() {
		if (pointCode != -1 && couldPoint && messageformani.outAniOver()) {
			switch (pointCode) {
			case 1:// 关闭窗口
				ScreenStack.closeById(id);
				break;
			default:
				break;
			}
			pointCode = -1;

		}
	}

	// blinks a text cursor after the name once per second
	private void paintBiao(t batch) {
		double currenttime = System.currentTimeMillis();
		// Visibility flips once 1000 ms have passed; for example, after 1500 ms (int)1.5 is 1, so
		// the cursor toggles and the timer restarts.
		if (currenttime - biao_time >= 1000f) {
			if ((int) ((currenttime - biao_time) / 1000) > 0) {
				biao_time = currenttime;
				if (!biaoshow) {
					biaoshow = true;
				} else {
					biaoshow = false;
				}
			}

		}
		if (biaoshow && personName != null && personName.texture != null) {
			float x, y;
			// The cursor goes after the measured width of the current text at size 28, plus 28
			// pixels, and 14 pixels below the field's top.
			x = this.x + personName.x + ScriptLib.getStringLen(((TextTexture) personName.texture).getText(), 28) + 28;
			y = this.y + personName.y + 14;
			biao.setPosition(x, y);
			biao.paint(batch, x, y);
		}

	}

	@Override
	public void dispose() {
		super.dispose();
		if (biao != null) {
			biao.dispose();
			biao = null;
		}
		if (ScriptLib.gameperson != null) {
			ScriptLib.gameperson = null;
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
		personHead = findByName("person_changehead");
		personName = findByName("person_name");
		((ParticleAnimation) personHead.texture).setMode((byte) 4,
				(short) PersonalData.headAction);
		personName.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 30, 0, 0, "left",
				"#ff804000")));
		person_head_text = findByName("person_head_text");
		// When locked, the hint is hidden and code 7 in pointEvent does nothing.
		if (GamePattenLock.gamePattenLock) {
			person_head_text.setValid(false);
		} else {
			person_head_text.setTexture(new TextTexture(ScriptLib.setString("点击可更换头像", 0, 28, 0, 0, "center", "#ff804000")));
		}
		((InputDialog) personName).maxLen = 8;
		((InputDialog) personName).isLenLimit = true;
		((InputDialog) personName).setText(PersonalData.personName);
		isNameNull = false;
		label_word = findByName("label_word");
		label_word.setTexture(new TextTexture(ScriptLib.setString("名称最长为8个字", 0, 28, 0, 0, "left", "#ff804000")));
		biao.setTexture(new TextTexture(ScriptLib.setString("|", 0, 28, 0, 0, "left", "#ff804000")));
	}

	@Override
	protected void initialize() {
		// Stored so the posted success handler can check that this form is still on top.
		gameperson = this;
		initComp();
		initAni();
		init();
	}

	@Override
	public boolean keyDown(int keycode) {
		if (keycode == 4) {
			pointEvent(1);
		}
		return false;
	}

	@Override
	public void paint(t batch, float x, float y) {
		logic_pointEvent();
		super.paint(batch, x, y);
		paintBiao(batch);
	}

	public void pointEvent(int code) {
		// Input waits for the intro animation and for any pending close to finish.
		if (pointCode == -1 && couldPoint && messageformani.inAniOver()) {
			switch (code) {
			case 1:// 关闭窗口
				pointCode = code;
				SoundPlayer.getSound(LauncherListener.EFF_SELECT);
				messageformani.outAni(0);
				break;
			default:
				pointCode = -1;
				break;
			case 2:

				// upname is true while a request is in flight, so repeated taps do not send
				// duplicates.
				if (!upname) {
					SoundPlayer.getSound(LauncherListener.EFF_SELECT);
					if (personName != null && ((InputDialog) personName).getText() != null) {
						name = (((InputDialog) personName).getText());
					}
					if (name.length() > 0) {
						upName();
					} else {
						double currenttime = System.currentTimeMillis();
						// The empty-name message shows at most once per six seconds, since
						// (int)(elapsed/1000) must exceed 5; at 5.9 seconds it gives 5 and the
						// message is skipped.
						if ((int) ((currenttime - namenulltime) / 1000) > 5) {
							namenulltime = currenttime;
							NewActivity.setMessage("名字不能为空", true);
						}
						// Leaves submitting open so the player can try again with a name.
						upname = false;
					}

				}
				break;
			case 7:
				if (!GamePattenLock.gamePattenLock) {
					SoundPlayer.getSound(LauncherListener.EFF_SELECT);
					ScreenStack.push(PersonHead.FormName, PersonHead.uiName);
					isNameNull = false;
				}
				break;
			}
		}
	}

	/**
	 * Set true when a request starts; reset only on an empty name or a failed update.
	 */
	boolean upname = false;

	String name = null;

	@Override
	public void recvParams(Object... params) {

	}

	GamePerson gameperson;

	public void upName() {

		upname = true;

		// The server call runs off the render thread, so drawing continues while it waits.
		new Thread() {
			public void run() {
				boolean isok = SeiverData.updateNickName(name);
				if (isok) {

					// The reply is applied on the render thread, which uses the screens and textures.
					c_2.a.postRunnable(new Runnable() {
						public void run() {
							// The name is saved and the form closed only if this form is still on top
							// when the reply is applied. Otherwise a successful rename is dropped locally.
							if (ScreenStack.currentScreen() != null && ScreenStack.currentScreen().id == gameperson.id) {
								PersonalData.personName = name;
								PersonalData.savePlayerDataOnFile();
								// Closes through the same path as the back key, so the closing
								// animation plays before the form is removed.
								pointEvent(1);
								// Other screens' name labels are replaced only if those screens
								// and their textures exist.
								if (ScriptLib.gamecenter != null && ScriptLib.gamecenter.center_person_name != null && ScriptLib.gamecenter.center_person_name.texture != null) {
									ScriptLib.gamecenter.center_person_name
											.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 30, 0, 0, "left",
													"#ffce7750")));
								}
								if (ScriptLib.personinformation != null && ScriptLib.personinformation.label_player_name != null && ScriptLib.personinformation.label_player_name.texture != null) {
									ScriptLib.personinformation.label_player_name.setTexture(new TextTexture(ScriptLib.setString(PersonalData.personName, 0, 32, 0, 0,
											"left", "#ffce7750")));
								}
							}
						}
					});

				} else {
					// On failure upname is cleared so the player can submit again; no message is
					// shown.
					upname = false;
				}
			}
		}.start();
	}

}
