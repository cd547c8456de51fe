/*
 * Holds the description of one media item: picture or video, source path, file name, selection
 * flag, duration and creation value. All fields are exposed through plain getters and setters and
 * printed by toString. ShareFileUtils.sendSelectItem reads only srcPath and turns it into a
 * shareable URI.
 */
package com.bravavio.ac18pro.util.share.bean;

public class MediaData {
    /**
     * mediaType is meant to hold TYPE_PIC or TYPE_VIDEO, but setMediaType accepts any int without
     * checking.
     */
    public static final int TYPE_PIC = 0;
    public static final int TYPE_VIDEO = 1;
    //要处理的类别图片或者视频
    private int mediaType;
    //原始文件路径
    private String srcPath;

    //原始文件名称
    private String fileName;

    private boolean isCheck;

    /**
     * duration and dateCreate are stored exactly as given, so their units depend on whoever fills
     * them.
     */
    private long duration;

    private long dateCreate;

    public long getDateCreate() {
        return dateCreate;
    }

    public void setDateCreate(long dateCreate) {
        this.dateCreate = dateCreate;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        isCheck = check;
    }

    public int getMediaType() {
        return mediaType;
    }

    public void setMediaType(int mediaType) {
        this.mediaType = mediaType;
    }

    public String getSrcPath() {
        return srcPath;
    }

    public void setSrcPath(String srcPath) {
        this.srcPath = srcPath;
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    @Override
    public String toString() {
        return "MediaData{" +
                "mediaType=" + mediaType +
                ", srcPath='" + srcPath + '\'' +
                ", fileName='" + fileName + '\'' +
                ", isCheck=" + isCheck +
                ", duration=" + duration +
                ", dateCreate=" + dateCreate +
                '}';
    }
}
