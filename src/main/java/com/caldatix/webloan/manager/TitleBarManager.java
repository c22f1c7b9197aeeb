/*
 * Binds the shared title bar found inside an activity or a given container, shows, hides or wires
 * its parts according to a TitleStyle, and reports taps on them to one OnTitleClickListener as a
 * left, center or right area. setup or setupWithContainer must run before any other method,
 * because it looks up every view and stores the style and activity that the setters read. The
 * title and right-text setters and getTitle do nothing, or return "", when the style is zero,
 * since the bar is hidden then. Taps reach the listener through onClick, so setListener must be
 * called before a wired view is tapped.
 */
package com.caldatix.webloan.manager;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.caldatix.webloan.R;

//顶部目录
public class TitleBarManager implements View.OnClickListener {

    /**
     * setupWithContainer gives special handling only to zero, one, backtitle, backtitleother and
     * titleother; othertitle, othertitleother and othertitlemoreother leave every view as the
     * layout has it and register no click listeners.
     */
    public enum TitleStyle {//顶部 样式 tab1-8;暂时定义一些常用的
        zero,
        one,
        backtitle,
        othertitle,
        backtitleother,
        othertitleother,
        othertitlemoreother,
        titleother
    }

    /**
     * Area passed to the listener: left for the back icon or its group, right for the right text,
     * center for the title view.
     */
    public enum TitleArea {
        left, center, right
    }
    private Activity activity;
    private TitleStyle style;
    private TextView secondaryText;
    private ImageView leftIcon;
    private TextView titleText;
    private TextView rightText;
    private ViewGroup topView;
    private LinearLayout backGroup, rightGroup;
    private OnTitleClickListener listener;

     /**
     * @param listener  在某页 定义title 的监听器。
     */
    public void setListener(OnTitleClickListener listener) {
        this.listener = listener;
    }

    /**
     * 使用 Activity中包含的topView
     * @param current_activity
     * @param style TitleStyle
     */
    public void setup(Activity current_activity, TitleStyle style){
        setupWithContainer(current_activity, style, null);
    }

    /**
     * 使用 指定的View 作为Title 容器
     * @param current_activity the activity
     * @param target_style TitleStyle
     * @param container_view
     */
    public void setupWithContainer(Activity current_activity, TitleStyle target_style, ViewGroup container_view){
        // With no container the whole activity layout is searched; otherwise only the container
        // is, so a view that holds its own topView can carry the bar. Every lookup below goes
        // through topView, so if R.id.topView is absent they end in a NullPointerException.
        if(container_view == null){
            this.topView = (ViewGroup) current_activity.findViewById(R.id.topView);
        }else{
            this.topView = (ViewGroup) container_view.findViewById(R.id.topView);
        }

        this.style = target_style;
        this.activity = current_activity;

        this.titleText = (TextView) topView.findViewById(R.id.titleView);
        this.rightText = (TextView) topView.findViewById(R.id.rightView);
        this.backGroup = (LinearLayout) topView.findViewById(R.id.bacview);

        this.leftIcon = (ImageView) topView.findViewById(R.id.leftView);
        this.rightGroup = (LinearLayout) topView.findViewById(R.id.rightViewGroup);

        // Views are still looked up for zero, so the setters that skip zero are what keep them
        // untouched. Style one hides the left and right parts and registers no listeners, so
        // nothing on that bar is clickable.
        if (TitleStyle.zero == target_style) {//不显示顶部目录
            topView.setVisibility(View.GONE);
        } else if (TitleStyle.one == target_style){//只显示title
            leftIcon.setVisibility(View.GONE);
            backGroup.setVisibility(View.GONE);
            rightText.setVisibility(View.GONE);

        }

        // This chain is separate from the one above and is where this object becomes the click
        // listener. For backtitleother the back icon, back group and right text are all tappable
        // and nothing is hidden; backtitle hides the right text instead.
        if(TitleStyle.backtitle == target_style) {//显示一个btack和title
            leftIcon.setOnClickListener(this);
            backGroup.setOnClickListener(this);
            rightText.setVisibility(View.GONE);

        }else if (TitleStyle.backtitleother == target_style) {//显示一个btack和title 和一个右侧btn
            leftIcon.setOnClickListener(this);
            backGroup.setOnClickListener(this);
            rightText.setOnClickListener(this);

        }else if(TitleStyle.titleother == target_style){//显示一个title 和一个右侧btn
            leftIcon.setVisibility(View.GONE);
            backGroup.setVisibility(View.GONE);
            rightText.setOnClickListener(this);
        }else if (null == target_style) {//不显示顶部目录
            topView.setVisibility(View.GONE);
        }

    }

    /**
     *
     * @param aview
     * 设置Right
     */
    public void setRightView(View aview){
        // Clearing first keeps the group at a single child, the newest view; unlike the text
        // setters this runs whatever the style.
        rightGroup.removeAllViews();
        rightGroup.addView(aview);
    }

    /**
     *
     * @param str_id str的 id
     * 设置中间title字符串
     */
    public void setTitle(int str_id){
        if(this.style != TitleStyle.zero){
            // The string id is resolved through the stored activity, so this needs setup to have
            // run.
            titleText.setText(activity.getString(str_id));
        }
    }

    /**
     *获取中间title 字符串
     */
    public String getTitle(){
        // For zero an empty string is returned rather than whatever text the hidden view holds.
        if(this.style != TitleStyle.zero){
            return titleText.getText().toString();
        }else{
            return "";
        }
    }

    /**
     *
     * @param string 字符串
     * 设置中间ttile 字符串
     */
    public void setTitle(String string){
        if(this.style != TitleStyle.zero){
            titleText.setText(string);
        }
    }

    /**
     * 设置右侧title
     * @param str_id  字符串id
     */
    public void setRightTitle(int str_id){
        if(this.style != TitleStyle.zero){
            rightText.setText(activity.getString(str_id));
        }
    }

    /**
     * 设置右侧string
     * @param string  字符串
     */
    public void setRightTitle(String string){
        if(this.style != TitleStyle.zero){
            rightText.setText(string);
        }
    }

    public interface OnTitleClickListener {
        void onTitleClick(TitleStyle style, TitleArea area, View v);
    }

    @Override
    public void onClick(View v) {
        // The back icon and its group both map to left; ids not listed here are ignored. The
        // center case fires only if this object is registered on titleView, which
        // setupWithContainer does not do.
        switch (v.getId()) {
            case R.id.bacview:
            case R.id.leftView:
                listener.onTitleClick(style, TitleArea.left, v);
                break;
            case R.id.rightView:
                listener.onTitleClick(style, TitleArea.right, v);
                break;
            case R.id.titleView:
                listener.onTitleClick(style, TitleArea.center, v);
                break;
        }
    }
}
