package com.bravavio.ac18pro.module.home.fragment.mine.bean;

/**
 * What an H5 page asks to share: the channel (wechat, wechatTimeline or none), the type
 * (activity, savePosterImage, sharePosterImage), the text and link, and a Base64 image.
 */
public class H5ShareBean {
    private String type;
    private String channel;
    private String title;
    private String desc;
    private String link;
    private String imageData;

    public String getType() {
        return type;
    }

    public String getChannel() {
        return channel;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public String getLink() {
        return link;
    }

    public String getImageData() {
        return imageData;
    }
}
