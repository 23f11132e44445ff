/*
 * Becomes the default uncaught exception handler, saves each crash with package and Build fields
 * as a properties file ending in .cr in app storage, and uploads all such files as one JSON array
 * through an IReporter. Uploads run at init and after each crash, and files are deleted only when
 * the reporter's callback reports success. After a crash it shows a toast, waits two seconds and
 * kills the process.
 */
package com.m5399.sy.common.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.widget.Toast;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.FilenameFilter;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Date;
import java.util.Properties;
import java.util.TreeSet;

public class Crasher implements Thread.UncaughtExceptionHandler {
    private static final String VERSION_NAME = "VERSION_NAME";
    private static final String VERSION_CODE = "VERSION_CODE";
    private static final String STACK_TRACE = "STACK_TRACE";
    private static final String EXCEPTION = "EXCEPTION";
    private static final String EXTNAME = ".cr";
    /**
     * Application context, so the handler keeps no activity alive.
     */
    Context _context;
    /**
     * Shared across crashes; later values overwrite keys of the same name.
     */
    private Properties _deviceInfo = new Properties();
    /**
     * Read at construction, before init replaces the default, so this is the previous handler.
     */
    private Thread.UncaughtExceptionHandler _exceptionHandler = Thread.getDefaultUncaughtExceptionHandler();
    private IReporter _reporter;

    public Crasher(Context context, IReporter reporter) {
        _context = context.getApplicationContext();
        _reporter = reporter;
    }

    public static void init(Context context, IReporter reporter) {
        Thread.setDefaultUncaughtExceptionHandler(new Crasher(context, reporter));
        sendToServer(context, reporter);
    }

    private static void sendToServer(final Context context, final IReporter reporter) {
        String[] reports = getReports(context);
        if (reports == null || reports.length < 1) return;

        // Sorting the names, which embed yyyyMMdd-HHmmss, lists reports oldest first; the same set
        // picks the files to delete.
        final TreeSet<String> set = new TreeSet<String>();
        set.addAll(Arrays.asList(reports));

        JsonArray array = new JsonArray();
        for (final String reportFilename : set) {
            File file = new File(context.getFilesDir(), reportFilename);
            JsonObject jsonObject = new JsonObject();

            // Drops the 6-character crash- prefix and 3-character .cr suffix, so a 24-character
            // name keeps characters 6 to 20, the yyyyMMdd-HHmmss part.
            String timestr = reportFilename.substring(6, reportFilename.length() - 3);
            Date logDate = DateTime.strToDate(timestr, "yyyyMMdd-HHmmss");
            // Seconds since the epoch, cast to int.
            int updateAt = (int) (logDate.getTime() / 1000);
            jsonObject.addProperty("time", String.valueOf(updateAt));

            String content = ZFile.readString(file.getAbsolutePath());
            jsonObject.addProperty("content", content);

            array.add(jsonObject);
        }
        reporter.onSend(array.toString(), new IReporterCallback() {
            @Override
            public void onback(boolean succeed) {
                // On failure the files stay and go out with the next upload.
                if (succeed) {
                    for (final String reportFilename : set) {
                        File file = new File(context.getFilesDir(), reportFilename);
                        file.delete();
                    }
                } else {
                    return;
                }
            }

        });
    }

    private static String[] getReports(final Context context) {
        File dir = context.getFilesDir();
        return dir.list(new FilenameFilter() {
            @Override
            public boolean accept(File dir, String filename) {
                // Only the suffix is checked, so any file ending in .cr in the files dir is sent.
                return filename.endsWith(EXTNAME);
            }
        });
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        // handleException returns false only for a null throwable, which then goes to the previous
        // handler if one exists; otherwise the process is killed after two seconds so the toast
        // can be seen.
        if (!handleException(ex) && _exceptionHandler != null) {
            _exceptionHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e) {
                ZLog.e("Error : ", e);
            }

            android.os.Process.killProcess(android.os.Process.myPid());
            System.exit(10);
        }
    }

    /**
     * 自定义错误处理,收集错误信息 发送错误报告等操作均在此完成.
     *
     * @return true:如果处理了该异常信息;否则返回false
     */
    private boolean handleException(final Throwable ex) {
        if (ex == null) {
            ZLog.w(" ex==null");
            return false;
        }

        // 收集设备参数信息
        ex.printStackTrace();
        collectDeviceInfo(_context);
        collectCrashInfo(ex);
        saveToFile();

        // Sent right after saving, so the new report joins any older ones in this batch.
        sendToServer(_context, _reporter);

        final String message = ex.getMessage();
        // A toast needs a Looper, so this thread prepares its own rather than rely on the crashing
        // thread.
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast toast = Toast.makeText(_context, "程序出错，即将退出:\r\n" + message, Toast.LENGTH_LONG);
                toast.setGravity(Gravity.CENTER, 0, 0);
                toast.show();
                Looper.loop();
            }
        }.start();
        return true;

    }

    /**
     * 收集设备参数信息
     */
    private void collectDeviceInfo(Context ctx) {
        try {
            PackageManager pm = ctx.getPackageManager();
            PackageInfo pi = pm.getPackageInfo(ctx.getPackageName(), PackageManager.GET_ACTIVITIES);
            if (pi != null) {
                _deviceInfo.put(VERSION_NAME, pi.versionName == null ? "not set" : pi.versionName);
                _deviceInfo.put(VERSION_CODE, "" + pi.versionCode);
            }
        } catch (PackageManager.NameNotFoundException e) {
            ZLog.e("Error while collect package info", e);
        }
        // 使用反射来收集设备信息.在Build类中包含各种设备信息,
        // 例如: 系统版本号,设备生产商 等帮助调试程序的有用信息
        Field[] fields = Build.class.getDeclaredFields();
        for (Field field : fields) {
            try {
                field.setAccessible(true);
                _deviceInfo.put(field.getName(), "" + field.get(null));
                ZLog.d(field.getName() + " : " + field.get(null));
            } catch (Exception e) {
                ZLog.e("Error while collect build info", e);
            }
        }
    }

    private void collectCrashInfo(Throwable ex) {
        // Null or empty messages are stored as -null-.
        _deviceInfo.put(EXCEPTION, TextUtils.isEmpty(ex.getLocalizedMessage()) ? "-null-" : ex.getLocalizedMessage());
        _deviceInfo.put(STACK_TRACE, Log.getStackTraceString(ex));
    }

    private void saveToFile() {
        try {
            // Names have second precision, so two crashes in the same second share one file name.
            String time = DateTime.format("yyyyMMdd-HHmmss");
            String fileName = "crash-" + time + EXTNAME;
            saveToFile(_context, fileName, _deviceInfo, true);
        } catch (Exception e) {
            ZLog.e("an error occured while writing report file...", e);
        }
    }

    private static void saveToFile(Context ctx, String fileName, Properties p, boolean append) {
        FileOutputStream output = null;
        try {
            // MODE_PRIVATE replaces any existing file of that name.
            output = ctx.openFileOutput(fileName, Context.MODE_PRIVATE);
            p.store(output, "error reporter");
            output.flush();
        } catch (FileNotFoundException e) {
            if (append) saveToFile(ctx, fileName, p, false);
        } catch (IOException ie) {

        } finally {
            if (output != null) {
                try {
                    output.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public interface IReporter {
        void onSend(String jsonReports, IReporterCallback callback);
    }

    public interface IReporterCallback {
        void onback(boolean succeed);
    }
}
