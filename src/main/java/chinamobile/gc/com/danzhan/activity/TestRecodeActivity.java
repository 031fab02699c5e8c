/*
 * Shows the stored test records of one type, taken from the launching intent's "type" extra, in a
 * swipe-to-reveal list. init loads the records through DatabaseUtil, wraps them in a RecodeAdapter
 * and gives each row a single red delete action. Deleting one row, or tapping the title bar's
 * right image to delete the whole type, writes to the database and then reloads both the list and
 * the adapter from scratch. That keeps recodeList matching what the adapter shows. ButterKnife
 * binding in initView has to run before init, because init uses the bound views.
 */
package chinamobile.gc.com.danzhan.activity;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.adapter.RecodeAdapter;
import chinamobile.gc.com.danzhan.bean.TestBean;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.view.TitleBar;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;

public class TestRecodeActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.listView)
    SwipeMenuListView mListView;
    private String type;
    private RecodeAdapter adapter;
    /**
     * This is the same list the adapter displays. The swipe handler indexes it by row position, so
     * it must be replaced together with the adapter.
     */
    private ArrayList<TestBean> recodeList;
    DatabaseUtil db;

    @Override
    public int getMainLayout() {
        return R.layout.activity_test_recode;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        init();

    }

    @Override
    public void showLoading(String string) {
        super.showLoading(string);

    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    public void init() {
        titleBar.setLeftOnclickListner(this);
        titleBar.setRightOnclickListner(this);
        // The type may be null if the launching intent carries no "type" extra; it is passed as is
        // to every database call.
        type = getIntent().getStringExtra("type");

        db = new DatabaseUtil(this);
        recodeList = db.testQueryByType(type);
        adapter = new RecodeAdapter(recodeList, this);
        mListView.setAdapter(adapter);
        // The creator adds exactly one item to each menu, so index 0 in the click handler is that
        // delete item.
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // create "delete" item
                SwipeMenuItem deleteItem = new SwipeMenuItem(
                        TestRecodeActivity.this);
                // set item background
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,
                        0x3F, 0x25)));
                // set item width
                deleteItem.setWidth(dp2px(90));
                deleteItem.setTitle("删除");
                deleteItem.setTitleSize(18);
                deleteItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(deleteItem);
            }
        };
        mListView.setMenuCreator(creator);
        mListView
                .setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
                    @Override
                    public boolean onMenuItemClick(int position, SwipeMenu menu,
                                                   int index) {
                        switch (index) {
                            case 0:
                                // delete the record and reload the list
                                mListView.smoothCloseMenu();

                                // The id comes from the record at the tapped position. The list is
                                // then re-queried rather than edited in place, which keeps row
                                // positions aligned with the database.
                                db.testDeleteById(type,recodeList.get(position).getId());
                                recodeList = db.testQueryByType(type);
                                adapter = new RecodeAdapter(recodeList, TestRecodeActivity.this);
                                mListView.setAdapter(adapter);
                                break;
                            default:
                                break;
                        }
                        return false;
                    }
                });

    }

    @OnClick(R.id.left_imageview)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.right_imageview:
                // This case is reached through the title bar's right listener registered in init,
                // not through the ButterKnife binding, which covers only the left image.
                db.testDelete(type);
                recodeList = db.testQueryByType(type);
                adapter = new RecodeAdapter(recodeList, TestRecodeActivity.this);
                mListView.setAdapter(adapter);
                break;
        }
    }

    /**
     * Converts density-independent pixels to pixels for the current screen and truncates the
     * result. For example, 90 dp at density 2.0 gives 180 px, and at density 1.5 gives 135 px.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
