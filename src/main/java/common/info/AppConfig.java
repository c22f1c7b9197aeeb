package common.info;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DeviceInfoUtil;
import com.caldatix.webloan.util.PreferenceStore;

import java.util.HashMap;

/**
 * description: 会话与登录用户信息（静态存储），以及请求公共参数
 * The server key each session and user field holds is noted beside it.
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

    public static String userToken;             // UserToken
    public static String rawToken;              // KeyCode
    public static String mobile;                // Mobile
    public static String bankCard;              // BankCard
    public static String bankCode;              // BankCode
    public static String email;                 // EMail
    public static String userName;              // UserName
    public static String realName;              // RealName
    public static String invitationCode;        // InvitationCode
    public static String invitationCodeUrl;     // InvitationCodeUrl
    public static String headImg;               // HeadImg
    public static boolean hasCrm;               // HasCRM
    public static boolean hasFuyou;             // HasFuyou
    public static boolean hasTradePassword;     // HasTradePassword
    public static boolean hasRealNameVerify;    // HasRealnameVerify
    public static boolean statusActive;         // Status
    public static boolean oldUser;              // Old
    /** 已登录 */
    public static boolean loggedIn;
    /** Auto-login from the splash screen is under way. */
    public static boolean autoLoggingIn;
    /** The push device token has been bound (S0049). */
    public static boolean pushTokenBound;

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
