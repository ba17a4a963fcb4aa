/*
 * Runs as a background thread that uploads each error log file written by ErrorLogger. It picks
 * the same folder writeLog uses, sends the first three underscore-separated name fields with the
 * file's content, and deletes a file once the server replies with status 1. Files whose names have
 * fewer than three fields are deleted without being sent.
 */
package com.telrelix.gamecenter.sdk.offline.account;

import android.content.Context;
import android.os.Environment;

import com.telrelix.gamecenter.sdk.offline.request.ErrorReportRequest;
import com.telrelix.gamecenter.sdk.offline.util.AppUtils;
import com.telrelix.gamecenter.sdk.offline.util.ConfigFiles;

import java.io.File;

import org.json.JSONException;
import org.json.JSONObject;

final class ErrorLogUploader extends Thread{
	
	final ErrorLogger logger;
	private final  Context context;
	
	ErrorLogUploader(ErrorLogger logger, Context context) {
		this.logger = logger;
		this.context = context;
	}

	@Override
	public final void run() {			
		try {
			String logFolder = "";
			if(AppUtils.isSdCardMounted()) {
				// This path must stay identical to the one in ErrorLogger.writeLog, or written
				// logs are never found.
				logFolder = Environment.getExternalStorageDirectory().getPath() + "/" + ".gamesdk/error/log/";
			}else {
				logFolder = "/data/data/" + ".gamesdk/error/log/";
			}
			File logFile = new File(logFolder);					
			if(logFile.exists()){
				File files[] = logFile.listFiles();
				for (int i=0;i<files.length;i++){
					if(!files[i].isDirectory()){						
						String absPath = files[i].getPath();
						String fileName = ConfigFiles.getFileName(absPath);
						//不符合日志命名的文件直接删除
						String[] fsplits = fileName.split("_");
						// writeLog names files like "12_77_5_<time>.log", which gives fsplits[0] =
						// "12", fsplits[1] = "77" and fsplits[2] = "5".
						if(fsplits.length < 3) {
							files[i].delete();
							continue;
						}
						String content = ErrorLogger.readFile(logFolder + fileName);
						JSONObject result = new ErrorReportRequest(context).reportError(fsplits[0], fsplits[1],fsplits[2], content);
						if(result != null && result.has("status")) {
							try {
								// Files are kept when the reply is missing or its status is not 1,
								// so they are retried on the next upload run.
								if(result.getInt("status") ==1) {
									//删除文件
									files[i].delete();
								}
							} catch(JSONException e) {
								e.printStackTrace();
							}
						}
					}
				}
			}
		}catch(Exception ex) {
			ex.printStackTrace();
		}	
	}
}
