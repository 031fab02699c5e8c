/*
 * Serves a call log to tests: a test pushes call durations onto the shared static deque, and each
 * query answers one outgoing call stamped now, carrying the duration polled from the deque's head.
 * Inserts, updates, deletes and type lookups change nothing.
 */
package chinamobile.gc.com;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.CallLog;

import java.util.ArrayDeque;
import java.util.Deque;

/** The phone's call log: each query answers the next call's duration, newest first. */
public class CallLogProvider extends ContentProvider {
    public static final Deque<Long> durations = new ArrayDeque<>();

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
        MatrixCursor cursor = new MatrixCursor(projection);
        // The caller's projection must name exactly five columns, in the order of these values, or
        // MatrixCursor.addRow throws; an empty deque yields a null duration.
        cursor.addRow(new Object[]{"10086", "", CallLog.Calls.OUTGOING_TYPE, System.currentTimeMillis(), durations.poll()});
        return cursor;
    }

    @Override
    public boolean onCreate() {
        return true;
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    @Override
    public int delete(Uri uri, String selection, String[] args) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] args) {
        return 0;
    }
}
