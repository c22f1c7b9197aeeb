/*
 * Helpers around org.json that parse strings, read typed fields and write values. They catch
 * JSONException so callers get defaults instead of exceptions. The readers return "", 0, 0.0,
 * null, or a new empty object or array when the container is null, the key or index is missing, or
 * the value does not convert. An instance tied to a Context also loads a menu JSON file from
 * assets and finds resource ids through the generated R classes by reflection.
 */
package com.caldatix.webloan.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

import org.apache.http.util.EncodingUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON读写工具，并可读取assets中的菜单配置文件
 */
public class JsonUtil {
    public Context context;
    /**
     * Public, non-final static key strings, so any class can reassign them.
     */
    public static String shareNameKey = "csii_share_name";
    public static String jsonStrKey = "csii_jsonstr";
    public static String showStrKey = "csii_showstr";

    public JsonUtil(Context context) {
        this.context = context;
    }

    /**
     * Any failure, including a null or malformed string, gives a new empty JSONObject instead of
     * null.
     */
    public static JSONObject parseJsonObject(String strJson) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(strJson);
        } catch (Exception e) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    /**
     * 读取配置asset中的json文件
     *
     * @return 菜单json，读取或解析失败时返回null
     */
    public JSONObject readMenuJson() {
        JSONObject menuJson = null;
        try {
            InputStream in = context.getResources().getAssets()
                    .open("mybank_menu.json");
            // The buffer is sized from available() and filled by one read call. The bytes are then
            // decoded as UTF-8 before parsing.
            int length = in.available();
            byte[] buffer = new byte[length];
            in.read(buffer);
            String json = EncodingUtils.getString(buffer, "UTF-8");
            in.close();
            menuJson = new JSONObject(json);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return menuJson;
    }

    /**
     * 将具备指定全局服务的资源配置转换成资源ID
     *
     * @param defType 资源定义类型
     * @param name    名字
     * @return id
     */
    public int getResourceIdByName(String defType, String name) {
        final String myPackageName = context.getPackageName();
        Class<?> r;
        int id = 0;
        try {
            // Everything from the first dot on is dropped, so "icon.png" looks up the field icon.
            int dotIndex = name.indexOf('.');
            if (dotIndex > -1) {
                name = name.substring(0, dotIndex);
            }
            // Builds a nested class name such as <package>.R$drawable. An unknown type is printed
            // and returns 0.
            r = Class.forName(myPackageName + ".R$" + defType);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
            return id;
        }
        Field field;
        try {
            field = r.getField(name);
        } catch (SecurityException e) {
            e.printStackTrace();
            return id;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
            return id;
        }

        try {
            // R fields are static, so the object passed to get is ignored. The value is turned
            // into text and parsed back into an int, and any failure leaves 0.
            id = Integer.parseInt(field.get(field.getName()).toString());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return id;
    }

    /**
     * 获取json数据中的字符串
     *
     * @param data 数据
     * @param name 属性
     * @return 返回字符串
     */
    public static String getString(JSONObject data, String name) {
        String value = "";
        try {
            if (data != null) {
                // A missing key leaves "", and so does a null object.
                value = data.getString(name);
            }
        } catch (JSONException exp) {
            ;
        }
        return value;
    }

    /**
     * 获取jsonArray对应索引中json数据中的字符串值
     *
     * @param dataArray
     * @param index
     * @param name
     * @return
     */
    public static String getStringFromArray(JSONArray dataArray, int index, String name) {
        String value = "";
        // getJsonObjectAt never returns null, so a null array or bad index ends in a lookup on an
        // empty object and returns "".
        JSONObject data = getJsonObjectAt(dataArray, index);
        try {
            if (data != null) {
                value = data.getString(name);
            }
        } catch (JSONException exp) {
            ;
        }
        return value;
    }

    /**
     * 获取json数据中的double值
     *
     * @param data JsonObject数据
     * @param name 对应名称
     * @return 返回对应的double，若选定字段不存在或者转换异常，则返回0
     */
    public static Double getDouble(JSONObject data, String name) {
        Double value = 0.0;
        try {
            if (data != null) {
                // A missing key or a value that does not convert is caught and reported as 0.0,
                // the same as a null object.
                value = data.getDouble(name);
            }
        } catch (JSONException exp) {
            value = 0.0;
        }
        return value;
    }

    /**
     * 获取json数据中的布尔值
     *
     * @param data JsonObject数据
     * @param name 对应名称
     * @return 若选定字段不存在或者转换异常，则返回null值
     */
    public static Boolean getBoolean(JSONObject data, String name) {
        // Unlike the other readers, the default here is null, so unboxing the result into a
        // boolean throws a NullPointerException when the field is missing.
        Boolean value = null;
        try {
            if (data != null) {
                value = data.getBoolean(name);
            }
        } catch (JSONException exp) {
            ;
        }
        return value;
    }

    /**
     * 获取json数据中的整型值
     *
     * @param data JsonObject数据
     * @param name 对应名称
     * @return 返回对应的整型值，若选定字段不存在或者转换异常，则返回0
     */
    public static int getInt(JSONObject data, String name) {
        int value = 0;
        try {
            if (data != null) {
                // A missing key, a value that does not convert, or a null object all give 0.
                value = data.getInt(name);
            }
        } catch (JSONException exp) {
            ;
        }
        return value;
    }

    /**
     * 获取json数据中的长整型
     *
     * @param data JsonObject数据
     * @param name 名称
     * @return 返回长整型值
     */
    public static long getLong(JSONObject data, String name) {
        long value = 0;
        try {
            if (data != null) {
                // Same defaults as getInt, but widened to long.
                value = data.getLong(name);
            }
        } catch (JSONException e) {
        }
        return value;
    }

    /**
     * 从JsonArray数据中获取特定索引的json对象数据
     *
     * @param outerObj JsonArray对象
     * @param index    目标索引
     * @return JsonObject对象
     */
    public static JSONObject getJsonObjectAt(JSONArray outerObj, int index) {
        // Starts from a new empty object, so callers can chain lookups without null checks. A null
        // array, bad index or non-object element keeps that default.
        JSONObject value = new JSONObject();
        try {
            if (outerObj != null) {
                value = outerObj.getJSONObject(index);
            }
        } catch (JSONException e) {
        }
        return value;
    }

    /**
     * 从JsonObject中获取指定名称的JsonObject
     *
     * @param detailJson
     * @param keyName
     * @return
     */
    public static JSONObject getJsonObject(JSONObject detailJson, String keyName) {
        // A null parent, missing key or non-object value returns a fresh empty object. This is
        // what lets getNestedString chain two lookups safely.
        JSONObject value = new JSONObject();
        try {
            if (detailJson != null) {
                value = detailJson.getJSONObject(keyName);
            }
        } catch (JSONException e) {
        }
        return value;
    }

    /**
     * 从JsonObject中获取JsonArray
     *
     * @param object
     * @param name
     * @return
     */
    public static JSONArray getJsonArray(JSONObject object, String name) {
        // Defaults to a new empty JSONArray, so callers can loop up to length() without a null
        // check.
        JSONArray jsonArray = new JSONArray();
        try {
            if (object != null) {
                jsonArray = object.getJSONArray(name);
            }
        } catch (JSONException e) {
        }

        return jsonArray;
    }


    public static JSONObject parseJsonObjectSafe(String strJson) {
        JSONObject jsonObject;
        try {
            // Null gives an empty object, and malformed text is caught with the same result.
            if (strJson == null || strJson == "") {
                jsonObject = new JSONObject();
            } else {
                jsonObject = new JSONObject(strJson);
            }
        } catch (JSONException e) {
            jsonObject = new JSONObject();
        }
        return jsonObject;
    }

    public static JSONArray parseJsonArray(String strJson) {
        JSONArray jsonArray;
        try {
            // Mirrors parseJsonObjectSafe for arrays: null or malformed text gives an empty
            // JSONArray.
            if (strJson == null || strJson == "") {
                jsonArray = new JSONArray();
            } else {
                jsonArray = new JSONArray(strJson);
            }
        } catch (JSONException e) {
            jsonArray = new JSONArray();
        }
        return jsonArray;
    }


    /**
     * Reads data[field1][field2]; a missing level at either step gives "". For {"a":{"b":"x"}}
     * with "a" and "b", the result is "x".
     */
    public static String getNestedString(JSONObject data, String field1, String field2) {
        JSONObject nestedData = getJsonObject(data, field1);
        return getString(nestedData, field2);
    }

    public static void putString(JSONObject json, String key, String value) {
        try {
            // A JSONException from put is swallowed and the key is left unset. A null json throws.
            json.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static void putDouble(JSONObject json, String key, Double value) {
        try {
            // Values that org.json rejects, such as NaN or infinite numbers, raise a JSONException
            // here. It is swallowed, so the key stays unset.
            json.put(key, value);
        } catch (JSONException e) {
        }
    }

    public static void addJsonObject(JSONArray outerObj, JSONObject innerObj) {
        // Appends at the end of the array; outerObj must not be null.
        outerObj.put(innerObj);
    }

    public static void setJsonObjectAt(JSONArray outerObj, int at, JSONObject innerObj) {
        try {
            // An index past the end pads the gap with nulls. A negative index raises a
            // JSONException, which is swallowed.
            outerObj.put(at, innerObj);
        } catch (JSONException e) {
        }
    }
}
