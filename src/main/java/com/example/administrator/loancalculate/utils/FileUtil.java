/*
 * Helpers for external storage. bitmapSave writes a Bitmap as a PNG file, named by timestamp, into
 * an Image folder under a fixed directory on external storage, creates that folder when it is
 * missing, and returns the File. The other two methods report whether external storage is mounted
 * and return its absolute path.
 */
package com.example.administrator.loancalculate.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件相关
 */
public class FileUtil {
	
	public static final String SDCARD_DATA_PATH =android.os.Environment.getExternalStorageDirectory()+"/evnorex/";
	/**
	 * The base path already ends with "/", so this path contains "//", which java.io.File
	 * collapses to a single separator.
	 */
	public static final String IMG_UPLOAD_SAVE_PATH = SDCARD_DATA_PATH+"/Image/" ;
	
	/**
	 * 把bitmap 转化成文件存储在本地SD卡
	 * @param bm
	 * @return
	 */
	public static File bitmapSave(Bitmap bm){
		return bitmapSave(bm, 100);
	}
	
	/**
	 * 把bitmap 转化成文件存储在本地SD卡
	 * @param bm
	 * @param quality  未使用，PNG 始终以 100 保存
	 */
	public static File bitmapSave(Bitmap bm , int quality){
		File file = null ;
		File dirFile = new File(IMG_UPLOAD_SAVE_PATH);
		//如果不存在，就创一个目录
		if(!dirFile.exists()){
			// mkdirs also creates any missing parent directories, including the base data folder.
			dirFile.mkdirs();
		}
		file = new File(dirFile, StringUtils.getFileNameByTimestamp() + ".png");
		FileOutputStream fos = null;
		try {
			fos = new FileOutputStream(file);
			bm.compress(Bitmap.CompressFormat.PNG, 100, fos);
			fos.flush();
			fos.close();
		} catch (IOException e1) {
			e1.printStackTrace();
			// The stream is closed here only if it was opened before the failure.
			if (fos != null) {
				try {
					fos.close();
				} catch (IOException e2) {
					e2.printStackTrace();
				}
			}
		}
		return file ;
	}
	
	/**
	 * 判断是否插了sd卡
	 * @return
	 */
	public static boolean exitSDcard() {
		// Returns true only for MEDIA_MOUNTED, so a read-only mount (MEDIA_MOUNTED_READ_ONLY)
		// gives false.
		if (android.os.Environment.getExternalStorageState().equals(android.os.Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
	
	/** 获取SD卡路径 */
	public static String getSDcard() {
		return android.os.Environment.getExternalStorageDirectory().getAbsolutePath();
	}
}
