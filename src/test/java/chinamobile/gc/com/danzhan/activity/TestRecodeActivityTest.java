/*
 * Seeds the local database with two CSFB records and one "update" record, then opens the record
 * list for "csfb" and checks that only that type is listed. It deletes one row through its swipe
 * menu and the rest through the title bar's right icon. After each step it checks both the list
 * and the table, and finally that the other type's record survives.
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.TestBean;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;

import static org.junit.Assert.assertEquals;

/**
 * The saved records of one test type, opened from a test screen's menu: browse, delete one by
 * its swipe button, delete all by the title bar's right icon.
 */
@RunWith(RobolectricTestRunner.class)
public class TestRecodeActivityTest {

    /**
     * Inserts one record with fixed site fields (eNodeB 123456, cell 3, PCI 211); only the type,
     * time, result and average speed vary between calls.
     */
    private static void record(DatabaseUtil db, String type, String time, String result, String speed) {
        TestBean bean = new TestBean();
        bean.setType(type);
        bean.setTime(time);
        bean.setEnodebId("123456");
        bean.setCellId("3");
        bean.setPci("211");
        bean.setResult(result);
        bean.setAvgSpeed(speed);
        db.testInsert(bean);
    }

    /**
     * A ListView has no child views until it is measured and laid out, so getChildAt would return
     * null without these two calls; the size is simply a phone-sized screen.
     */
    private static String rowText(ListView list, int row, int id) {
        list.measure(1080, 1920);
        list.layout(0, 0, 1080, 1920);
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void browsesDeletesOneAndDeletesAll() {
        DatabaseUtil db = new DatabaseUtil(RuntimeEnvironment.getApplication());
        record(db, "csfb", "2026-12-17 09:00:00", "接通", "");
        record(db, "csfb", "2026-12-17 09:01:00", "未接通", "");
        record(db, "update", "2026-12-17 09:02:00", "", "35.5");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TestRecodeActivity.class);
        intent.putExtra("type", "csfb");
        try (ActivityController<TestRecodeActivity> c = Robolectric.buildActivity(TestRecodeActivity.class, intent).setup()) {
            ListView list = (ListView) c.get().findViewById(R.id.listView);
            assertEquals(2, list.getCount());
            // The second row's result is kept so that, once the first row is deleted, the
            // remaining row can be shown to be that one.
            String second = rowText(list, 1, R.id.tv_result);

            // The row's swipe menu: its only button deletes the record.
            ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
            list = (ListView) c.get().findViewById(R.id.listView);
            assertEquals(1, list.getCount());
            assertEquals(second, rowText(list, 0, R.id.tv_result));
            // The table is checked as well as the list, so the delete must reach the database and
            // not only the adapter.
            assertEquals(1, db.testQueryByType("csfb").size());

            // The right icon clears every record of the shown type: afterwards "csfb" is empty,
            // while the single "update" record is still stored.
            c.get().findViewById(R.id.right_imageview).performClick();
            assertEquals(0, ((ListView) c.get().findViewById(R.id.listView)).getCount());
            assertEquals(0, db.testQueryByType("csfb").size());
            assertEquals(1, db.testQueryByType("update").size());
        }
    }
}
