/*
 * Thin wrapper over a SQLiteOpenHelper set by init. Each operation does nothing and returns a
 * default when no helper is set, and any exception is swallowed with that same default.
 */
package com.m5399.sy.common.utils;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class Db {
    private SQLiteOpenHelper _helper;

    public void init(SQLiteOpenHelper helper) {
        _helper = helper;
    }


    /**
     * Closes and drops the helper; later calls return defaults until init runs again.
     */
    public void dispose() {
        if (_helper != null) {
            _helper.close();
            _helper = null;
        }
    }

    /**
     * Returns the rows deleted, or 0 with no helper or on any failure.
     */
    public int delete(String tablename, String whereClause, String[] whereArgs) {
        int id = 0;

        if (_helper != null) {
            try {
                SQLiteDatabase db = _helper.getWritableDatabase();
                id = db.delete(tablename, whereClause, whereArgs);
            } catch (Exception e) {
            }
        }

        return id;
    }

    /**
     * Returns null with no helper or on error; the caller must close a returned cursor.
     */
    public Cursor query(String tablename, String[] projection, String selection, String[] selectionArgs,
                        String groupBy, String having, String sortOrder) {

        Cursor cursor = null;
        if (_helper != null) {
            try {
                SQLiteDatabase db = _helper.getReadableDatabase();
                cursor = db.query(tablename, projection, selection, selectionArgs, groupBy, having, sortOrder);
            } catch (Exception e) {
            }
        }

        return cursor;
    }

    /**
     * Returns the new row id, or 0 with no helper or on an exception; SQLiteDatabase.insert itself
     * gives -1 when a row is not inserted.
     */
    public long insert(String tablename, ContentValues values) {
        long id = 0;
        if (_helper != null) {
            try {
                SQLiteDatabase db = _helper.getWritableDatabase();
                id = db.insert(tablename, null, values);
            } catch (Exception e) {
            }
        }

        return id;
    }

    /**
     * The count from db.update is not passed on; every path returns 0.
     */
    public int update(String tablename, ContentValues values, String whereClause, String[] whereArgs) {
        if (_helper != null) {
            try {
                SQLiteDatabase db = _helper.getWritableDatabase();
                db.update(tablename, values, whereClause, whereArgs);
            } catch (Exception e) {
            }
        }

        return 0;
    }

    /**
     * Selects all columns and checks the row count; the cursor is closed in every case, and errors
     * give false.
     */
    public boolean exist(String tablename, String whereClause, String[] whereArgs) {
        Cursor cursor = null;
        boolean exist = false;
        if (_helper != null) {
            try {
                SQLiteDatabase db = _helper.getReadableDatabase();
                cursor = db.query(tablename, new String[]{"*"}, whereClause, whereArgs, null, null, null);
                exist = cursor.getCount() > 0;
            } catch (Exception e) {
                return exist;
            } finally {
                if (cursor != null) cursor.close();
            }
        }

        return exist;
    }

}
