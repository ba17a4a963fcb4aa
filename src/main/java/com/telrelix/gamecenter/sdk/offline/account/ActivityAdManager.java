/*
 * Keeps a JSON array of activity ads in the private "activity_ad_file" preferences and shows one
 * of them in a RewardDialog2 for a given stage. saveActivityAds fetches the array and stores it,
 * or clears it on any failure. showActivityAd reloads the array through loadAds and filters the
 * ads, then shows a random ad from those left. markAdDiscounted appends an ad's id to the
 * semicolon-separated discount list, and showActivityAd skips every ad on that list. The class is
 * a lazily created singleton that keeps the context passed on the first getInstance call.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.ActivityAdInfo;
import com.telrelix.gamecenter.sdk.offline.request.TokenRequest;
import com.telrelix.gamecenter.sdk.offline.ui.dialog.RewardDialog2;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActivityAdManager {

	private Context context = null;
	private SharedPreferences prefs = null;
	private ActivityAdManager(Context context) {
		this.context = context;
		this.prefs = context.getSharedPreferences("activity_ad_file",Context.MODE_PRIVATE);
	}
	private static ActivityAdManager instance = null;
	/**
	 * Later calls return the existing instance and ignore their context argument; the check is
	 * unsynchronized.
	 */
	public static ActivityAdManager getInstance(Context context){
		if(instance == null){
			instance = new ActivityAdManager(context);
		}
		return instance;
	}

	/**
	 * Returns null, not an empty list, when nothing is stored, the stored array is empty or
	 * parsing throws, so every caller checks for both null and size.
	 */
	private ArrayList loadAds(){
		ArrayList res = null;
		try{
			//从sp中取得json字符串
			if(prefs == null){
				prefs = context.getSharedPreferences("activity_ad_file",Context.MODE_PRIVATE);
			}
			String activity_ads_value = prefs.getString("activity_ad", "");
			if(!"".equals(activity_ads_value)){//广告数据保存了，需要加载
				JSONArray activity_ads = new JSONArray(activity_ads_value);
				if(activity_ads.length() > 0){
					ArrayList adsList = new ArrayList();
					for(int i=0;i<activity_ads.length();i++){
						JSONObject ad_json = activity_ads.getJSONObject(i);
						ActivityAdInfo activityAdInfo = new ActivityAdInfo(ad_json);
						adsList.add(activityAdInfo);
					}
					res = adsList;
				}
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return res;
	}
	public final void showActivityAd(int type){
		try{
			ArrayList activityAdList = loadAds();//广告列表
			if(activityAdList != null && activityAdList.size()>0){
				//已经优惠过的商品id
				HashMap discountedIds = new HashMap();
				try{
					//从sp中取得json字符串
					if(prefs == null){
						prefs = context.getSharedPreferences("activity_ad_file",Context.MODE_PRIVATE);
					}
					
					// The discount list is stored as ids joined by ";", for example "3;7;12",
					// which yields the keys 3, 7 and 12.
					String activity_ads_discounted_key = prefs.getString("activity_ad_discount_key", "");
					if(!"".equals(activity_ads_discounted_key)){
						String[] activityAdsDiscountedKeyArray = activity_ads_discounted_key.split(";");
						for(String id : activityAdsDiscountedKeyArray){
							discountedIds.put(Integer.parseInt(id), 1);
						}
					}
				}catch(Exception ex){
					ex.printStackTrace();
					// If any entry is not a number, the whole set is discarded, so no ad is
					// filtered as discounted on this call.
					discountedIds = new HashMap();
				}
				ArrayList validAdIndexList = new ArrayList();
				for(int i=0;i<activityAdList.size();i++){
					ActivityAdInfo ai = (ActivityAdInfo)activityAdList.get(i);
					if(discountedIds.containsKey(ai.getId())){
						continue;
					}else if(ai.getStage() != type){//不是这个阶段的广告
						continue;
					}else{
						// Reward-type 1 ads are skipped if the "reward" preferences show they were
						// already rewarded today: "today_reward" holds a yyyy-MM-dd date and
						// "reward_id" holds comma-separated tokens, each an ad id followed
						// directly by that date.
						if(ai.getRewardType() == 1){//充值流程需要知道这段时间是否已经发过奖励
							//首先看今天是否是这个广告发奖励的日期..如果是的话，就接着看这个奖励的id是否包含这个广告的id
							SharedPreferences today_reward_sp = context.getSharedPreferences("reward", Context.MODE_PRIVATE);
							String today_reward1 = today_reward_sp.getString("today_reward", ""); 
							long currentTime1 = System.currentTimeMillis();
							// The date is formatted in the device's default time zone, so "today"
							// changes at local midnight.
							SimpleDateFormat formatter1 = new SimpleDateFormat("yyyy-MM-dd");
							String timeFormatter1 = formatter1.format(new Date(currentTime1));
							if(today_reward1.equals(timeFormatter1)){//sp中的today_reward 与今天的日期有可能相等
								// Tokens are compared whole, between commas, so id 1 does not
								// match a stored entry for id 11 on the same day.
								if((","+today_reward_sp.getString("reward_id", "")+",").contains(","+ai.getId()+timeFormatter1+",")){
									continue;
								}
							}
						}
						// An ad whose count in Constants.positionMap is 2 or more is skipped, and
						// an ad missing from the map passes.
						if(Constants.positionMap != null && Constants.positionMap.containsKey(ai.getId())) {
							if ((Integer) Constants.positionMap.get(ai.getId())>=2)
								continue;

						}
						validAdIndexList.add(i);
					}
				}
				// With several candidates, for example valid indexes [0, 3, 4], nextInt(3) picks
				// one of them at random; if building or showing that dialog throws, the first
				// candidate is shown instead.
				if(validAdIndexList.size() > 1){
					//优惠-列表
				try {
					RewardDialog2 dialogb = new RewardDialog2(context, (ActivityAdInfo)activityAdList.get((Integer)validAdIndexList.get(new Random().nextInt(validAdIndexList.size()))));
					dialogb.show();
				} catch (Exception e) {
					e.printStackTrace();
					RewardDialog2 dialog = new RewardDialog2(context, (ActivityAdInfo)activityAdList.get((Integer)validAdIndexList.get(0)));
					dialog.show();
				}
				}else if(validAdIndexList.size() == 1){
					RewardDialog2 dialog = new RewardDialog2(context, (ActivityAdInfo)activityAdList.get((Integer)validAdIndexList.get(0)));
					dialog.show();
				}
				    
			}
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}
	/**
	 * Only a reply with status 1 and a non-empty "data" array is stored; every other path,
	 * including an exception, falls through to the clearing below.
	 */
	public final void saveActivityAds(String config) {
		try {
			JSONObject result_json = new TokenRequest(context).fetchExtra(config);
			if(result_json != null && result_json.has("status")) {
				if(result_json.getInt("status") == 1) {
					if(result_json.has("data")) {
						JSONArray data = result_json.getJSONArray("data");
						if(data != null && data.length() > 0) {
							SharedPreferences.Editor editor = prefs.edit();
							editor.putString("activity_ad", data.toString());
							editor.commit();
							// Returning here is what keeps the freshly stored array from being
							// cleared by the code after the try block.
							return;
						}
					}
				}
			}
		} catch(Exception ex) {
			ex.printStackTrace();
		}
		SharedPreferences.Editor editor = prefs.edit();
		editor.putString("activity_ad", "");
		editor.commit();
	}
	
	/**
	 * The ad is matched by product code, but its numeric id is what gets recorded, and only the
	 * first match counts. Calling this twice for the same ad appends the id twice, which the
	 * HashMap in showActivityAd collapses.
	 */
	public final void markAdDiscounted(String adId){
		try {
			ArrayList activityAdList = loadAds();
			if(activityAdList != null && activityAdList.size() > 0) {
				ActivityAdInfo je_ai = null;
				for(int i=0;i<activityAdList.size();i++) {
					ActivityAdInfo ai = (ActivityAdInfo)activityAdList.get(i);
					if(ai.getProductCode().equals(adId)) {
						je_ai = ai;
						break;
					}
				}
				if(je_ai != null) {
					//从sp中加载已经优惠的列表
					if(prefs == null) {
						prefs = context.getSharedPreferences("activity_ad_file",Context.MODE_PRIVATE);
					}
					String activity_ads_discounted_key = prefs.getString("activity_ad_discount_key", "");
					//加入优惠列表
					SharedPreferences.Editor editor = prefs.edit();
					if("".equals(activity_ads_discounted_key)) {
						//优惠列表为空
						editor.putString("activity_ad_discount_key", je_ai.getId()+"");
					} else {
						//优惠列表不为空
						editor.putString("activity_ad_discount_key", activity_ads_discounted_key+";"+je_ai.getId());
					}
					editor.commit();
				}
			}
		} catch(Exception ex) {
			// Any exception here empties the whole discount list, which makes every ad eligible
			// again.
			ex.printStackTrace();
			//将优惠列表置为空
			SharedPreferences.Editor editor = prefs.edit();
			editor.putString("activity_ad_discount_key", "");;
			editor.commit();
		}
	}
}
