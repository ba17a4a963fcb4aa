/*
 * Two static lists of on-screen words. wordlist holds sprites that are painted until their texture
 * turns null. wordArray holds Word objects, which are removed and disposed once their chain sets
 * moveaniover. addWord ignores _y and stacks words at word_end_y instead. That value starts at
 * 100, grows by 50 per word, and returns to 100 when Paint finds wordArray empty, so three words
 * land at 100, 150 and 200.
 */
package com.velbeno.popstar.ani;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;

import java.util.ArrayList;

public class WordAni {

	static ArrayList wordlist = new ArrayList();
	private static ArrayList wordArray = new ArrayList();

	private static int WORD_END_Y = 100;
	private static int word_end_y = WORD_END_Y;

	public WordAni() {

	}

	public static void Paint(t batch) {

		int len = wordlist.size();
		for (int i = len - 1; i >= 0; i--) {
			if (((SplashSprite) wordlist.get(i)).texture != null)
				((SplashSprite) wordlist.get(i)).paint(batch);
			else
				wordlist.remove(i);

		}

		len = wordArray.size();
		for (int i = len - 1; i >= 0; i--) {
			Word word = (Word) wordArray.get(i);
			word.paint(batch);
			if (word.moveaniover) {// 移动动画播放完毕 需要删除
				wordArray.remove(i);
				word.dispose();
				
			}
		}
		
		if(wordArray.size()<=0)
		{
			word_end_y = WORD_END_Y;
		}
	}

	public static void addWord(String texture, int x, int y, int _x, int _y,
			float delay, int duation2, Scene withcallback) {
		Word word = new Word(texture, x, y, _x, word_end_y, delay,duation2, withcallback);
		wordArray.add(word);
		word_end_y+=50;
	}

	/**
	 * Only wordlist is emptied; Word objects in wordArray stay where they are.
	 */
	public static void dispose() {
		int len = wordlist.size();

		for (int i = len - 1; i >= 0; i--) {
			if (((SplashSprite) wordlist.get(i)).texture != null)
				((SplashSprite) wordlist.get(i)).dispose();
			wordlist.remove(i);
		}
	}

	public static void init(SplashSprite spline) {
		wordlist.add(spline);
	}
}
