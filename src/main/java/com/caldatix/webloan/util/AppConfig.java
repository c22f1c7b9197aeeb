/*
 * Central constants for the app. They cover a page size, numbered string codes and states, a
 * feature switch, agreement titles, parallel name and address arrays for the information pages,
 * and an enum of tracked events. The arrays are public and not final, so any class can replace
 * them or change their elements at runtime.
 */
package com.caldatix.webloan.util;

/**
 * app配置项，将常量集中定义在次
 */
public class AppConfig {

    /**
     * Page size of 100, kept as a compile-time int constant, so users of it get the value inlined.
     */
    public static final int PAGE_SIZE = 100;

    /**
     * The codes are strings, so compare them with equals, not ==. Each _ALT constant holds the
     * same text as its plain counterpart, so an equals check cannot tell them apart.
     */
    public static final String CODE_1 = "1";
    public static final String CODE_2 = "2";
    public static final String CODE_3 = "3";
    public static final String CODE_4 = "4";
    public static final String CODE_5 = "5";
    public static final String CODE_7 = "7";
    public static final String CODE_1_ALT = "1";
    public static final String CODE_3_ALT = "3";
    public static final String CODE_4_ALT = "4";
    public static final String CODE_5_ALT = "5";
    public static final String CODE_6 = "6";
    public static final String CODE_7_ALT = "7";
    /**
     * Package-private, so it is visible only inside com.caldatix.webloan.util.
     */
    static final String CODE_8 = "8";
    /**
     * CODE_9 is public, unlike CODE_8 just above.
     */
    public static final String CODE_9 = "9";

    /**
     * The state values reuse the digits "1" to "5", so a state and a code with the same digit are
     * equal strings.
     */
    public static final String STATE_1 = "1";
    public static final String STATE_2 = "2";
    public static final String STATE_3 = "3";
    public static final String STATE_4 = "4";
    public static final String STATE_5 = "5";

    /**
     * 特定功能是否启用,启用指常量为true 停用指常量为false
     */
    public static final boolean FEATURE_ENABLED = true;

    /**
     * 协议类型
     */
    public static String[] CONTRACT_CODES = {
            "PTZCXY",
            "FYZHXY"
    };

    /**
     * 注册协议标题
     */
    public static String[] REGISTER_AGREEMENT_TITLES = {
            "《示例平台注册服务协议》"
    };

    /**
     * 登陆协议标题
     */
    public static String[] LOGIN_AGREEMENT_TITLES = {
            "《示例平台注册服务协议》"
    };

    /**
     * 协议标题
     */
    public static String[] INVEST_AGREEMENT_TITLES = {
            "《 示例平台注册服务协议》",
            "《富友-示例专用账户协议》"
    };

    /**
     * 出借协议标题
     */
    public static String[] LOAN_AGREEMENT_TITLES = {
            "《出借咨询与服务协议》",
            "《满额出借通知单》"
    };

    /**
     * 出借通知单标题
     */
    public static String[] LOAN_NOTICE_TITLES = {
            "《满额出借通知单》"
    };

    /**
     * 风险评测页面
     */
    public static String RISK_ASSESSMENT_URL = "http://app.lending.example/mobile/static/fengxianceping/index1.html";
    /**
     * 关于我们
     */
    public static String ABOUT_US_URL = "http://app.lending.example//mobile/static/profile/aboutUs.html";

    /**
     * 信息披露页面
     */
    public static String[] INFO_CATEGORY_NAMES = {
            "平台信息",
            "经营资质",
            "员工情况",
            "运营月报",
            "平台公告"
    };


    /**
     * Each address sits at the same index as its name in INFO_CATEGORY_NAMES, five entries each.
     * Adding or reordering an entry in one array needs the same change in the other.
     */
    public static String[] INFO_CATEGORY_URLS = {
            "http://app.lending.example/mobile/static/information/Platform-inf.html",// 平台信息
            "http://app.lending.example/mobile/static/information/Business_qualification.html",// 经营资质
            "http://app.lending.example/mobile/static/information/Employee_situation.html",//员工情况
            "http://app.lending.example/mobile/static/information/Monthly_operation.html",//运营月报
            "http://app.lending.example/mobile/static/information/Platform_announcement.html" // 平台公告
    };

    /**
     * The trailing comma after the last name adds no element, so the array holds four names.
     */
    public static String[] COMPANY_NEWS_NAMES = {
            "公司简介",
            "新闻发布",
            "企业荣誉",
            "公司动态",
    };

    /**
     * Parallel by index to COMPANY_NEWS_NAMES, four entries each. A new name needs an address at
     * the same position.
     */
    public static String[] COMPANY_NEWS_URLS = {
            "http://app.lending.example/mobile/static/information/Company_profile.html",// 公司简介
            "http://app.lending.example/mobile/static/information/News_release.html",// 新闻发布
            "http://app.lending.example/mobile/static/information/Enterprise_honor.html", // 企业荣誉
            "http://app.lending.example/mobile/static/information/Company_dynamics.html" // 公司动态
    };

    /**
     * Tracked event names as enum constants. Renaming one changes its name(), and reordering
     * changes its ordinal(), so any stored or sent form of an event shifts with it.
     */
    public static enum TrackEvent {
        UserRegister,   // 用户注册
        UserLogin,      // 用户登录
        RealName,       // 实名认证
        Fuyou,          // 开通富友
        BindCard,       // 绑卡
        RechargeOK,     // 充值成功
        RechargeFail,   // 充值失败
        WithdrawOK,     // 提现成功
        WithdrawFail,   // 提现失败
        InvestOK,       // 投资成功
        InvestFail,     // 投资失败
        AppActive,      // app激活
        CreateCRM,      // 客户信息上报
        ActivityClick,  // 活动点击
        ActivityLogin,  // 活动登录
        ActivityGetInvitationCode,  // 活动获取邀请码
        ActivityInvest, // 活动投资
    }
}
