/*
 * Runs flying-coin batches and score popups. addAni builds a batch at a given point, steered by
 * the direction to the tank centre, and addCoins builds a ring of at most 15 coins at the tank
 * centre. Each batch is a list of Coin objects in coinsManager, with its total at the same index
 * in coinsScore, so the two lists are always added to and removed from together. _paint draws
 * every batch each frame and feeds coins that finish in state 0 to the tank gauge. When a batch
 * empties, its total becomes a CoinsScore popup, and a type 1 popup also credits the player.
 */
package com.velbeno.popstar.ani;

import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.a.i;

import com.badlogic.gdx.graphics.g2d.t;
import com.garrilio.lib.AppConfig;
import com.garrilio.lib.FeatureFlags;
import com.garrilio.lib.actor.NumberTexture;
import com.garrilio.lib.actor.ParticleAnimation;
import com.garrilio.lib.actor.SplashSprite;
import com.garrilio.lib.util.ResourceReader;
import com.velbeno.popstar.script.ScriptLib;

import java.util.ArrayList;

public class CoinsManager
{
    /**
     * Popup made of a jia sprite plus a number showing n*10, which moves along y each frame and
     * expires after about 62 Paint calls.
     */
    public class CoinsScore
    {

        private float ax;
        private float ay;
        private boolean ani;
        public float aspeed;
        public float speed;
        private SplashSprite jia;
        private SplashSprite score;
        private int num;
        private int showtime;
        private float speedy;
        private float speedx;
        private float angle;
        private boolean drop;

        /**
         * speedy starts at 0, so on the first frame the 0.07 step makes it positive, and it is
         * reset to 0 with drop set. After that it grows by 0.02 per frame, giving 0.02, 0.04 and
         * 0.06 on the next three frames. speedx never changes, so ax stays fixed.
         */
        private void logic()
        {
            if(!drop)
            {
                speedy += 0.07F;
                if(speedy > 0.0F)
                {
                    speedy = 0.0F;
                    drop = true;
                }
            } else
            {
                speedy += 0.02F;
            }
            ax += speedx;
            ay += speedy;
            // showtime counts up to 61 and the frame after that clears ani; when it reaches 30, a
            // 0.8 tween of the score sprite toward 0 is started.
            if(showtime > 60)
            {
                ani = false;
            } else
            {
                showtime++;
                if(showtime == 30)
                    Tween.a(score, 2, 0.8F).a(i.a).c(0.0F).a(FeatureFlags.tweenManager);
            }
        }

        public void Paint(t batch)
        {
            logic();
            if(jia != null)
                jia.paint(batch, ax, ay);
            if(score != null)
                score.paint(batch, ax + 40F, ay + 20F);
        }

        public void dispose()
        {
            if(jia != null)
            {
                jia.dispose();
                jia = null;
            }
            if(score != null)
            {
                score.dispose();
                score = null;
            }
        }

        /**
         * True while the popup is still running; _paint disposes and removes it once this is
         * false.
         */
        public boolean isPlayerOver()
        {
            return ani;
        }

        /**
         * For n = 7 the text reads 70. Any type other than 0 or 1 gets the type 1 textures but
         * leaves ax and ay at 0. POSITION_X and POSITION_Y are read at the moment of creation.
         */
        public CoinsScore(int type, int n)
        {
            aspeed = 0.04F;
            score = new SplashSprite(null);
            jia = new SplashSprite(null);
            num = n;
            if(type == 0)
            {
                score.setTexture(new NumberTexture(ScriptLib.setTextrueNum("level", 20, "left")));
                jia.setTexture(new ParticleAnimation("level", 19));
            } else
            {
                score.setTexture(new NumberTexture(ScriptLib.setTextrueNum("level", 24, "left")));
                jia.setTexture(new ParticleAnimation("level", 23));
            }
            ((NumberTexture)score.texture).setText((new StringBuilder()).append("").append(n * 10).toString());
            ani = true;
            showtime = 0;
            if(type == 0)
            {
                ax = POSITION_X - 50F;
                ay = POSITION_Y - 150F;
            } else
            if(type == 1)
            {
                ax = waypoint[1][0] + 150F;
                ay = waypoint[1][1];
            }
            speed = 1.5F;
            Tween.a(score, 1, 0.5F).a(i.a).a(1.4F, 1.4F).a(1).a(FeatureFlags.tweenManager);
        }
    }


