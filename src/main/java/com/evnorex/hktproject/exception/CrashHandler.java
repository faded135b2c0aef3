package com.evnorex.hktproject.exception;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.evnorex.hktproject.utils.Constant;
import com.evnorex.hktproject.utils.DateUtils;
import com.evnorex.hktproject.utils.StringUtils;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.Date;

/**
 * 全局未捕获异常处理：把设备、版本信息和异常堆栈写入 SDCARD_DATA_PATH/crash/ 下的文件，
 * 然后交给原来的默认处理器。
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    private static final String CRASH_PATH = Constant.SDCARD_DATA_PATH + "crash/";

    private static CrashHandler instance = new CrashHandler();

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private Context mContext;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        return instance;
    }

    public void init(Context context) {
        mContext = context;
        // 再次初始化时不能把自己当作原来的处理器
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        saveCrashInfo(ex);
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }

    private void saveCrashInfo(Throwable ex) {
        try {
            File dir = new File(CRASH_PATH);
            if (!dir.exists()) {
                dir.mkdirs();
            }
            PackageInfo info = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
            PrintWriter pw = new PrintWriter(new FileWriter(new File(dir, "crash-" + StringUtils.getFileNameByTimestamp() + ".log")));
            pw.println("time=" + DateUtils.getTimeStr(System.currentTimeMillis(), DateUtils.getSDF_YMDHMS()));
            pw.println("versionName=" + info.versionName);
            pw.println("versionCode=" + info.versionCode);
            pw.println("model=" + Build.MANUFACTURER + " " + Build.MODEL);
            pw.println("android=" + Build.VERSION.RELEASE + " (" + Build.VERSION.SDK_INT + ")");
            ex.printStackTrace(pw);
            pw.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
