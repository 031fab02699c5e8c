/*
 * Deprecated twin of NMDBHelper. It uses the same eager singleton, the same DB_NAME and
 * DB_VERSION, and the same create and drop sequences, but extends SDCardSQLiteHelper instead of
 * SQLiteHelper. It only keeps building the right tables if its statement lists stay in step with
 * NMDBHelper's and with DBDefinition.
 */
package chinamobile.gc.com.danzhan.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import chinamobile.gc.com.APPApplication;
import chinamobile.gc.com.danzhan.ftp.LogUtils;

/**
 * The annotation only adds compiler warnings at use sites; calling getInstance still builds and
 * returns a working helper.
 */
@Deprecated
public class NMSDCardDBHelper extends SDCardSQLiteHelper {
	/**
	 * Created during class initialization, like NMDBHelper's instance, and it needs
	 * APPApplication.getInstance() to return a usable Context at that moment.
	 */
	private static NMSDCardDBHelper instance = new NMSDCardDBHelper(APPApplication.getInstance(), DBDefinition.DB_NAME, DBDefinition.DB_VERSION);

	private NMSDCardDBHelper(Context context, String dbName, int dbVersion) {
		super(context, dbName, dbVersion);
		LogUtils.d("create database start");
		LogUtils.d("create database end");
	}

	/**
	 * Hands back the one eagerly built instance; the log calls are the only other work.
	 */
	public static NMSDCardDBHelper getInstance() {
		LogUtils.d("create getInstance start");
		LogUtils.d("create getInstance end");
		return instance;
	}

