/*
 * Stand-in for SwipeMenuListView's SwipeMenu (com.baoyz.swipemenulistview, not served by any
 * registry here): the items a swiped row shows, left to right.
 */
package com.baoyz.swipemenulistview;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    final List<SwipeMenuItem> items = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }
}
