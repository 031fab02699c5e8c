/*
 * Pages a list of prebuilt views: a page's view is attached to the container on demand, serves as
 * its own page key, and is detached when the pager drops it.
 */
package chinamobile.gc.com.netinfo.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class CityDetailViewPagerAdapter extends PagerAdapter {

    private List<View> viewList;

    public CityDetailViewPagerAdapter(List<View> viewList) {
        this.viewList = viewList;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        container.addView(viewList.get(position));
        return viewList.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        // Always reports two pages, so viewList must hold at least two views.
        return 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
