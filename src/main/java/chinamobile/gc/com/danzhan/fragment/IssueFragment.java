/*
 * Keeps a list of problem records for one cell, shows it in a swipe-to-delete list, and saves it
 * to the database when the user confirms. Records are added or edited in IssueActivity: its result
 * comes back to onActivityResult, which updates issueList and sets a new adapter on the list.
 * setEnbInfo sets the base-station and cell IDs and loads the stored records; it needs the views,
 * so it only works after onViewCreated. On confirm, the cell's stored records are deleted,
 * issueList is inserted, and DanZhanActivity switches to the next tab. For "宏站单站" this only
 * happens once two shared Constance flags are set.
 */
package chinamobile.gc.com.danzhan.fragment;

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

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.activity.DanZhanActivity;
import chinamobile.gc.com.danzhan.activity.IssueActivity;
import chinamobile.gc.com.danzhan.adapter.IssueAdapter;
import chinamobile.gc.com.danzhan.bean.IssueBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;

import com.baoyz.swipemenulistview.SwipeMenu;
import com.baoyz.swipemenulistview.SwipeMenuCreator;
import com.baoyz.swipemenulistview.SwipeMenuItem;
import com.baoyz.swipemenulistview.SwipeMenuListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 问题列表显示界面
 *
 */
public class IssueFragment extends BaseFragment2 implements View.OnClickListener {


    /**
     * List with a swipe menu; its adapter is replaced whenever issueList changes.
     */
    private SwipeMenuListView mListView;

    private IssueAdapter adapter;


    private String type;//单站类型
    private String city;
    private String enodebName;
    private String enodebId;//基站ID，保存问题记录时一并保存
    private String cellId;
    private DatabaseUtil db;
    /**
     * Result of the database query in setEnbInfo; when it is non-null it becomes issueList itself.
     */
    List<IssueBean> issueBanList;
    private int position;//fragment索引，确认后切换到下一页

    private Button confirmbtn;
    private Button btnAddProblem;


