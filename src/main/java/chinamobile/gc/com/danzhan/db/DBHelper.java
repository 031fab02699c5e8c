/*
 * Defines and versions the app's local SQLite database "danzhan.db" through Android's
 * SQLiteOpenHelper. When the database is first opened, onCreate runs initDatabase, which creates
 * fifteen independent tables. When the stored schema version is lower than the number passed to
 * the constructor, onUpgrade drops every one of those tables and calls onCreate again. Because of
 * this, an upgrade rebuilds the current schema from scratch, and rows saved under an older version
 * are not carried over. The public name constants are shared with the rest of the app, which uses
 * them when building its queries against these tables.
 */
package chinamobile.gc.com.danzhan.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

/**
 * Only defines the schema. Opening the database, reading and writing rows are done by callers
 * through the inherited getReadableDatabase or getWritableDatabase, and the first of those calls
 * is what triggers onCreate or onUpgrade.
 */
public class DBHelper extends SQLiteOpenHelper {
    /**
     * File name of the database in the app's private database directory; changing it makes the
     * helper open a new empty file instead of upgrading the old one.
     */
    private static String DB_NAME = "danzhan.db";
    /**
     * The table names are concatenated into the CREATE and DROP statements below and are also used
     * by other classes, so a name here must match the spelling those classes expect, for example
     * "funtion" for TABLE_FUNCTION.
     */
    public static String TABLE_CQT = "cqt";//cqt测试表
    public static String TABLE_ISSUE = "issue";//issue统计
    public static String TABLE_RELATION = "relation";//记录现场测试对象
    public static String TABLE_DT = "dt";
    public static String TABLE_BIAN_LI = "bianli";
    public static String TABLE_DT_RESULT = "dtresult";
    public static String TABLE_BIAN_LI_RESULT = "bianliresult";
    public static String TABLE_JIZHAN = "jizhan";
    public static String TABLE_NETWORK = "network";//网络质量提升卡片数据
    public static String TABLE_FUNCTION = "funtion";//功能界面数据
    public static String TABLE_TEST = "test";//测试项目列表
    public static String TABLE_PLAN_OFFLINE = "plan_offline";
    public static String TABLE_TEST_VOLTE_FTP = "volte_ftp_test";
    public static String TABLE_PLAN_SUMMARY = "plan_summary";
    public static String TABLE_LTE = "lte";
    /**
     * A null CursorFactory means queries return the framework's default cursors.
     */
    public DBHelper(Context context) {
        // The schema version is 8. Raising it makes the next open call onUpgrade, which here
        // discards all stored rows; lowering it below the version already on a device goes to the
        // base class's onDowngrade, which is not overridden here.
        super(context, DB_NAME,null, 8);
    }


