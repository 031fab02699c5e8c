/*
 * Stand-in for SwipeMenuListView (com.baoyz.swipemenulistview, not served by any registry here): a
 * ListView whose rows, swiped to the left, slide aside to show the items the SwipeMenuCreator
 * made for them; tapping an item calls the listener with the row and item index. One row is open
 * at a time; a tap elsewhere or smoothCloseMenu() closes it.
 */
package com.baoyz.swipemenulistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

public class SwipeMenuListView extends ListView {

    public interface OnMenuItemClickListener {
        boolean onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    private final int touchSlop;
    private SwipeMenuCreator menuCreator;
    private OnMenuItemClickListener onMenuItemClickListener;
    private MenuRow touched;
    private MenuRow opened;
    private boolean swiping;
    private float downX;
    private float downY;

    public SwipeMenuListView(Context context) {
        this(context, null);
    }

    public SwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setMenuCreator(SwipeMenuCreator menuCreator) {
        this.menuCreator = menuCreator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        this.onMenuItemClickListener = listener;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        opened = null;
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    public void smoothCloseMenu() {
        if (opened != null) {
            // The row jumps shut at once, where the library's smoothCloseMenu scrolls it closed
            // with an animation.
            opened.scrollTo(0, 0);
            opened = null;
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
            swiping = false;
            int position = pointToPosition((int) downX, (int) downY);
            View child = getChildAt(position - getFirstVisiblePosition());
            touched = child instanceof MenuRow ? (MenuRow) child : null;
            if (opened != null && opened != touched) {
                smoothCloseMenu();
                return true;
            }
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startsSwipe(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_MOVE && (swiping || startsSwipe(ev))) {
            int base = touched == opened ? touched.menuWidth() : 0;
            touched.scrollTo(Math.max(0, Math.min(touched.menuWidth(), (int) (base + downX - ev.getX()))), 0);
            return true;
        }
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && swiping) {
            swiping = false;
            // Only drag distance decides: past half the menu width the row opens, else it closes;
            // the library also opens a row on a fast fling that falls short of half.
            if (touched.getScrollX() > touched.menuWidth() / 2) {
                touched.scrollTo(touched.menuWidth(), 0);
                opened = touched;
            } else {
                touched.scrollTo(0, 0);
                opened = null;
            }
            return true;
        }
        return super.onTouchEvent(ev);
    }

    /** A sideways move past the touch slop on a row with a menu starts a swipe. */
    private boolean startsSwipe(MotionEvent ev) {
        float dx = ev.getX() - downX;
        float dy = ev.getY() - downY;
        if (swiping || touched == null || touched.menuWidth() == 0
                || Math.abs(dx) < touchSlop || Math.abs(dx) < Math.abs(dy)) {
            return swiping;
        }
        swiping = true;
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        return true;
    }

    /** The caller's row with its menu laid out to the right of it, shown by scrolling the row. */
    private class MenuRow extends ViewGroup {

        final View content;
        final LinearLayout menuView;
        SwipeMenu menu;
        int position;

        MenuRow(Context context, View content) {
            super(context);
            this.content = content;
            this.menuView = new LinearLayout(context);
            addView(content);
            addView(menuView);
        }

        void setMenu(final SwipeMenu menu) {
            this.menu = menu;
            menuView.removeAllViews();
            for (int i = 0; i < menu.items.size(); i++) {
                final int index = i;
                SwipeMenuItem item = menu.items.get(i);
                TextView button = new TextView(getContext());
                button.setText(item.title);
                button.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.titleSize);
                button.setTextColor(item.titleColor);
                button.setBackground(item.background);
                button.setGravity(Gravity.CENTER);
                button.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onMenuItemClickListener != null
                                && !onMenuItemClickListener.onMenuItemClick(position, menu, index)
                                && opened == MenuRow.this) {
                            smoothCloseMenu();
                        }
                    }
                });
                menuView.addView(button, new LinearLayout.LayoutParams(item.width, LayoutParams.MATCH_PARENT));
            }
        }

        int menuWidth() {
            int width = 0;
            for (SwipeMenuItem item : menu.items) {
                width += item.width;
            }
            return width;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            LayoutParams params = content.getLayoutParams();
            int height = params != null && params.height > 0 ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            content.measure(widthMeasureSpec, height);
            menuView.measure(MeasureSpec.makeMeasureSpec(menuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(content.getMeasuredHeight(), MeasureSpec.EXACTLY));
            setMeasuredDimension(content.getMeasuredWidth(), content.getMeasuredHeight());
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = r - l;
            content.layout(0, 0, width, b - t);
            menuView.layout(width, 0, width + menuWidth(), b - t);
        }
    }

    /** The caller's adapter, each row wrapped in a MenuRow with the creator's menu. */
    private class MenuAdapter extends BaseAdapter {

        private final ListAdapter adapter;

        MenuAdapter(ListAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            MenuRow row = convertView instanceof MenuRow ? (MenuRow) convertView : null;
            View content = adapter.getView(position, row == null ? null : row.content, parent);
            if (row == null || row.content != content) {
                row = new MenuRow(getContext(), content);
            }
            // A new menu is made on every bind, a reused row included, and given no view type; the
            // library builds a row's menu once, when it makes the row, typed by the adapter's item
            // view type.
            SwipeMenu menu = new SwipeMenu();
            if (menuCreator != null) {
                menuCreator.create(menu);
            }
            row.setMenu(menu);
            row.position = position;
            row.scrollTo(0, 0);
            if (row == opened) {
                opened = null;
            }
            return row;
        }

        @Override
        public int getCount() {
            return adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return adapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return adapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return adapter.hasStableIds();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            return adapter.getItemViewType(position);
        }

        @Override
        public boolean isEnabled(int position) {
            return adapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            adapter.unregisterDataSetObserver(observer);
        }
    }
}