    @Override
    protected int setContentView() {
        return R.layout.fragment_problem;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    public static final IssueFragment newInstance(String enodebName, String type,String city, int position) {
        IssueFragment f = new IssueFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("enodebName", enodebName);
        bundle.putString("type", type);
        bundle.putString("city", city);
        bundle.putInt("position", position);
        f.setArguments(bundle);

        return f;
    }
    /**
     * Sets the IDs that key the stored records and that onActivityResult copies into new records.
     * When both IDs are non-null, the list shows the stored records, and they become issueList,
     * replacing anything added before this call. mListView must already exist.
     */
    public void setEnbInfo(String pEnodebId,String pCellId,String pCity)
    {

        this.enodebId=pEnodebId;
        this.cellId=pCellId;
        if(this.enodebId!=null&&this.cellId!=null)
        {
            db=new DatabaseUtil(getActivity());

            issueBanList=db.issueQueryByEnbCell(this.enodebId,this.cellId);
            Log.e("setEnbInfoissue",enodebId+","+cellId);
            // With a null query result, issueList and the list view stay as they were.
            if(issueBanList!=null)
            {
                Log.e("setEnbInfoissue",issueBanList.size()+"");
                issueList=issueBanList;
                adapter=new IssueAdapter(issueList,this.getContext(),type);
                mListView.setAdapter(adapter);
            }
        }


    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enodebName = getArguments().getString("enodebName");
        type = getArguments().getString("type");
        city = getArguments().getString("city");
        position = getArguments().getInt("position");

        confirmbtn = (Button) findViewById(R.id.confirmbtn);
        btnAddProblem = (Button) findViewById(R.id.btn_add_problem);
        mListView = (SwipeMenuListView) findViewById(R.id.listView);

        confirmbtn.setOnClickListener(this);
        btnAddProblem.setOnClickListener(this);

        // initList runs after the view lookups because it sets an adapter and listeners on
        // mListView.
        db = new DatabaseUtil(getActivity());
        initList();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.confirmbtn:
                HideKeyboard();
                // Macro single-site mode saves only when both angle flags are true. In the shown
                // code, those flags are set only when a returned record has the type name
                // "性能验收测试情况".
                if(type.equals("宏站单站"))
                {
                    if(Constance.angleSuccess&&Constance.xiaqingAngleSuccess)
                    {
                        // Stored records for the cell are cleared first, so the inserts below
                        // replace the saved set rather than append to it.
                        db.issueResultDelete(enodebId,cellId);
                        if(issueList.size()>0)
                        {
                            for(int i=0;i<issueList.size();i++)
                            {
                                db.issueResultInsert(issueList.get(i));
                            }
                        }

                        ((DanZhanActivity)getActivity()).swichTab(position+1);
                    }else
                    {
                        showToast("测试中发现天线方位角和规划偏差15度以上或者机械下倾角和规划偏差2度以上，请先记录问题");
                    }
                }else {
                    // Other site types save with no flag check; the delete-then-insert order is
                    // the same as above.
                    db.issueResultDelete(enodebId,cellId);
                    if(issueList.size()>0)
                    {
                        for(int i=0;i<issueList.size();i++)
                        {
                            db.issueResultInsert(issueList.get(i));
                        }
                    }

                    ((DanZhanActivity)getActivity()).swichTab(position+1);
                }
                break;

            case R.id.btn_add_problem:
                mListView.smoothCloseMenu();
                Intent i=new Intent(getActivity(), IssueActivity.class);
                i.putExtra("fromType",type);
                // Request code 100 marks an add. onActivityResult tests resultCode rather than
                // requestCode, so IssueActivity must answer with 100 for a new record.
                startActivityForResult(i,100);
                break;
            default:
                break;

        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {

        super.onActivityResult(requestCode, resultCode, data);
        IssueBean issue;
        // 100 appends a new record. 200 replaces the record at the returned "position", and the
        // edited record moves to the end of the list. Any other result code changes nothing.
        if (resultCode==100){
            issue=new IssueBean();
            issue.setCellId(cellId);
            issue.setEnbId(enodebId);
            issue.setDeadline(data.getStringExtra("deadline"));
            issue.setIssue(data.getStringExtra("issue"));
            issue.setIssueType(data.getIntExtra("issueType",0));
            issue.setIssueTypeName(data.getStringExtra("issueTypeName"));
            issue.setScheme(data.getStringExtra("scheme"));
            issue.setSpecial1(data.getStringExtra("special1"));
            issue.setSpecial2(data.getStringExtra("special2"));
            issue.setDutyPerson(data.getStringExtra("dutyPerson"));
            // Saving a record of this type sets both shared flags, which unlocks the confirm
            // button's save path in macro single-site mode.
            if(data.getStringExtra("issueTypeName").equals("性能验收测试情况"))
            {
                Constance.angleSuccess=true;
                Constance.xiaqingAngleSuccess=true;
            }
            Log.e("vvv",issue.getIssueTypeName());
            issueList.add(issue);
            adapter=new IssueAdapter(issueList,this.getContext(),type);
            mListView.setAdapter(adapter);
        }else if (resultCode==200){
            // If no "position" extra is present, the default 0 removes the first record.
            issueList.remove(data.getIntExtra("position",0));
            issue=new IssueBean();
            issue.setCellId(cellId);
            issue.setEnbId(enodebId);
            issue.setDeadline(data.getStringExtra("deadline"));
            issue.setIssue(data.getStringExtra("issue"));
            issue.setIssueType(data.getIntExtra("issueType",0));
            issue.setIssueTypeName(data.getStringExtra("issueTypeName"));
            issue.setScheme(data.getStringExtra("scheme"));
            issue.setSpecial1(data.getStringExtra("special1"));
            issue.setSpecial2(data.getStringExtra("special2"));
            issue.setDutyPerson(data.getStringExtra("dutyPerson"));

            issueList.add(issue);
            adapter=new IssueAdapter(issueList,this.getContext(),type);
            mListView.setAdapter(adapter);
        }
    }

    /**
     * Working list shown by the adapter and written to the database on confirm; initList starts it
     * empty, and setEnbInfo may swap it for the stored records.
     */
    private List<IssueBean> issueList;

    /**
     * 初始化列表
     */
    public void initList() {
        // Starts empty and shows an empty list until setEnbInfo or a returned record fills it.
        issueList = new ArrayList<>();
        adapter = new IssueAdapter(issueList, getContext(), type);

        mListView.setAdapter(adapter);


        // 创建菜单左右滑动
        SwipeMenuCreator creator = new SwipeMenuCreator() {
            @Override
            public void create(SwipeMenu menu) {

                // 创建“删除”项
                SwipeMenuItem deleteItem = new SwipeMenuItem(getActivity());
                // 设置背景为红色
                deleteItem.setBackground(new ColorDrawable(Color.rgb(0xF9,0x3F, 0x25)));
                // 设置宽度度
                deleteItem.setWidth(dp2px(90));
                // 设置标题
                deleteItem.setTitle("删除");
                // 设置文字大小
                deleteItem.setTitleSize(18);
                // 设置文字颜色
                deleteItem.setTitleColor(Color.WHITE);
                // 添加进SwipeMenu
                menu.addMenuItem(deleteItem);
            }
        };
        // 关联menu
        mListView.setMenuCreator(creator);

        // 设置滑动按钮监听
        mListView.setOnMenuItemClickListener(new SwipeMenuListView.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(int position, SwipeMenu menu, int index) {
                switch (index) {
                    case 0:
                        // The row is removed through the adapter, not through issueList directly.
                        adapter.remove(position);
                        break;
                }
                // Returning false lets SwipeMenuListView close the opened menu after the click.
                return false;
            }
        });
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int p, long id) {
                // Opens the editor prefilled with every field of row p, plus p itself, so a 200
                // result can replace that row.
                Intent intent = new Intent(getActivity(), IssueActivity.class);

                intent.putExtra("fromType", type);
                intent.putExtra("issue",issueList.get(p).getIssue());
                intent.putExtra("issueType",issueList.get(p).getIssueType());
                intent.putExtra("issueTypeName",issueList.get(p).getIssueTypeName());
                intent.putExtra("scheme",issueList.get(p).getScheme());
                intent.putExtra("deadline",issueList.get(p).getDeadline());
                intent.putExtra("special1",issueList.get(p).getSpecial1());
                intent.putExtra("special2",issueList.get(p).getSpecial2());
                intent.putExtra("dutyPerson",issueList.get(p).getDutyPerson());
                intent.putExtra("position",p);
                startActivityForResult(intent,200);

            }
        });


    }

    @Override
    public void initData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Converts dp to pixels with the display density: at density 2.0, 90dp gives 180px. The float
     * result is truncated by the int cast.
     */
    private int dp2px(int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                getResources().getDisplayMetrics());
    }
}