    /**
     * The framework calls this only when the database file has no schema version yet, inside a
     * transaction it manages, so if any CREATE in initDatabase throws, none of the tables are
     * kept.
     */
    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        Log.e("onCreate", "onCreate");
        initDatabase(sqLiteDatabase);
    }

    /**
     * Builds one CREATE TABLE string per table, then runs them in sequence. No table has a foreign
     * key, so the execution order below has no effect on the result. Each statement has no IF NOT
     * EXISTS, so calling this on a database that already holds any of these tables fails.
     */
    private void initDatabase(SQLiteDatabase db){

        // The id here is declared TEXT PRIMARY KEY, so callers supply it themselves, and inserting
        // a second row with the same id fails with a constraint error rather than getting a new
        // key.
        String sql_relation = "CREATE TABLE " + TABLE_RELATION + "(id TEXT PRIMARY KEY," +
                "enodebId TEXT," +
                "enodebName TEXT," +
                "cellId TEXT," +
                "type TEXT," +
                "jizhanCode TEXT," +
                "country TEXT," +
                "deviceType TEXT," +
                "address TEXT," +
                "cof TEXT," +
                "signFileName TEXT," +
                "phoneNum TEXT," +
                "tester TEXT," +
                "city TEXT," +
                "time TEXT);";

        // Also keyed by a caller-supplied TEXT id. Counts are INTEGER and rates are TEXT, except
        // the ftp rate columns, which are REAL. Column names must be used exactly as written here,
        // including volteFial and volteVideoFial.
        String sql_relation_cqt = "CREATE TABLE " + TABLE_CQT + "(id TEXT PRIMARY KEY," +
                "csfbCount INTEGER," +
                "csfbSuccess INTEGER," +
                "csfbFail INTEGER," +
                "csfbRate TEXT," +
                "volteCount INTEGER," +
                "volteSuccess INTEGER," +
                "volteFial INTEGER," +
                "volteRate TEXT," +
                "volteVideoCount INTEGER," +
                "volteVideoSuccess INTEGER," +
                "volteVideoFial INTEGER," +
                "volteVideoRate TEXT," +
                "ftpUpdateRate REAL," +
                "ftpUpdateMaxRate REAL," +
                "ftpUpdateMinRate REAL," +
                "ftpDownloadRate REAL," +
                "ftpDownloadMaxRate REAL," +
                "ftpDownloadMinRate REAL," +
                "ftpDownloadCoverRate TEXT," +
                "ftpUpdateSceen TEXT," +
                "ftpDownloadSceen TEXT," +
                "downloadSinr TEXT," +
                "downloadRsrp TEXT," +
                "enodebId TEXT," +
                "cellId TEXT," +
                "cellName TEXT," +
                "changeSuccess INTEGER," +
                "changeFail INTEGER," +
                "changeRate TEXT);";

        // INTEGER PRIMARY KEY makes id an alias of SQLite's rowid, so an insert without an id gets
        // the next free number; the same holds for every other table below except relation and
        // cqt.
        String sql_cjz_relation = "CREATE TABLE " + TABLE_JIZHAN + "(id INTEGER PRIMARY KEY," +
                "enodebId TEXT," +
                "enodebName TEXT," +
                "cellId TEXT," +
                "type TEXT," +
                "cellName TEXT," +
                "latl TEXT," +
                "longl TEXT," +
                "pci TEXT,"+
                "enbNo TEXT,"+
                "cellNo TEXT,"+
                "rotate TEXT);";

        // Same column layout as the lte table; the position columns here are spelled latl and
        // longl.
        String sql_dt_relation = "CREATE TABLE " + TABLE_DT + "(id INTEGER PRIMARY KEY," +
                "rsrp INTEGER," +
                "rsrq INTEGER," +
                "pci INTEGER," +
                "sinr INTEGER," +
                "cellid TEXT," +
                "latl TEXT," +
                "longl TEXT," +
                "enbid TEXT," +
                "time TEXT);";

        // Identical in structure to dt, but kept as a separate table, so rows for the two are
        // written and cleared independently.
        String sql_lte_relation = "CREATE TABLE " + TABLE_LTE + "(id INTEGER PRIMARY KEY," +
                "rsrp INTEGER," +
                "rsrq INTEGER," +
                "pci INTEGER," +
                "sinr INTEGER," +
                "cellid TEXT," +
                "latl TEXT," +
                "longl TEXT," +
                "enbid TEXT," +
                "time TEXT);";

        // Unlike dt and lte, positions here are stored in x and y, and the table also stores a
        // downloadRate per sample.
        String sql_bian_relation = "CREATE TABLE " + TABLE_BIAN_LI + "(id INTEGER PRIMARY KEY," +
                "rsrp INTEGER," +
                "rsrq INTEGER," +
                "pci INTEGER," +
                "sinr INTEGER," +
                "cellid TEXT," +
                "x TEXT," +
                "y TEXT," +
                "enbid TEXT," +
                "downloadRate TEXT," +
                "time TEXT);";

        // Each colour bucket has an INTEGER count (for example rsrpGreen) and a TEXT companion
        // with a P suffix, so the P values are stored and read back as strings, not numbers.
        String sql_dtresult = "CREATE TABLE " + TABLE_DT_RESULT + "(id INTEGER PRIMARY KEY," +
                "rsrpPic TEXT," +
                "sinrPic TEXT," +
                "pciPic TEXT," +
                "cellid TEXT," +
                "enbid TEXT," +
                "aroundPic TEXT," +
                "rsrpGreen INTEGER," +
                "rsrpYellow INTEGER," +
                "rsrpRed INTEGER," +
                "rsrpGreenP TEXT," +
                "rsrpYellowP TEXT," +
                "rsrpRedP TEXT," +
                "sinrGreen INTEGER," +
                "sinrYellow INTEGER," +
                "sinrRed INTEGER," +
                "sinrGreenP TEXT," +
                "sinrYellowP TEXT," +
                "sinrRedP TEXT," +
                "standardOne TEXT," +
                "standardOneSuccess TEXT," +
                "standardTwo TEXT,"+
                "cellName TEXT,"+
                "standardThree TEXT,"+
                "result TEXT,"+
                "standardTwoSuccess TEXT);";


        // Columns follow a fixed pattern: for rsrp, sinr and download, then again for Top1, Top2
        // and Top3, there are Green, Yellow and Red INTEGER counts plus TEXT P companions. Only
        // the rsrp and sinr groups have a TotleNum column. Adding another group means adding all
        // of its columns here and in every query that reads them.
        String sql_bian_result = "CREATE TABLE " + TABLE_BIAN_LI_RESULT + "(id INTEGER PRIMARY KEY," +
                "building TEXT," +
                "scene TEXT," +
                "coverRate TEXT," +
                "coverSuccess TEXT," +
                "downloadRate TEXT," +
                "downloadSuccess TEXT," +
                "rsrpGreenNum INTEGER," +
                "rsrpYellowNum INTEGER," +
                "rsrpRedNum INTEGER," +
                "rsrpTotleNum INTEGER," +
                "rsrpGreenNumP TEXT," +
                "rsrpYellowNumP TEXT," +
                "rsrpRedNumP TEXT," +
                "sinrGreenNum INTEGER," +
                "sinrYellowNum INTEGER," +
                "sinrRedNum INTEGER," +
                "sinrTotleNum INTEGER," +
                "sinrGreenNumP TEXT," +
                "sinrYellowNumP TEXT," +
                "sinrRedNumP TEXT," +
                "downloadGreenNum INTEGER," +
                "downloadYellowNum INTEGER," +
                "downloadRedNum INTEGER," +
                "downloadGreenNumP TEXT," +
                "downloadYellowNumP TEXT," +
                "downloadRedNumP TEXT,"+
                "rsrpPic TEXT," +
                "sinrPic TEXT," +
                "pciPic TEXT,"+
                "downloadPic TEXT,"+
                "rsrpTop1GreenNum INTEGER," +
                "rsrpTop1YellowNum INTEGER," +
                "rsrpTop1RedNum INTEGER," +
                "rsrpTop1TotleNum INTEGER," +
                "rsrpTop1GreenNumP TEXT," +
                "rsrpTop1YellowNumP TEXT," +
                "rsrpTop1RedNumP TEXT," +
                "sinrTop1GreenNum INTEGER," +
                "sinrTop1YellowNum INTEGER," +
                "sinrTop1RedNum INTEGER," +
                "sinrTop1TotleNum INTEGER," +
                "sinrTop1GreenNumP TEXT," +
                "sinrTop1YellowNumP TEXT," +
                "sinrTop1RedNumP TEXT," +
                "downloadTop1GreenNum INTEGER," +
                "downloadTop1YellowNum INTEGER," +
                "downloadTop1RedNum INTEGER," +
                "downloadTop1GreenNumP TEXT," +
                "downloadTop1YellowNumP TEXT," +
                "downloadTop1RedNumP TEXT,"+
                "rsrpTop2GreenNum INTEGER," +
                "rsrpTop2YellowNum INTEGER," +
                "rsrpTop2RedNum INTEGER," +
                "rsrpTop2TotleNum INTEGER," +
                "rsrpTop2GreenNumP TEXT," +
                "rsrpTop2YellowNumP TEXT," +
                "rsrpTop2RedNumP TEXT," +
                "sinrTop2GreenNum INTEGER," +
                "sinrTop2YellowNum INTEGER," +
                "sinrTop2RedNum INTEGER," +
                "sinrTop2TotleNum INTEGER," +
                "sinrTop2GreenNumP TEXT," +
                "sinrTop2YellowNumP TEXT," +
                "sinrTop2RedNumP TEXT," +
                "downloadTop2GreenNum INTEGER," +
                "downloadTop2YellowNum INTEGER," +
                "downloadTop2RedNum INTEGER," +
                "downloadTop2GreenNumP TEXT," +
                "downloadTop2YellowNumP TEXT," +
                "downloadTop2RedNumP TEXT,"+
                "rsrpTop3GreenNum INTEGER," +
                "rsrpTop3YellowNum INTEGER," +
                "rsrpTop3RedNum INTEGER," +
                "rsrpTop3TotleNum INTEGER," +
                "rsrpTop3GreenNumP TEXT," +
                "rsrpTop3YellowNumP TEXT," +
                "rsrpTop3RedNumP TEXT," +
                "sinrTop3GreenNum INTEGER," +
                "sinrTop3YellowNum INTEGER," +
                "sinrTop3RedNum INTEGER," +
                "sinrTop3TotleNum INTEGER," +
                "sinrTop3GreenNumP TEXT," +
                "sinrTop3YellowNumP TEXT," +
                "sinrTop3RedNumP TEXT," +
                "downloadTop3GreenNum INTEGER," +
                "downloadTop3YellowNum INTEGER," +
                "downloadTop3RedNum INTEGER," +
                "downloadTop3GreenNumP TEXT," +
                "downloadTop3YellowNumP TEXT," +
                "downloadTop3RedNumP TEXT,"+
                "top1CoverSuccessNum INTEGER," +
                "top2CoverSuccessNum INTEGER," +
                "top3CoverSuccessNum INTEGER," +
                "top1CoverRate TEXT," +
                "top2CoverRate TEXT," +
                "top3CoverRate TEXT," +
                "coverSuccessNum INTEGER," +
                "enbId TEXT,"+
                "cellId TEXT);";


        // issueType is stored as an INTEGER code next to the TEXT issueTypeName, so both have to
        // be written together for a row to be consistent.
        String sql_issue = "CREATE TABLE " + TABLE_ISSUE + "(id INTEGER PRIMARY KEY," +
                "issueType INTEGER," +
                "issueTypeName TEXT," +
                "issue TEXT," +
                "scheme TEXT," +
                "deadline TEXT," +
                "special1 TEXT," +
                "special2 TEXT," +
                "enbId TEXT," +
                "dutyPerson TEXT," +
                "cellId TEXT);";
        // This is logged before any of the statements below has run, so seeing it does not mean
        // the tables were created.
        Log.e("table oncreate", "create table");

        // test1 through test4, pass and result are all TEXT, so whatever values callers use for
        // them are stored as strings.
        String sql_network = "CREATE TABLE "+TABLE_NETWORK+"(id INTEGER PRIMARY KEY," +
                "enbId TEXT," +
                "test1 TEXT," +
                "test2 TEXT," +
                "test3 TEXT," +
                "test4 TEXT," +
                "comment TEXT," +
                "pass TEXT," +
                "result TEXT," +
                "phoneNum TEXT);";

        // Columns come in plan/real pairs for the same attribute, such as planPCI and realPCI,
        // which keeps a planned value and an observed value side by side in one row. Only the
        // coordinates are REAL. Both sides spell the vendor column as Complany.
        String sql_function = "CREATE TABLE "+TABLE_FUNCTION+"(id INTEGER PRIMARY KEY," +
                "enbId TEXT," +
                "cellId TEXT," +
                "planLongitude REAL," +
                "planLatitude REAL," +
                "planTAC TEXT," +
                "planCarrierConfiguration TEXT," +
                "planEnbId TEXT," +
                "planCellId TEXT," +
                "planPCI TEXT," +
                "planBand TEXT," +
                "planFrequency TEXT," +
                "planBandwidth TEXT," +
                "planSequence TEXT," +
                "planRatio TEXT," +
                "planSpecialRatio TEXT," +
                "planRsPower TEXT," +
                "planPDCCH TEXT," +
                "planPA TEXT," +
                "planPB TEXT," +
                "planVOLTE TEXT," +
                "planSRVCC TEXT," +
                "planA2 TEXT," +
                "planB2 TEXT," +
                "planHeight TEXT," +
                "planAzimuth TEXT," +
                "planDowntilt TEXT," +
                "planEDowntilt TEXT," +
                "planMDowntilt TEXT," +
                "planVHalfPower TEXT," +
                "planHHalfPower TEXT," +
                "planComplany TEXT," +
                "planModel TEXT," +
                "realLongitude REAL," +
                "realLatitude REAL," +
                "realPCI TEXT," +
                "realTAC TEXT," +
                "realCarrierConfiguration TEXT," +
                "realBand TEXT," +
                "realFrequency TEXT," +
                "realBandwidth TEXT," +
                "realSequence TEXT," +
                "realRatio TEXT," +
                "realSpecialRatio TEXT," +
                "realRsPower TEXT," +
                "realPDCCH TEXT," +
                "realPA TEXT," +
                "realPB TEXT," +
                "realVOLTE TEXT," +
                "realSRVCC TEXT," +
                "realA2 TEXT," +
                "realB2 TEXT," +
                "realHeight TEXT," +
                "realAzimuth TEXT," +
                "realDowntilt TEXT," +
                "realEDowntilt TEXT," +
                "realMDowntilt TEXT," +
                "realVHalfPower TEXT," +
                "realHHalfPower TEXT," +
                "realComplany TEXT," +
                "realModel TEXT,"+
                "cellName TEXT,"+
                "picUrl TEXT);";


        // Holds one row per test entry with only its identifiers, type and time; times everywhere
        // in this schema are TEXT, so any ordering by time is string ordering.
        String sql_test = "CREATE TABLE "+TABLE_TEST+"(id INTEGER PRIMARY KEY," +
                "enodebId TEXT," +
                "cellId TEXT," +
                "type TEXT," +
                "time TEXT);";

        // This table spells its longitude column lonl, unlike the longl used by jizhan, dt and
        // lte, so queries must use the spelling of the table they read. The avg, max and min
        // values are TEXT here, not numbers.
        String sql_test_volte_ftp = "CREATE TABLE "+TABLE_TEST_VOLTE_FTP+"(id INTEGER PRIMARY KEY," +
                "enodebId TEXT," +
                "cellId TEXT," +
                "type TEXT," +
                "pci TEXT," +
                "latl TEXT," +
                "lonl TEXT," +
                "avgRsrp TEXT," +
                "maxRsrp TEXT," +
                "minRsrp TEXT," +
                "avgSinr TEXT," +
                "maxSinr TEXT," +
                "minSinr TEXT," +
                "avgSpeed TEXT," +
                "maxSpeed TEXT," +
                "minSpeed TEXT," +
                "result TEXT," +
                "time TEXT);";

        // Up to four picture and angle pairs are stored in fixed columns pic1..pic4 and
        // angle1..angle4, plus a json column for further data kept as text.
        String sql_plan_offline = "CREATE TABLE "+TABLE_PLAN_OFFLINE+"(id INTEGER PRIMARY KEY," +
                "enodebId TEXT," +
                "cellId TEXT," +
                "issueType TEXT," +
                "cellName TEXT," +
                "pci TEXT," +
                "latl TEXT," +
                "lonl TEXT," +
                "rsrp TEXT," +
                "sinr TEXT," +
                "rsrq TEXT," +
                "tac TEXT," +
                "issuePlace TEXT," +
                "city TEXT," +
                "pic1 TEXT," +
                "angle1 TEXT," +
                "pic2 TEXT," +
                "angle2 TEXT," +
                "pic3 TEXT," +
                "angle3 TEXT," +
                "pic4 TEXT," +
                "angle4 TEXT," +
                "json TEXT," +
                "time TEXT);";


        // SQLite column names are case-insensitive, so City and IssueType here can be referenced
        // as city or issuetype in queries.
        String sql_plan_summary = "CREATE TABLE "+TABLE_PLAN_SUMMARY+"(id INTEGER PRIMARY KEY," +
                "City TEXT," +
                "IssueType INTEGER," +
                "Quescount INTEGER," +
                "chengshi INTEGER," +
                "xiancheng INTEGER," +
                "nongcun INTEGER);";


        // Runs the fifteen statements one after another. An exception from any of them stops the
        // rest and, within the framework's transaction, undoes those already run.
        db.execSQL(sql_relation);
        db.execSQL(sql_relation_cqt);
        db.execSQL(sql_cjz_relation);
        db.execSQL(sql_dt_relation);
        db.execSQL(sql_bian_relation);
        db.execSQL(sql_dtresult);
        db.execSQL(sql_bian_result);
        db.execSQL(sql_issue);
        db.execSQL(sql_network);
        db.execSQL(sql_function);
        db.execSQL(sql_test);
        db.execSQL(sql_test_volte_ftp);
        db.execSQL(sql_plan_offline);
        // Every table dropped in onUpgrade must also be created somewhere in this list, or it
        // would be missing after an upgrade; lte and plan_summary are the last two.
        db.execSQL(sql_lte_relation);
        db.execSQL(sql_plan_summary);
    }

    /**
     * Ignores oldVersion and newVersion, so any upgrade, for example from version 3 or from 7 to
     * 8, takes the same path: drop everything, then recreate.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.e("update","update");
        // IF EXISTS lets the drops succeed even when the old database predates some of these
        // tables, such as one created before a table was added.
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_JIZHAN);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_RELATION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_CQT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BIAN_LI);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_DT_RESULT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_BIAN_LI_RESULT);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_ISSUE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_NETWORK);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_FUNCTION);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEST);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAN_OFFLINE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_TEST_VOLTE_FTP);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_LTE);
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_PLAN_SUMMARY);
        // Recreates the full current schema by reusing onCreate, so the tables end up exactly as a
        // fresh install would have them, with no rows.
        onCreate(db);
    }
}
