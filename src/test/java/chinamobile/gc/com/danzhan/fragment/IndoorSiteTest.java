/*
 * Walks the tabs of an indoor site in the activity that SiteVerification provides, reaching each
 * tab's fragment through Site.tab. Child screens (the issue editor, the traversal walk and its
 * replay) are built from the intents the site activity starts. Their results are handed back with
 * receiveResult, so the owning fragment reacts to them. Each test ends by confirming a tab and
 * reading the stored row for eNodeB 589003, cell 2, checking the pager's page and, where files are
 * sent, the FTP home.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.Site;
import chinamobile.gc.com.danzhan.activity.BianLiActivity;
import chinamobile.gc.com.danzhan.activity.BianLiRePlayActivity;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.view.MyPaintView;
import chinamobile.gc.com.danzhan.activity.IssueActivity;
import chinamobile.gc.com.danzhan.bean.BianLiInfoBean;
import chinamobile.gc.com.danzhan.bean.DTResultBean;
import chinamobile.gc.com.danzhan.bean.IssueBean;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** On an indoor site: the traversal and the leftover issues. */
@RunWith(RobolectricTestRunner.class)
public class IndoorSiteTest extends SiteVerification {

    public IndoorSiteTest() {
        // Passes false to SiteVerification, where MacroSiteTest passes true.
        super(false);
    }

    @Before
    public void related() throws Exception {
        // Runs before each test and holds it until the related tab's result text mentions "小区", so
        // every test starts after that tab has filled its result.
        final TextView related = (TextView) Site.tab(activity, RelateFragment.class).getView().findViewById(R.id.tv_result);
        Site.until(() -> related.getText().toString().contains("小区"));
    }

