package com.velbeno.popstar.obj;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One of the player's three actors: whether it is in use (active), bought (locked, 1 = owned)
 * and its level, saved as JSON inside the player record.
 */
public class Pet {
	private int id;
	private int activePro;
	private int lockedPro;
	private int levelPro;

	public Pet(int id) {
		this.id = id;
	}

	public int getActivePro() {
		return activePro;
	}

	public void setActivePro(int activePro) {
		this.activePro = activePro;
	}

	public int getLockedPro() {
		return lockedPro;
	}

	public void setLockedPro(int lockedPro) {
		this.lockedPro = lockedPro;
	}

	public int getLevelPro() {
		return levelPro;
	}

	public void setLevelPro(int levelPro) {
		this.levelPro = levelPro;
	}

	/** Keys that are absent keep their current values. */
	public void readPet(String json) {
		try {
			JSONObject obj = new JSONObject(json);
			if (obj.has("id"))
				id = obj.getInt("id");
			if (obj.has("active"))
				activePro = obj.getInt("active");
			if (obj.has("locked"))
				lockedPro = obj.getInt("locked");
			if (obj.has("level"))
				levelPro = obj.getInt("level");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	public String writePet() {
		JSONObject obj = new JSONObject();
		try {
			obj.put("id", id);
			obj.put("active", activePro);
			obj.put("locked", lockedPro);
			obj.put("level", levelPro);
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return obj.toString();
	}
}
