/*
 * Loads and stores the player's progress (level scores, success flags, locks, stars, perfect
 * marks, tutorial flags, treasure-box flags and the also3Star values) in LocalDB as encoded
 * strings. The decoded values live in public static fields that other code reads and changes
 * directly. init must run first because it sets level_count, which sizes every level array built
 * by loadNewLevelData and the default also3Star array. initNewDB reads everything at start-up,
 * calling loadNewLevelData for the six per-level arrays, while setDB writes back one key at a
 * time, chosen by its tag. Arrays are stored as comma-joined text passed through DataEncryption
 * with the same second argument that reading uses.
 */
package com.velbeno.popstar.manager;

import com.garrilio.lib.util.LocalDB;
import com.velbeno.popstar.DataEncryption;
import com.velbeno.popstar.script.ScriptLib;
import com.velbeno.popstar.state.Treasure_box_form;
import com.velbeno.popstar.teach._Teach;

public class SaveData {
    /**
     * Read from "openLevelIndex"; set to -1 when the key is absent, as on a fresh install.
     */
    public static int openLevelIndex;
    public static int curLevelId = 0;
    public static int teachLevelId = 1;
    /**
     * The per-level arrays below are rebuilt by loadNewLevelData with a length equal to the larger
     * of level_count and the number of stored entries.
     */
    public static int[] levelScore;
    public static int[] levelSuccess;
    public static int[] levelLock;
    public static int[] levelstars;
    public static int[] levelstarsani;
    public static int level_count;
    public static int[] levelPerfect;
    public static boolean CollectTankLock = false;
    /**
     * One flag per tutorial step; after initNewDB it is at least _Teach.TEACH_MAX_NUM long.
     */
    public static boolean[] teach;
    public static int[] also3Star;

    public static void init() {
        // Must run before initNewDB, because while level_count is still 0 the default level arrays
        // would be built empty.
        level_count = 60;
    }

    public static void initNewDB() {
        if (LocalDB.containsString("openLevelIndex")) {
            // Each key is decoded with the same argument, 11, that setDB encodes it with; the two
            // must stay paired or the value reads back wrong.
            openLevelIndex = DataEncryption.getInt(LocalDB.getString("openLevelIndex"), 11);
        } else {
            openLevelIndex = -1;
        }
        if (LocalDB.containsString("teachLevelId")) {
            teachLevelId = DataEncryption.getInt(LocalDB.getString("teachLevelId"), 11);
        } else {
            teachLevelId = 1;
        }
        loadNewLevelData();
        if (LocalDB.containsString("boxreward")) {
            try {
                // If getBooleans throws, the empty catch leaves Treasure_box_form.flag as it was,
                // apart from rows already copied. Rows are assigned by reference, and the
                // destination needs at least box.length rows.
                boolean[][] box = DataEncryption.getBooleans(
                        LocalDB.getString("boxreward"), 7733171);
                for (int i = 0; i < box.length; i++) {
                    Treasure_box_form.flag[i] = box[i];
                }
            } catch (Exception e) {
            }
        }
        if (LocalDB.containsString("box_remind")) {
            try {
                // Same decoding argument, 7733171, as the boxreward key; a failure here likewise
                // leaves boxRemind partly or wholly unchanged.
                boolean[][] box_remind = DataEncryption.getBooleans(
                        LocalDB.getString("box_remind"), 7733171);
                for (int i = 0; i < box_remind.length; i++) {
                    Treasure_box_form.boxRemind[i] = box_remind[i];
                }
            } catch (Exception e) {
            }
        }
        if (LocalDB.containsString("teach")) {
            // Text such as "true,false," splits into ["true","false"], because split drops
            // trailing empty strings, so the trailing comma that setDB writes adds no entry.
            String teachs[] = DataEncryption.getString(
                    LocalDB.getString("teach"), 11).split(",");
            // Padding to TEACH_MAX_NUM lets a shorter stored list still load, with the missing
            // steps starting false.
            if (teachs.length < _Teach.TEACH_MAX_NUM) {
                teach = new boolean[_Teach.TEACH_MAX_NUM];
            } else {
                teach = new boolean[teachs.length];
            }
            for (int j = 0; j < teachs.length; j++) {
                // Boolean.valueOf gives false for any text other than "true" (ignoring case), so
                // unknown entries read as false.
                teach[j] = Boolean.valueOf(teachs[j]);
            }
        } else {
            teach = new boolean[_Teach.TEACH_MAX_NUM];
        }
        if (LocalDB.containsString("also3star")) {
            String[] also3StarStr = DataEncryption.getString(LocalDB.getString("also3star"), 11).split(",");
            // Unlike the level arrays, also3Star takes exactly the stored length, with no padding
            // to level_count.
            also3Star = new int[also3StarStr.length];
            for (int j = 0; j < also3Star.length; j++) {
                also3Star[j] = Integer.parseInt(also3StarStr[j]);
            }
        } else {
            also3Star = new int[level_count];
        }
    }

