package com.telrelix.gamecenter.sdk.offline.model;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * One mail of the user's mail box. status 0 is unread; localFlag is what the device did with it.
 * The server's fields are kept as they came, so the stored list keeps title, content and reward.
 */
public class Mail {
    public int id;
    public int status;
    public int localFlag;
    public String title;
    public String content;
    JSONObject json;

    public Mail() {
        json = new JSONObject();
    }

    public Mail(JSONObject json) {
        this.json = json;
        id = json.optInt("id");
        status = json.optInt("status");
        localFlag = json.optInt("localFlag");
        title = json.optString("title");
        content = json.optString("content");
    }

    public static String toJson(ArrayList mails) {
        JSONArray array = new JSONArray();
        try {
            for (int i = 0; i < mails.size(); i++) {
                Mail mail = (Mail) mails.get(i);
                JSONObject json = new JSONObject(mail.json.toString());
                json.put("id", mail.id);
                json.put("status", mail.status);
                json.put("localFlag", mail.localFlag);
                array.put(json);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return array.toString();
    }
}
