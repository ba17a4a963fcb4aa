/*
 * Loads the promotion configuration from the server and publishes it through static fields on
 * Constants. "switch" sets Constants.isShow. Each entry of the "date" array becomes an AppInfo,
 * and its icon cache is started. The app flagged important goes to Constants.impApp, and the other
 * apps go to Constants.appList in arrival order. The class is a lazily created singleton.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;

import com.telrelix.gamecenter.sdk.offline.config.Constants;
import com.telrelix.gamecenter.sdk.offline.model.AppInfo;
import com.telrelix.gamecenter.sdk.offline.request.ServerApi;
import com.telrelix.gamecenter.sdk.offline.util.BitmapLoader;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public final class PromoConfigLoader {
	  
	private Context context = null;
	private BitmapLoader fileHelper = null;
	
	private PromoConfigLoader(Context context){
        this.context = context;
        this.fileHelper = new BitmapLoader(context);
    }
	
    private static PromoConfigLoader instance = null;
    public static PromoConfigLoader getInstance(Context context){
        if(instance == null){
            instance = new PromoConfigLoader(context);
        }
        return instance;
    }
    
    public final void loadPromoConfig() {
        try{
        	// Malformed reply text makes this constructor throw, and the catch below then sets
        	// appList to null.
        	JSONObject result = new JSONObject(new ServerApi(context).fetchAdPromo());        
          if(result != null && result.has("status")){
              if(result.getInt("status") != 1) {
            	  return;
              }        
              if(result.has("switch")){
                  Constants.isShow = result.getInt("switch") == 1;
              }
              if(result.has("date")){
                  JSONArray data = result.getJSONArray("date");
                  Constants.appList = new ArrayList();
                  for(int i=0;i<data.length();i++){
                      JSONObject app_json = data.getJSONObject(i);
                      AppInfo appInfo = new AppInfo(app_json);
                      fileHelper.loadIcon(appInfo.getIconUrl());
                      if(appInfo.getImportantFlag() == 1) {
                          // Ordinary apps get indexes 0, 1, 2 and so on, for example 0 to 2 for
                          // three apps, so 10000 places the important app after all of them when
                          // sorted ascending.
                          appInfo.setSortIndex(10000);
                          // If several entries are flagged important, the last one wins and the
                          // others appear nowhere.
                          Constants.impApp = appInfo;
                      }else{
                          appInfo.setSortIndex(Constants.appList.size());
                          Constants.appList.add(appInfo);
                      }
                  }
              }
          }
        }catch(Exception ex){
            ex.printStackTrace();
            // Only appList is reset; isShow and impApp keep their earlier values.
            Constants.appList = null;
        }
    }}