    public static void loadNewLevelData() {
        if (LocalDB.containsString("levelscore")) {
            String levelscore[] = DataEncryption.getString(
                    LocalDB.getString("levelscore"), 11).split(",");
            // Example: with level_count 60 and 45 stored scores, the array is 60 long and its last
            // 15 entries stay 0; with 70 stored scores it is 70 long.
            if (levelscore.length < level_count) {
                levelScore = new int[level_count];
            } else {
                levelScore = new int[levelscore.length];
            }
            for (int j = 0; j < levelScore.length; j++) {
                // This guard is needed because the array can be longer than the stored list.
                if (j < levelscore.length)
                    levelScore[j] = Integer.parseInt(levelscore[j]);
            }
        } else {
            // With no saved key, every level starts at 0.
            levelScore = new int[level_count];
        }
        if (LocalDB.containsString("levelsuccess")) {
            String levelscore[] = DataEncryption.getString(
                    LocalDB.getString("levelsuccess"), 11).split(",");
            if (levelscore.length < level_count) {
                levelSuccess = new int[level_count];
            } else {
                levelSuccess = new int[levelscore.length];
            }
            for (int j = 0; j < levelSuccess.length; j++) {
                if (j < levelscore.length)
                    levelSuccess[j] = Integer.parseInt(levelscore[j]);
            }
        } else {
            levelSuccess = new int[level_count];
        }
        if (LocalDB.containsString("levellock")) {
            String levelscore[] = DataEncryption.getString(
                    LocalDB.getString("levellock"), 11).split(",");
            if (levelscore.length < level_count) {
                levelLock = new int[level_count];
            } else {
                levelLock = new int[levelscore.length];
            }
            for (int j = 0; j < levelLock.length; j++) {
                if (j < levelscore.length)
                    levelLock[j] = Integer.parseInt(levelscore[j]);
            }
        } else {
            levelLock = new int[level_count];
        }
        if (LocalDB.containsString("levelperfect")) {
            String levelscore[] = DataEncryption.getString(
                    LocalDB.getString("levelperfect"), 11).split(",");
            if (levelscore.length < level_count) {
                levelPerfect = new int[level_count];
            } else {
                levelPerfect = new int[levelscore.length];
            }
            for (int j = 0; j < levelPerfect.length; j++) {
                if (j < levelscore.length)
                    levelPerfect[j] = Integer.parseInt(levelscore[j]);
            }
        } else {
            levelPerfect = new int[level_count];
        }
        if (LocalDB.containsString("levelstars")) {
            String levelscore[] = DataEncryption.getString(
                    LocalDB.getString("levelstars"), 11).split(",");
            if (levelscore.length < level_count) {
                levelstars = new int[level_count];
            } else {
                levelstars = new int[levelscore.length];
            }
            for (int j = 0; j < levelstars.length; j++) {
                if (j < levelscore.length)
                    levelstars[j] = Integer.parseInt(levelscore[j]);
            }
        } else {
            levelstars = new int[level_count];
        }
        if (LocalDB.containsString("levelstarsani")) {
            String levelscore[] = DataEncryption.getString(
                    LocalDB.getString("levelstarsani"), 11).split(",");
            if (levelscore.length < level_count) {
                levelstarsani = new int[level_count];
            } else {
                levelstarsani = new int[levelscore.length];
            }
            for (int j = 0; j < levelstarsani.length; j++) {
                if (j < levelscore.length)
                    levelstarsani[j] = Integer.parseInt(levelscore[j]);
            }
        } else {
            levelstarsani = new int[level_count];
        }
    }

