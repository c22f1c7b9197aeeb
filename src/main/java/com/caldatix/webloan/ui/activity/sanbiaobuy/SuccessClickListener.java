/*
 * The value passed to setResult is the purchase screen's static requestCode, so the caller sees
 * that number as the result code.
 */
package com.caldatix.webloan.ui.activity.sanbiaobuy;

import android.view.View;

// 设置返回结果并关闭页面
class SuccessClickListener
    implements android.view.View.OnClickListener
{
    SuccessClickListener(sanbiaoBuySucess activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.setResult(sanbiaoBuyFirst.requestCode);
        activity.finish();
    }

    final sanbiaoBuySucess activity;
}
