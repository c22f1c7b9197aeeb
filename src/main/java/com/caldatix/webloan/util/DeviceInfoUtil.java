/*
 * Reads device and app facts from a Context and the Android framework, and gathers them into a
 * string map. getDeviceInfoMap refills a single HashMap owned by the instance, so a map returned
 * earlier is cleared and overwritten by a later call. Several getters catch errors and fall back
 * to defaults: "android" for the model, 0 for numbers, "" for the version name, and the MAC
 * address for the device id.
 */
package com.caldatix.webloan.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Environment;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;

import java.util.HashMap;
import java.util.Map;

/**
 * 设备信息类
 */
public class DeviceInfoUtil {

    public DeviceInfoUtil(Context context) {
        this.context = context;
    }

    public Map<String, String> getDeviceInfoMap() {
        // Clearing first leaves exactly the eleven keys put below. The same map object is returned
        // on every call.
        infoMap.clear();
        infoMap.put("DeviceId", getDeviceId());
        infoMap.put("SDFlag", String.valueOf(getSdCardFlag()));
        infoMap.put("Model", getModel());
        // DeviceType is fixed at "0" and ClientType at "Android"; the other values are read from
        // the device.
        infoMap.put("DeviceType", "0");
        infoMap.put("MacAddress", getMacAddress());
        infoMap.put("SYSVersion", String.valueOf(getSdkVersion()));
        infoMap.put("VersionCode", String.valueOf(getVersionCode()));
        infoMap.put("VersionName", getVersionName());
        infoMap.put("ClientType", "Android");
        infoMap.put("DisplayMetrics", getDisplayMetricsText());
        infoMap.put("RootFlag", String.valueOf(getRootFlag()));
        return infoMap;
    }

    /**
     * SD卡标志
     *
     * @return 0：未挂载SD卡，1：已挂载SD卡
     */
    public int getSdCardFlag() {
        // Returns 1 only for the MEDIA_MOUNTED state; read-only or any other state gives 0.
        return Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED) ? 1 : 0;
    }

    /**
     * 获取终端型号
     *
     * @return Model
     */
    public String getModel() {
        // Keeps "android" if reading Build.MODEL throws.
        String model = "android";
        try {
            model = Build.MODEL;
        } catch (Exception e) {
        }
        return model;
    }

    /**
     * 获取终端的MAC地址
     *
     * @return MAC地址
     */
    public String getMacAddress() {
        WifiManager wifi = (WifiManager) context
                .getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        // The Context must supply the Wi-Fi service. A null MAC becomes an empty string.
        return info.getMacAddress() != null ? info.getMacAddress() : "";
    }

    /**
     * 获取系统对应的SDK
     *
     * @return SDK
     */
    public int getSdkVersion() {
        int sdkVerson = 0;
        try {
            // Parses the string form of the SDK level. Text that is not numeric is printed and
            // gives 0.
            sdkVerson = Integer.valueOf(android.os.Build.VERSION.SDK);
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        return sdkVerson;
    }

    /**
     * 获取平台
     *
     * @return Platform
     */
    public String getPlatform() {
        return "android";
    }

    public String getDeviceId() {
        String id = "";
        try {
            TelephonyManager tm = (TelephonyManager) context
                    .getSystemService(Context.TELEPHONY_SERVICE);
            // Any exception, such as a missing telephony service or a permission error, falls back
            // to the MAC address. A null returned by getDeviceId itself stays null.
            id = tm.getDeviceId();
        } catch (Exception e) {
            id = getMacAddress();
        }
        return id;
    }

    /**
     * 获取分辨率
     *
     * @return 分辨率
     */
    public String getDisplayMetricsText() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        // The new DisplayMetrics is replaced at once by the resources' own metrics. The text is
        // width*height in pixels, for example "1080*1920".
        displayMetrics = context.getResources().getDisplayMetrics();
        int screenWidth = displayMetrics.widthPixels;
        int screenHeight = displayMetrics.heightPixels;
        String displayMetricsText = String.valueOf(screenWidth) + "*"
                + String.valueOf(screenHeight);
        return displayMetricsText;
    }

    /**
     * 获取分辨率高
     *
     * @return 分辨率高
     */
    public int getScreenHeight() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.heightPixels;
    }

    /**
     * 获取分辨率宽
     *
     * @return 分辨率宽
     */
    public int getScreenWidth() {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        displayMetrics = context.getResources().getDisplayMetrics();
        return displayMetrics.widthPixels;
    }

    /**
     * 获取版本名称
     *
     * @return 版本名称
     */
    public String getVersionName() {
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi;
            // Flag 0 asks for no extra package data. A NameNotFoundException is printed and leaves
            // the name empty.
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            versionName = pi.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取版本号
     *
     * @return 版本号
     */
    public int getVersionCode() {
        int versionCode = 0;
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pi;
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            // Same lookup as getVersionName. A NameNotFoundException leaves the code at 0.
            versionCode = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 判断是否root(待定)
     *
     * @return 1.是 0.否
     */
    public int getRootFlag() {
        return 0;
    }

    /**
     * 判断设备是否没有电话功能
     *
     * @return 1.没有 0.有
     */
    public int getPhoneTypeFlag() {
        TelephonyManager tm = (TelephonyManager) context
                .getSystemService(Context.TELEPHONY_SERVICE);
        // PHONE_TYPE_NONE maps to 1, and any phone radio type maps to 0. The Context must supply
        // the telephony service.
        return tm.getPhoneType() == TelephonyManager.PHONE_TYPE_NONE ? 1 : 0;
    }

    private Context context;
    private Map<String, String> infoMap = new HashMap<String, String>();
}
