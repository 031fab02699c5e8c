/*
 * Drop-down popup that lists strings under an anchor view. The constructor inflates a layout
 * holding a list and a frame, passes the caller's item-click listener to the list, and adds a
 * touch listener on the root that dismisses the popup when a finger lifts outside the frame.
 * show() toggles: it closes a visible popup, otherwise it fills the list and anchors the popup
 * below the given view.
 */
package chinamobile.gc.com.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;

import chinamobile.gc.com.R;

public class SelectPopupWindow extends PopupWindow {

	private ListView listView;
	private View view;
	private Context mcontext;
	private FrameLayout layout;

	public SelectPopupWindow(Context context, AdapterView.OnItemClickListener listener) {
		super();
		this.mcontext = context;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.select_city_layout,null);
		listView = (ListView) view.findViewById(R.id.citylist);
		layout = (FrameLayout) view.findViewById(R.id.city_layout);
		setContentView(view);
		setWidth(LinearLayout.LayoutParams.WRAP_CONTENT);
		setHeight(LinearLayout.LayoutParams.WRAP_CONTENT);
		listView.setOnItemClickListener(listener);
		this.view.setOnTouchListener(new View.OnTouchListener() {
			@Override
			public boolean onTouch(View v, android.view.MotionEvent event) {
				// The frame's edges, taken from its position in its parent, are compared with the
				// touch point from the root's event; with top=100, lifting at y=40 dismisses.
				int top = layout.getTop();
				int bottom = layout.getBottom();
				int left = layout.getLeft();
				int right = layout.getRight();
				int y = (int) event.getY();
				if (event.getAction() == MotionEvent.ACTION_UP) {
					if (y < top || y > bottom || event.getX() < left || event.getX() > right) {
						dismiss();
					}
				}
				// Every touch on the root is consumed, whether or not it dismissed the popup.
				return true;
			}
		});
	}

	/**
	 * When the popup is already showing, this call only closes it and ignores items and anchor.
	 */
	public void show(String[] items, View view) {
		if (this.isShowing()) {
			this.dismiss();
		} else {
			listView.setAdapter(new ArrayAdapter<String>(mcontext,
					android.R.layout.simple_list_item_1, items));
			showAsDropDown(view);
		}
	}
}
