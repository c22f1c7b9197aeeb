/*
 * Builds and shows the app's AlertDialogs from one shared instance. A caller sets the activity
 * with setActivity, then calls a show method, and each show method builds a fresh dialog on that
 * activity. Button and item clicks go to small listener classes that keep this manager and read
 * its activity or clickCallback fields. The update dialog's 'update now' button forwards to the
 * ClickCallback given to setClickCallback, so that callback must be set before the button is
 * pressed.
 */
package com.caldatix.webloan.manager;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ArrayAdapter;

import com.caldatix.webloan.R;

public class DialogManager {

    private static DialogManager instance;
    AlertDialog.Builder builder;
    Activity activity;
    Dialog dialog;
    ClickCallback clickCallback;

    public interface ClickCallback {
        void onClick(DialogInterface dialog, int which);
    }


    public static DialogManager getInstance() {
        if(instance==null){
            instance = new DialogManager();
        }
        return instance;
    }

    /**
     * Returns the shared instance so calls chain, e.g.
     * getInstance().setActivity(a).showConfirmDialog(m).
     */
    public DialogManager setActivity(Activity activity) {
        this.activity = activity;
        return instance;
    }

    public void showUpdateDialog(String msg) {
        builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("有新版本");
        builder.setMessage(msg);
        // 'Update now' sits in the negative slot and goes to clickCallback; 'later' in the
        // positive slot does nothing extra.
        builder.setNegativeButton("立即更新", new UpdateNowClickListener(this));
        builder.setPositiveButton("稍后更新", new LaterClickListener(this));
        builder.create();
        builder.show();
    }

    public void showCustomView(View view) {
        builder = new AlertDialog.Builder(activity);
        builder.setView(view);
        // show() returns the created dialog, and it is kept so that dismiss() can close this
        // custom view later.
        dialog = builder.show();
    }

    /**
     * Closes only the last custom-view dialog; dialogs from the other show methods are not stored
     * and stay open.
     */
    public void dismiss() {
        if(dialog!=null){
            dialog.dismiss();
        }
    }

    public void setClickCallback(ClickCallback callback){
        clickCallback = callback;
    }

    public void showChoiceDialog(ItemSelectCallback itemCallback) {
        builder = new AlertDialog.Builder(activity);
        // The callback receives this array and the tapped index, e.g. which 1 maps to items[1].
        final String[] items = {"按月还款等额本息", "到期返本付息", "每月付息到期返本"};
        builder.setItems(items, new ItemClickListener(this,itemCallback, items));
        builder.show();
    }

    public void showConfirmDialog(String msg) {
        builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setNegativeButton("确定", new ConfirmClickListener(this));
        builder.setPositiveButton("取消", new CancelClickListener(this));
        builder.create();
        builder.show();
    }

    /**
     * 提示框，确定后拨打客服电话
     */
    public void showCallDialog(String msg) {
        builder = new AlertDialog.Builder(activity);
        builder.setIcon(R.drawable.ic_launcher);
        builder.setTitle("提示");
        builder.setMessage(msg);
        builder.setNegativeButton("确定", new CallServiceClickListener(this));
        builder.setPositiveButton("取消", new SecondCancelClickListener(this));
        builder.create();
        builder.show();
    }


    public void showReminderDialog() {
        builder = new AlertDialog.Builder(activity);
        final String[] items = {"0分钟", "10分钟", "20分钟"};
        builder.setItems(items, new ReminderItemClickListener(this));
        builder.show();
    }

    public interface ItemSelectCallback {
        void onItemSelected(String[] items, int which);
    }

    /**
     * Uses the given context rather than the stored activity, and a local builder, so the shared
     * builder field stays unchanged.
     */
    public void showListDialog(String title, Context context, String[] items, DialogInterface.OnClickListener listener) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(title);
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(context,
                R.layout.choice_item, items);
        builder.setAdapter(adapter, listener);
        builder.show();
    }
}
