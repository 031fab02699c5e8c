package chinamobile.gc.com.view;

import android.support.v4.view.ViewPager;

/**
 * Indicator bound to a ViewPager; it receives the pager's page change events and forwards them to
 * the listener set here.
 */
public interface PageIndicator extends ViewPager.OnPageChangeListener {
	
	/**
	 * Bind the indicator to a ViewPager.
	 * @param view ViewPager
	 */
	public void setViewPager(ViewPager view);

	/**
	 * Bind the indicator to a ViewPager.
	 * @param view ViewPager
	 * @param initialPosition 初始化位置
	 */
	public void setViewPager(ViewPager view, int initialPosition);

	/**
	 * 设置当前页
	 * @param item item
	 */
	public void setCurrentItem(int item);

	/**
	 * Set a page change listener which will receive forwarded events.
	 * @param listener OnPageChangeListener
	 */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener);

	/**
	 * 向Viewpager添加具体内容后需要调用，也可以用来改变其样式。
	 */
	public void notifyDataSetChanged();
}
