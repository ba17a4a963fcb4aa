/*
 * Actor holding sixteen spine lights, of which only the one at index is painted, shifted by half
 * the parent's size when there is a parent; an index of -1 paints nothing.
 */
package com.velbeno.popstar.script;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.Actor;
import com.garrilio.lib.actor.SpineActor;

public class zhuanpanLights16 extends Actor {
    public int index = -1;
    public int preIndex = -1;

    SpineActor[] lights = new SpineActor[16];

    public zhuanpanLights16() {
        for (int i = 0; i < 16; i++) {
            // The second argument is i + 14 as text, so light 0 gets "14" and light 15 gets "29".
            lights[i] = new SpineActor("7", (i + 14) + "", true);
        }

    }

    @Override
    public void dispose() {
        for (int i = 0; i < lights.length; i++) {
            if (lights[i] != null) {
                lights[i].dispose();
            }
        }
        lights = null;
    }

    @Override
    public void paint(t g) {
        paint(g, positionX, -y);
    }

    @Override
    public void paint(t g, float x, float y) {

        // An index past the end wraps to 0, so stepping index upward cycles the lights; index 16
        // paints light 0.
        if (index >= lights.length) {
            index = 0;
        }

        if (index >= 0 && lights[index] != null) {
            g.a(color.b());
            if (parent != null) {
                x += parent.width / 2;
                y += +parent.height / 2;
            }
            lights[index].paint(g, x, y);
        }
    }
}
