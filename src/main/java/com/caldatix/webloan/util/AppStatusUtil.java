package com.caldatix.webloan.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

/**
 * App foreground and gesture-lock state, plus two small helpers.
 */
public class AppStatusUtil {
    /**
     * Set by the first resume; later resumes then check whether the app comes back from the
     * background.
     */
    public static boolean initialized = false;
    public static boolean gesturePopupShown = false;

    public static void init() {
        initialized = true;
    }

    /**
     * The app has gone to the background.
     */
    public static void onInactive() {
        resetGestureState();
        log("app inactive");
    }

    public static void resetGestureState() {
        gesturePopupShown = false;
    }

    public static void log(String msg) {
        CommonUtils.logMessage(msg);
    }

    /**
     * Base64 image text (no "data:" prefix) to a Bitmap.
     */
    public static Bitmap decodeBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
