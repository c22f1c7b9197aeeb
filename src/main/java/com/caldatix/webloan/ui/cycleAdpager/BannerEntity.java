/*
 * Data holder for one banner item: title, image URL, subtitle, link URL and a target, read and
 * written through getters and setters.
 */
package com.caldatix.webloan.ui.cycleAdpager;

public class BannerEntity {

    /**
     * Every field starts as an empty string, so a getter returns null only if a setter stored
     * null.
     */
    String title ="";  //标题
    String imageUrl="";  //图片url地址
    String subtitle="";  //副标题
    String linkUrl="";    //点击后跳转的链接
    String target="";    //跳转的目录

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }


    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }
}
