package com.garrilio.lib.actor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class ParticleAnimationTest {

	@Test
	public void aLayoutsFrameAnimationStepsThroughItsFramesFrameByFrame() throws Exception {
		SplashSprite star = AnimTestSupport.start("splash", "<form id=\"1\">"
				+ "<comp name=\"star\" x=\"100\" y=\"100\" width=\"32\" height=\"32\" anim=\"xingji\" action=\"0\"/></form>")
				.findByName("star");
		final ParticleAnimation anim = (ParticleAnimation) star.texture;
		// anim/xingji.anim: action 0 shows its 3 frames for 2 paints each, over and over.
		assertTrue(anim.animation.loaded);
		assertEquals(3, anim.animation.frameCounts[0]);

		anim.setIndex(0);
		final List<Integer> loops = new ArrayList<Integer>();
		star.addParticleEventListener(2, new ActorEventListener() {
			public boolean onRecvEvent(int event, ActorEvent e, Object... params) {
				loops.add(event);
				return false;
			}
		});
		final List<Short> frames = new ArrayList<Short>();
		AnimTestSupport.afterFrame = new Runnable() {
			public void run() {
				frames.add(((short[]) anim.getValue((byte) 3))[2]);
			}
		};
		AnimTestSupport.frames(16 * 14);

		assertEquals(Arrays.asList((short) 0, (short) 1, (short) 1, (short) 2, (short) 2, (short) 0,
				(short) 0, (short) 1, (short) 1, (short) 2, (short) 2, (short) 0), frames.subList(0, 12));
		assertEquals(Arrays.asList(2, 2), loops);
	}
}
