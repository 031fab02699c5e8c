/*
 * Provides one shared SQLiteHelper for the database named by DBDefinition. It builds all sixteen
 * tables from SQLHelper's generated statements and, when the version changes, drops them all and
 * rebuilds them. The single instance is made when the class is initialized and is handed out by
 * getInstance. onCreate runs its statements inside one transaction. onUpgrade runs the drops in
 * its own transaction and then calls onCreate, so an upgrade always ends in an empty schema.
 */
package chinamobile.gc.com.danzhan.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import chinamobile.gc.com.APPApplication;
import chinamobile.gc.com.danzhan.ftp.LogUtils;

/**
 * 数据库逻辑类
 */
public class NMDBHelper extends SQLiteHelper {
    /**
     * Built eagerly during class initialization, so APPApplication.getInstance() must already
     * return a usable Context the first time anything touches this class. The JVM's class-init
     * locking makes this creation happen once, even when several threads race.
     */
    private static NMDBHelper instance = new NMDBHelper(APPApplication.getInstance(), DBDefinition.DB_NAME, DBDefinition.DB_VERSION);

    /**
     * Private, so the static field holds the only instance; the two log lines bracket nothing but
     * the superclass call.
     */
    private NMDBHelper(Context context, String dbName, int dbVersion) {
        super(context, dbName, dbVersion);
        LogUtils.d("create database start");
        LogUtils.d("create database end");
    }

    /**
     * Returns the same object on every call; nothing is created or opened here.
     */
    public static NMDBHelper getInstance() {
        LogUtils.d("create getInstance start");
        LogUtils.d("create getInstance end");
        return instance;
    }

    /**
     * Builds all sixteen statement strings first and only then executes them, so a failure inside
     * SQLHelper happens before any table exists.
     */
    @Override
    public void onCreate(SQLiteDatabase db) {
        LogUtils.d("create tables start");
        try {
            // Makes table creation all-or-nothing: a failure at any execSQL leaves none of the
            // sixteen tables behind.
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
            // Reached only after the last create succeeds; the finally block's endTransaction then
            // commits.
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
            // The stack trace is printed, then the original is rethrown as the cause of a
            // RuntimeException, so callers never see a half-built schema reported as success.
            throw new RuntimeException(e);
        } finally {
            db.endTransaction();
        }
        LogUtils.d("create tables end");
    }

    /**
     * oldVersion and newVersion are never read, so every version change, up or down, takes this
     * same destructive path and keeps no rows.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        LogUtils.d("drop tables start");
        try {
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

            // Drops run in the same table order as the creates in onCreate; each table listed
            // there needs a matching drop here.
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

        // Only reached when the drop transaction closed without an exception; onCreate then opens
        // a separate transaction to rebuild.
        onCreate(db);
        LogUtils.d("drop tables end");
    }
}
