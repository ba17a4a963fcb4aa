/*
 * Loads per-language string tables from XML into a map keyed by "language_region"; the default
 * source is "localize.xml" in the app assets. It looks up strings by key for the chosen or device
 * locale, falling back to the US table. The instance is a lazily created singleton: whichever
 * getInstance runs first decides the source, and later calls return that instance whatever their
 * arguments.
 */
package com.telrelix.gamecenter.sdk.offline.util;

import android.content.Context;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;

import org.xmlpull.v1.XmlPullParser;

public final class LocalizeManager {
    private static LocalizeManager instance = null;
    private Context context = null;
    /**
     * Maps a "lang_REGION" key to a map from string key to text.
     */
    private HashMap translations = new HashMap();
    /**
     * When this is null, getString uses the device's default locale.
     */
    private String currentLanguage = null;
    
    private LocalizeManager(Context context) {
        this.context = context;
        try {
            // If the asset can't be opened, the stack trace is printed and the tables stay empty.
            parseLocalizeXml(this.context.getAssets().open("localize.xml"));
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    private LocalizeManager(Context context, InputStream is) {
        this.context = context;
        parseLocalizeXml(is);
    }
    
    public static LocalizeManager getInstance(Context context) {
        if (instance == null) {
            instance = new LocalizeManager(context);
        }
        return instance;
    }
    
    public static LocalizeManager getInstance(Context context, InputStream is) {
        if (instance == null) {
            instance = new LocalizeManager(context, is);
        }
        return instance;
    }
    
    private void parseLocalizeXml(InputStream is) {
        XmlPullParser xmlPullParser = Xml.newPullParser();

        try {
            xmlPullParser.setInput(is, "UTF-8");
            // 获得解析到的事件类别，这里有开始文档，结束文档，开始标签，结束标签，文本等等事件。
            int eventType = xmlPullParser.getEventType();
            String key = null;
            HashMap map = null;
            while (eventType != XmlPullParser.END_DOCUMENT) {
                switch (eventType) {
                case XmlPullParser.START_DOCUMENT:// 文档开始事件,可以进行xml解析的初始化操作

                    break;
                case XmlPullParser.START_TAG:
                    String nodeName = xmlPullParser.getName();
                    // Attributes are read by position, language first and region second, so "zh"
                    // and "CN" give the key "zh_CN".
                    if (nodeName.equals("language")) {
                        map = new HashMap();
                        String languageName = xmlPullParser.getAttributeValue(0);
                        String regionName = xmlPullParser.getAttributeValue(1);

                        String languageKey = languageName + "_" + regionName;
                        // Key elements that follow go into this map until the next language
                        // element starts a new one.
                        translations.put(languageKey, map);

                    } else if (nodeName.equals("key")) {
                        key = xmlPullParser.getAttributeValue(0);
                        // Steps to the text node inside the key element and stores its text as the
                        // value.
                        xmlPullParser.next();
                        String value = xmlPullParser.getText();
                        map.put(key, value);
                    }
                    break;
                case XmlPullParser.END_TAG:
                    break;
                default:
                    break;
                }
                // A parse error ends the loop, but entries stored before it are kept.
                eventType = xmlPullParser.next();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public final String getString(String key) {
    	String language;
    	if (currentLanguage != null) {
    		language = currentLanguage;
    	} else {
    		language = Locale.getDefault().getLanguage();
        	String country = Locale.getDefault().getCountry();
            // For example, a zh/CN default locale gives "zh_CN", which matches the key format
            // built while parsing.
            language = language + "_" + country;	
    	}
    	
        if (translations.containsKey(language) == false) {
        	// Locale.US.toString() is "en_US", so a locale with no table falls back to that one.
        	language = Locale.US.toString();
        }
        // Returns null when the key is not in the chosen table.
        return (String) ((HashMap) translations.get(language)).get(key);
    }
}
