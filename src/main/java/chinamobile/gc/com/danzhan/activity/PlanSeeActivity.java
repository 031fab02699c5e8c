/*
 * Shows one reported cell record in two swipeable tabs. init reads the record's string extras from
 * the launching Intent and builds a PlanSeeFragment from all twenty-one of them. It builds a
 * PlanUploadAroundFragment from the ids and coordinates alone. Both fragments go to
 * MyPagerAdapter, which the ViewPager and the SlidingTabLayout share, so pages and tab titles stay
 * in step. The left title-bar image closes the screen.
 */
package chinamobile.gc.com.danzhan.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.fragment.PlanSeeFragment;
import chinamobile.gc.com.danzhan.fragment.PlanUploadAroundFragment;
import chinamobile.gc.com.view.TitleBar;

import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class PlanSeeActivity extends BaseActivity implements View.OnClickListener {


    @Bind(R.id.vp)
    ViewPager viewPager;
    @Bind(R.id.titlebar1)
    TitleBar titleBar;
   @Bind(R.id.tl_2)
    SlidingTabLayout tabLayout_2;
    /**
     * Pages in tab order; init fills this list once and MyPagerAdapter reads it, so its size must
     * stay equal to the length of mTitles.
     */
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    /**
     * Tab titles indexed by page position: entry 0 labels the PlanSeeFragment page and entry 1
     * labels the PlanUploadAroundFragment page.
     */
    private final String[] mTitles = {"上报信息","周边小区"};
    private PlanSeeActivity.MyPagerAdapter mAdapter;
    @Override
    public void initView() {
        // Binding must come before init, which dereferences titleBar, viewPager and tabLayout_2.
        ButterKnife.bind(this);
        init();
    }

    public void init() {

        titleBar.setLeftOnclickListner(this);

       // getStringExtra returns null for any key the Intent lacks, and those nulls pass unchanged
       // into the fragments.
       String enbId= this.getIntent().getStringExtra("EnbId");
        String cellId= this.getIntent().getStringExtra("CellId");
        String CellName= this.getIntent().getStringExtra("CellName");
        String City= this.getIntent().getStringExtra("City");
        String PCI = this.getIntent().getStringExtra("PCI");
        String TAC = this.getIntent().getStringExtra("TAC");
        String RSRP = this.getIntent().getStringExtra("RSRP");
        String RSRQ = this.getIntent().getStringExtra("RSRQ");
        String SINR = this.getIntent().getStringExtra("SINR");
        String Lat = this.getIntent().getStringExtra("Lat");
        String Lon = this.getIntent().getStringExtra("Lon");
       String AreaName = this.getIntent().getStringExtra("AreaName");
        String IssueType = this.getIntent().getStringExtra("IssueType");
        String PicUrl1 = this.getIntent().getStringExtra("PicUrl1");
       String PicUrl2 = this.getIntent().getStringExtra("PicUrl2");
        String PicUrl3 = this.getIntent().getStringExtra("PicUrl3");
        String PicUrl4 = this.getIntent().getStringExtra("PicUrl4");
       String PicAngle1 = this.getIntent().getStringExtra("PicAngle1");
        String PicAngle2 = this.getIntent().getStringExtra("PicAngle2");
        String PicAngle3 = this.getIntent().getStringExtra("PicAngle3");
        String PicAngle4 = this.getIntent().getStringExtra("PicAngle4");


        // The order of the adds fixes the page order: index 0 receives all 21 values, and index 1
        // receives only enbId, cellId, Lat and Lon plus a false flag.
        mFragments.add(PlanSeeFragment.newInstance(enbId,cellId,CellName,City,PCI,TAC,RSRP,RSRQ,SINR,Lat,Lon,AreaName,IssueType,PicUrl1,PicUrl2,PicUrl3,PicUrl4,PicAngle1,PicAngle2,PicAngle3,PicAngle4));
        mFragments.add(PlanUploadAroundFragment.newInstance(enbId, cellId, Lat, Lon, false));

        // The adapter reads mFragments live, so the list must be complete before setAdapter.
        // Appending to it again, for example through a second init call, would make getPageTitle
        // index past mTitles.
        mAdapter = new PlanSeeActivity.MyPagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(mAdapter);
        // setViewPager must follow setAdapter, because the tab strip builds its tabs from the
        // titles of the pager's adapter.
        tabLayout_2.setViewPager(viewPager);
    }




    @Override
    @OnClick({R.id.left_imageview})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.left_imageview:
                HideKeyboard();
                finish();
                break;
        }
    }

    @Override
    public void showLoading(String str) {
        super.showLoading(str);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    public int getMainLayout() {
        return R.layout.activity_plan_upload;
    }

    /**
     * Returns the prebuilt fragments instead of creating new ones in getItem. The page count comes
     * from mFragments, while the titles come from mTitles.
     */
    private class MyPagerAdapter extends FragmentPagerAdapter {
        public MyPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // With two entries in mTitles, any position of 2 or more would throw
            // ArrayIndexOutOfBoundsException.
            return mTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }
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
}
