/*
 * Shared constants: result codes, a charset name, storage paths under the external storage root,
 * and a customer phone number.
 */
package com.evnorex.hktproject.utils;

import android.os.Environment;

/**
 * 定义常量
 */
public class Constant {

    public static final int ERROR_CODE = 3;
    public static final int SUCESS_CODE = 1;

    public static final String CHARSET = "utf-8";

    /**
     * Evaluated once, when the class loads, from the external storage directory at that moment.
     */
    public static final String SDCARD_DATA_PATH = Environment.getExternalStorageDirectory() + "/evnorex/";

    public static final String IMG_UPLOAD_SAVE_PATH = SDCARD_DATA_PATH + "/Image/";

    public static final String CUSTOM_PHONE = "4009955877";
}