	/**
	 * Same sixteen tables in the same order as NMDBHelper.onCreate; a table added there needs the
	 * same line here, or this helper builds an older schema.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		LogUtils.d("create tables start");
		try {
			// One transaction covers all the creates. A throw skips setTransactionSuccessful, so
			// endTransaction undoes every table made so far, and the exception is printed and thrown on.
			db.beginTransaction();

			String SQL_CREATE_HTTP_TEST = SQLHelper.genCreateHTTPTestTableSql();
			String SQL_CREATE_FTP_TEST = SQLHelper.genCreateFTPTestTableSql();
			String SQL_CREATE_PING_TEST = SQLHelper.genCreatePINGTestTableSql();
			String SQL_CREATE_RSSI_TEST = SQLHelper.genCreateRSSITestTableSql();
			String SQL_CREATE_WEB_AUTH_TEST = SQLHelper.genCreateWebAuthTestTableSql();
			String SQL_CREATE_PEAP_AUTH_TEST = SQLHelper.genCreatePEAPAuthTestTableSql();
			String SQL_CREATE_ISOLATION_AP_TEST = SQLHelper.genCreateIsolationAPTestTableSql();
			String SQL_CREATE_RELEVANCE_AP_TEST = SQLHelper.genCreateRelevanceAPTestTableSql();
			String SQL_CREATE_ROAMING_AP_TEST = SQLHelper.genCreateRoamingAPTestTableSql();
			String SQL_CREATE_SCENE_TEST = SQLHelper.genCreateSceneTestTableSql();
			String SQL_CREATE_TEST_TASK_SCENE = SQLHelper.genCreateTestTaskSceneTableSql();
			String SQL_CREATE_TEST_TASK_AP = SQLHelper.genCreateTestTaskAPTableSql();
			String SQL_CREATE_TEST_TASK_AP_SCENE = SQLHelper.genCreateTestTaskAPSceneTableSql();
			String SQL_CREATE_TASK_RRU_ATTACHMENT = SQLHelper.genCreateTaskRRUAttachmentTableSql();
			String SQL_CREATE_TASK_RRU_TEST_RESULT = SQLHelper.genCreateTaskRRUTestResultTableSql();
			String SQL_CREATE_TASK_RRU_RSSI_TEST_RESULT = SQLHelper.genCreateTaskRRURSSITestResultTableSql();

			db.execSQL(SQL_CREATE_HTTP_TEST);
			db.execSQL(SQL_CREATE_FTP_TEST);
			db.execSQL(SQL_CREATE_PING_TEST);
			db.execSQL(SQL_CREATE_RSSI_TEST);
			db.execSQL(SQL_CREATE_WEB_AUTH_TEST);
			db.execSQL(SQL_CREATE_PEAP_AUTH_TEST);
			db.execSQL(SQL_CREATE_ISOLATION_AP_TEST);
			db.execSQL(SQL_CREATE_RELEVANCE_AP_TEST);
			db.execSQL(SQL_CREATE_ROAMING_AP_TEST);
			db.execSQL(SQL_CREATE_SCENE_TEST);
			db.execSQL(SQL_CREATE_TEST_TASK_SCENE);
			db.execSQL(SQL_CREATE_TEST_TASK_AP);
			db.execSQL(SQL_CREATE_TEST_TASK_AP_SCENE);
			db.execSQL(SQL_CREATE_TASK_RRU_ATTACHMENT);
			db.execSQL(SQL_CREATE_TASK_RRU_TEST_RESULT);
			db.execSQL(SQL_CREATE_TASK_RRU_RSSI_TEST_RESULT);
			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			db.endTransaction();
		}
		LogUtils.d("create tables end");
	}

	/**
	 * Like NMDBHelper, ignores both version numbers: any version change drops every table and
	 * loses its rows.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		LogUtils.d("drop tables start");
		try {
			// The drops are committed or rolled back as one unit before onCreate starts its own
			// transaction. onCreate does not run if a drop failed; the exception is thrown on.
			db.beginTransaction();
			String SQL_DROP_HTTP_TEST = SQLHelper.genDropHTTPTestTableSql();
			String SQL_DROP_FTP_TEST = SQLHelper.genDropFTPTestTableSql();
			String SQL_DROP_PING_TEST = SQLHelper.genDropPINGTestTableSql();
			String SQL_DROP_RSSI_TEST = SQLHelper.genDropRSSITestTableSql();
			String SQL_DROP_WEB_AUTH_TEST = SQLHelper.genDropWebAuthTestTableSql();
			String SQL_DROP_PEAP_AUTH_TEST = SQLHelper.genDropPEAPAuthTestTableSql();
			String SQL_DROP_ISOLATION_AP_TEST = SQLHelper.genDropIsolationAPTestTableSql();
			String SQL_DROP_RELEVANCE_AP_TEST = SQLHelper.genDropRelevanceAPTestTableSql();
			String SQL_DROP_ROAMING_AP_TEST = SQLHelper.genDropRoamingAPTestTableSql();
			String SQL_DROP_SCENE_TEST = SQLHelper.genDropSceneTestTableSql();
			String SQL_DROP_TEST_TASK_SCENE = SQLHelper.genDropTestTaskSceneTableSql();
			String SQL_DROP_TEST_TASK_AP = SQLHelper.genDropTestTaskAPTableSql();
			String SQL_DROP_TEST_TASK_AP_SCENE = SQLHelper.genDropTestTaskAPSceneTableSql();
			String SQL_DROP_TASK_RRU_ATTACHMENT = SQLHelper.genDropTaskRRUAttachmentTableSql();
			String SQL_DROP_TASK_RRU_TEST_RESULT = SQLHelper.genDropTaskRRUTestResultTableSql();
			String SQL_DROP_TASK_RRU_RSSI_TEST_RESULT = SQLHelper.genDropTaskRRURSSITestResultTableSql();

			db.execSQL(SQL_DROP_HTTP_TEST);
			db.execSQL(SQL_DROP_FTP_TEST);
			db.execSQL(SQL_DROP_PING_TEST);
			db.execSQL(SQL_DROP_RSSI_TEST);
			db.execSQL(SQL_DROP_WEB_AUTH_TEST);
			db.execSQL(SQL_DROP_PEAP_AUTH_TEST);
			db.execSQL(SQL_DROP_ISOLATION_AP_TEST);
			db.execSQL(SQL_DROP_RELEVANCE_AP_TEST);
			db.execSQL(SQL_DROP_ROAMING_AP_TEST);
			db.execSQL(SQL_DROP_SCENE_TEST);
			db.execSQL(SQL_DROP_TEST_TASK_SCENE);
			db.execSQL(SQL_DROP_TEST_TASK_AP);
			db.execSQL(SQL_DROP_TEST_TASK_AP_SCENE);
			db.execSQL(SQL_DROP_TASK_RRU_ATTACHMENT);
			db.execSQL(SQL_DROP_TASK_RRU_TEST_RESULT);
			db.execSQL(SQL_DROP_TASK_RRU_RSSI_TEST_RESULT);

			db.setTransactionSuccessful();
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		} finally {
			db.endTransaction();
		}

		// Rebuilds from an empty schema using the create path above, so the tables after an
		// upgrade match those of a fresh install.
		onCreate(db);
		LogUtils.d("drop tables end");
	}

}
