/*
 * Direct response callback for ActMore's logout request; it does nothing with the response, and
 * the logout finish runs from DelayedLogoutCallback.
 */
package com.caldatix.webloan.ui.activity;

import common.net.ResultCallback;

import java.util.HashMap;

class EmptyResponseCallback implements ResultCallback {
    final ActMore owner;

    EmptyResponseCallback(ActMore activity) {
        this.owner = activity;
    }

    @Override
    public void onSuccess(HashMap<String, Object> hashMap) {
    }
}