    public static void setDB(String Tag) {
        // Each branch rewrites one whole key from the current static field; a tag that matches no
        // branch writes nothing.
        if (Tag == "player") {
            // The player record is serialised by writePlayer and then encoded with the same
            // argument as the other text keys.
            LocalDB.putString("player", DataEncryption.setString(
                    ScriptLib.myplayer.writePlayer(), 11));
        } else if (Tag == "teachLevelId") {
            LocalDB.putString("teachLevelId",
                    DataEncryption.setInt(teachLevelId, 11));
        } else if (Tag == "teach") {
            String str = "";
            // Joins every entry with a trailing comma, so {3,0,2} becomes "3,0,2,", which the
            // split on loading turns back into three entries.
            for (int i = 0; i < teach.length; i++) {
                str += "" + teach[i] + ",";
            }
            LocalDB.putString("teach", DataEncryption.setString(str, 11));
        } else if (Tag == "levelstars") {
            String str = "";
            for (int i = 0; i < levelstars.length; i++) {
                str += "" + levelstars[i] + ",";
            }
            LocalDB.putString("levelstars", DataEncryption.setString(str, 11));
        } else if (Tag == "levelstarsani") {
            String str = "";
            for (int i = 0; i < levelstarsani.length; i++) {
                str += "" + levelstarsani[i] + ",";
            }
            LocalDB.putString("levelstarsani", DataEncryption.setString(str, 11));
        } else if (Tag == "levelscore") {
            String str = "";
            for (int i = 0; i < levelScore.length; i++) {
                str += "" + levelScore[i] + ",";
            }
            LocalDB.putString("levelscore", DataEncryption.setString(str, 11));
        } else if (Tag == "levelsuccess") {
            String str = "";
            for (int i = 0; i < levelSuccess.length; i++) {
                str += "" + levelSuccess[i] + ",";
            }
            LocalDB.putString("levelsuccess", DataEncryption.setString(str, 11));
        } else if (Tag == "levellock") {
            String str = "";
            for (int i = 0; i < levelLock.length; i++) {
                str += "" + levelLock[i] + ",";
            }
            LocalDB.putString("levellock", DataEncryption.setString(str, 11));
        } else if (Tag == "levelperfect") {
            String str = "";
            for (int i = 0; i < levelPerfect.length; i++) {
                str += "" + levelPerfect[i] + ",";
            }
            LocalDB.putString("levelperfect", DataEncryption.setString(str, 11));
        } else if (Tag == "also3star") {
            String str = "";
            for (int i = 0; i < also3Star.length; i++) {
                str += "" + also3Star[i] + ",";
            }
            LocalDB.putString("also3star", DataEncryption.setString(str, 11));
        } else if (Tag == "boxreward") {
            // The treasure flags are encoded with 7733171, the same argument initNewDB uses to
            // decode them.
            LocalDB.putString(
                    "boxreward",
                    DataEncryption.setBooleans(Treasure_box_form.flag, 7733171));
        } else if (Tag == "box_remind") {
            LocalDB.putString("box_remind", DataEncryption.setBooleans(
                    Treasure_box_form.boxRemind, 7733171));
        }
    }
}
