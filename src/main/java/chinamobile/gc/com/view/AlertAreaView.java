/*
 * Wraps a ListView inflated from alert_area_view in a full-width popup; the items list backs both
 * the adapter and the lookup passed to result.
 */
package chinamobile.gc.com.view;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;

import java.util.List;

import chinamobile.gc.com.R;

/**
 * Bottom pop-up picker over a list of strings: a tap reports the item and its position and
 * closes it; 取消, the back key or a touch outside close it without a choice.
 */
public class AlertAreaView extends PopupWindow {

    public interface OnConfirmListener {
        void result(String result);

        void index(int index);
    }

    public AlertAreaView(Context context, final List<String> items, final OnConfirmListener listener) {
        // Passing true for focusable is what lets the back key and outside touches close the
        // window; the width fills the parent and the height fits the list.
        super(LayoutInflater.from(context).inflate(R.layout.alert_area_view, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // PopupWindow needs a background drawable, here fully transparent, to dismiss on outside
        // touches on older platforms.
        setBackgroundDrawable(new ColorDrawable(0));
        setAnimationStyle(R.style.popwindow_anim_style);
        ListView listView = (ListView) getContentView().findViewById(R.id.area_list);
        listView.setAdapter(new ArrayAdapter<String>(context, android.R.layout.simple_list_item_1, items));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Dismissed first, then result and index run in that order; the listener is called
                // without a null check, so it must not be null.
                dismiss();
                listener.result(items.get(position));
                listener.index(position);
            }
        });
        getContentView().findViewById(R.id.area_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }
}
