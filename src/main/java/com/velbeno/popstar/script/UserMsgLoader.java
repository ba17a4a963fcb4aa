/*
 * Thread that fetches the user message list, falls back to "0" if the fetch throws, passes the
 * result to updateBattleNum and then clears ScriptLib.getbattlenum.
 */
package com.velbeno.popstar.script;

import com.velbeno.popstar.SeiverData;

class UserMsgLoader extends Thread {

    @Override
    public void run() {
        String result = "0";
        try {
            result = SeiverData.getUserMsgList();
        } catch (Exception e) {
        }
        ScriptLib.updateBattleNum(result + "");
        ScriptLib.getbattlenum = false;
    }
}
