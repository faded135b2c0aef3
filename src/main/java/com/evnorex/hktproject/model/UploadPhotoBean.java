package com.evnorex.hktproject.model;

/**
 * 上传头像
 */
public class UploadPhotoBean extends EvnorexBean {
    /**
     * This is the only field of its own; the rest comes from EvnorexBean.
     */
    private String admin_head;
    public String getAdmin_head() {
        return admin_head;
    }

    public void setAdmin_head(String admin_head) {
        this.admin_head = admin_head;
    }
}
