/*
 * Message screen that closes itself after its out animation: a point code is accepted only once
 * the in animation is over, code 1 starts the out animation, and paint closes the screen by id
 * when that animation finishes. recvParams sets it up.
 */
package com.velbeno.popstar.manager;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.screen.Scene;
import com.garrilio.lib.screen.ScreenStack;
import com.velbeno.popstar.ani.MessageFormAni;

public class GameFormMedle extends Scene
{
    private boolean couldPoint;
    private MessageFormAni messageformani;
    private int pointCode = -1;

    public GameFormMedle(SplashSprite sprite) {
		super(sprite);
    }

    private void logic_pointEvent() {
        // Runs on each paint; the pending code is acted on only after outAniOver, then cleared.
        if ((this.pointCode != -1) && (this.couldPoint) && (this.messageformani.outAniOver())) {
            switch (this.pointCode) {
            case 1:
            	ScreenStack.closeById(id);
                break;
            }
            this.pointCode = -1;
        }
    }

    public void init()
    {

    }

    public void initAni()
    {
        this.couldPoint=true;
        this.messageformani = new MessageFormAni();
        this.messageformani.initAni(this, 1);
    }

    public void initComp(){

    }

    @Override
    protected void initialize() {
	}

    @Override
    public boolean keyDown(int keyCode) {
        // Key code 4 is handled like point code 1.
        if (keyCode == 4) {
            pointEvent(1);
        }
        return false;
    }

    @Override
    public void paint(t batch,float x,float y) {
    	logic_pointEvent();
        super.paint(batch, x, y);
    }

    public void pointEvent(int pointCode) {
        // couldPoint stays false until initAni, so the check stops before touching messageformani
        // while it is still null.
        if((this.pointCode == -1) && (this.couldPoint) && (this.messageformani.inAniOver())){
            this.pointCode = pointCode;
            switch(pointCode){
            case 1:
                this.pointCode = pointCode;
                this.messageformani.outAni(0);
                break;
            // Any code other than 1 is dropped, freeing pointCode for the next event.
            default:
                this.pointCode = -1;
                break;
            }
        }
    }

	@Override
	public void recvParams(Object... params) {
        initComp();
        initAni();
        init();
	}
}