    /**
     * Total added by type 1 popups, at 10 per counted unit.
     */
    public int level_coins;
    private SplashSprite comp_coins_tank;
    private SplashSprite comp_coins_label;
    /**
     * Coin batches, each paired with the total at the same index in coinsScore.
     */
    private ArrayList coinsManager;
    private ArrayList coinsScore;
    public ArrayList coinsScoreAni;
    /**
     * Rows are the tank centre, a point offset from the label centre, and the midpoint between the
     * tank centre and the label origin moved by -100 in y; only row 1 is read here, by type 1
     * popups.
     */
    float waypoint[][];
    public static boolean collectcoin = true;
    /**
     * Tank centre. addCoins recomputes it, so later popups and addAni batches use the newest tank
     * position.
     */
    float POSITION_X;
    float POSITION_Y;

    public CoinsManager(SplashSprite label, SplashSprite coins_tank)
    {
        waypoint = new float[3][2];
        level_coins = 0;
        coinsManager = new ArrayList();
        coinsScore = new ArrayList();
        coinsScoreAni = new ArrayList();
        comp_coins_label = label;
        comp_coins_tank = coins_tank;
        POSITION_X = coins_tank.globalx() + coins_tank.width / 2;
        POSITION_Y = coins_tank.globaly() + coins_tank.height / 2;
        waypoint[0][0] = POSITION_X;
        waypoint[0][1] = POSITION_Y;
        waypoint[1][0] = label.globalx() + label.width / 2 - 45F;
        waypoint[1][1] = label.globaly() + label.height / 2 - 5F;
        waypoint[2][0] = POSITION_X + (label.globalx() - POSITION_X) / 2.0F;
        waypoint[2][1] = (POSITION_Y + (label.globaly() - POSITION_Y) / 2.0F) - 100F;
    }

    /**
     * Both lists are walked backwards, so a removal never shifts an entry that has not yet been
     * visited.
     */
    public void _paint(t batch)
    {
        for(int k = coinsManager.size() - 1; k >= 0; k--)
        {
            ArrayList coin = (ArrayList)coinsManager.get(k);
            int i = coin.size() - 1;
            int type = 0;
            while(i >= 0) 
            {
                Coin c = (Coin)coin.get(i);
                // type ends up holding the state of index 0, the last coin visited, and that value
                // chooses the popup type once the batch empties. An empty batch, such as one made
                // by addAni with num 0, gives a type 0 popup of 0.
                type = c.state;
                if(!c._Paint(batch))
                {
                    coin.remove(c);
                    if(type == 0)
                        ScriptLib.gameplay.coinscollecttankani.updateCollect(c.num);
                    c.dispose();
                }
                i--;
            }
            if(coin.size() <= 0)
            {
                coinsManager.remove(coin);
                // The total is read at k before it is removed, so the batch and its total leave
                // together.
                int score = ((Integer)coinsScore.get(k)).intValue();
                coinsScore.remove(k);
                if(type == 0)
                    addCoinScore(0, score);
                else
                    addCoinScore(1, score);
            }
        }

        for(int i = coinsScoreAni.size() - 1; i >= 0; i--)
        {
            CoinsScore playerover = (CoinsScore)coinsScoreAni.get(i);
            playerover.Paint(batch);
            if(!playerover.isPlayerOver())
            {
                playerover.dispose();
                coinsScoreAni.remove(i);
            }
        }

    }

