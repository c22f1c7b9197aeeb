/*
 * Fetches text over HTTP, and downloads a file to external storage to open it as a PDF. Both
 * operations open an HttpURLConnection from the shared url field, which each call overwrites.
 * downloadAndOpenPdf hands the response stream to FileUtil.writeStreamToFile and then asks the
 * system for a PDF viewer.
 */
package com.caldatix.webloan.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

public class HttpHelper {
	private URL url = null;

	/**
	 * Joins lines without their terminators, so a body of a, newline, b comes back as ab. On any
	 * failure it returns whatever was read so far, which is an empty string if nothing arrived.
	 */
	public String fetchText(String urlString) {
        StringBuffer buffer = new StringBuffer();
        BufferedReader reader = null;
		try {
			url = new URL(urlString);
	        HttpURLConnection conn =  (HttpURLConnection) url.openConnection();
	        reader = new BufferedReader(new InputStreamReader(conn.getInputStream()));
			String line = "";
			while ((line = reader.readLine()) != null) {
			   buffer.append(line);
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(reader != null){
				try{
					reader.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
		}
		return buffer.toString();
	}
	/**
	 * Replaces any existing file, writes the download, and launches a viewer only if the file now
	 * exists. Every path ends by closing the stream and dismissing the loading dialog.
	 */
	public void downloadAndOpenPdf(final Context context, String url, String filePath, String fileName) {
		InputStream is = null;
		try {
			if(FileUtil.exists(filePath+fileName)){
	    		FileUtil.deleteFile(filePath+fileName);
	    	}
			is = openStream(url);
			File file = FileUtil.writeStreamToFile(filePath, fileName, is);
			if(file != null && file.exists()){
				Uri path = Uri.fromFile(file);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setDataAndType(path, "application/pdf");
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP); 
				try {
					context.startActivity(intent);
				} catch (ActivityNotFoundException e) {
					// 抛出没有找到pdf阅读器activity的异常
					CommonUtils.showMessage(context, "请安装pdf阅读器");
	            }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}finally{
			if(is != null){
				try{
					is.close();
				}catch(Exception e){
					e.printStackTrace();
				}
			}
			DialogHelper.dismissLoading();
		}
	}

	private InputStream openStream(String urlString)
            throws MalformedURLException, IOException {
        url = new URL(urlString);
        HttpURLConnection conn = (HttpURLConnection) url.openConnection();
        return conn.getInputStream();

    }
}
