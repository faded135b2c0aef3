/*
 * File helpers for picture handling: reading a file into one Base64 string, choosing a
 * timestamp-named JPEG path under Constant.IMG_UPLOAD_SAVE_PATH, and turning a content Uri into a
 * file path through the media store.
 */
package com.evnorex.hktproject.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class FileUtil {

    /**
     * 文件内容的 Base64 字符串，用于上传图片；读取失败时为 ""
     */
    public static String getFileByteStr(String path) {
        try {
            FileInputStream in = new FileInputStream(path);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int len;
            // Reads in 4 KB chunks until read returns -1. The whole file is held in memory before
            // encoding, so a large file costs its full size plus the Base64 text.
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
            in.close();
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (IOException e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 裁剪图片的保存位置
     */
    public static Uri getImageSaveUri() {
        File dir = new File(Constant.IMG_UPLOAD_SAVE_PATH);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // Only the Uri is made here; the file itself appears when something writes to it.
        return Uri.fromFile(new File(dir, StringUtils.getFileNameByTimestamp() + ".jpg"));
    }

    /**
     * 相册返回的 Uri 转为文件路径；不是内容 Uri 时直接取它的路径
     */
    public static String getRealPathFromURI(Context context, Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = context.getContentResolver().query(uri, projection, null, null, null);
        // A null cursor means the resolver had nothing to query, so the Uri's own path is used.
        if (cursor == null) {
            return uri.getPath();
        }
        String path = null;
        if (cursor.moveToFirst()) {
            // Only the first row is read. An empty cursor leaves path null, and a cursor without
            // the DATA column makes getColumnIndexOrThrow throw IllegalArgumentException.
            path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
        }
        cursor.close();
        return path;
    }
}