    /**
     * x and y are the spawn point, and width is added to each coin's r. When the point is within
     * 150 of the tank horizontally, the sideways step is ±5, with the sign set by which half of
     * the screen the tank is in, and dy stays 0.
     */
    public void addAni(float x, float y, int num, int width)
    {
        int k = 0;
        ArrayList coin = new ArrayList();
        float xx = POSITION_X - x;
        float yy = POSITION_Y - y;
        float dy = 0.0F;
        float d;
        boolean revert;
        if(Math.abs(xx) < 150F)
        {
            if(POSITION_X > AppConfig.CONF_SCREEN_WIDTH / 2)
                d = -5F;
            else
                d = 5F;
            revert = true;
        } else
        {
            // The conversion to degrees and back cancels, so d and dy form a 10-long step toward
            // the tank centre; for example, xx 300 and yy 400 give d 6 and dy 8.
            float radius = (float)((float)((float)Math.atan2(xx, yy) * 180F / 3.1415926535897931D) * 3.1415926535897931D / 180D);
            d = (float)(10D * Math.sin(radius));
            dy = (float)(10D * Math.cos(radius));
            revert = false;
        }
        // coins worth 10 first, then single coins for the remainder
        int tens = num / 10;
        int ones = num % 10;
        // m drops by 3 per coin, so with two 10-coins r is 6 then 3, or 0 then 3 when revert is
        // set; sx grows from d toward 2d.
        int m = tens * 3;
        for(int j = 0; j < tens; j++)
        {
            float sx = 0.0F;
            int  r = 0;
            if(revert)
            {
                sx = d + ((float)j * d) / (float)tens;
                r = tens * 3 - m;
            } else
            {
                sx = d + ((float)j * d) / (float)tens;
                r = m;
            }
            // Random vertical jitter between -10 and 10 for each coin.
            float r_offset = ResourceReader.random(-10, 10);
            coin.add(new Coin(0, 10, x, y + r_offset, r + width, k, j, sx, dy, comp_coins_tank));
            m -= 3;
            k++;
        }
        // The stagger and k start again from zero for the single coins.
        m = ones * 3;
        k = 0;
        for(int i = 0; i < ones; i++)
        {
            float sx = 0.0F;
            int  r = 0;
            if(revert)
            {
                sx = d + ((float)i * d) / (float)ones;
                r = ones * 3 - m;
            } else
            {
                sx = d + ((float)i * d) / (float)ones;
                r = m;
            }
            float r_offset = ResourceReader.random(-10, 10);
            coin.add(new Coin(0, 1, x, y + r_offset, r + width, k, i, sx, dy, comp_coins_tank));
            m -= 3;
            k++;
        }

        // Batch and total are appended together, keeping their indices paired.
        coinsManager.add(coin);
        coinsScore.add(Integer.valueOf(num));
    }

    /**
     * Type 1 credits num*10 coins to level_coins and to the player and refreshes the coin display,
     * so num 7 adds 70; every type shows a popup.
     */
    public void addCoinScore(int type, int num)
    {
        if(type == 1)
        {
            level_coins += num * 10;
            ScriptLib.myplayer.ModifyCoinsNumProcess(num * 10);
            ScriptLib.gameplay.updateCoinsNum();
        }
        CoinsScore sc = new CoinsScore(type, num);
        coinsScoreAni.add(sc);
    }

    /**
     * Spawns at most 15 coins however large num is, while the full num still goes into coinsScore.
     * 360 / count uses integer division, so with 7 coins the step is 51 and the last coin starts
     * at 306.
     */
    public void addCoins(float x, float y, int num)
    {
        if(num == 0)
            return;
        // Refreshes the tank centre, in case the tank sprite has moved since the constructor ran.
        POSITION_X = comp_coins_tank.globalx() + comp_coins_tank.width / 2;
        POSITION_Y = comp_coins_tank.globaly() + comp_coins_tank.height / 2;
        ArrayList ret = new ArrayList();
        int count = num <= 15 ? num : 15;
        float floor = 0.0F;
        for(short i = 0; i < count; i = (short)(i + 1))
        {
            ret.add(new Coin(1, 1, POSITION_X, POSITION_Y, floor, ret.size() + 1, i, comp_coins_label));
            floor += 360 / count;
        }

        coinsManager.add(ret);
        coinsScore.add(Integer.valueOf(num));
    }

    /**
     * Nulls all three lists, so any later call that touches them, isOver included, fails.
     */
    public void dispose()
    {
        int  len = coinsManager.size();
        for(int i = len - 1; i >= 0; i--)
        {
            ArrayList coin = (ArrayList)coinsManager.get(i);
            for(int j = coin.size() - 1; j >= 0; j--)
            {
                Coin c = (Coin)coin.get(j);
                coin.remove(j);
                c.dispose();
            }

            coin.clear();
            coinsManager.remove(i);
        }

        coinsManager = null;
        len = coinsScore.size();
        for(int i = len - 1; i >= 0; i--)
            coinsScore.remove(i);

        coinsScore = null;
        for(int i = coinsScoreAni.size() - 1; i >= 0; i--)
        {
            CoinsScore co = (CoinsScore)coinsScoreAni.get(i);
            co.dispose();
            coinsScoreAni.remove(i);
        }

        coinsScoreAni = null;
    }

    /**
     * True once no coin batch and no popup remains.
     */
    public boolean isOver()
    {
        return coinsManager.size() <= 0 && coinsScoreAni.size() <= 0;
    }
}
