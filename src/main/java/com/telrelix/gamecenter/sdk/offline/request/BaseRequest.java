/*
 * Shared base for the request classes. buildParams assembles the device, app and SIM parameters
 * that every request sends, parseStatus reads the status and msg fields of a reply, and
 * getNetworkType classifies the connection. buildParams reads SdkState.sessionId and orderState
 * and lazily fills SdkState.payState. It also caches channelId on the instance, so later calls on
 * the same object reuse it.
 */
package com.telrelix.gamecenter.sdk.offline.request;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.model.ApiResult;
import com.telrelix.gamecenter.sdk.offline.util.AppUtil;
import com.telrelix.gamecenter.sdk.offline.util.ChannelUtils;
import com.telrelix.gamecenter.sdk.offline.util.Logger2;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.ArrayList;
import java.util.Locale;
import java.util.UUID;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public abstract class BaseRequest {

	protected Context context;

	/**
	 * Returned by getDeviceUuid whenever the device identifiers cannot be read.
	 */
	public static String defaultUuid = "00000000-0000-0000-ffff-000000000000";
	public static String cachedSign = null;
	public BaseRequest(Context context) {
		this.context = context;
	}

	/**
	 * Returns -1 when no network is active or available, 1 for Wi-Fi and 2 for any other
	 * connection type.
	 */
	public static int getNetworkType(Context context) {
		ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo ninfo = cm.getActiveNetworkInfo();
		if (ninfo == null || !ninfo.isAvailable()) {
			return -1;
		}
		if (ninfo.getType() == ConnectivityManager.TYPE_WIFI) {
			return 1;
		} else {
			return 2;
		}
	}

	/**
	 * An absent status or msg keeps the ApiResult default. A null reply or a value of the wrong
	 * type throws, is logged and gives null, which callers must check.
	 */
	protected static ApiResult parseStatus(JSONObject result){
		ApiResult rs = null;
		try{
			rs = new ApiResult();
			if(result.has("status")){
				rs.status = result.getInt("status");
			}
			if(result.has("msg")){
				rs.msg = result.getString("msg");
			}
		}catch(Exception e){
			Logger2.error(e);
			rs = null;
		}
		return rs;
	}
	/**
	 * Filled by the first buildParams call that finds a non-null channel id, and kept afterwards.
	 */
	public String channelId = null;
	private String getDeviceUuid() {
		String result = defaultUuid;
		try {
			TelephonyManager tm = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			// Concatenating with "" turns a null identifier into the text "null", so the hashCode
			// calls below never fail on null.
			String tmDevice = "" + tm.getDeviceId();
			String tmSerial = "" + tm.getSimSerialNumber();
			String androidId = "" + android.provider.Settings.Secure.getString(
					context.getContentResolver(),
					android.provider.Settings.Secure.ANDROID_ID);
			// The androidId hash forms the high 64 bits. The low 64 bits combine the device id
			// hash shifted left by 32 with the serial hash.
			UUID deviceUuid = new UUID(androidId.hashCode(), (long) tmDevice.hashCode() << 32 | tmSerial.hashCode());
			result =  deviceUuid.toString();
		} catch (Exception e) {
		}
		return result;
	}
	/**
	 * Returns the certificate serial number in decimal, or "" if the bytes do not parse as X.509.
	 */
	private static String getCertSerial(byte[] rawCert) {  
        String signNumber="";  
        try {  
            CertificateFactory cf = CertificateFactory.getInstance("X.509");  
            X509Certificate cert = (X509Certificate) cf  
                    .generateCertificate(new ByteArrayInputStream(rawCert));  
            signNumber = cert.getSerialNumber().toString();  
            System.out.println("signNumber:" + signNumber);  
        } catch (CertificateException e) {  
            e.printStackTrace();  
        }  
        return signNumber;  
    }   
	/**
	 * Uses only the first signing certificate. Any failure, including an empty signature array,
	 * gives "".
	 */
	public static String getSignature(Context context) { 
		String haXstring = "";
		try {
			PackageInfo packageInfo = context.getPackageManager()
					.getPackageInfo(context.getPackageName(),PackageManager.GET_SIGNATURES);
			Signature[] signatures = packageInfo.signatures;
			byte[] cert = signatures[0].toByteArray();
			haXstring = getCertSerial(cert);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return haXstring;
	}

	/**
	 * Passing null only affects the log label, which then prints as "null".
	 */
	protected final ArrayList newParams() {
		return buildParams(null);
	}
	/**
	 * Returns a fresh list on each call, so callers may append their own fields. Only the display
	 * and IMSI reads are guarded; other failures, such as a non-numeric app id, propagate to the
	 * caller.
	 */
	protected final ArrayList buildParams(String str) {
		Display mDisplay;   
	    DisplayMetrics mDisplayMetrics = new DisplayMetrics ( );   
		TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		ArrayList<BasicNameValuePair> params = new ArrayList<BasicNameValuePair>();
		params.add(new BasicNameValuePair("android_version", String.valueOf(android.os.Build.VERSION.RELEASE)));
		try {
		    mDisplay = ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();   
			mDisplay.getMetrics ( mDisplayMetrics );
			params.add(new BasicNameValuePair("screen_width", String.valueOf(mDisplayMetrics.widthPixels)));
			params.add(new BasicNameValuePair("screen_height", String.valueOf(mDisplayMetrics.heightPixels)));
		} catch (Exception e) {
			Logger2.error(e);
		}
		if (AppUtil.isAppInstalled(context, "com.android.vending")) {
			params.add(new BasicNameValuePair("has_google_market", String.valueOf(1)));
		} else {
			params.add(new BasicNameValuePair("has_google_market", String.valueOf(0)));
		}
		params.add(new BasicNameValuePair("operator", tm.getSimOperator()));
		params.add(new BasicNameValuePair("language", Locale.getDefault().getLanguage()));
		params.add(new BasicNameValuePair("country", Locale.getDefault().getCountry()));
		try {
			params.add(new BasicNameValuePair("imsi", tm.getSubscriberId()));	
		} catch (Exception e) {
			e.printStackTrace();
		}
		params.add(new BasicNameValuePair("imei", tm.getDeviceId()));
		params.add(new BasicNameValuePair("sdkVer", "1"));
		params.add(new BasicNameValuePair("regTime", SdkState.sessionId+""));
		
		params.add(new BasicNameValuePair("package_name", context.getPackageName()));
		params.add(new BasicNameValuePair("net_type", String.valueOf(getNetworkType(context))));
		// payState is read from ChannelUtils once and cached in SdkState; a negative value means
		// it has not been loaded yet.
		if(SdkState.payState < 0){
			SdkState.payState = Integer.parseInt(ChannelUtils.getAppId(context));
		}
		
		params.add(new BasicNameValuePair("app_id", String.valueOf(SdkState.payState)));
		params.add(new BasicNameValuePair("uuid", getDeviceUuid()));
		params.add(new BasicNameValuePair("version", ChannelUtils.getAppVersionName(context)));
		params.add(new BasicNameValuePair("mobile", android.os.Build.MODEL));
		params.add(new BasicNameValuePair("versionCode", String.valueOf(ChannelUtils.getAppVersionCode(context))));
		params.add(new BasicNameValuePair("singing", getSignature(context)));
		// Only a non-null lookup result replaces the cached value, so channel_id may still be sent
		// as null.
		if(channelId == null || "".equals(channelId)){
			String cId = ChannelUtils.getChannelId(context);
			if(cId != null){
				channelId = cId;
			}
		}
		params.add(new BasicNameValuePair("gameid", String.valueOf(SdkState.orderState)));
		String IMSI;
		String opName;
		TelephonyManager iphonesubinfo = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		IMSI = iphonesubinfo.getSubscriberId();
		// carrier from the IMSI prefix
		if(IMSI != null && !"".equals(IMSI)){
			// Prefixes are matched in this order. An IMSI that matches none of them is also
			// labelled CM, and only a null or empty IMSI gives NOSIM.
			if (IMSI.startsWith("46000") || IMSI.startsWith("46002") || IMSI.startsWith("46007")) {
				opName = "CM";
			} else if (IMSI.startsWith("46001") || IMSI.startsWith("46006")) {
				opName = "CU";
			} else if (IMSI.startsWith("46003") || IMSI.startsWith("46005")) {
				opName = "CT";
			}else{
				opName = "CM";
			}
		}else{
			opName = "NOSIM";
		}
		
		params.add(new BasicNameValuePair("opName", opName));
		params.add(new BasicNameValuePair("channel_id", channelId));
		// Every parameter, identifiers included, is written to the debug log under the label
		// passed in.
		for (BasicNameValuePair pair : params) {
			Logger2.debug("BaseNet", str + " ___ " + pair.getName() + "_:_" + pair.getValue());
		}
		return params;
	}
}
