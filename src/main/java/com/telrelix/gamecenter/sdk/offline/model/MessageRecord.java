package com.telrelix.gamecenter.sdk.offline.model;

import android.content.SharedPreferences;
import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.SdkState;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One user message. readFlag 0 is unread; the device keeps the list in the preferences
 * "user_msg_file" under "user_msg", with the server's fields as they came.
 */
public class MessageRecord {
    public int id;
    public int readFlag;
    JSONObject json;

    public MessageRecord() {
        json = new JSONObject();
    }

    public MessageRecord(JSONObject json) {
        this.json = json;
        id = json.optInt("id");
        readFlag = json.optInt("readFlag");
    }

    /**
     * The message as the server sent it: title, content, and for a gift pack its offlinePackageId,
     * name, number, tipsType and subTipsType.
     */
    public JSONObject getJson() {
        return json;
    }

    /**
     * Marks the message read in the stored list, adding it when it is not there yet.
     */
    public static void save(int id) {
        SharedPreferences prefs = SdkState.appContext.getSharedPreferences("user_msg_file", Context.MODE_PRIVATE);
        ArrayList records = new ArrayList();
        boolean found = false;
        try {
            String stored = prefs.getString("user_msg", "");
            if (!"".equals(stored)) {
                JSONArray array = new JSONArray(stored);
                for (int i = 0; i < array.length(); i++) {
                    MessageRecord record = new MessageRecord(array.getJSONObject(i));
                    if (record.id == id) {
                        record.readFlag = 1;
                        found = true;
                    }
                    records.add(record);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (!found) {
            MessageRecord record = new MessageRecord();
            record.id = id;
            record.readFlag = 1;
            records.add(record);
        }
        prefs.edit().putString("user_msg", toJson(records)).commit();
    }

    public static String toJson(ArrayList records) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < records.size(); i++) {
                MessageRecord record = (MessageRecord) records.get(i);
                JSONObject json = new JSONObject(record.json.toString());
                json.put("id", record.id);
                json.put("readFlag", record.readFlag);
                array.put(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }
}
