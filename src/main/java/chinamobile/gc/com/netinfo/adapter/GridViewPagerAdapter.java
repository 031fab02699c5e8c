/*
 * Supplies ViewPager pages, each an inflated GridView backed by a new GridViewAdapter over one
 * inner list. Each grid adapter gets its page index and the display type. The page view itself is
 * returned as the page key, and both the identity check in isViewFromObject and the cast in
 * destroyItem rely on that.
 */
package chinamobile.gc.com.netinfo.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.netinfo.bean.KPICity;

import java.util.List;

/**
 * 每页一个GridView的ViewPager的Adapter
 */
public class GridViewPagerAdapter extends PagerAdapter {
    /**
     * One inner list per page. The click index in GridViewAdapter assumes each list holds at most
     * eight items.
     */
    private List<List<KPICity>> gridViewData;
    private GridViewAdapter.OnGridViewItemClickListener onGridViewItemClickListener;
    private Context context;
    private int type = 0;

    public GridViewPagerAdapter(List<List<KPICity>> gridViewData, Context context) {
        this.gridViewData = gridViewData;
        this.context = context;
    }

    public GridViewPagerAdapter(List<List<KPICity>> gridViewData, Context context, int type) {
        this.gridViewData = gridViewData;
        this.context = context;
        this.type = type;
    }

    @Override
    public int getCount() {
        return gridViewData.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = View.inflate(context, R.layout.grid_view, null);
        GridView gridView = (GridView) view.findViewById(R.id.gridview);
        GridViewAdapter gridViewAdapter = new GridViewAdapter(context, gridViewData.get(position), position, type);
        // The listener is copied into each grid adapter when its page is created. So
        // setOnGridViewItemClickListener must be called before pages are instantiated, or those
        // pages keep whatever value was set earlier.
        gridViewAdapter.setOnGridViewItemClicklistener(onGridViewItemClickListener);
        gridView.setAdapter(gridViewAdapter);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    public void setOnGridViewItemClickListener(GridViewAdapter.OnGridViewItemClickListener onGridViewItemClickListener) {
        this.onGridViewItemClickListener = onGridViewItemClickListener;
    }
}
