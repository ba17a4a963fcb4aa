package com.garrilio.lib.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;

import com.badlogic.gdx.c_2;
import com.garrilio.lib.AnimTestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-mdpi")
public class EffectManagerTest {
	private static final int STAR = Color.rgb(255, 220, 40);

	@Test
	public void anEffectPlaysOnceAtItsPointAndEnds() throws Exception {
		AnimTestSupport.start("splash", "<form id=\"1\"/>");
		// At (360, 640) of the 720x1280 screen, which the 360x640 view shows at half size.
		final Effect effect = EffectManager.play("xingji", 360, 640);
		final List<Integer> atPoint = new ArrayList<Integer>();
		final List<Integer> aside = new ArrayList<Integer>();
		AnimTestSupport.afterFrame = new Runnable() {
			public void run() {
				if (!effect.isFinished()) {
					atPoint.add(c_2.b.getFrame().getPixel(180, 320));
					aside.add(c_2.b.getFrame().getPixel(210, 320));
				}
			}
		};
		AnimTestSupport.frames(16 * 12);

		// anim/xingji.anim plays 3 frames of 2 paints each.
		assertTrue(effect.isFinished());
		assertEquals(5, atPoint.size());
		for (int i = 0; i < atPoint.size(); i++) {
			assertEquals(STAR, atPoint.get(i).intValue());
			assertFalse(aside.get(i).intValue() == STAR);
		}
		AnimTestSupport.frames(32);
		assertFalse(c_2.b.getFrame().getPixel(180, 320) == STAR);
	}
}
