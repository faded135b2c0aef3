/*
 * Three follow-up stages, each pairing an id string with its display label. The ids are not in
 * declaration order, so compare by getId, not by ordinal().
 */
package com.evnorex.hktproject.utils;

/**
 * 客户进度，id 与服务器的 developer_fid / follow_id 一致
 */
public enum CutomerStateEnum {
    NoVisit("4", "到访"),
    RENCHOU("9", "认筹"),
    RENGOU("7", "认购");

    private String id;
    private String text;

    CutomerStateEnum(String id, String text) {
        this.id = id;
        this.text = text;
    }

    public String getId() {
        return id;
    }

    public String getText() {
        return text;
    }
}
