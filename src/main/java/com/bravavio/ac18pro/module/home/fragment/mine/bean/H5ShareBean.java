package com.bravavio.ac18pro.module.home.fragment.mine.bean;

/**
 * What a web page asks the app to share (JSON from the page's JavaScript bridge call): type
 * "activity" (text), "savePosterImage" or "sharePosterImage" (imageData, a base64 data URI), or a
 * WeChat channel.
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
