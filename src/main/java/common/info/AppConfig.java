package common.info;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DeviceInfoUtil;
import com.caldatix.webloan.util.PreferenceStore;

import java.util.HashMap;

/**
 * description: 会话与登录用户信息（静态存储），以及请求公共参数
 * Several field names do not tell their content; the server key each one holds is noted beside it.
 */
public class AppConfig
{
    /**
     * Backend address read by DataRequestTask and ImageUploadTask. A run points it elsewhere with
     * -Dwebloan.server=http://127.0.0.1:PORT.
     */
    public static String serverUrl = System.getProperty("webloan.server", "https://api.lender.example");

    /** 24-character Triple DES key of the encrypted request envelope and its reply. */
    public static final String KEY_REPORT = "WEBLOAN_REPORT_KEY_24CHR";
    /** Set before the login requests; nothing reads it. */
    public static String signKey;

    public static String userToken;         // UserToken
    public static String rawToken;          // KeyCode
    public static String appName;           // Mobile
    public static String screenSize;        // BankCard
    public static String imei;              // BankCode
    public static String language;          // EMail
    public static String networkType;       // UserName
    public static String sdkVersion;        // RealName
    public static String buildTime;         // InvitationCode
    public static String brand;             // InvitationCodeUrl
    public static String appCode;           // HeadImg
    public static boolean networkReady;     // HasCRM
    public static boolean autoLogin;        // HasFuyou
    public static boolean sessionValid;     // HasTradePassword
    public static boolean sessionActive;    // HasRealnameVerify
    public static boolean pushEnabled;      // Status
    public static boolean firstLaunch;      // Old
    /** 已登录 */
    public static boolean debugMode;
    /** Auto-login from the splash screen is under way. */
    public static boolean enabled;
    /** The push device token has been bound (S0049). */
    public static boolean loggable;

    public static String appVersion;
    public static String channelId;

    public static void initDeviceInfo(Context context)
    {
        appVersion = new DeviceInfoUtil(context).getVersionName();
        channelId = PreferenceStore.getInstance(context).getChannelId();
    }

    public static void setRawToken(String keyCode)
    {
        rawToken = keyCode;
    }

    /**
     * Encrypted requests carry UserToken on the envelope; plain ones carry it here.
     */
    public static void putCommonParams(HashMap<String, Object> params, boolean encrypted)
    {
        if (!encrypted && !CommonUtils.isEmpty(userToken))
            params.put("UserToken", userToken);
    }

    public static void putCommonParams(HashMap<String, Object> params)
    {
        putCommonParams(params, false);
    }

    public static void logMap(Object map)
    {
        CommonUtils.logMessage(JSON.toJSONString(map));
    }
}
