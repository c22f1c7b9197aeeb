/*
 * Logs through android.util.Log with a one-character level and, while file logging is on, appends
 * error-level messages to a per-day text file under logDir. Settings are static fields kept at
 * their initial values here, and the public level methods only forward to log. deleteOldLogs
 * removes the single day's file that lies daysToKeep days back.
 */
package com.caldatix.webloan.util;

import android.util.Log;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A simple class for logging that can enabled or disabled.
 */
public class Logger {
	
	private static char logLevel = 'v';
	private static Boolean enabled = true;
	private static Boolean writeToFile = true;
	/**
	 * With 0, deleteOldLogs targets today's file.
	 */
	private static int daysToKeep = 0;
	private static String fileName = "Log.txt";
	private static String logDir = "/sdcard/";
	private static SimpleDateFormat timeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	
	public static void warn(String tag, String message) {
		log(tag, message, 'w');
	}
	
	public static void error(String tag, String message) {
		log(tag, message, 'e');
	}
	
	public static void debug(String tag, String message) {
		log(tag, message, 'd');
	}
	
	public static void info(String tag, String message) {
		log(tag, message, 'i');
	}
	
	public static void verbose(String tag, String message) {
		log(tag, message, 'v');
	}
	
	private static void log(String tag, String message, char level) {
		// Any level other than i, e, w or d logs as verbose.
		if(enabled==true) {
            if('i' == level) {
                Log.i(tag, message);
            } else if('e' == level) {
                Log.e(tag, message);
            } else if('w' == level) {
                Log.w(tag, message);
            } else if('d' == level) {
                Log.d(tag, message);
            } else {
                Log.v(tag, message);
            }
            if(writeToFile == true) {
            //日志只记录错误信息
            	if('e' == level) {
            		// Each file line reads: time, level, tag, message.
            		appendToFile(String.valueOf(level), tag, message);
            	}
            }
        }else{
        	// When logging is disabled, messages still reach logcat at debug level under the fixed
        	// tag Test.
        	Log.d("Test", message);
        }
	}
	
	private static void appendToFile(String level, String tag, String message) {
		Date theDate = new Date();
		String date = dateFormat.format(theDate);
		String time = timeFormat.format(theDate);
		String log = time + " " + level + " " + tag + " " + message;
		// One file per day, named by the yyyy-MM-dd date followed by Log.txt, and opened in append
		// mode so earlier lines stay.
		File logFile = new File(logDir, date+fileName);
		FileWriter fw;
		try {
			fw = new FileWriter(logFile, true);
			BufferedWriter bw = new BufferedWriter(fw);
			try {
				bw.write(new String(log.getBytes(),"utf-8"));
				bw.newLine();
			} finally {
				bw.close();
			}
			fw.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * Removes only the file exactly daysToKeep days old; files from earlier days stay.
	 */
	public static void deleteOldLogs()  {
		Date date = getDateDaysAgo();
		String dateStr = dateFormat.format(date);
		File logFile = new File(logDir, dateStr+fileName);
		if(logFile.exists()) {
			logFile.delete();
		}
	}
	
	private static Date getDateDaysAgo() {
		Date date = new Date();
		Calendar cal = Calendar.getInstance();
		cal.setTime(date);
        // The lenient Calendar rolls a day below 1 into the previous month, so going 5 days back
        // from the 3rd, after a 31-day month, lands on the 29th.
        cal.set(Calendar.DAY_OF_MONTH, cal.get(Calendar.DAY_OF_MONTH)-daysToKeep);
        return cal.getTime();
	}
}
