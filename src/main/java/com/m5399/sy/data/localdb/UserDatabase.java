/*
 * Keeps logged-in accounts in a SQLite file under the app's files directory, in two tables keyed
 * by user id: s_u for accounts with a session and s_u_p for phone-login accounts. init must run
 * before any table call, because it sets the path and the shared db handle. The static saveUser,
 * updateUser and deleteUser write through the nested table classes and then notify every
 * registered UserDatabaseListener. getToken checks the phone table before the session table.
 */
package com.m5399.sy.data.localdb;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.text.TextUtils;

import com.m5399.sy.common.utils.Db;
import com.m5399.sy.common.utils.ZFile;
import com.m5399.sy.data.model.User;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/**
 * 数据库User数据表操作
 * 
 */
public final class UserDatabase extends Db {
	/**
	 * 用户变更监听器
	 * 
	 */
	public static interface UserDatabaseListener {
		public abstract void onDeleted();

		/**
		 * Called after updateUser and also after saveUser.
		 */
		public abstract void onUpdated();

		public abstract void onSaved();
	}

	public static class PhoneUserTable {

		static final String columns[] = { "id", "phone", "token",
				"last_login_time" };

		static User[] loadAll() {
			return loadUsers(-1);
		}

		/**
		 * 从手机号用户表，读取users用户数据
		 * 
		 * 读取数量count，-1为全部，否则为具体数量
		 */
		static User[] loadUsers(int count) {
			

			// Rows come newest last_login_time first. A negative count, or one above the row
			// count, is clamped to the row count: with 5 rows, count 3 gives 3 users, while count
			// 10 or -1 gives 5.
			User users[];
			Cursor cursor = null;
			try {
				cursor = db.query("s_u_p", columns, null, null, null, null,
						"last_login_time desc");
				// A null cursor gives an empty array rather than null, so listAll can wrap the
				// result directly.
				if (cursor == null) {
					users = new User[0];
					if (cursor != null) {
						cursor.close();
					}
					return users;
				}
				if (count < 0 || cursor.getCount() < count) {
					count = cursor.getCount();
				}
				cursor.moveToFirst();
				users = new User[count];
				// The loop stops at whichever comes first, the end of the cursor or count.
				for (int i = 0; !cursor.isAfterLast() && i < count; i++) {
					User user = new User();
					user.userId = cursor.getInt(cursor.getColumnIndex("id"));
					user.phone = cursor.getString(cursor
							.getColumnIndex("phone"));
					user.token = cursor.getString(cursor
							.getColumnIndex("token"));
					user.lastLoginTime = cursor.getLong(cursor
							.getColumnIndex("last_login_time"));
					users[i] = user;
					cursor.moveToNext();
				}

			} catch (Exception e) {
				// Any read error drops the partial results and returns an empty array.
				e.printStackTrace();
				users = new User[0];
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return users;
		}

		/**
		 * This has no try block. The outer getToken calls it only after exists has confirmed the
		 * id, so a first row is present; id is the primary key, so there is at most one row.
		 */
		public static String getToken(int userId) {
			String token = null;
			Cursor cursor = db.query("s_u_p", columns, "id=?",
					new String[] { String.valueOf(userId) }, null, null,
					"last_login_time desc");
			if (cursor != null) {
				cursor.moveToFirst();
				token = cursor.getString(cursor.getColumnIndex("token"));
				cursor.close();
			}
			return token;
		}

		/**
		 * Copies into an ArrayList, so callers get a list they can grow or shrink, unlike the
		 * fixed-size Arrays.asList view.
		 */
		public static List<User> listAll() {
			User users[] = loadAll();
			return new ArrayList<User>(Arrays.asList(users));
		}
		/**
		 * 从手机号用户表，删除该id的用户
		 */
		public static int deleteById(String str_id) {
			return db.delete("s_u_p", "id=?", new String[]{str_id});
		}

		public static boolean exists(int userId) {
			return db.exist("s_u_p", "id=?", new String[] { String.valueOf(userId) });
		}

		/**
		 * 把一个用户保存到手机号用户表
		 */
		static boolean insertUser(User user) {
			if (user == null) {
				return false;
			}
			// 已经存在相同用户（id相等），就不保存了
			if (db.exist("s_u_p", "id=?",
					new String[] { String.valueOf(user.userId) })) {
				return false;
			}
			ContentValues cv = new ContentValues();
			cv.put("id", Integer.valueOf(user.userId));
			cv.put("phone", user.phone);
			cv.put("token", user.token);
			cv.put("last_login_time", Long.valueOf((new Date()).getTime()));
			// Counts as success only when db.insert gives a value above zero. Phone logins write
			// no user or session column.
			if (db.insert("s_u_p", cv) > 0L) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * 保存一个用户到手机号用户表，如果已经存在则更新
		 */
		public static void saveUser(User user) {
			// Inserts first and updates when the insert declines, so an existing id keeps its row
			// and gets a fresh phone, token and last_login_time.
			if (!insertUser(user)) {
				updateUser(user);
			}
		}

		/**
		 * 更新手机号用户表的一个用户
		 */
		public static int updateUser(User user) {
			// Leaves id unchanged and stamps last_login_time with the current time; returns 0 when
			// the id has no row.
			int result = 0;
			if (db.exist("s_u_p", "id=?", new String[] { String.valueOf(user.userId) })) {
				ContentValues cv = new ContentValues();
				cv.put("phone", user.phone);
				cv.put("token", user.token);
				cv.put("last_login_time", Long.valueOf(System.currentTimeMillis()));
				result = db.update("s_u_p", cv, "id=?", new String[] { String.valueOf(user.userId) });
			}
			return result;
		}
	}

	public static class UserOpenHelper extends SQLiteOpenHelper {

		/**
		 * This is computed once, when UserOpenHelper first loads, so init must assign dbDir before
		 * this class is touched; init does that on its first line.
		 */
		public static final String dbPath = (new StringBuilder()).append(dbDir).append(dbFileName).toString();

		/**
		 * Opens the file at dbPath directly with flag 0, SQLiteDatabase.OPEN_READWRITE.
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
			// Both tables are dropped and recreated, so an upgrade loses every saved account.
			db.execSQL("DROP TABLE IF EXISTS user");
			db.execSQL("DROP TABLE IF EXISTS s_u_p");
			onCreate(db);
		}

		/**
		 * 创建用户表s_u、s_u_p
		 * 
		 */
		@Override
		public void onCreate(SQLiteDatabase db) {
			// id、用户名、会话、令牌、最近使用时间
			StringBuilder sb = new StringBuilder();
			sb.append("create table s_u ( ");
			sb.append("id int primary key,");
			sb.append("user varchar(100),");
			sb.append("session varchar(100),");
			sb.append("token varchar(100),");
			sb.append("last_login_time long");
			sb.append(");");
			db.execSQL(sb.toString());

			// 手机号登录用户表
			sb = new StringBuilder();
			sb.append("create table s_u_p ( ");
			sb.append("id int primary key,");
			sb.append("phone varchar(11),");
			sb.append("token varchar(100),");
			sb.append("last_login_time long");
			sb.append(");");
			db.execSQL(sb.toString());
		}

		public UserOpenHelper(Context context) {
			super(context, dbPath, null, 1);
		}
	}

	public static class UserTable {

		/**
		 * The user column holds the display name built in insertUser or updateUser.
		 */
		static final String columns[] = { "id", "user", "session", "token",
				"last_login_time" };

		static User[] loadAll() {
			return loadUsers(-1);
		}

		/**
		 * Clamps count the same way as PhoneUserTable.loadUsers: a negative count means all rows,
		 * newest last_login_time first.
		 */
		static User[] loadUsers(int count) {
			User users[];
			Cursor cursor = null;
			try {
				cursor = db.query("s_u", columns, null, null, null, null,
						"last_login_time desc");
				if (cursor == null) {
					users = new User[0];
					if (cursor != null) {
						cursor.close();
					}
					return users;
				}
				if (count < 0 || cursor.getCount() < count) {
					count = cursor.getCount();
				}
				cursor.moveToFirst();
				users = new User[count];
				for (int i = 0; !cursor.isAfterLast() && i < count; i++) {
					User user = new User();
					user.userId = cursor.getInt(cursor.getColumnIndex("id"));
					user.user = cursor.getString(cursor.getColumnIndex("user"));
					user.token = cursor
							.getString(cursor.getColumnIndex("token"));
					user.session = cursor.getString(cursor
							.getColumnIndex("session"));
					user.lastLoginTime = cursor.getLong(cursor
							.getColumnIndex("last_login_time"));
					users[i] = user;
					cursor.moveToNext();
				}

			} catch (Exception e) {
				e.printStackTrace();
				users = new User[0];
			} finally {
				if (cursor != null) {
					cursor.close();
				}
			}
			return users;
		}

		/**
		 * Like the phone-table version, this reads the first row without a try block, so callers
		 * check exists first, as the outer getToken does.
		 */
		public static String getToken(int userId) {
			String token = null;
			Cursor cursor = db.query("s_u", columns, "id=?",
					new String[] { String.valueOf(userId) }, null, null,
					"last_login_time desc");
			if (cursor != null) {
				cursor.moveToFirst();
				token = cursor.getString(cursor.getColumnIndex("token"));
				cursor.close();
			}
			return token;
		}

		/**
		 * 列出所有用户实例
		 */
		public static List<User> listAll() {
			User users[] = loadAll();

			return new ArrayList<User>(Arrays.asList(users));
		}
		/**
		 * 删除id等于id的用户
		 */
		public static int deleteById(String id) {
			return db.delete("s_u", "id=?", new String[] { id });
		}
		public static boolean exists(int userId) {
			return db.exist("s_u", "id=?", new String[] { String.valueOf(userId) });
		}

		/**
		 * 把一个用户保存到表中
		 */
		static boolean insertUser(User user) {
			// 用户为空，就不保存了
			if (user == null) {
				return false;
			}
			// 已经存在相同用户（id相等），就不保存了
			if (db.exist("s_u", "id=?",
					new String[] { String.valueOf(user.userId) })) {
				return false;
			}
			ContentValues cv = new ContentValues();
			cv.put("id", Integer.valueOf(user.userId));
			// 用户名，用户名存在且手机存在时，保存成user(phone)形式，用于区分
			String userName;
			if (user.phone == null) {
				userName = user.user;
			} else if (user.user == null) {
				userName = user.phone;
			} else {
				// For example, user abc with phone 123 is stored as abc(123); with no phone it is
				// abc, and with no user name it is 123.
				userName = (new StringBuilder(String.valueOf(user.user))).append(
						"(").append(user.phone).append(")").toString();
			}
			cv.put("user", userName);
			cv.put("token", user.token);
			cv.put("session", user.session);
			// Setting last_login_time to now moves this account to the front of loadUsers.
			cv.put("last_login_time", Long.valueOf((new Date()).getTime()));
			// 如果一个用户成功保存到了表中，就返回true，否则返回false
			if (db.insert("s_u", cv) > 0L) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * 保存一个用户到指定表中，如果已经存在则更新
		 */
		public static void saveUser(User user) {
			// When the id already exists, insertUser returns false and updateUser rewrites the
			// row, including its time.
			if (!insertUser(user)) {
				updateUser(user);
			}
		}

		/**
		 * Uses the same user(phone) naming as insertUser and overwrites session and token even
		 * when they are null; returns 0 when the id is missing.
		 */
		public static int updateUser(User user) {
			int result = 0;
			if (db.exist("s_u", "id=?", new String[] { String.valueOf(user.userId) })) {
				ContentValues cv = new ContentValues();
				// 用户名，用户名存在且手机存在时，保存成user(phone)形式，用于区分
				String userName;
				if (user.phone == null) {
					userName = user.user;
				} else if (user.user == null) {
					userName = user.phone;
				} else {
					userName = (new StringBuilder(String.valueOf(user.user)))
							.append("(").append(user.phone).append(")")
							.toString();
				}
				cv.put("user", userName);
				cv.put("token", user.token);
				cv.put("session", user.session);
				cv.put("last_login_time",
						Long.valueOf(System.currentTimeMillis()));
				result = db.update("s_u", cv, "id=?", new String[] { String.valueOf(user.userId)});
			}
			return result;
		}
	}

	/**
	 * The phone table wins when an id is in both tables, and each table's getToken runs only after
	 * exists has confirmed a row.
	 */
	public static String getToken(int userId) {
		String token = null;
		if (PhoneUserTable.exists(userId)) {
			token = PhoneUserTable.getToken(userId);
		} else if (UserTable.exists(userId)) {
			token = UserTable.getToken(userId);
		}
		return token;
	}

	/**
	 * 数据库所在目录，应用私有 files 目录下的 "/user_db"
	 */
	private static String dbDir = null;

	/**
	 * 数据库文件名，"/user.db"
	 */
	private static String dbFileName = "/user.db";

	private static Db db;

	public static List<UserDatabaseListener> listeners = new ArrayList<UserDatabaseListener>();

	/**
	 * 初始化用户数据库
	 */
	public static void init(Context context) {

		// dbDir is set before UserOpenHelper is referenced, which fixes UserOpenHelper.dbPath to
		// this directory.
		dbDir = (new StringBuilder()).append(
				context.getApplicationContext().getFilesDir()).append(
				"/user_db").toString();
		ZFile.ensureDir(dbDir);
		db = new Db();
		UserOpenHelper helper = new UserOpenHelper(context
				.getApplicationContext());
		db.init(helper);
		File file = new File(UserOpenHelper.dbPath);
		// 数据库不存在，就创建一个数据库
		if (!file.exists()) {
			ZFile.ensureDir(file.getParent());
			// Calling onCreate directly on the new file creates both s_u and s_u_p.
			SQLiteDatabase sdb = SQLiteDatabase.openOrCreateDatabase(helper.dbPath, null);
			(new UserOpenHelper(context)).onCreate(sdb);
			sdb.close();
		}
	}

	/**
	 * 删除客户端匹配的用户项
	 */
	public static void deleteUser(User user) {
		if (user == null)
			return;
		// The id is removed from both tables, since an account may be stored in either or both.
		PhoneUserTable.deleteById(String.valueOf(user.userId));
		UserTable.deleteById(String.valueOf(user.userId));
		// Listeners run one after another on the caller's thread, after both deletes.
		if (listeners.size() > 0) {
			for (UserDatabaseListener listener : listeners) {
				listener.onDeleted();
			}
		}
	}

	public static void updateUser(User user) {
		if (user == null)
			return;
		// Each table's updateUser touches only an existing row, so this call never adds an
		// account.
		UserTable.updateUser(user);
		PhoneUserTable.updateUser(user);
		if (listeners.size() > 0) {
			for (UserDatabaseListener listener : listeners) {
				listener.onUpdated();
			}
		}
	}

	// 保存一个用户到指定表中，如果已经存在则更新
	public static void saveUser(User user) {
		if (user == null) {
			return;
		}

		// An empty session marks a phone login. The main table for the case gets an upsert, and
		// the other table is refreshed only when it already holds this id, so a phone login never
		// creates an s_u row and a session login never creates an s_u_p row.
		if (TextUtils.isEmpty(user.session)) {// 如果用户会话为空
			// 保存用户到手机号用户表
			PhoneUserTable.saveUser(user);
			// 用户表中有这个用户（id相等），就更新
			if (UserTable.exists(user.userId)) {
				UserTable.saveUser(user);
			}
		} else {// 如果用户会话不为空
			// 保存用户到指定表中，如果已经存在则更新
			UserTable.saveUser(user);
			// 手机号表中有这个用户（id相等），就更新
			if (PhoneUserTable.exists(user.userId)) {
				PhoneUserTable.saveUser(user);
			}
		}
		// A save notifies through onUpdated, the same callback that updateUser uses.
		if (listeners.size() > 0) {
			for (UserDatabaseListener listener : listeners) {
				listener.onUpdated();
			}
		}
	}

	public static void addListener(UserDatabaseListener listener) {
		// listeners is public and can be reassigned to null, so it is recreated here. Adding a
		// listener twice makes it run twice per event.
		if (listeners == null) {
			listeners = new ArrayList<UserDatabaseListener>();
		}
		listeners.add(listener);
	}

	public static void removeListener(UserDatabaseListener listener) {
		if (listeners == null)
			return;
		// Removes only the first matching entry, so a listener that was added twice stays
		// registered once.
		if (listeners.contains(listener)) {
			listeners.remove(listener);
		}
	}
}
