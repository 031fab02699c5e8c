/*
 * Stores and reads FTPTestResult rows in the ftp_test table through the nmDBHelper inherited from
 * BaseDao. The single insert and the deletes build SQL text from numeric values. The list insert
 * hands one batch of ContentValues to the helper. The read rebuilds the results of one scene in
 * ascending id order. The column names here must match the table schema. type and result hold the
 * codes set by FTPTest: 0 for download and 1 for upload, and 0 for success and 1 for failure.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.content.ContentValues;
import android.database.Cursor;

import chinamobile.gc.com.danzhan.dao.BaseDao;

import java.util.ArrayList;
import java.util.List;

public class FTPTestDao extends BaseDao {

    private static final String TABLE_FTP_TEST = "ftp_test";

    /**
     * id is never written here; it is only read back and used in deletes and ordering.
     */
    private static final String COLUMN_ID = "id";
    private static final String COLUMN_SCENEID = "scene_id";
    private static final String COLUMN_TYPE = "type";
    private static final String COLUMN_BEGIN_TIME = "begin_time";
    private static final String COLUMN_END_TIME = "end_time";
    private static final String COLUMN_CONTENT_LENGTH = "content_length";
    private static final String COLUMN_RESULT = "result";

    /**
     * save FTPTestResult to database.
     *
     * @param ftpTestResult
     */
    public static void insertFTPTestResult(FTPTestResult ftpTestResult) {
        // A null result writes nothing.
        if (ftpTestResult == null) {
            return;
        }

        StringBuffer sqlBuffer = new StringBuffer();
        // Every value is numeric, so each goes into the SQL unquoted; the id column is left out of
        // the insert.
        sqlBuffer.append("INSERT INTO ").append(TABLE_FTP_TEST)
                .append(" (").append(COLUMN_SCENEID).append(",")
                .append(COLUMN_TYPE).append(",")
                .append(COLUMN_BEGIN_TIME).append(",")
                .append(COLUMN_END_TIME).append(",")
                .append(COLUMN_CONTENT_LENGTH).append(",")
                .append(COLUMN_RESULT).append(") VALUES (")
                .append(ftpTestResult.getSceneId()).append(",")
                .append(ftpTestResult.getType()).append(",")
                .append(ftpTestResult.getBeginTime()).append(",")
                .append(ftpTestResult.getEndTime()).append(",")
                .append(ftpTestResult.getContentLength()).append(",")
                .append(ftpTestResult.getResult()).append(");");

        nmDBHelper.executeSQL(sqlBuffer.toString());
    }

    /**
     * save FTPTestResult to database.
     *
     * @param ftpTestResults
     */
    public static void insertFTPTestResult(List<FTPTestResult> ftpTestResults) {
        // A null or empty list writes nothing.
        if (ftpTestResults == null || ftpTestResults.size() == 0) {
            return;
        }

        List<ContentValues> contentValuesList = new ArrayList<>();
        ContentValues contentValues = null;

        for (FTPTestResult ftpTestResult : ftpTestResults) {
            // A fresh ContentValues per result, holding the same six columns as the single-row
            // insert.
            contentValues = new ContentValues();
            contentValues.put(COLUMN_SCENEID, ftpTestResult.getSceneId());
            contentValues.put(COLUMN_TYPE, ftpTestResult.getType());
            contentValues.put(COLUMN_BEGIN_TIME, ftpTestResult.getBeginTime());
            contentValues.put(COLUMN_END_TIME, ftpTestResult.getEndTime());
            contentValues.put(COLUMN_CONTENT_LENGTH, ftpTestResult.getContentLength());
            contentValues.put(COLUMN_RESULT, ftpTestResult.getResult());

            contentValuesList.add(contentValues);
        }

        if (contentValuesList.size() <= 0) {
            return;
        }

        // All rows go to the helper in one batch-insert call.
        nmDBHelper.doBatchInsert(TABLE_FTP_TEST, contentValuesList);
    }

    /**
     * delete FTPTestResult from database.
     *
     * @param id
     */
    public static void deleteFTPTestResultById(int id) {
        StringBuffer sqlBuffer = new StringBuffer();
        // Removes at most one row, matched by id.
        sqlBuffer.append("DELETE FROM ").append(TABLE_FTP_TEST)
                .append(" WHERE ").append(COLUMN_ID).append("=").append(id).append(";");

        nmDBHelper.executeSQL(sqlBuffer.toString());
    }

    /**
     * delete FTPTestResult from database.
     *
     * @param sceneId
     */
    public static void deleteFTPTestResultBySceneId(int sceneId) {
        StringBuffer sqlBuffer = new StringBuffer();
        // Removes every row belonging to the scene.
        sqlBuffer.append("DELETE FROM ").append(TABLE_FTP_TEST)
                .append(" WHERE ").append(COLUMN_SCENEID).append("=").append(sceneId).append(";");

        nmDBHelper.executeSQL(sqlBuffer.toString());
    }

    /**
     * Rebuilds every row of one scene as a new FTPTestResult, in ascending id order.
     */
    public static List<FTPTestResult> getFTPTestResultBySceneId(int sceneId) {
        List<FTPTestResult> ftpTestResults = new ArrayList<>();

        StringBuffer sql = new StringBuffer();
        sql.append("SELECT * FROM ").append(TABLE_FTP_TEST)
                .append(" WHERE ").append(COLUMN_SCENEID).append("=").append(sceneId).append(" ORDER BY ").append(COLUMN_ID).append(" ASC ;");

        Cursor cursor = nmDBHelper.doQuery(sql.toString());

        FTPTestResult ftpTestResult = null;
        // With no rows, moveToFirst fails and isAfterLast is true, so the loop is skipped and an
        // empty list is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            // Columns are looked up by name, so their order in the table does not matter.
            int id = cursor.getInt(cursor.getColumnIndex(COLUMN_ID));
            int type = cursor.getInt(cursor.getColumnIndex(COLUMN_TYPE));
            long beginTime = cursor.getLong(cursor.getColumnIndex(COLUMN_BEGIN_TIME));
            long endTime = cursor.getLong(cursor.getColumnIndex(COLUMN_END_TIME));
            long contentLength = cursor.getLong(cursor.getColumnIndex(COLUMN_CONTENT_LENGTH));
            int result = cursor.getInt(cursor.getColumnIndex(COLUMN_RESULT));

            ftpTestResult = new FTPTestResult();

            ftpTestResult.setId(id);
            // Taken from the argument, which the WHERE clause guarantees equals the stored value.
            ftpTestResult.setSceneId(sceneId);
            ftpTestResult.setType(type);
            ftpTestResult.setBeginTime(beginTime);
            ftpTestResult.setEndTime(endTime);
            ftpTestResult.setContentLength(contentLength);
            ftpTestResult.setResult(result);

            ftpTestResults.add(ftpTestResult);

            cursor.moveToNext();
        }

        // The cursor is closed only after every row has been copied out.
        cursor.close();

        return ftpTestResults;
    }
}
