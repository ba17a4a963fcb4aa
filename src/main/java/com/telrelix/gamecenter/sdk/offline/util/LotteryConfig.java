package com.telrelix.gamecenter.sdk.offline.util;

import android.util.Xml;

import com.telrelix.gamecenter.sdk.offline.model.ComboRule;
import com.telrelix.gamecenter.sdk.offline.model.ProbabilityRule;
import com.telrelix.gamecenter.sdk.offline.model.Reward;
import com.telrelix.gamecenter.sdk.offline.model.TimeRule;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;

import org.xmlpull.v1.XmlPullParser;

/**
 * The lottery wheel's rules, read from lottery_config.xml:
 * prize (id, label, type, icon) for each wheel item in order, time (times, rollType, prizeId,
 * reward, label) for the first rolls, probability (type, probability, label) for the later ones,
 * and combo (sameCount) with one amount child per value. Loading again replaces everything.
 */
public class LotteryConfig {
    private ArrayList prizes;
    private ArrayList timeRules;
    private ArrayList probabilityRules;
    private ArrayList comboRules;
    private HashMap rewardMap;

    public void load(InputStream in) {
        prizes = new ArrayList();
        timeRules = new ArrayList();
        probabilityRules = new ArrayList();
        comboRules = new ArrayList();
        rewardMap = new HashMap();
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, "UTF-8");
            ComboRule combo = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event != XmlPullParser.START_TAG) {
                    continue;
                }
                String tag = parser.getName();
                if ("prize".equals(tag)) {
                    Reward reward = new Reward(attr(parser, "id"), attr(parser, "label"), attr(parser, "type"),
                            parser.getAttributeValue(null, "icon"));
                    prizes.add(reward);
                    rewardMap.put(reward.getId(), reward);
                } else if ("time".equals(tag)) {
                    timeRules.add(new TimeRule(attr(parser, "times"), attr(parser, "rollType"),
                            parser.getAttributeValue(null, "prizeId"), parser.getAttributeValue(null, "reward"),
                            parser.getAttributeValue(null, "label")));
                } else if ("probability".equals(tag)) {
                    probabilityRules.add(new ProbabilityRule(attr(parser, "type"), attr(parser, "probability"),
                            attr(parser, "label")));
                } else if ("combo".equals(tag)) {
                    combo = new ComboRule(attr(parser, "sameCount"));
                    comboRules.add(combo);
                } else if ("amount".equals(tag) && combo != null) {
                    combo.getAmounts().add(parser.nextText());
                }
            }
            in.close();
        } catch (Exception e) {
            Logger2.error(e);
        }
    }

    private static int attr(XmlPullParser parser, String name) {
        String value = parser.getAttributeValue(null, name);
        return value == null ? 0 : Integer.parseInt(value);
    }

    public ArrayList getPrizes() {
        return prizes;
    }

    public ArrayList getTimeRules() {
        return timeRules;
    }

    public ArrayList getProbabilityRules() {
        return probabilityRules;
    }

    public ArrayList getComboRules() {
        return comboRules;
    }

    public HashMap getRewardMap() {
        return rewardMap;
    }
}
