/*
 * Background thread that builds a one-field JSON body and sends it through SdkAPI.commonMethodT
 * with a fixed path and an empty third argument. If put throws, the request still goes out.
 */
package com.telrelix.gamecenter.sdk.offline.demo;

import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;

import org.json.JSONObject;

final class CdKeyThread extends Thread {
    final CdKeyClickListener cdKeyListener;

    CdKeyThread(CdKeyClickListener cdKeyListener) {
        this.cdKeyListener = cdKeyListener;
    }

    @Override
    public final void run() {
        JSONObject para = new JSONObject();
        try {
            para.put("cdkey", "Zhengbasai");
        } catch (Exception e) {
            e.printStackTrace();
        }
        SdkAPI.commonMethodT("bigbear/getCDKey/", para.toString(),"");
    }
}
