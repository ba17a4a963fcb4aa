package com.garrilio.lib.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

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
}
