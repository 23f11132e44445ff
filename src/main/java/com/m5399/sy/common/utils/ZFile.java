/*
 * Reads and writes whole files as UTF-8 text or as Java-serialised objects, closing each stream
 * with try-with-resources; write errors are logged through ZLog.
 */
package com.m5399.sy.common.utils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Small file helpers: each returns null or does nothing when the file can't be read or written.
 */
public class ZFile {

    public static void ensureDir(String path) {
        // mkdirs creates any missing parent directories, and its false result is ignored, so a
        // directory that already exists and one that cannot be made both pass silently.
        new File(path).mkdirs();
    }

    public static String readString(String path) {
        try (FileInputStream in = new FileInputStream(path)) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            // The whole file is collected in 4 KB chunks until read returns -1 before decoding, so
            // a multi-byte character split across two chunks still decodes correctly.
            for (int n; (n = in.read(buf)) != -1; ) out.write(buf, 0, n);
            return new String(out.toByteArray(), "UTF-8");
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeString(String path, String s) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(s.getBytes("UTF-8"));
        } catch (Exception e) {
            ZLog.e("write " + path, e);
        }
    }

    public static Object readObject(String path) {
        try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(path))) {
            // Any failure gives null, including a missing file, an unknown class or a stored form
            // that no longer matches the class.
            return in.readObject();
        } catch (Exception e) {
            return null;
        }
    }

    public static void writeObject(String path, Object obj) {
        // obj and everything it references must be Serializable; if not, the exception is logged
        // and the file may be left truncated or partly written.
        try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(path))) {
            out.writeObject(obj);
        } catch (Exception e) {
            ZLog.e("write " + path, e);
        }
    }
}
