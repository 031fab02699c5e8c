/*
 * Checks that the complaint-test list is built from the second-level menu names passed in the
 * intent, and that picking a row starts the matching screen. The activity is set up with three
 * names and its ListView is read row by row. A click on the last row is then followed to the
 * intent it starts.
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.Intent;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;

import chinamobile.gc.com.R;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The complaint-test entry opened from the home screen: the tests the user's second-level menu
 * names allow, each opening its screen with the type it runs.
 */
@RunWith(RobolectricTestRunner.class)
public class SelectTestActivityTest {

    @Test
    public void listsTheAllowedTestsAndOpensTheChosenOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectTestActivity.class);
        // Of the three names, "小区信息" stays one row, "FTP测试" becomes separate upload and download
        // rows, and "规划查询" adds no row, which is why three rows are expected.
        intent.putStringArrayListExtra("secondMenuList", new ArrayList<>(Arrays.asList("小区信息", "FTP测试", "规划查询")));
        try (ActivityController<SelectTestActivity> c = Robolectric.buildActivity(SelectTestActivity.class, intent).setup()) {
            ListView list = (ListView) c.get().findViewById(R.id.listView);
            assertEquals(3, list.getCount());
            assertEquals("小区信息", list.getItemAtPosition(0));
            assertEquals("FTP上传测试", list.getItemAtPosition(1));
            assertEquals("FTP下载测试", list.getItemAtPosition(2));

            // Position 2 is the download row, so the started intent must name FtpTestActivity and
            // carry type "download".
            list.performItemClick(null, 2, 2);
            Intent opened = shadowOf(c.get()).getNextStartedActivity();
            assertEquals(FtpTestActivity.class.getName(), opened.getComponent().getClassName());
            assertEquals("download", opened.getStringExtra("type"));
        }
    }
}