    @Test
    public void issuesAreAddedEditedDeletedAndSavedOnConfirm() throws Exception {
        IssueFragment issues = Site.tab(activity, IssueFragment.class);
        ListView list = (ListView) issues.getView().findViewById(R.id.listView);
        // Issue types 1 and 4 are chosen by their position in the type popup.
        addIssue(issues, 1, "图书馆", "信号弱");
        addIssue(issues, 4, "掉线率", "掉线多");
        assertEquals(2, list.getAdapter().getCount());

        // Clicking the first row starts IssueActivity for a result; its intent is taken to build
        // the editor, whose first special field is labelled "楼宇名称".
        list.performItemClick(list.getChildAt(0), 0, 0);
        Intent edit = shadowOf(activity).getNextStartedActivityForResult().intent;
        try (ActivityController<IssueActivity> c = Robolectric.buildActivity(IssueActivity.class, edit).setup()) {
            assertEquals("楼宇名称", ((TextView) c.get().findViewById(R.id.tv_special1)).getText().toString());
            ((TextView) c.get().findViewById(R.id.edt_issue)).setText("图书馆二层弱覆盖");
            c.get().findViewById(R.id.confirmbtn).performClick();
            // The edited issue returns to the site activity by the same hand-off used when adding.
            hand(edit, c.get());
        }
        ((ViewGroup) ((ViewGroup) list.getChildAt(0)).getChildAt(1)).getChildAt(0).performClick();
        // The swipe menu's first button removed one row; the saved record below shows that the
        // edited issue is the one left.
        assertEquals(1, list.getAdapter().getCount());

        // Confirm stores the remaining issue under eNodeB 589003, cell 2, keeping the "大厅" each
        // added issue got as its second field, and moves the pager to page 5.
        issues.getView().findViewById(R.id.confirmbtn).performClick();
        List<IssueBean> saved = new DatabaseUtil(activity).issueQueryByEnbCell("589003", "2");
        assertEquals(1, saved.size());
        assertEquals("图书馆二层弱覆盖", saved.get(0).getIssue());
        assertEquals("大厅", saved.get(0).getSpecial2());
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem());
    }

    /** Adds an issue through the editor: type picked from the list, the fields typed, confirm. */
    private void addIssue(IssueFragment issues, int type, String special1, String issue) throws Exception {
        // The add button starts IssueActivity for a result, and that intent is used to build the
        // editor here.
        issues.getView().findViewById(R.id.btn_add_problem).performClick();
        Intent add = shadowOf(activity).getNextStartedActivityForResult().intent;
        try (ActivityController<IssueActivity> c = Robolectric.buildActivity(IssueActivity.class, add).setup()) {
            IssueActivity editor = c.get();
            editor.findViewById(R.id.tv_type).performClick();
            // The type field opens a popup window; idling the main looper lets it show before its
            // list is read.
            shadowOf(android.os.Looper.getMainLooper()).idle();
            ListView types = (ListView) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.area_list);
            // The row at index type is clicked, so type is the position in the popup list.
            types.performItemClick(types.getChildAt(type), type, type);
            ((TextView) editor.findViewById(R.id.edt_special1)).setText(special1);
            ((TextView) editor.findViewById(R.id.edt_special2)).setText("大厅");
            ((TextView) editor.findViewById(R.id.edt_issue)).setText(issue);
            editor.findViewById(R.id.confirmbtn).performClick();
            hand(add, editor);
        }
    }

    /**
     * Passes the editor's result code and data back to the site activity as the answer to request,
     * then runs pending main-thread work so the caller sees the updated list.
     */
    private void hand(Intent request, IssueActivity editor) {
        ShadowActivity finished = shadowOf(editor);
        shadowOf(activity).receiveResult(request, finished.getResultCode(), finished.getResultIntent());
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void theLeakageWalkIsDrawnSavedAndUploadedWithTheAroundPhoto() throws Exception {
        View dt = Site.tab(activity, DTFragment.class).getView();
        dt.findViewById(R.id.btn_start).performClick();
        // Four positions 0.0002° of longitude apart at one latitude, each held for 1.2 seconds of
        // wall time, give the walk a short eastward track.
        for (int i = 0; i < 4; i++) {
            Site.standAt(111.6869 + i * 0.0002, 40.8105);
            final long step = System.currentTimeMillis() + 1200;
            Site.until(() -> System.currentTimeMillis() > step);
        }
        dt.findViewById(R.id.btn_stop).performClick();

        dt.findViewById(R.id.iBtn_phone).performClick();
        // The photo button starts a picker for a result, and its answer is supplied with one PNG.
        Intent pick = shadowOf(activity).getNextStartedActivityForResult().intent;
        File photo = new File(activity.getCacheDir(), "road.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            // A blank 40×30 PNG is written to the cache, so the returned path points at a file
            // with content.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The path list goes back under "SELECTED_PHOTOS" with RESULT_OK, after which the flag
        // reads "已拍摄照片".
        shadowOf(activity).receiveResult(pick, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new ArrayList<>(Collections.singletonList(photo.getPath()))));
        assertEquals("已拍摄照片", ((TextView) dt.findViewById(R.id.tv_phone_flag)).getText().toString());

        dt.findViewById(R.id.btn_confirm).performClick();
        final ViewPager pager = (ViewPager) activity.findViewById(R.id.vp);
        // The pager reaching page 4 marks the save, and only then is the row read from the
        // database.
        Site.until(() -> pager.getCurrentItem() == 4);
        DTResultBean saved = new DatabaseUtil(activity).dtResultQueryByEnbCell("589003", "2");
        // The RSRP picture is stored as a path under /DT_RSRP/, which is then resolved against the
        // FTP home to find the uploaded file.
        assertTrue(saved.getRsrpPic().startsWith("/DT_RSRP/"));
        assertEquals("呼和浩特赛罕区内蒙古大学二小区", saved.getCellName());
        final File uploaded = new File(ftp.home, saved.getRsrpPic());
        // The check holds until the RSRP picture has bytes on the FTP home and DT_AROUND holds
        // exactly one file, the around photo.
        Site.until(() -> uploaded.length() > 0 && new File(ftp.home, "DT_AROUND").list().length == 1);
    }

    @Test
    public void aTraversalIsWalkedOnAGridSavedUploadedListedAndReplayed() throws Exception {
        BianLiFragment bianli = Site.tab(activity, BianLiFragment.class);
        ((TextView) bianli.getView().findViewById(R.id.edt_building)).setText("图书馆");
        ((TextView) bianli.getView().findViewById(R.id.edt_scene)).setText("大厅");
        // The add-test button starts BianLiActivity for a result; its intent builds the walk
        // screen.
        bianli.getView().findViewById(R.id.btn_add_test).performClick();
        Intent walk = shadowOf(activity).getNextStartedActivityForResult().intent;
        try (ActivityController<BianLiActivity> c = Robolectric.buildActivity(BianLiActivity.class, walk).setup()) {
            final BianLiActivity test = c.get();
            // The walk screen is served eNodeB 589003, cell 2, the cell the saved rows are later
            // read under.
            Site.serve(589003, 2, 302, -90, 12, test);
            // The screen's dialog input is found by searching its view tree; "00" is refused with
            // a toast asking for a non-zero value, and the same dialog is then filled with "60".
            editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("00");
            Site.confirmDialog();
            assertEquals("请输入非零的值", ShadowToast.getTextOfLatestToast());
            editText(ShadowDialog.getLatestDialog().getWindow().getDecorView()).setText("60");
            Site.confirmDialog();
            test.findViewById(R.id.btn_start).performClick();
            final RecyclerView samples = (RecyclerView) test.findViewById(R.id.recyclerview);
            // At least two samples must arrive before the first stop.
            Site.until(() -> samples.getAdapter().getItemCount() >= 2);
            test.findViewById(R.id.btn_stop).performClick();
            Site.idle();
            // After retest the floor plan is long-pressed at (20, 20) and then at (200, 150), with
            // a third sample awaited in between.
            test.findViewById(R.id.btn_retest).performClick();
            MyPaintView plan = (MyPaintView) test.findViewById(R.id.iv_photo);
            longPress(plan, 20, 20);
            Site.until(() -> samples.getAdapter().getItemCount() >= 3);
            longPress(plan, 200, 150);
            test.findViewById(R.id.btn_stop).performClick();
            Site.idle();
            // Confirm finishes the walk with result code 200, which is handed back to the site
            // activity together with the walk's data.
            test.findViewById(R.id.btn_confirm).performClick();
            Site.until(() -> test.isFinishing());
            assertEquals(200, shadowOf(test).getResultCode());
            shadowOf(activity).receiveResult(walk, 200, shadowOf(test).getResultIntent());
            Site.idle();
        }
        // Handling the walk's result leaves exactly one file in BL_RSRP and one in BL_DOWNLOAD on
        // the FTP home.
        assertEquals(1, new File(ftp.home, "BL_RSRP").list().length);
        assertEquals(1, new File(ftp.home, "BL_DOWNLOAD").list().length);
        ListView rows = (ListView) bianli.getView().findViewById(R.id.listView);
        // The row shows full coverage marked "达标", and the stored info counts every sample in both
        // its top-1 and green totals.
        assertEquals("100.00%(达标)", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_cover_rate)).getText().toString());
        BianLiInfoBean walked = Constance.rePlayBianliInfo.get(0);
        assertEquals(walked.getAllLteDetail().size(), walked.getRsrpTop1TotleNum());
        assertEquals(walked.getAllLteDetail().size(), walked.getRsrpGreenNum());

        rows.performItemClick(rows.getChildAt(0), 0, 0);
        // The row click starts the replay screen directly, not for a result.
        Intent replay = shadowOf(activity).getNextStartedActivity();
        try (ActivityController<BianLiRePlayActivity> c = Robolectric.buildActivity(BianLiRePlayActivity.class, replay).setup()) {
            RecyclerView samples = (RecyclerView) c.get().findViewById(R.id.recyclerview);
            // The replay list shows every sample of the walk.
            assertEquals(Constance.rePlayBianliInfo.get(0).getAllLteDetail().size(), samples.getAdapter().getItemCount());
            c.get().findViewById(R.id.btn_start).performClick();
            // The wall-clock wait is 100 ms per point of getLteDetail plus 500 ms; with 10 points
            // that is 1.5 seconds.
            final long end = System.currentTimeMillis() + 100L * Constance.rePlayBianliInfo.get(0).getLteDetail().size() + 500;
            Site.until(() -> System.currentTimeMillis() > end);
        }
        // leaving while a replay runs: its later points are dropped, not drawn on the closed screen
        try (ActivityController<BianLiRePlayActivity> c = Robolectric.buildActivity(BianLiRePlayActivity.class, replay).setup()) {
            // The try block closes the screen right after the replay starts.
            c.get().findViewById(R.id.btn_start).performClick();
        }
        // The same wait is spent after the screen is closed, so any points still pending come due
        // with no screen left to draw them.
        final long left = System.currentTimeMillis() + 100L * Constance.rePlayBianliInfo.get(0).getLteDetail().size() + 500;
        Site.until(() -> System.currentTimeMillis() > left);

        // Confirm stores one traversal row for the cell and moves the pager to page 3.
        bianli.getView().findViewById(R.id.confirmbtn).performClick();
        assertEquals(1, new DatabaseUtil(activity).bianLiResultQueryByEnbCell("589003", "2").size());
        assertEquals(3, ((ViewPager) activity.findViewById(R.id.vp)).getCurrentItem());

        // the stored row, listed again when the cell is chosen anew (the replay list gone), is deleted with its swipe menu
        Constance.rePlayBianliInfo.clear();
        // With the replay list cleared, choosing the same cell again lists the row read back from
        // storage.
        bianli.setEnbInfo("589003", "2", null);
        Site.idle();
        ((ViewGroup) ((ViewGroup) rows.getChildAt(0)).getChildAt(1)).getChildAt(1).performClick();
        // On this stored row the swipe menu's second button deletes it, leaving the list empty.
        assertEquals(0, rows.getAdapter().getCount());
    }

    /**
     * Depth-first search returning the first EditText in the tree, visiting children in index
     * order; it returns null when the tree has none. This reaches the dialog's input without
     * knowing its id.
     */
    private static EditText editText(View view) {
        if (view instanceof EditText) {
            return (EditText) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                EditText found = editText(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger held on the floor plan past the long-press time. */
    private static void longPress(View plan, float x, float y) throws Exception {
        // Both events carry time 0 and the same point; the hold between them is real wall time of
        // 1.1 seconds.
        plan.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        final long held = System.currentTimeMillis() + 1100;
        Site.until(() -> System.currentTimeMillis() > held);
        plan.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
