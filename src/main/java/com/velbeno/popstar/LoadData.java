/*
 * Parses rectangle tables from two JSON asset files into static Rect arrays, and preloads Spine
 * animation groups and particle effects one item per call, with static flags marking when each
 * preload is done. Both load methods read a "listArray" of groups and flatten every group's rows
 * into consecutive array slots in file order. The two preload methods each advance their own
 * static index, so callers keep calling them until loadspineani or loadparticleani turns true.
 */
package com.velbeno.popstar;

import android.content.Context;
import android.graphics.Rect;

import com.esotericsoftware.a;
import com.garrilio.lib.animation.SpineAnimationPreloader;
import com.garrilio.lib.effect.EffectManager;

import java.io.InputStream;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoadData {
	/**
	 * Filled by loadActorData with one entry per row across all groups, with top and bottom moved
	 * up by 72.
	 */
	public static Rect[] actorRect;
	public static Rect[] levelRect;

	/**
	 * Reads data/actor.txt whole and expects {"listArray":[group,...]}, where each group holds
	 * [left, top, right, bottom] rows; any exception is printed and swallowed, leaving actorRect
	 * as far as it was filled.
	 */
	private void loadActorData(Context context) {
		try {
			InputStream is = context.getAssets().open("data/actor.txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			String json = new String(buffer, "UTF-8");
			is.close();
			
			JSONObject js=new JSONObject(json);
			JSONArray listArray = js.getJSONArray("listArray");
			
			int index = 0;
			for (int i = 0; i < listArray.length(); i++) {

				JSONArray temp = new JSONArray(listArray.get(i).toString());
				index += temp.length();
				// The array grows on every outer pass to the running total of all groups, keeping
				// the earlier groups, and this group's rows are written after them.
				actorRect = Arrays.copyOf(i == 0 ? new Rect[0] : actorRect, index);
				// j walks this group's global slots, and j - index + temp.length() maps it back to
				// the local row; with groups of 3 and then 2, the second pass has index 5, j from
				// 3 to 4, and rows 0 to 1.
				for (int j = index - temp.length(); j < index; j++) {
					JSONArray obJsonArray = temp.getJSONArray(j - index + temp.length());

					actorRect[j] = new Rect();
					actorRect[j].left = obJsonArray.getInt(0);
					// The same 72 is taken from top and bottom, so the height stays the same.
					actorRect[j].top = obJsonArray.getInt(1)-72;
					actorRect[j].right = obJsonArray.getInt(2);
					actorRect[j].bottom = obJsonArray.getInt(3)-72;
					
				}
			}
			// Entry 1 alone moves its top up 30 and its bottom up 60, so it is 30 shorter; with
			// fewer than two rows this throws and the catch below prints it.
			actorRect[1].top -= 30;
			actorRect[1].bottom -= 60;
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Subtracted from every level row's y in loadBigMapData, so it has to be set before that call
	 * to have any effect.
	 */
	public static int obset = 0;

	/**
	 * Uses the same group flattening on data/scene.txt but reads only x and y from each row and
	 * makes a fixed 50 by 50 box; the row [100, 300] with obset 0 gives the box (100,300) to
	 * (150,350).
	 */
	public static void loadBigMapData(Context context) {
		try {
			InputStream is = context.getAssets().open("data/scene.txt");
			int size = is.available();
			byte[] buffer = new byte[size];
			is.read(buffer);
			String json = new String(buffer, "UTF-8");
			is.close();
			
			JSONObject jsonObject = new JSONObject(json);
			JSONArray array = jsonObject.getJSONArray("listArray");

			int index = 0;
			for (int i = 0; i < array.length(); i++) {

				JSONArray temp = new JSONArray(array.get(i).toString());
				index += temp.length();
				levelRect = Arrays.copyOf(i == 0 ? new Rect[0] : levelRect, index);
				for (int j = index - temp.length(); j < index; j++) {
					JSONArray obJsonArray = temp.getJSONArray(j - index + temp.length());

					levelRect[j] = new Rect();
					levelRect[j].left = obJsonArray.getInt(0);
					levelRect[j].top = obJsonArray.getInt(1)-obset;
					levelRect[j].right = levelRect[j].left + 50;
					levelRect[j].bottom = levelRect[j].top + 50;
				}
			}

		} catch (Exception e) {

			e.printStackTrace();
		}
	}

	/**
	 * Each inner array is the name list handed to the preloader in one loadSpineResoure call,
	 * giving 22 calls of one name each.
	 */
	public static String[][] spineName = {{"5"}, {"3"},
		{"12"},
		{"9"}, {"10"}, {"11"},
		{"15"},
		{"42"}, {"43"}, {"44"}, {"45"}, {"46"}, {"47"}, {"48"}, {"49"}, {"50"},
		{"16"}, {"1"}, {"0"},{"2"},{"31"},{"29"} 
	};

	static int loadspineindex = 0;

	public static boolean loadspineani = false;

	/**
	 * Preloads one group per call; the call that loads the last group sets loadspineani, and later
	 * calls only set it again.
	 */
	public static void loadSpineResoure() {
		if (loadspineindex >= spineName.length) {
			loadspineani = true;
			return;
		}
		SpineAnimationPreloader.setNames(spineName[loadspineindex]);
		SpineAnimationPreloader.preload();

		if (++loadspineindex >= spineName.length) {
			loadspineani = true;
		}
	}

	public static void loadSpineSkeleton() {
		a.a();
	}

	public static boolean loadparticleani = false;
	public static String[] particleName = { "color", "baiyin", "huangjin",
		"zuanshi", "shengli", "sanshe", "bing_red", "bing_green",
		"bing_purple", "bing_blue", "bing_yellow", "heart", "jiesuo",
		"blue_1small", "blue_2small", "blue_3small", "blue_4small",
		"blue_5small", "blue_big", "green_1small", "green_2small",
		"green_3small", "green_4small", "green_5small", "green_big",
		"red_1small", "red_2small", "red_3small", "red_4small",
		"red_5small", "red_big", "purple_1small", "purple_2small",
		"purple_3small", "purple_4small", "purple_5small", "purple_big",
		"yellow_1small", "yellow_2small", "yellow_3small", "yellow_4small",
		"yellow_5small", "yellow_big", "tiewang", "xingji", "jiesuan_hou",
		"nuqitishi4", "particlered", "particlegreen", "particlepur",
		"particleyel", "particleblue", "red", "green", "purple", "yellow", "blue","sui_ice",
		"suo","water_red","water_green","water_purple","water_yellow","water_blue","duobu",
		"cloud_c","step_award"
	};
	static int particleindex = 0;

	/**
	 * Stops on the flag rather than the index; the call that loads the last name sets the flag, so
	 * particleindex is never used past the end.
	 */
	public static void loadParticleResource() {
		if (loadparticleani) {
			return;
		}
		EffectManager.load(particleName[particleindex]);

		if (++particleindex >= particleName.length) {
			loadparticleani = true;
		}
	}
}
