/*
 * Stand-in for the limxing AlertView date picker (com.limxing.library, not served by any registry
 * here): a dialog with a platform DatePicker limited to the given years, opening on today; on
 * 确定 it closes and answers the listener with the date as "yyyy年MM月dd日" (e.g. "2018年05月03日").
 */
package com.limxing.library;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

public class AlertView {

    private final AlertDialog dialog;

    public AlertView(String title, Context context, int startYear, int endYear, final OnConfirmeListener listener) {
        final DatePicker picker = new DatePicker(context);
        picker.setMinDate(new GregorianCalendar(startYear, 0, 1).getTimeInMillis());
        picker.setMaxDate(new GregorianCalendar(endYear, 11, 31).getTimeInMillis());
        Calendar today = Calendar.getInstance();
        picker.updateDate(today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        dialog = new AlertDialog.Builder(context)
                .setTitle(title)
                .setView(picker)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface d, int which) {
                        listener.result(String.format(Locale.US, "%d年%02d月%02d日",
                                picker.getYear(), picker.getMonth() + 1, picker.getDayOfMonth()));
                    }
                })
                .setNegativeButton("取消", null)
                .create();
    }

    public void setCancelable(boolean cancelable) {
        dialog.setCancelable(cancelable);
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }
}
