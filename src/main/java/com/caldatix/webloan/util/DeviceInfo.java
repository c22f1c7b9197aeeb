/*
 * Gathers device and environment facts for the app: identifiers, model and manufacturer, screen
 * size, network, GPS, storage and root state, plus a screenshot helper. A lazily created singleton
 * stores the first Context passed to getInstance in the static context field. Every instance
 * method that queries a system service or resources reads that field. The static helpers
 * getSdkVersion and getDisplaySize use no instance and work only from their own arguments.
 */
package com.caldatix.webloan.util;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.WindowManager;

import java.io.IOException;
import java.util.Random;

public class DeviceInfo {
    /**
     * Set only on the first getInstance call; later calls with a different Context leave it
     * unchanged.
     */
    public static Context context;
    private static DeviceInfo instance;
    /**
     * Filled by generateUniqueId and null until that runs.
     */
    String uniqueId;

    /**
     * Not synchronized; the first caller's Context is kept until something reassigns the public
     * context field.
     */
    public static DeviceInfo getInstance(Context context) {
        if (instance == null) {
            DeviceInfo.context = context;
            instance = new DeviceInfo();
        }
        return instance;
    }

    /**
     * Takes the first non-empty value among the telephony device ID, the SIM serial and
     * ANDROID_ID, in that order. An empty ANDROID_ID or any exception, such as a SecurityException
     * from a missing phone permission, yields the fixed string 1234567890.
     */
    public String getDeviceId() {
        StringBuilder deviceIdSBuilder = new StringBuilder();
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            if (!"".equals(tm.getDeviceId()) && tm.getDeviceId() != null) {
                deviceIdSBuilder.append(tm.getDeviceId());
            } else if (!"".equals(tm.getSimSerialNumber()) && tm.getSimSerialNumber() != null) {
                deviceIdSBuilder.append(tm.getSimSerialNumber());
            } else {
                String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                if (androidId.equals("") || androidId == null) {
                    deviceIdSBuilder.append("1234567890");
                } else {
                    deviceIdSBuilder.append(androidId);
                }
            }
        } catch (Exception e) {
            deviceIdSBuilder.append("1234567890");
            e.printStackTrace();
        }
        System.out.println("-----result-----" + deviceIdSBuilder.toString());
        return deviceIdSBuilder.toString();
    }

    /**
     * Sets uniqueId to 16 hex digits from an unseeded Random, new on each call.
     * nextInt(9) returns 0..8, so only the digits 0-8 ever appear.
     */
    public void generateUniqueId() {
        Random r = new Random();
        this.uniqueId = "";
        for (int i = 0; i < 16; i++) {
            // Each nextInt(9) value is below 10, so toHexString always gives exactly one character
            // and the result is always 16 characters long.
            this.uniqueId = this.uniqueId + Integer.toHexString(r.nextInt(9));
        }
        CommonUtils.logMessage("etid==>>>>>>>>  " + this.uniqueId);
        CommonUtils.logMessage("nnnnnnnn  " + this.uniqueId.length());
    }

    public String getPlatform() {
        return "AndroidPhone";
    }

    public String getModel() {
        // A null or empty model maps to the empty string, so callers never get null here.
        if (Build.MODEL == null || Build.MODEL.equals("")) {
            return "";
        }
        return Build.MODEL;
    }

    public String getMacAddress() {
        return ((WifiManager) context.getSystemService(Context.WIFI_SERVICE)).getConnectionInfo().getMacAddress();
    }

    public int getSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    public String getManufacturer() {
        return Build.MANUFACTURER;
    }

    /**
     * Width first, then height, for example 1080*1920.
     */
    public String getScreenSizeText() {
        return String.valueOf(getScreenWidth()) + "*" + getScreenHeight();
    }

    public int getScreenHeight() {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    public int getScreenWidth() {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * False when there is no active network; otherwise whatever isAvailable reports for that
     * network.
     */
    public boolean isNetworkAvailable() {
        NetworkInfo netinfo = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        if (netinfo != null) {
            return netinfo.isAvailable();
        }
        return false;
    }

    /**
     * Renders the window's decor view into its drawing cache and copies a region starting at
     * (0,0), sized to the default display's width and height.
     */
    public Bitmap captureScreen(Activity activity) {
        View screenView = activity.getWindow().getDecorView();
        screenView.setDrawingCacheEnabled(true);
        screenView.buildDrawingCache();
        Bitmap bitmap = screenView.getDrawingCache();
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        // The copy is taken before the cache is destroyed on the next line, because the
        // drawing-cache bitmap belongs to the view.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, activity.getWindowManager().getDefaultDisplay().getWidth(), activity.getWindowManager().getDefaultDisplay().getHeight());
        screenView.destroyDrawingCache();
        return bitmap;
    }

    /**
     * True when launching su returns a process with a non-null output stream; an IOException from
     * exec, as when no su binary can be run, leaves it false.
     */
    public boolean isDeviceRooted() {
        boolean isDeviceRooted = false;
        try {
            if (Runtime.getRuntime().exec("su").getOutputStream() != null) {
                isDeviceRooted = true;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return isDeviceRooted;
    }

    public boolean isSdCardMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public boolean isGpsEnabled() {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    /**
     * Returns how many pixels of the view fall below a limit that lies divider/48 above the bottom
     * of the screen. Example: width 1080 gives divider 43200 and divider/48 900; with height 1920
     * and topY 1200, surplus is 720-900=-180, so a 200-pixel view returns 380. With topY 100,
     * surplus is 920 and the method returns 0.
     */
    public int getViewOffset(View view) {
        int viewHeight = view.getHeight();
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int topY = location[1];
        int divider = (getScreenWidth() * 80) * 5 / 10;
        int surplus = (getScreenHeight() - topY) - (divider / 48);
        if (surplus <= viewHeight) {
            return viewHeight - surplus;
        }
        return 0;
    }

    /**
     * Parses the string SDK field and gives 0 when it is not a number.
     */
    public static int getSdkVersion() {
        int version = 0;
        try {
            version = Integer.valueOf(Build.VERSION.SDK).intValue();
        } catch (NumberFormatException e) {
        }
        return version;
    }

    @SuppressWarnings("deprecation")
    public static int[] getDisplaySize(Context context) {
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return new int[]{wm.getDefaultDisplay().getWidth(), wm.getDefaultDisplay().getHeight()};
    }
}
