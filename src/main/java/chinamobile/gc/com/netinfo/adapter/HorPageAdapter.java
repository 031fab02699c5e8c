/*
 * Serves a fixed list of already-built fragments as ViewPager pages. Each page title is taken from
 * a parallel array at the same position.
 */
package chinamobile.gc.com.netinfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.util.Log;

import java.util.List;

/**
 * 以fragment为页面的ViewPager的Adapter
 */
public class HorPageAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragmentList; // fragment的集合
    /**
     * Indexed by page position, so it needs at least as many entries as fragmentList, or
     * getPageTitle throws ArrayIndexOutOfBoundsException.
     */
    private String[] titles; // fragment的标题集合

    public HorPageAdapter(FragmentManager fm, List<Fragment> fragmentList, String[] titles) {
        super(fm);
        this.fragmentList = fragmentList;
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        // 返回对应位置的fragment
        Log.i("FragmentInit", "position=" + position);
        return fragmentList.get(position);
    }

    @Override
    public int getCount() {
        // 返回页数
        return fragmentList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // 返回标题
        return titles[position];
    }
}
