/*
 * Holds one layer of Build objects created from a table of float rows; init must run before _Paint
 * or dispose, since buildList stays null until then.
 */
package com.velbeno.popstar.manager;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.actor.SplashSprite;
import com.velbeno.popstar.obj.Build;

public class BuildLayer
{
    int layerId;

    public Build[] buildList;

    SplashSprite label;

    int buildLen;

    public BuildLayer(int id, SplashSprite _label)
    {
        this.layerId = id;
        this.label = _label;
    }

    public void _Paint(t batch, int yOffset)
    {
        // Paints from the last entry to the first, so entry 0 is drawn last.
        for (int i = buildLen - 1; i >= 0; i--)
        {
            if (buildList[i] != null)
            {
                buildList[i]._Paint(batch, yOffset, false);
            }
        }
    }

    public void dispose()
    {
        for (int i = 0; i < buildLen; i++)
        {
            if (buildList[i] != null)
            {
                buildList[i].dispose();
                buildList[i] = null;
            }
        }
        buildList = null;
    }

    public void init(float[][] buildsData)
    {
        // One Build per row, each sharing the layer's label sprite and given its row through
        // Build.init.
        buildLen = buildsData.length;
        buildList = new Build[buildLen];
        for (int i = 0; i < buildLen; i++)
        {
            float[] data = buildsData[i];
            Build buildobj = new Build(label);
            buildobj.init(data);
            buildList[i] = buildobj;
        }
    }
}
