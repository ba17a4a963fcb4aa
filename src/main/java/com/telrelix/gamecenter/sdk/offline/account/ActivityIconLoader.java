/*
 * Fetches activity icon data from the server, starts caching each image through BitmapLoader and
 * keeps the results in public fields for other code to read. Entries with an empty image URL are
 * dropped. iconUrl is taken from the reply's "icon" field, and iconPath is set only once that
 * image is already on disk; when curDeveloperType is 1 the path is also sent to Unity. The class
 * is a lazily created singleton.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.api.SingleAPI;
import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.ActivityIconInfo;
import com.telrelix.gamecenter.sdk.offline.request.ServerApi;
import com.telrelix.gamecenter.sdk.offline.util.BitmapLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class ActivityIconLoader {

	private Context context = null;
	private BitmapLoader fileHelper = null;
	private ActivityIconLoader(Context context) {
    this.context = context;
    this.fileHelper = new BitmapLoader(context);
    }
	private static ActivityIconLoader instance = null;
	public static ActivityIconLoader getInstance(Context context) {
    if(instance == null) {
      instance = new ActivityIconLoader(context);
    }
    return instance;
  }
	/**
	 * Keeps its previous value when the reply lacks "data" or its status is not 1, and is set to
	 * null when parsing throws.
	 */
	public ArrayList activityList = null;
	public String iconUrl;
	public String iconPath;
	public final void loadActivityIcon(String fortunes) {
		JSONObject result = new ServerApi(context).fetchActivityIcons(fortunes);
		if(result != null && result.has("status")){
			try{
				if(result.getInt("status")==1){
					if(result.has("data")){
						JSONArray data  = result.getJSONArray("data");
						if(data!=null && data.length()>0){	
							// Rebuilt on each successful reply, so entries from an earlier call do
							// not carry over.
							activityList = new ArrayList(data.length());
							for(int i=0;i<data.length();i++){
								JSONObject ai_json = data.getJSONObject(i);
								ActivityIconInfo ai = new ActivityIconInfo(ai_json);
								//加入下载列表
								if(!"".equals(ai.getImageUrl())){									
									//缓存广告图片
									fileHelper.loadIcon(ai.getImageUrl());
									activityList.add(ai);
								}
							}
						}
					}
					if(result.has("icon")){
						iconUrl = result.getString("icon");
						if(!"".equals(iconUrl)){						
							//缓存活动图标图片
							fileHelper.loadIcon(iconUrl);
							//如果链接图片完全下载到本地，直接获取本地文件路径
							if(fileHelper.hasIcon(iconUrl)){
								// If the icon is not yet on disk, iconPath keeps whatever value it
								// had before this call.
								iconPath = fileHelper.getIconPath(iconUrl);
								if(!"".equals(iconPath) && Constants.curDeveloperType ==1){
									SingleAPI.sendMessageToUnity("activityIconPath",iconPath);
								}
							}
							
						}
					}
				}
			}catch(Exception ex){
				// The exception path resets activityList and iconUrl but leaves iconPath
				// unchanged.
				this.activityList = null;
				this.iconUrl = "";
				ex.printStackTrace();
			}  
		}
	}
}
