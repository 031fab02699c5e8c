/*
 * Builds the planning menu from the user's secondMenuList. 规划上报 is always shown. Each other entry
 * is shown only if its name appears in that list. Parallel lists keep each displayed name at the
 * same index as its screen, so a tap at position p opens menuScreens.get(p).
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.view.TitleBar;

import java.util.ArrayList;

/**
 * 规划上报：上报本身，以及二级菜单允许的规划查询、离线上传、规划汇总
 */
public class SelectPlanActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {

    /**
     * NAMES and SCREENS are parallel arrays, and entry i of one belongs with entry i of the other.
     */
    private static final String[] NAMES = {"规划上报", "规划查询", "离线上传", "规划汇总"};
    private static final Class[] SCREENS = {PlanUploadActivity.class, PlanListActivity.class, PlanOfflineActivity.class, PlanSummaryActivity.class};
    /**
     * The lists are filled in step with each other in initView, so they stay the same length and
     * in the same order as the ListView rows.
     */
    private ArrayList<String> menuNames = new ArrayList<>();
    private ArrayList<Class> menuScreens = new ArrayList<>();

    @Override
    public void initView() {
        ((TitleBar) findViewById(R.id.titlebar1)).setLeftOnclickListner(this);
        ArrayList<String> secondMenuList = getIntent().getStringArrayListExtra("secondMenuList");
        // For example, secondMenuList ["离线上传"] gives rows 规划上报 and 离线上传, and tapping position 1
        // opens PlanOfflineActivity. A missing list gives only 规划上报.
        for (int i = 0; i < NAMES.length; i++) {
            // 上报随一级菜单开放，其余按二级菜单
            if (i == 0 || (secondMenuList != null && secondMenuList.contains(NAMES[i]))) {
                menuNames.add(NAMES[i]);
                menuScreens.add(SCREENS[i]);
            }
        }
        ListView listView = (ListView) findViewById(R.id.list_view);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, menuNames));
        listView.setOnItemClickListener(this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        startActivity(new Intent(this, menuScreens.get(position)));
    }

    @Override
    public void onClick(View v) {
        // Only the title bar registers this listener, so any click finishes the menu.
        finish();
    }

    @Override
    public int getMainLayout() {
        return R.layout.activity_select_plan;
    }
}
