/*
 * Records traversal test results for one eNodeB cell, shows them in a swipe-menu list, and saves
 * them. onViewCreated reads the tab arguments that newInstance stored. setEnbInfo then sets the
 * cell ids and reloads that cell's saved rows. Adding or retesting a row starts BianLiActivity for
 * a result, and onActivityResult puts the returned record at the top of both the adapter and
 * Constance.rePlayBianliInfo. The confirm button rewrites the cell's stored rows from the list,
 * saves a pass or partial-fail flag in shared preferences, and asks DanZhanActivity to open the
 * next tab.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.activity.BianLiActivity;
import chinamobile.gc.com.danzhan.activity.BianLiRePlayActivity;
import chinamobile.gc.com.danzhan.activity.DanZhanActivity;
import chinamobile.gc.com.danzhan.adapter.BianliAdapter;
import chinamobile.gc.com.danzhan.bean.BianLiInfoBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.utils.SharePrefUtil;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

public class BianLiFragment extends BaseFragment2 implements View.OnClickListener {

    private EditText edtBuilding, edtScene;
    private SwipeMenuListView mListView;
    private BianliAdapter adapter;
    /**
     * Rows shown on screen. The code reads this list right after adapter.add and adapter.remove to
     * decide whether the title row shows, so it relies on the adapter working on this same list.
     */
    private List<BianLiInfoBean> bianliList;
    /**
     * Query result from setEnbInfo; it replaces bianliList only when it is not null.
     */
    private List<BianLiInfoBean> bianLiInfoBeanList;
    private Button btnAddTest, confirmbtn;
    private String enodebName, type, city;
    /**
     * These stay null until setEnbInfo runs. They are passed to BianLiActivity and used as
     * database keys and in the preferences key.
     */
    private String enodebId, cellId;
    private String scene, building;
    private String country;
    /**
     * This fragment's tab index from newInstance; a confirmed save switches DanZhanActivity to
     * position + 1.
     */
    private int position;
    private String fileName;
    private LinearLayout ll_list_title;
    private DatabaseUtil db;
    /**
     * Reset to true on each confirm and cleared by any failing row.
     */
    private boolean isSuccess = true;


    /**
     * Arguments go into a Bundle so onViewCreated can read them back, including when the system
     * recreates the fragment.
     */
    public static final BianLiFragment newInstance(String enodebName, String type, String city, int position) {
        BianLiFragment fragment = new BianLiFragment();
        Bundle bundle = new Bundle();
        bundle.putString("enodebName", enodebName);
        bundle.putString("type", type);
        bundle.putString("city", city);
        bundle.putInt("position", position);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_bian_li;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reads the Bundle filled by newInstance; a fragment created any other way has no
        // arguments here.
        enodebName = getArguments().getString("enodebName");
        type = getArguments().getString("type");
        city = getArguments().getString("city");
        position = getArguments().getInt("position");
        confirmbtn = (Button) findViewById(R.id.confirmbtn);
        btnAddTest = (Button) findViewById(R.id.btn_add_test);
        edtScene = (EditText) findViewById(R.id.edt_scene);
        ll_list_title = (LinearLayout) findViewById(R.id.ll_list_title);
        edtBuilding = (EditText) findViewById(R.id.edt_building);
        mListView = (SwipeMenuListView) findViewById(R.id.listView);

        confirmbtn.setOnClickListener(this);
        btnAddTest.setOnClickListener(this);
        // Created here so the confirm button's database calls work even if setEnbInfo has not run
        // yet.
        db = new DatabaseUtil(getActivity());
        initList();
    }

    /**
     * Stores the ids in every case, but reloads the list only when both are non-null. It uses
     * mListView, so onViewCreated must have run first.
     */
    public void setEnbInfo(String enbid, String cellid, String enbName) {
        this.enodebId = enbid;
        this.cellId = cellid;
        Log.e("setEnbInfobl", "setEnbInfo");
        if (enbid != null && cellid != null) {
            db = new DatabaseUtil(getActivity());
            bianLiInfoBeanList = db.bianLiResultQueryByEnbCell(enodebId, cellId);
            if (bianLiInfoBeanList != null) {
                bianliList = bianLiInfoBeanList;
                // A new adapter is built over the loaded list. The swipe and tap listeners index
                // bianliList when an event fires, so they see the same rows as the screen.
                adapter = new BianliAdapter(bianliList, getContext());
                mListView.setAdapter(adapter);
            }
        }
    }

    /**
     * Starts with an empty list and wires the two swipe actions and the row tap. The listeners
     * read bianliList only when an event fires, so they follow setEnbInfo's later replacement of
     * the list.
     */
    public void initList() {
        bianliList = new ArrayList<>();
        adapter = new BianliAdapter(bianliList, getContext());
        mListView.setAdapter(adapter);
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {
                SwipeMenuItem openItem = new SwipeMenuItem(getActivity());
                openItem.setBackground(new ColorDrawable(Color.rgb(0x35, 0xC2, 0xF7)));
                // Converts 90 dp to pixels for the screen density, e.g. 270 px at density 3.0.
                openItem.setWidth(dp2px(90));
                // Item order sets the menu index: this item is 0 (retest) and the next is 1
                // (delete), matching the switch below.
                openItem.setTitle("重测");
                openItem.setTitleSize(18);
                openItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(openItem);
                SwipeMenuItem dleItem = new SwipeMenuItem(getActivity());
                dleItem.setBackground(new ColorDrawable(Color.rgb(0xF9, 0x3F, 0x25)));
                dleItem.setWidth(dp2px(90));
                dleItem.setTitle("删除");
                dleItem.setTitleSize(18);
                dleItem.setTitleColor(Color.WHITE);
                menu.addMenuItem(dleItem);
            }
        };
        mListView.setMenuCreator(creator);
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        //打开遍历应用
                        mListView.smoothCloseMenu();
                        Intent intent = new Intent(getActivity(), BianLiActivity.class);
                        intent.putExtra("building", bianliList.get(position).getBuilding());
                        intent.putExtra("scene", bianliList.get(position).getScene());
                        intent.putExtra("enbId", enodebId);
                        intent.putExtra("cellId", cellId);
                        intent.putExtra("type", type);
                        // Request code 200; onActivityResult checks only the result code, which
                        // must also be 200.
                        startActivityForResult(intent, 200);

                        // The retested record leaves the replay list too, which stays aligned with the rows.
                        if (position < Constance.rePlayBianliInfo.size()) {
                            Constance.rePlayBianliInfo.remove(position);
                        }
                        // The old row is dropped now, before any result returns; a new row arrives
                        // only through onActivityResult, at the top.
                        adapter.remove(position);
                        break;
                    case 1:
                        // This check keeps remove from throwing when the shared replay list is
                        // shorter than the adapter's list, as for rows loaded in setEnbInfo; the
                        // row still leaves the list.
                        if (position < Constance.rePlayBianliInfo.size()) {
                            Constance.rePlayBianliInfo.remove(position);
                        }
                        adapter.remove(position);
                        // Hides the header once the last row is gone; onActivityResult shows it
                        // again when a row is added.
                        if (bianliList.size() == 0) {
                            ll_list_title.setVisibility(View.GONE);
                        }
                        break;
                }
                return false;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only rows with LTE detail open the replay screen; taps on other rows do nothing.
                if (bianliList.get(position).getLteDetail() != null) {
                    Intent intent = new Intent(getActivity(), BianLiRePlayActivity.class);
                    intent.putExtra("building", bianliList.get(position).getBuilding());
                    intent.putExtra("scene", bianliList.get(position).getScene());
                    intent.putExtra("tableNum", bianliList.get(position).getTableNum());
                    intent.putExtra("enbId", enodebId);
                    intent.putExtra("cellId", cellId);
                    intent.putExtra("type", type);
                    // The row index, which also indexes Constance.rePlayBianliInfo while the two
                    // lists stay aligned.
                    intent.putExtra("position", position);
                    getActivity().startActivity(intent);
                }
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmbtn:
                isSuccess = true;
                // Clears the cell's stored rows before the loop re-inserts each row in the list.
                // With an empty list the rows are still cleared, and the toast is shown.
                db.bianLiResultDelete(enodebId, cellId);
                HideKeyboard();
                if (bianliList.size() > 0) {
                    for (int i = 0; i < bianliList.size(); i++) {
                        // A "不合格" cover or download result on any row clears isSuccess. equals is
                        // called on the value, so each row needs non-null cover and download
                        // results.
                        if (bianliList.get(i).getCoverSuccess().equals("不合格")) {
                            isSuccess = false;
                        }
                        if (bianliList.get(i).getDownloadSuccess().equals("不合格")) {
                            isSuccess = false;
                        }
                        // Every row is inserted, pass or fail, before the dialog appears.
                        // Cancelling therefore keeps the saved rows but writes no flag and stays
                        // on this tab.
                        db.bianLiResultInsert(bianliList.get(i));
                    }
                    if (isSuccess) {//全部合格
                        // The key joins "bl", enodebId and cellId, e.g. enb "123" and cell "4"
                        // give "bl1234". An empty string marks all rows passed; the partial-fail
                        // text is stored instead when the dialog is confirmed.
                        SharePrefUtil.saveString(getActivity(), "bl" + enodebId + cellId, "");
                        ((DanZhanActivity) getActivity()).swichTab(position + 1);
                    } else {
                        AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity());
                        dialog.setMessage("部分遍历测试不合格，是否保存？");
                        dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                SharePrefUtil.saveString(getActivity(), "bl" + enodebId + cellId, "部分遍历测试不合格");
                                ((DanZhanActivity) getActivity()).swichTab(position + 1);
                            }

                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog ad = dialog.create();
                        ad.show();
                    }
                } else {
                    showToast("请进行场景遍历测试");
                }
                break;
            case R.id.btn_add_test:
                HideKeyboard();
                isNull();
                mListView.smoothCloseMenu();
                break;
        }
    }

    /**
     * Reads both text fields and stops at the first one for which showNullInfo returns true, so
     * only one message shows. BianLiActivity starts only when both checks pass.
     */
    public void isNull() {
        building = edtBuilding.getText().toString();
        scene = edtScene.getText().toString();
        if (showNullInfo(building, "楼宇名称不能为空！"))
            return;
        if (showNullInfo(scene, "独立场景不能为空！"))
            return;
        Intent intent = new Intent(getActivity(), BianLiActivity.class);
        intent.putExtra("building", building);
        intent.putExtra("scene", scene);
        intent.putExtra("enbId", enodebId);
        intent.putExtra("cellId", cellId);
        intent.putExtra("type", type);
        startActivityForResult(intent, 200);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result code 200 adds a row; data is read below, so BianLiActivity must return an
        // Intent with it.
        if (resultCode == 200) {
            BianLiInfoBean biBean = new BianLiInfoBean();
            // The record comes from the shared Constance.bianliInfo, not from the Intent, so
            // BianLiActivity must set it before finishing.
            biBean = Constance.bianliInfo;
            // Inserting at index 0 here and in the adapter keeps the replay list aligned with the
            // rows.
            Constance.rePlayBianliInfo.add(0, biBean);
            fileName = data.getStringExtra("fileName");
            adapter.add(biBean, 0);
            if (bianliList.size() > 0) {
                ll_list_title.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Converts dp to pixels using this fragment's display metrics; the cast to int truncates.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }
}
