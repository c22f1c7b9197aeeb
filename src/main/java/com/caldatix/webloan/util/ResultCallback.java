package com.caldatix.webloan.util;

/**
 * Callback that receives a string result.
 */
public interface ResultCallback {

    /**
     * Delivers the result to the implementer as one string.
     */
    void onResult(String result);
}
