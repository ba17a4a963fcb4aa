package com.garrilio.lib.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.b.a;
import com.badlogic.gdx.b.b;
import com.garrilio.lib.AnimTestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SoundPlayerTest {

	@Test
	public void musicFollowsTheActivityWhileItIsSwitchedOn() throws Exception {
		AnimTestSupport.start("splash", "<form id=\"1\"/>");
		SoundPlayer.musicEnabled = true;
		SoundPlayer.playMusic("bg.mp3");
		a music = SoundPlayer.music;
		assertEquals("sound/bg.mp3", music.file.toString());
		assertTrue(music.d());
		assertTrue(music.isLooping());

		AnimTestSupport.controller.pause();
		assertFalse(music.d());
		AnimTestSupport.controller.resume();
		assertTrue(music.d());

		// Switched off: a pause still pauses, but nothing starts it again.
		SoundPlayer.musicEnabled = false;
		AnimTestSupport.controller.pause().resume();
		SoundPlayer.playMusic("other.mp3");
		assertFalse(music.d());
		assertSame(music, SoundPlayer.music);
	}

	@Test
	public void anotherTrackReplacesTheOldOneAndEffectsPlayOnlyWhenOn() throws Exception {
		AnimTestSupport.start("splash", "<form id=\"1\"/>");
		SoundPlayer.musicEnabled = true;
		SoundPlayer.playMusic("bg.mp3");
		a first = SoundPlayer.music;
		SoundPlayer.playMusic("bg.mp3");
		assertSame(first, SoundPlayer.music);
		SoundPlayer.playMusic("other.mp3");
		assertFalse(first.d());
		assertNotSame(first, SoundPlayer.music);
		assertFalse(SoundPlayer.sounds.c("bg.mp3"));

		SoundPlayer.enabled = false;
		assertNull(SoundPlayer.getSound("pop.mp3"));
		SoundPlayer.enabled = true;
		SoundPlayer.playEffect("pop.mp3");
		b pop = SoundPlayer.getSound("pop.mp3");
		assertTrue(pop.isPlaying());
		assertEquals("sound/pop.mp3", pop.file.toString());
	}
}
