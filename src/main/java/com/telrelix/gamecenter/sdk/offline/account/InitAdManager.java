/*
 * Manages a list of startup AdItems held by one process-wide instance. refreshAds fetches the list
 * through SdkFacade, caches its JSON under "init_ad" in the "init_ad_file" preferences and
 * preloads images, while loadAdsFromPrefs rebuilds the list from that cache whenever memory is
 * empty. showInitAds filters the list by time elapsed since SdkState.sessionId and by
 * SdkState.errorCode, renumbers the ads that pass and shows them in an AdDialog. checkChargeAds
 * announces type-6 ads to Unity, and dismissAd records dismissed ads, rewriting the cache only
 * while a charge ad is pending.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.model.AdItem;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.AdDialog;
import com.telrelix.gamecenter.sdk.offline.util.BitmapLoader;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONObject;

public final class InitAdManager {
	private ArrayList adList = null;
	/**
	 * Ads matched by dismissAd, held here until chargeAdPending allows them to be removed from
	 * adList and the cache.
	 */
	private ArrayList removedAds = new ArrayList();
	private Context context = null;
	/**
	 * Set by checkChargeAds when the final ad in the list is type 6 with a non-empty param;
	 * dismissAd persists removals only while it is true.
	 */
	private boolean chargeAdPending = false;
	private BitmapLoader preloader = null;
	private static InitAdManager instance = null;
	private SharedPreferences prefs = null;

	private InitAdManager(Context c) {
		context = c;
		prefs = c.getSharedPreferences("init_ad_file", c.MODE_PRIVATE);
	}

	public static InitAdManager getInstance(Context c) {
		if (instance == null) {
			instance = new InitAdManager(c);
		}

		return instance;
	}
	
	/**
	 * An ad passes once getDays() days have elapsed, and then by limit: a negative limit needs
	 * errorCode of 0 or less, zero always passes, and a positive limit needs errorCode at least
	 * that limit. Example: with now exactly 86400 seconds after sessionId, an ad with getDays() of
	 * 1 passes here (>=) but not in the cached branch below, which uses >.
	 */
	public static void showInitAds() {
		try {
			// Divided by 1000 so now is in seconds, the unit of the days*24*60*60 threshold.
			long now = System.currentTimeMillis()/1000;
			long loginTime = SdkState.sessionId;
			ArrayList noticeAds = InitAdManager.getInstance(SdkState.appContext).adList;
			if(noticeAds!=null && noticeAds.size() > 0) {
				ArrayList temps = new ArrayList();
				for(int i=0; i< noticeAds.size(); i++) {
					AdItem ad = (AdItem) noticeAds.get(i);
					if((now - loginTime) >= (ad.getDays()*24*60*60)) {
						if(ad.getLimit() < 0) {
							if(SdkState.errorCode <= 0) {
								temps.add(ad);
							}
						} else if(ad.getLimit() == 0) {
							temps.add(ad);
						} else if(SdkState.errorCode >= ad.getLimit()) {
							temps.add(ad);
						}
					}
				}
				if(temps.size() > 0) {
					for(int j = 0; j < temps.size() ;j++) {
						((AdItem)temps.get(j)).setOrder(j);
					}
					new AdDialog(SdkState.appContext, temps).show();
				}
			} else {
				// Nothing is held in memory, so the list is rebuilt from the cached JSON.
				getInstance(SdkState.appContext).loadAdsFromPrefs();
				ArrayList lastAds = getInstance(SdkState.appContext).adList;
				if(lastAds!=null && lastAds.size() > 0) {
					ArrayList temps = new ArrayList();
					for(int i=0; i< lastAds.size(); i++) {
						AdItem ad = (AdItem) lastAds.get(i);
						if((now - loginTime) > (ad.getDays()*24*60*60)) {
							if(ad.getLimit() < 0) {
								if(SdkState.errorCode <= 0) {
									temps.add(ad);
								}
							} else if(ad.getLimit() == 0) {
								temps.add(ad);
							} else if(SdkState.errorCode >= ad.getLimit()) {
								temps.add(ad);
							}
						}
					}
					if(temps.size() > 0) {
						for(int j = 0; j < temps.size() ;j++) {
							((AdItem)temps.get(j)).setOrder(j);
						}
						new AdDialog(SdkState.appContext, temps).show();
					}
				} else {
					// With neither a memory nor a cached list, display is handed to SdkAPI with
					// position 0.
					SdkAPI.showInitAdByPositionT(0);
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	/**
	 * Starts loading each ad's content through a new BitmapLoader; adList must be non-null, which
	 * refreshAds checks before calling.
	 */
	private void preloadImages() {
		preloader = new BitmapLoader(context);
		for (Iterator it = adList.iterator(); it.hasNext();) {
			final AdItem ad = (AdItem) it.next();
			preloader.loadIcon(ad.getContent());
		}
	}
	
	/**
	 * An empty cache or a parse failure sets adList to null; an empty JSON array leaves adList as
	 * it was.
	 */
	private void loadAdsFromPrefs() {
		try {
			String json = "";
			json = prefs.getString("init_ad", "");
			if ("".equals(json)) {
				adList = null;
			} else {
				JSONArray jArray = new JSONArray(json);
				if (jArray.length() > 0) {
					adList = new ArrayList();
					for (int i = 0; i < jArray.length(); i++) {
						JSONObject jObj = jArray.getJSONObject(i);
						AdItem item = new AdItem(i, jObj);
						adList.add(item);
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			adList = null;
		}
	}

	/**
	 * The raw array is cached before items are built, so if building throws, the cache still holds
	 * the server JSON while adList becomes null. A null or empty reply clears both the cache and
	 * adList.
	 */
	public final void refreshAds() {
		try {
			JSONArray jArray = new SdkFacade(context).getNoticeList();
			if (jArray != null && jArray.length() > 0) {
				adList = new ArrayList();
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("init_ad", jArray.toString());
				editor.commit();

				for (int i = 0; i < jArray.length(); i++) {
					final JSONObject jObj = jArray.getJSONObject(i);
					final AdItem item = new AdItem(i, jObj);
					adList.add(item);
				}

				if (adList.size() > 0) {
					preloadImages();
				}
			} else {
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("init_ad", "");
				editor.commit();
				adList = null;
			}
		} catch (Exception ex) {
			ex.printStackTrace();
			adList = null;
		}
	}

	/**
	 * Returns at once when reinit is true. Each call records at most the first ad whose position
	 * equals pos; matches pile up in removedAds until chargeAdPending is true, when they are
	 * removed and the cache is rewritten from the remaining items.
	 */
	public final synchronized void dismissAd(final int pos, final boolean reinit) {
		if(reinit) {
			return;
		}
		
		if (adList == null || adList.size() == 0) {
			loadAdsFromPrefs();
		}
		
		if (adList == null || adList.size() == 0) {
			return;
		}
		
		for (Iterator it = adList.iterator(); it.hasNext();) {
			AdItem item = (AdItem) it.next();
			if (item.getPosition() == pos) {
				this.removedAds.add(item);
				break;
			}
		}

		if (chargeAdPending) {
			if(removedAds!=null && removedAds.size() > 0) {
				adList.removeAll(removedAds);
				removedAds.clear();
				final AdItem item = new AdItem();
				String json = item.toJsonString(adList);
				SharedPreferences.Editor editor = prefs.edit();
				editor.putString("init_ad", json);
				editor.commit();
			}
		}
	}

	/**
	 * For each type-6 ad with a non-empty param, sends "IsCanDoCharge" to Unity as
	 * param|position|isShowAd; for example, param "abc" at position 3 sends "abc|3|isShowAd".
	 * chargeAdPending is reset on each call and set only when such an ad is the last element.
	 */
	public final void checkChargeAds() {
		try {
			
			if (adList == null || adList.size() == 0) {
				loadAdsFromPrefs();
			}
			
			if (adList == null || adList.size() == 0) {
				return;
			}
			
			chargeAdPending = false;
			final int size = adList.size();
			for (int i=0; i<size; i++) {
				AdItem ad = (AdItem) adList.get(i);
				if (ad.getType() == 6) {
					if (!"".equals(ad.getParam())) {
						if(i==(size-1)) {
							chargeAdPending = true;
						}
						final StringBuilder sb = new StringBuilder(String.valueOf(ad.getParam()))
								.append("|").append(ad.getPosition()).append("|isShowAd");
						SingleAPI.sendMessageToUnity("IsCanDoCharge", sb.toString());
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
}
