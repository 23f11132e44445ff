package com.m5399.sy.common.utils;

import android.content.Context;

import java.util.zip.ZipFile;

public class PackerNg {

    /**
     * The market (channel) written into the APK's zip comment, or null when there is none.
     */
    public static String getMarket(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            return apk.getComment();
        } catch (Exception e) {
            return null;
        }
    }
}
