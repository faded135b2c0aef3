/*
 * Describes one picture by its position, a drawable resource id and a local file path.
 */
package com.evnorex.hktproject.model;

/**
 * 图片信息bean
 */
public class PicInfoBean {
    private int pos;
    private int drawableRes;
    private String localPath;

    public int getPos() {
        return pos;
    }

    public void setPos(int pos) {
        this.pos = pos;
    }

    public String getLocalPath() {
        return "file://" + localPath;
    }

    public String getPath(){
        return localPath;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public int getDrawableRes() {
        return drawableRes;
    }

    public void setDrawableRes(int drawableRes) {
        this.drawableRes = drawableRes;
    }



}
