package chinamobile.gc.com.danzhan.adapter;

/**
 * Pager adapters implement this so an indicator can show one icon per page.
 */
public interface IconPagerAdapter {
    /**
     * Get icon representing the page at {@code index} in the adapter.
     */
    int getIconResId(int index);

    // From PagerAdapter
    int getCount();
}
