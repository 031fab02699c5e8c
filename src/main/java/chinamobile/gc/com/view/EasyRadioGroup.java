/*
 * Gives each child present after inflation a click listener that captures its index; setPosition
 * then restyles every child, giving the selected one the primary colour background and, for
 * TextViews, white text.
 */
package chinamobile.gc.com.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import chinamobile.gc.com.R;

/**
 * A row of tabs: its child views, as the layout declares them. A tap selects the child and
 * reports its position; setPosition only marks the tab, so a pager can keep it in step.
 */
public class EasyRadioGroup extends LinearLayout {

    public interface OnTabSelectListener {
        void onSelect(View view, int position);
    }

    private OnTabSelectListener listener;

    public EasyRadioGroup(Context context) {
        super(context);
    }

    public EasyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only children declared in the layout are wired; views added later get no click handling.
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    setPosition(position);
                    if (listener != null) {
                        listener.onSelect(v, position);
                    }
                }
            });
        }
        // Marks the first tab at start without calling the listener.
        setPosition(0);
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setPosition(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // A position outside 0 to childCount-1 leaves every tab unselected.
            boolean selected = i == position;
            child.setSelected(selected);
            child.setBackgroundColor(selected ? getResources().getColor(R.color.colorPrimary) : Color.TRANSPARENT);
            // Other view types keep their own text colour; only their selection state and
            // background change.
            if (child instanceof TextView) {
                ((TextView) child).setTextColor(selected ? Color.WHITE : getResources().getColor(R.color.colorTextPrimary));
            }
        }
    }
}
