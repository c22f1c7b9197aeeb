/*
 * Static helpers over Android system services. PackageManager supplies the app label and version,
 * and the top running task gives a foreground check. ConnectivityManager backs three network
 * checks, one of which maps the active network to the NETWORK_ constants. A ping of a fixed host
 * runs as an external process. The private constructor throws, so the class cannot be
 * instantiated.
 */
package com.caldatix.webloan.util;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import java.io.IOException;
import java.util.List;

public class SystemUtils {

    public static final boolean DEBUG = true;

    /**
     * Return values of getNetworkType; 0, meaning no classified network, has no constant.
     */
    public static final int NETWORK_WIFI = 1;
    public static final int NETWORK_MOBILE = 2;
    public static final int NETWORK_CMNET = 3;

    private SystemUtils() {
        // Also thrown when the constructor is reached through reflection, so no instance can
        // exist.
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    public static String getAppName(Context context) {
        String app_name = null;
        try {
            // labelRes is the string resource id of the application label, resolved here through
            // the app's own resources.
            int labelRid = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo.labelRes;
            app_name = context.getResources().getString(labelRid);
        } catch (PackageManager.NameNotFoundException e) {
            // On NameNotFoundException the stack trace is printed and null is returned.
            e.printStackTrace();
        }
        return app_name;
    }

    public static String getVersionName(Context context) {
        String versionName = null;
        try {
            // Null if the package lookup fails.
            versionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static boolean isAppInBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the top task is requested; the app counts as background when that task's top
        // activity belongs to another package.
        List<ActivityManager.RunningTaskInfo> tasks = activityManager.getRunningTasks(1);
        if (!tasks.isEmpty()) {
            ComponentName topActivity = tasks.get(0).topActivity;
            if (!topActivity.getPackageName().equals(context.getPackageName())) {
                Log.d("applog", "isBackground");
                return true;
            }
            Log.d("applog", "isnotBackground");
        }
        // An empty task list is treated as foreground.
        return false;
    }

    public static boolean isNetworkAvailable(Context context) {
        boolean result = false;
        ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivity != null) {
            // Scans every network, not only the active one, and returns true on the first in
            // CONNECTED state; CONNECTING does not count.
            NetworkInfo[] networkInfo = connectivity.getAllNetworkInfo();
            CommonUtils.logMessage("networkInfo1=>>>>>>>>>>" + connectivity.getActiveNetworkInfo());
            if (networkInfo != null && networkInfo.length > 0) {
                for (int i = 0; i < networkInfo.length; i++) {
                    System.out.println(i + "===状态===" + networkInfo[i].getState());
                    System.out.println(i + "===类型===" + networkInfo[i].getTypeName());
                    if (networkInfo[i].getState() == NetworkInfo.State.CONNECTED) {
                        return true;
                    }
                }
            }
        }
        // Reached only when no network is CONNECTED or the manager is null, so result is still
        // false.
        return result;
    }

    public static final boolean pingBaidu() {
        final String ip = "www.baidu.com";
        boolean result = false;
        String data = null;
        Process p;
        try {
            // -c 1 sends one packet and -w 50 sets a 50-second deadline, so waitFor can block the
            // calling thread that long; call it off the UI thread.
            p = Runtime.getRuntime().exec("ping -c 1 -w 50 " + ip);

            // Exit status 0 means a reply came back; any other status, or either exception, leaves
            // result false.
            int status = p.waitFor();
            data = "successful~";
            result = true;

            if (status != 0) {
                data = "failed~ cannot reach the IP address";
                result = false;
            }
        } catch (IOException e) {
            data = "failed~ IOException";
        } catch (InterruptedException e) {
            data = "failed~ InterruptedException";
        } finally {
            // The outcome text is logged in every case, exceptions included.
            Log.i("TTT", "result = " + data);
        }
        return result;
    }

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager.getActiveNetworkInfo();
        // Looks only at the active network and, unlike isNetworkAvailable, counts a connecting one
        // as connected.
        return info != null && info.isConnectedOrConnecting();
    }

    /**
     * 0 未连接网络
     * 1 wifi上网
     * 2 wap上网
     * 3 net上网
     */
    public static int getNetworkType(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = connMgr.getActiveNetworkInfo();
        // Stays 0 when there is no active network or its type is neither mobile nor wifi.
        int netType = 0;
        if (netInfo != null) {
            int nType = netInfo.getType();
            if (nType == ConnectivityManager.TYPE_MOBILE) {
                String extraInfo = netInfo.getExtraInfo();
                // A mobile network with empty extra info stays 0, not NETWORK_MOBILE.
                if (!CommonUtils.isEmpty(extraInfo)) {
                    // Case-insensitive match: "CMNET" or "cmnet" gives NETWORK_CMNET (3); any
                    // other non-empty value gives NETWORK_MOBILE (2).
                    if (extraInfo.toLowerCase().equals("cmnet")) {
                        netType = NETWORK_CMNET;
                    } else {
                        netType = NETWORK_MOBILE;
                    }
                }
            } else if (nType == ConnectivityManager.TYPE_WIFI) {
                netType = NETWORK_WIFI;
            }
        }
        return netType;
    }

}
