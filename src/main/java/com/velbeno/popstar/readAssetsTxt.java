/*
 * Reads text assets through the activity's asset manager. readAsset returns the text line by line
 * with '\n' after each, or "" when the path is a directory or opening fails. read loads name +
 * ".txt" as GB2312 and turns each '|' into a newline.
 */
package com.velbeno.popstar;

import android.util.Log;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class readAssetsTxt {
	
	public static String readAsset(String path) {
		
        String str = "";
        File file = new File(path); 
        if ( file.isDirectory()){
            Log.d("TestFile", "The File doesn't not exist.");
        }
        else{
            try {
            	// Needs NewActivity.instance to be set, since the asset manager is reached through
            	// it.
            	InputStream instream = NewActivity.instance.getAssets().open(path);
                if (instream != null)
                {
                    InputStreamReader inputreader = new InputStreamReader(instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    while (( line = buffreader.readLine()) != null) {
                        str += line+"\n";
                    }                
                    instream.close();
                }
            } 
            catch (FileNotFoundException e) 
            {
                Log.d("TestFile", "The File doesn't not exist.");
            } 
            catch (IOException e) 
            {
                Log.d("TestFile", e.getMessage());
            }
        }      
		return str;
	}
	
	public static String read(String str) {
		String res;
		InputStream in;
		try {
			in = NewActivity.instance.getAssets().open(str + ".txt");
			byte[] buffer = new byte[in.available()];
			in.read(buffer);
			in.close();
			res = new String(buffer, "GB2312");
		} catch (IOException e) {
			throw new RuntimeException(e);
		}
		int n = res.length();

		// 将所有的 '|' 替换为换行
		for (int i = 0; i < n; i++) {
			final int j = res.indexOf("|");
			if (j == -1) {
				break;
			}
			// replace swaps every '|' at once, so the next pass finds none and the loop exits.
			res = res.replace(res.charAt(j), '\n');
		}
		return res;

	}

}
