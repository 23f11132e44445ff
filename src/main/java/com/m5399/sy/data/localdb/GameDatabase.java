/*
 * Keeps one activity record per device id in a SQLite file under external storage, in a table
 * named active. init must run first, because it builds the directory path, gives a GameOpenHelper
 * to the static db handle and creates the table when the file is missing. ActiveDao then works on
 * that table: save inserts a new device id or updates an existing one, and findLatest returns the
 * newest row for a package, location and game.
 */
package com.m5399.sy.data.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;

import com.m5399.sy.common.utils.Db;
import com.m5399.sy.common.utils.ZFile;
import com.m5399.sy.data.model.Active;

import java.io.File;
import java.util.Date;

public final class GameDatabase {
	public static class ActiveDao {

		/**
		 * The reads below look up each column by name, so the order here does not affect them.
		 */
		static final String columns[] = { "device_id", "game_id", "package",
				"loc_id", "active_time" };

		/**
		 * Rows are sorted by active_time descending and only the first is read, so the newest
		 * match wins. If nothing matches, the cursor has no first row, the reads throw, and the
		 * catch returns null.
		 */
		public static Active findLatest(String pkg, String locId, String gameId) {
			Cursor cursor = null;
			Active active = null;
			try {
				cursor = db.query(
						"active",
						columns,
						"package=? and loc_id=? and game_id==?",
						new String[]{
							String.valueOf(pkg), String.valueOf(locId),
							String.valueOf(gameId)
						}, null, null, "active_time desc");
				if (cursor != null) {
					cursor.moveToFirst();
					active = new Active();
					active.deviceId = cursor.getString(cursor
							.getColumnIndex("device_id"));
					active.gameId = cursor.getString(cursor
							.getColumnIndex("game_id"));
					active.packageName = cursor.getString(cursor
							.getColumnIndex("package"));
					active.locId = cursor.getString(cursor
							.getColumnIndex("loc_id"));
					active.activeTime = cursor.getLong(cursor
							.getColumnIndex("active_time"));
				}
			} catch (Exception e1) {
				e1.printStackTrace();
				active = null;
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return active;
		}

		/**
		 * Inserts only when no row already has this device_id; active_time is always the current
		 * clock time, not the value held in active.
		 */
		static boolean insert(Active active) {
			if (active != null
					&& !db.exist("active", "device_id=?",
							new String[] { String.valueOf(active.deviceId) })) {
				ContentValues cv = new ContentValues();
				cv.put("device_id", active.deviceId);
				cv.put("game_id", active.gameId);
				cv.put("package", active.packageName);
				cv.put("loc_id", active.locId);
				cv.put("active_time", Long.valueOf((new Date()).getTime()));
				if (db.insert("active", cv) > 0L) {
					return true;
				}
			}
			return false;
		}

		/**
		 * Upsert keyed on device_id: when insert declines or fails, update rewrites the existing
		 * row.
		 */
		public static void save(Active active) {
			if (!insert(active)) {
				update(active);
			}
		}

		/**
		 * Returns 0 when no row has this device_id; otherwise it returns what db.update gives and
		 * sets the timestamp to now.
		 */
		public static int update(Active active) {
			int result = 0;
			if (db.exist("active", "device_id=?",
					new String[] { String.valueOf(active.deviceId) })) {
				ContentValues cv = new ContentValues();
				cv.put("device_id", active.deviceId);
				cv.put("game_id", active.gameId);
				cv.put("package", active.packageName);
				cv.put("loc_id", active.locId);
				cv.put("active_time", Long.valueOf((new Date()).getTime()));
				result = db.update("active", cv, "device_id=?",
						new String[] { String.valueOf(active.deviceId) });
			}
			return result;
		}
	}

	public static class GameOpenHelper extends SQLiteOpenHelper {

		/**
		 * This is fixed once, when the class first loads, so init must set dbDir before anything
		 * touches GameOpenHelper.
		 */
		public static final String dbPath = (new StringBuilder()).append(
				GameDatabase.dbDir).append(GameDatabase.dbFileName).toString();

		/**
		 * Opens the file at dbPath directly; flag 0 is SQLiteDatabase.OPEN_READWRITE.
		 */
		@Override
		public synchronized SQLiteDatabase getWritableDatabase() {
			return SQLiteDatabase.openDatabase(dbPath, null, 0);
		}

		/**
		 * Flag 1 is SQLiteDatabase.OPEN_READONLY.
		 */
		@Override
		public synchronized SQLiteDatabase getReadableDatabase() {
			return SQLiteDatabase.openDatabase(dbPath, null, 1);
		}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			// Dropping the table throws away every stored activity row before it is recreated
			// empty.
			db.execSQL("DROP TABLE IF EXISTS active");
			onCreate(db);
		}

		/**
		 * 创建活跃数据的库表
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {


			StringBuilder sb = new StringBuilder();
			sb.append("create table active ( ");
			sb.append("device_id varchar(20) primary key,");
			sb.append("game_id varchar(20),");
			sb.append("package varchar(100),");
			sb.append("loc_id varchar(10),");
			sb.append("active_time long");
			sb.append(");");
			db.execSQL(sb.toString());
		}

		public GameOpenHelper(Context context) {
			super(context, dbPath, null, 1);
		}
	}

	private static Db db;

	private static String dbDir = null;

	private static String dbFileName = "/game.db";
	/**
	 * Must run before any ActiveDao call, because db stays unset until this method assigns it.
	 */
	public static void init(Context context) {
		dbDir = (new StringBuilder()).append(
				Environment.getExternalStorageDirectory()).append(
				"/android/data/com.m5399.sy/game_db").toString();
		ZFile.ensureDir(dbDir);
		db = new Db();
		GameOpenHelper helper = new GameOpenHelper(context
				.getApplicationContext());
		db.init(helper);
		File file = new File(helper.dbPath);
		// When the file is missing, onCreate is called directly on a newly opened database at
		// dbPath so that the active table exists.
		if (!file.exists()) {
			ZFile.ensureDir(file.getParent());
			SQLiteDatabase sdb = SQLiteDatabase.openOrCreateDatabase(
					helper.dbPath, null);
			(new GameOpenHelper(context)).onCreate(sdb);
			sdb.close();
		}
	}
}
