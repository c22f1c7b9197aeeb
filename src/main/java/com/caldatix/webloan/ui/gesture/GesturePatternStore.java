package com.caldatix.webloan.ui.gesture;

import android.content.Context;

import com.caldatix.webloan.util.Md5Util;
import com.caldatix.webloan.util.PreferenceStore;

import java.util.List;

/**
 * Holds the first drawing while a pattern is being set, and saves/checks the pattern of the last
 * logged-in user (as an MD5 of its cell numbers) in PreferenceStore.
 */
class GesturePatternStore {

    private final Context context;
    /**
     * The first drawing, waiting for the confirming second one; empty when none.
     */
    private String firstPattern;

    GesturePatternStore(Context context, String password) {
        this.context = context;
        this.firstPattern = password;
    }

    /**
     * Cells as their numbers 1-9, row by row; e.g. the top row is "123".
     */
    static String toCode(List<LockPatternView.Cell> cells) {
        StringBuilder code = new StringBuilder();
        for (LockPatternView.Cell cell : cells) {
            code.append(cell.getRow() * 3 + cell.getColumn() + 1);
        }
        return code.toString();
    }

    boolean hasFirstPattern() {
        return firstPattern != null && firstPattern.length() > 0;
    }

    void setFirstPattern(String code) {
        firstPattern = code;
    }

    void clearFirstPattern() {
        firstPattern = "";
    }

    boolean confirms(String code) {
        return code.equals(firstPattern);
    }

    /**
     * Saves the first drawing as the user's pattern and turns the gesture lock on.
     */
    void save() {
        PreferenceStore store = PreferenceStore.getInstance(context);
        store.putString(key(), Md5Util.hashString(firstPattern));
        store.saveGesturePasswordEnabled(true);
    }

    boolean matches(String code) {
        String saved = PreferenceStore.getInstance(context).getString(key(), "");
        return saved.length() > 0 && saved.equals(Md5Util.hashString(code));
    }

    private String key() {
        return "gesture_" + PreferenceStore.getInstance(context).getLastLoginName();
    }
}
