/*
 * Extends SQLiteOpenHelper with three helpers: run a statement on the writable database, insert
 * many rows in one transaction, and run a raw query on the readable database. Subclasses still
 * supply onCreate and onUpgrade, and a null CursorFactory selects the default cursor.
 */
package chinamobile.gc.com.danzhan.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.List;

/**
 * 数据库帮助类的基类：执行 SQL、批量插入、查询
 */
public abstract class SQLiteHelper extends SQLiteOpenHelper {

    public SQLiteHelper(Context context, String name, int version) {
        super(context, name, null, version);
    }

    /**
     * 在可写数据库上执行一条不返回结果的 SQL
     */
    public void executeSQL(String sql) {
        getWritableDatabase().execSQL(sql);
    }

    /**
     * 在一个事务里插入多行
     */
    public void doBatchInsert(String table, List<ContentValues> rows) {
        SQLiteDatabase db = getWritableDatabase();
        // One transaction around the loop commits all rows together, instead of one implicit
        // transaction per insert.
        db.beginTransaction();
        try {
            for (ContentValues row : rows) {
                // insert returns -1 for a failed row without throwing; that row is left out while
                // the others still commit.
                db.insert(table, null, row);
            }
            db.setTransactionSuccessful();
        } finally {
            // endTransaction in finally rolls back whenever setTransactionSuccessful was not
            // reached, for example when an exception escapes the loop.
            db.endTransaction();
        }
    }

    /**
     * 在可读数据库上查询，调用方关闭 Cursor
     */
    public Cursor doQuery(String sql) {
        return getReadableDatabase().rawQuery(sql, null);
    }
}
