/*
 * Application object that sets up process-wide state once at start. onCreate stores the instance,
 * initialises the image loader, copies the screen size into CommonUtils, and parses the raw city,
 * bank and help resources into static fields. It then creates the device id and registers the push
 * message and notification-click handlers. getApplicationContext is overridden to return this same
 * instance, so the static loaders and DeviceInfo depend on instance being assigned first.
 */
package com.caldatix.webloan.base;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.WindowManager;

import com.caldatix.webloan.R;
import com.caldatix.webloan.ui.activity.openrepay.Bank;
import com.caldatix.webloan.ui.activity.openrepay.City;
import com.caldatix.webloan.ui.activity.openrepay.County;
import com.caldatix.webloan.ui.activity.openrepay.Province;
import com.caldatix.webloan.util.CommonUtils;
import com.caldatix.webloan.util.DeviceInfo;
import com.caldatix.webloan.util.ImageLoaderHelper;
import com.umeng.analytics.MobclickAgent;
import com.umeng.message.PushAgent;

import java.io.InputStream;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BaseApplication extends Application {
    public static boolean enabled = true;

    @Override
    public void onCreate() {
        super.onCreate();
        // Must come first: getApplicationContext below returns instance, and loadCityData reads
        // BaseApplication.instance.
        instance = this;
        imageLoader = ImageLoaderHelper.getInstance();
        imageLoader.init(this, false);

        CommonUtils.screenWidth = DeviceInfo.getInstance(getApplicationContext()).getScreenWidth();
        CommonUtils.screenHeight = DeviceInfo.getInstance(getApplicationContext()).getScreenHeight();

        // Each loader appends to a static list that is never cleared, so a second call would add
        // duplicates.
        loadCityData();
        loadBankData();
        loadHelpText();

        mPushAgent = PushAgent.getInstance(this);
        // DeviceInfo.getInstance receives instance directly here, while the screen-size lines go
        // through getApplicationContext; both give the same object.
        DeviceInfo.getInstance(instance).generateUniqueId();
        CustomMessageHandler messageHandler = new CustomMessageHandler(this);
        mPushAgent.setMessageHandler(messageHandler);
        NotificationClickHandler notificationClickHandler = new NotificationClickHandler(this);
        mPushAgent.setNotificationClickHandler(notificationClickHandler);
        // Turns off automatic activity duration tracking; BaseActivity reports onResume and
        // onPause itself.
        MobclickAgent.openActivityDurationTrack(false);
        MobclickAgent.updateOnlineConfig(this);

    }

    private PushAgent mPushAgent;
    /**
     * One shared LayoutParams for the whole app; getLayoutParams hands out this same object each
     * time.
     */
    private WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();

    public static BaseApplication instance;
    public static ImageLoaderHelper imageLoader;
    public static ArrayList<Province> cityList = new ArrayList<Province>();// 城市整体

    public static ArrayList<Bank> bankList = new ArrayList<Bank>();// 银行卡

    public static String helpText;

    //获取ApplicationContext
    @Override
    public Context getApplicationContext() {
        // Returns the static instance, which is null until onCreate has assigned it.
        return instance;
    }
    public static BaseApplication getInstance(){
        return instance;
    }
    //判断网络
    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo ni = cm.getActiveNetworkInfo();
        // Counts a network that is still connecting as available, and returns false when no
        // network is active.
        return ni != null && ni.isConnectedOrConnecting();
    }

    public WindowManager.LayoutParams getLayoutParams() {
        return layoutParams;
    }
    public static void loadCityData(){
        try {
            InputStream is=BaseApplication.instance.getResources().openRawResource(R.raw.city);
            // The buffer is sized from available() and filled by one read, so the code relies on
            // the raw resource being returned in full.
            byte[] b=new byte[is.available()];
            is.read(b);
            is.close();
            String json=new String(b,"utf-8");
            JSONArray provinceList=new JSONArray(json);
            // Builds a Province, City and County tree from the keys pcode/pname, ccode/cname and
            // xcode/xname, nested through citylist and xianlist.
            for (int proIndex=0;proIndex<provinceList.length();proIndex++){
                JSONObject pro=provinceList.getJSONObject(proIndex);
                Province province=new Province();
                province.setCode(pro.getString("pcode"));
                province.setName(pro.getString("pname"));

                JSONArray cityList=pro.getJSONArray("citylist");
                for (int cityIndex=0;cityIndex<cityList.length();cityIndex++){
                    JSONObject cit=cityList.getJSONObject(cityIndex);

                    City city=new City();
                    city.setCode(cit.getString("ccode"));
                    city.setName(cit.getString("cname"));

                    JSONArray countyList=cit.getJSONArray("xianlist");
                    for (int countyIndex=0;countyIndex<countyList.length();countyIndex++){
                        JSONObject xia=countyList.getJSONObject(countyIndex);
                        County county=new County();
                        county.setCode(xia.getString("xcode"));
                        county.setName(xia.getString("xname"));

                        city.addCounty(county);
                    }
                    province.addCity(city);
                }

                // A province is added only after all its cities have parsed. If an error occurs in
                // province 3, provinces 1 and 2 stay in the list and the rest are skipped.
                BaseApplication.cityList.add(province);
            }
        }catch (Exception e){
            System.out.println(e.getMessage().toString());
            e.printStackTrace();
        }
    }

    public void loadBankData(){
        try {
            InputStream is=getResources().openRawResource(R.raw.bank);
            byte[] b=new byte[is.available()];
            is.read(b);
            is.close();
            String json=new String(b,"utf-8");
            JSONArray bankList=new JSONArray(json);
            for (int i=0;i<bankList.length();i++){
                JSONObject bak=bankList.getJSONObject(i);
                Bank bank=new Bank();
                bank.setCode(bak.getString("bankCode"));
                bank.setName(bak.getString("bankName"));
                // The sort order holds the bank's drawable id. For example, bankCode "308" gives
                // R.drawable.zhaoshang, and an unknown code gives 0.
                bank.setSortOrder(getBankIconRes(bak.getString("bankCode")));
                // A bad entry stops the loop through the catch below, but banks added before it
                // stay in the list.
                BaseApplication.bankList.add(bank);
            }
        }catch (Exception e){
            System.out.println(e.getMessage().toString());
            e.printStackTrace();
        }
    }

    public void loadHelpText(){
        try{
            InputStream is=getResources().openRawResource(R.raw.help);
            byte[] b=new byte[is.available()];
            is.read(b);
            is.close();
            String json=new String(b,"utf-8");

            // The whole file is kept as one string. If reading fails, helpText stays null.
            helpText=json;
        }catch (Exception e){
            System.out.println(e.getMessage().toString());
            e.printStackTrace();
        }

    }

    public int getBankIconRes(String bankCode){
        // A null code gets the bank_safe icon, but an unknown numeric code gets 0. Callers must
        // treat 0 as no icon.
        if(bankCode==null){
            return R.drawable.bank_safe;
        }
        int res=0;
        // Text is parsed as an integer, so "0102" matches case 102. Text that is not a number
        // throws NumberFormatException to the caller.
        int code = Integer.parseInt(bankCode);
        switch (code){
            case 102:
                res= R.drawable.gongshang;
                break;
            case 103:
                res= R.drawable.nongye;
                break;
            case 104:
                res= R.drawable.zhongguo;
                break;
            case 105:
                res= R.drawable.jianshe;
                break;
            case 301:
                res= R.drawable.jiaotong;
                break;
            case 302:
                res= R.drawable.zhongxin;
                break;
            case 303:
                res= R.drawable.guangda;
                break;
            case 304:
                res= R.drawable.huaxia;
                break;
            case 305:
                res= R.drawable.minsheng;
                break;
            case 306:
                res= R.drawable.guangfa;
                break;
            case 307:
                res= R.drawable.pingan;
                break;
            case 308:
                res= R.drawable.zhaoshang;
                break;
            case 309:
                res= R.drawable.xingye;
                break;
            case 310:
                res= R.drawable.pudong;
                break;
            case 403:
                res= R.drawable.youzheng;
                break;
            case 201:
                res= R.drawable.guojiakaifa;
                break;
            case 202:
                res= R.drawable.jinchukou;
                break;
            case 203:
                res= R.drawable.nongyefazhan;
                break;
            default:
                // Any code without a case, such as 999, gives 0 rather than a drawable id.
                res= 0;
        }
      return res;
    }
}
