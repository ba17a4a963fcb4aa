/*
 * Saves and restores classic-mode progress in LocalDB. The 10x10 board is stored as int codes, the
 * score, stage, pass and fail state as a JSON string under savedScore, and per-mode scores as one
 * JSON object under level_score keyed "level_score"+mode. Readers return null or 0 when a key is
 * absent or its JSON cannot be parsed. Writers call LocalDB.save() after each put.
 */
package com.velbeno.popstar.state.classic_model;

import com.garrilio.lib.util.LocalDB;

import org.json.JSONException;
import org.json.JSONObject;

public class SaveGameRun {
	
	/**
	 * A shared static buffer that every saveBoxArray call overwrites. getGameArray returns what
	 * LocalDB holds, not this field.
	 */
	public static int[][] savedArray=new int[10][10];
	
	static int savedScore;
	
	static int savedStage;
	
	public static int[][] getGameArray(){
		// Returns null when no board was ever saved.
		if(LocalDB.containsObject("savedArray")) return (int[][])LocalDB.getObject("savedArray");
		 return null;
	}
	
	public static JSONObject getGameScore(){
		String score=null;
		if(LocalDB.containsString("savedScore"))
			score=LocalDB.getString("savedScore");
		if(score!=null){
			try {
				JSONObject json=new JSONObject(score);
				return json;
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
		}
		
		return null;
	}
	
	public static int getLevelScore(int type){
		int levelscore=0;
		// Returns 0 if there is no record, the JSON does not parse, the mode key is missing, or
		// its value is not an integer.
		if(LocalDB.containsString("level_score")){
			String str=LocalDB.getString("level_score");
			JSONObject mapane;
			try {
				mapane = new JSONObject(str);
			} catch (JSONException e1) {
				e1.printStackTrace();
				return levelscore;
			}
			try {
				String levelstr=String.valueOf(mapane.get("level_score"+type));
				levelscore=Integer.parseInt(levelstr);
			} catch (NumberFormatException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return levelscore;
	}

	public static void saveBoxArray(GameRun gamerun) {
		// The previous board is removed and saved before the new one is written.
		if(LocalDB.containsObject("savedArray")){
			LocalDB.removeObject("savedArray");
			LocalDB.save();
		}
		boolean stage=true;
        for (int i = 0; i < 10; i++) {
			for(int j=0;j<10;j++){
				if(gamerun.boxArray[i][j]!=null){
					 // This changes the live box as well as the saved copy. For example, an
					 // actionId of 7 becomes 2 in both.
					 if(gamerun.boxArray[i][j].actionId>=5){
						 gamerun.boxArray[i][j].actionId-=5;
					 }
					 savedArray[i][j]=gamerun.boxArray[i][j].actionId;
				 }else{
					  // An empty cell is stored as 10000. Any empty cell makes stagemove false.
					  savedArray[i][j]=10000;
					  stage=false;
				}
			 }
		}
        LocalDB.putBoolean("stagemove",stage);
        LocalDB.putObject("savedArray", savedArray);
        LocalDB.save();
	}

	public static void saveGameRun(GameRun gamerun) {
		JSONObject json=new JSONObject();
		try {
			json.put("score", gamerun.gameform.score);
			json.put("stage", gamerun.gameform.stage);
			json.put("isPass", gamerun.gameform.isPass);
			json.put("fail", gamerun.gameform.fail);
			LocalDB.putString("savedScore", json.toString());
			LocalDB.save();
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
	
	public static void savedLevelScore(int gamepatten,int score){
		JSONObject json;
		try {
			if(LocalDB.containsString("level_score")){
				json=new JSONObject(LocalDB.getString("level_score"));
			}else{
				json=new JSONObject();
			}
			// The new score is merged into the existing object so other modes keep their entries.
			// Any exception is swallowed, leaving the stored value unchanged.
			json.put("level_score"+gamepatten, score);
			LocalDB.putString("level_score", json.toString());
			LocalDB.save();
		} catch (Exception e) {
		}
	}
}
