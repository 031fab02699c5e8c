/*
 * Attendance screen with two tabs, 签退 and 考勤统计. One HorPageAdapter feeds the ViewPager, and the
 * SlidingTabLayout is then tied to that pager. mTitles and mFragments are index-aligned, so tab i
 * shows title i over fragment i.
 */
package chinamobile.gc.com.danzhan.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.fragment.KaoQinQianTuiFragment;
import chinamobile.gc.com.danzhan.fragment.KaoQinTongJiFragment;
import chinamobile.gc.com.netinfo.adapter.HorPageAdapter;
import chinamobile.gc.com.view.TitleBar;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.Arrays;

/**
 * 考勤：首页菜单 KQ 打开，签退和考勤统计两页
 */
public class KaoqinActivity extends BaseActivity implements View.OnClickListener {

    private final String[] mTitles = {
            "签退", "考勤统计"
    };
    /**
     * Each fragment comes from its class's getInstance. Adding a tab means adding to both arrays
     * at the same position.
     */
    private final Fragment[] mFragments = {
            KaoQinQianTuiFragment.getInstance(), KaoQinTongJiFragment.getInstance()
    };

    @Override
    public int getMainLayout() {
        return R.layout.activity_kaoqin;
    }

    @Override
    public void initView() {
        ((TitleBar) findViewById(R.id.titlebar1)).setLeftOnclickListner(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp);
        viewPager.setAdapter(new HorPageAdapter(getSupportFragmentManager(), Arrays.asList(mFragments), mTitles));
        ((SlidingTabLayout) findViewById(R.id.tl_2)).setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // The title bar's back button is the only view given this listener, so every click here
        // finishes the activity.
        finish();
    }
}
