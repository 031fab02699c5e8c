/*
 * Hosts one PlanUploadFragment in a single-tab ViewPager with a SlidingTabLayout. The fragment
 * finishes this activity after an upload or an offline save, and the title bar's back button
 * finishes it directly.
 */
package chinamobile.gc.com.danzhan.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.fragment.PlanUploadFragment;
import chinamobile.gc.com.netinfo.adapter.HorPageAdapter;
import chinamobile.gc.com.view.TitleBar;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.Collections;

/**
 * 规划上报：承载 PlanUploadFragment，上传或离线保存后由它关闭本页
 */
public class PlanUploadActivity extends BaseActivity implements View.OnClickListener {

    private final String[] mTitles = {"规划上报"};

    @Override
    public void initView() {
        ((TitleBar) findViewById(R.id.titlebar1)).setLeftOnclickListner(this);
        ViewPager viewPager = (ViewPager) findViewById(R.id.vp);
        // One fragment and one title, so the pager and the tab strip each have a single page.
        viewPager.setAdapter(new HorPageAdapter(getSupportFragmentManager(),
                Collections.<Fragment>singletonList(PlanUploadFragment.newInstance()), mTitles));
        ((SlidingTabLayout) findViewById(R.id.tl_2)).setViewPager(viewPager);
    }

    @Override
    public void onClick(View v) {
        // HideKeyboard is called before finish, while the activity's window is still present.
        HideKeyboard();
        finish();
    }

    @Override
    public int getMainLayout() {
        return R.layout.activity_plan_upload;
    }
}
