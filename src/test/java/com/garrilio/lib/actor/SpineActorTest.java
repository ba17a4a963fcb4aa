package com.garrilio.lib.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.badlogic.gdx.c_2;
import com.esotericsoftware.spine.Event;
import com.esotericsoftware.spine.l;
import com.garrilio.lib.AnimTestSupport;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SpineActorTest {

	@Test
	public void aSpineActorPlaysItsAnimationToTheEndAndSaysSo() throws Exception {
		SplashSprite star = AnimTestSupport.start("splash", "<form id=\"1\">"
				+ "<comp name=\"star\" x=\"300\" y=\"600\" width=\"100\" height=\"100\"/></form>").findByName("star");
		// spine/4.json: animation 1 ("01") lasts half a second.
		SpineActor actor = new SpineActor("4", 1, false);
		final List<String> told = new ArrayList<String>();
		actor.setRenderer(new l() {
			public void start(int track) {
			}

			public void end(int track) {
			}

			public void event(int track, Event event) {
			}

			public void complete(int track, int loopCount) {
				told.add("complete " + loopCount);
			}
		});
		star.setTexture(actor);

		AnimTestSupport.frames(250);
		assertFalse(actor.isComplete());
		assertTrue(told.isEmpty());

		AnimTestSupport.frames(400);
		assertTrue(actor.isComplete());
		assertEquals(Arrays.asList("complete 1"), told);
	}

	@Test
	public void scalingASpineActorShrinksWhatItDraws() throws Exception {
		SplashSprite star = AnimTestSupport.start("splash", "<form id=\"1\">"
				+ "<comp name=\"star\" x=\"300\" y=\"600\" width=\"100\" height=\"100\"/></form>").findByName("star");
		// The half-second animation is played to its end, so both frames show its last pose.
		star.setTexture(new SpineActor("4", 1, false));
		AnimTestSupport.frames(600);
		int full = drawnPixels();
		star.setScale(0.5f, 0.5f);
		AnimTestSupport.frames(50);
		assertTrue(full + " then " + drawnPixels(), full > 0 && drawnPixels() < full / 2);
	}

	@Test
	public void scalingANumberShrinksItsDigits() throws Exception {
		SplashSprite score = AnimTestSupport.start("splash", "<form id=\"1\">"
				+ "<comp name=\"score\" x=\"300\" y=\"600\" width=\"100\" height=\"100\"/></form>").findByName("score");
		NumberDisplay number = new NumberDisplay("29", 80, 104);
		score.setTexture(number);
		number.setNumber(88);
		AnimTestSupport.frames(600);
		int full = drawnPixels();
		score.setScale(0.5f, 0.5f);
		AnimTestSupport.frames(50);
		assertTrue(full + " then " + drawnPixels(), full > 0 && drawnPixels() < full / 2);
	}

	private static int drawnPixels() {
		Bitmap frame = c_2.b.getFrame();
		int background = frame.getPixel(0, 0), drawn = 0;
		for (int y = 0; y < frame.getHeight(); y += 2) {
			for (int x = 0; x < frame.getWidth(); x += 2) {
				drawn += frame.getPixel(x, y) != background ? 1 : 0;
			}
		}
		return drawn;
	}
}
