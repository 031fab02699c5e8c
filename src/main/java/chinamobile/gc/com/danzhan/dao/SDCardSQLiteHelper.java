/*
 * Opens the app's SQLite database from a file under the SD-card path and overrides both database
 * getters. getWritableDatabase opens or creates the file, runs onCreate or onUpgrade in one
 * transaction when the stored version differs, calls onOpen, and then caches the handle in
 * mDatabase. getReadableDatabase reuses any open cached handle. Otherwise it tries the writable
 * path and, on SQLiteException, falls back to a read-only open. Both getters share mIsInitializing
 * to reject calls made from inside the callbacks.
 */
package chinamobile.gc.com.danzhan.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;

import chinamobile.gc.com.danzhan.ftp.FileUtils;
import chinamobile.gc.com.danzhan.ftp.LogUtils;

import java.io.File;

abstract class SDCardSQLiteHelper extends SQLiteHelper {

	private final String mName;
	private final int mNewVersion;
	private SQLiteDatabase mDatabase = null;
	/**
	 * Set during an open, so a callback that calls a getter again fails at once instead of
	 * recursing.
	 */
	private boolean mIsInitializing = false;

	public SDCardSQLiteHelper(Context context, String name, int version) {
		super(context, name, version);
		// A stored version of 0 marks a new database and selects onCreate, so the target version
		// must be at least 1.
		if (version < 1)
			throw new IllegalArgumentException("Version must be >= 1, was "
					+ version);
		mName = name;
		mNewVersion = version;
	}

	@Override
	public synchronized SQLiteDatabase getWritableDatabase() {
		// A handle cached by the read-only fallback is not reused here; a fresh writable open
		// replaces it.
		if (mDatabase != null && mDatabase.isOpen() && !mDatabase.isReadOnly())
			return mDatabase; // The database is already open for business

		if (mIsInitializing) {
			throw new IllegalStateException(
					"getWritableDatabase called recursively");
		}
		SQLiteDatabase db = null;
		boolean success = false;

		try {
			mIsInitializing = true;

			if (mName == null) {
				db = SQLiteDatabase.create(null);
			} else {
				File databasePath = getDatabasePath(mName);
				db = SQLiteDatabase.openOrCreateDatabase(
						databasePath.getPath(), null);
			}
			int version = db.getVersion();
			// Example: stored 0 and target 3 runs onCreate; stored 2 runs onUpgrade(db, 2, 3).
			// setVersion commits in the same transaction, so a throwing callback leaves the old
			// version in place.
			if (version != mNewVersion) {
				db.beginTransaction();
				try {
					if (version == 0) {
						onCreate(db);
					} else {
						onUpgrade(db, version, mNewVersion);
					}
					db.setVersion(mNewVersion);
					db.setTransactionSuccessful();
				} finally {
					db.endTransaction();
				}
			}
			onOpen(db);
			success = true;
			return db;
		} finally {
			mIsInitializing = false;
			// The old cached handle is closed only after the new one is fully set up. On failure
			// the new handle is closed and the cache is kept.
			if (success) {
				if (mDatabase != null) {
					try {
						mDatabase.close();
					} catch (Exception e) {
					}
				}
				mDatabase = db;
			} else {
				if (db != null)
					db.close();
			}
		}
	}

	@Override
	public synchronized SQLiteDatabase getReadableDatabase() {
		if (mDatabase != null && mDatabase.isOpen()) {
			return mDatabase; // The database is already open for business
		}

		if (mIsInitializing) {
			throw new IllegalStateException(
					"getReadableDatabase called recursively");
		}

		try {
			return getWritableDatabase();
		} catch (SQLiteException e) {
			if (mName == null)
				throw e; // Can't open a temp database read-only!
			LogUtils.d("Couldn't open " + mName
					+ " for writing (will try read-only):" + e.getMessage());
		}

		SQLiteDatabase db = null;
		try {
			mIsInitializing = true;
			String path = getDatabasePath(mName).getPath();
			db = SQLiteDatabase.openDatabase(path, null,
					SQLiteDatabase.OPEN_READONLY);
			// A read-only handle cannot be upgraded, so it is usable only when its version already
			// matches.
			if (db.getVersion() != mNewVersion) {
				throw new SQLiteException(
						"Can't upgrade read-only database from version "
								+ db.getVersion() + " to " + mNewVersion
								+ ": " + path);
			}

			onOpen(db);
			LogUtils.d("Opened " + mName + " in read-only mode");
			mDatabase = db;
			return mDatabase;
		} finally {
			mIsInitializing = false;
			// Closes the handle when the version check or onOpen threw before the handle was
			// cached.
			if (db != null && db != mDatabase)
				db.close();
		}
	}

	/**
	 * 数据库文件存放在SD卡的 netmonitor/db/ 目录下, 目录不存在时先创建
	 * 
	 * @param name 数据库文件名
	 * @return 数据库文件
	 */
	public File getDatabasePath(String name) {
		String sdStatePath = FileUtils.getSDPath() + "netmonitor/db/";
		File filePath = new File(sdStatePath);
		if (!filePath.exists())
			filePath.mkdirs();
		sdStatePath += name;
		return  new File(sdStatePath);
	}
}
