/*
 * Writes error text to timestamped .log files, on external storage when an SD card is mounted and
 * under /data/data otherwise. Later, uploadLogs starts an ErrorLogUploader thread that sends those
 * files and deletes them. readFile is the shared helper the uploader uses to load a file's text.
 * The class is a lazily created singleton.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.telrelix.gamecenter.sdk.offline.SdkState;
import com.telrelix.gamecenter.sdk.offline.api.SdkAPI;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.ChannelUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class ErrorLogger {
	/**
	 * The format has one-second resolution, so two writes in the same second with the same prefix
	 * share one file name and the later write replaces the earlier one.
	 */
	private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
	private ErrorLogger() {
		
	}
	
	//单例模式
	private static ErrorLogger instance = null;
	public static ErrorLogger getInstance() {
		if(instance == null) {
			instance = new ErrorLogger();
		}
		return instance ;
	}
	
	
	/**
	 * Lines are joined without separators, so line breaks are lost. An empty string is returned on
	 * any IOException, including a missing file.
	 */
	public static String readFile(String path) {
		File file=new File(path);
	    StringBuffer content = new StringBuffer();
	    BufferedReader reader = null;
	    try {
	      reader = new BufferedReader(new FileReader(file));
	      String line;
	      while((line = reader.readLine()) != null) {
	        content.append(line);
	      }
	      reader.close();
	      return content.toString();
	    } catch (IOException e) {
	      e.printStackTrace();
	    } finally {
	      if(reader != null){
	        try {
	          reader.close();
	        } catch (IOException e) {
	          
	        }
	      }
	    }
	    return "";
	}

	public final void writeLog(Context context, String content) {
		try {
			String dateTime = dateFormat.format(new Date());
			//生成错误日志文件
			String fileName = SdkState.payState + "_" + SdkAPI.getChannelId() + "_" + ChannelUtils.getAppVersionCode(context) + "_" + dateTime + ".log";
			//判断sdcard是否已挂载
			String sdLogFolder = "";
			if(AppUtils.isSdCardMounted()) {
				sdLogFolder = Environment.getExternalStorageDirectory().getPath() + "/" + ".gamesdk/error/log/";
			} else {
				sdLogFolder = "/data/data/" + ".gamesdk/error/log/";
			}
			File dir = new File(sdLogFolder);
			if(!dir.exists()) {
				dir.mkdirs();
			}
			// FileOutputStream truncates an existing file of the same name rather than appending
			// to it.
			FileOutputStream fos = new FileOutputStream(sdLogFolder + fileName);
			fos.write(content.getBytes());
			fos.close();
		} catch(Exception ex) {
			Log.e("ErrorLogBiz","an error occured while writing file...",ex);
		}
	}
	
	/**
	 * 把错误日志上传
	 */
	public  final void uploadLogs(Context context) {
		//上传错误日志
	    new ErrorLogUploader(this, context).start();
	}
}
