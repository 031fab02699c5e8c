/*
 * Reuses HorPageAdapter for untitled pages by passing a title array the same size as the fragment
 * list, whose entries are all null.
 */
package chinamobile.gc.com.netinfo.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 以fragment为页面的竖直ViewPager的Adapter（页面没有标题）
 */
public class VerPageAdapter extends HorPageAdapter {

    public VerPageAdapter(FragmentManager fm, List<Fragment> fragmentList) {
        super(fm, fragmentList, new String[fragmentList.size()]);
    }
}
