/*
 * Background task that retries the pack-list fetch, stopping once a fetch succeeds or the shared
 * ScriptLib.getpacklistindex reaches 3, and waiting ten seconds after each attempt; personal and
 * centre-key data are loaded once, guarded by ScriptLib.updateGameData.
 */
package com.velbeno.popstar.script;

import com.garrilio.lib.HlgeActivity;
import com.velbeno.popstar.PersonalData;
import com.velbeno.popstar.SeiverData;

class PackListLoader implements Runnable {

    @Override
    public void run() {
        while (!ScriptLib.getpacklist && ScriptLib.getpacklistindex < 3) {
            try {
                // The counter rises before the attempt, so a failed or interrupted attempt still
                // uses up one of the three tries.
                ScriptLib.getpacklistindex++;
                if (HlgeActivity.isNetworkAvailable()
                        && SeiverData.getPacksList()) {
                    ScriptLib.getpacklist = true;
                }
                if(!ScriptLib.updateGameData){
                    PersonalData.getPersonalDataOnLine();

                    ScriptLib.getCenterKeyData();
                    // 已经取过数据了哦
                    ScriptLib.updateGameData = true;
                }
                Thread.sleep(10000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
