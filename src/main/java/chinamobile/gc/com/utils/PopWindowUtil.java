/*
 * Shows a bottom-anchored popup whose content view holds a LinearLayout of item views at child 0
 * and a Button at child 1 that dismisses it. While the popup is shown, the host Activity's window
 * is dimmed to alpha 0.7, and the dismiss listener restores 1. Item clicks go to the listener set
 * through setOnItemClickListener. That listener must be set before showPop, because the click
 * handlers are only attached there.
 */
package chinamobile.gc.com.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import chinamobile.gc.com.R;

public class PopWindowUtil {
    private PopupWindow popupWindow;
    private Context context;
    private ViewGroup popViewGroup;
    private OnItemClickListener listener;

    /**
     * The context is kept for backgroundAlpha and must be an Activity.
     */
    public void showPop(Context context, View contentView,View parent){
        this.context = context;
        backgroundAlpha (0.7f);
        //设置contentView
        if(popupWindow == null)
            popupWindow = new PopupWindow (contentView, WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
        popupWindow.setFocusable (true);
        popupWindow.setBackgroundDrawable (new BitmapDrawable ());
        popupWindow.setAnimationStyle (R.style.popwindow_anim_style);
        popupWindow.showAtLocation (parent, Gravity.BOTTOM, 0, 0);

        //初始化控件
        popViewGroup = (ViewGroup) contentView;
        LinearLayout layout = (LinearLayout) popViewGroup.getChildAt (0);

        for (int i = 0; i < layout.getChildCount (); i++) {
            // Each handler calls whatever listener the field holds at click time, so replacing the
            // listener later takes effect without showing the popup again.
            if(listener != null)
                layout.getChildAt (i).setOnClickListener (new View.OnClickListener () {
                    @Override
                    public void onClick(View v) {
                        listener.onClick (v);
                    }
                });
        }

        Button btn = (Button) popViewGroup.getChildAt (1);
        btn.setOnClickListener (new View.OnClickListener () {
            @Override
            public void onClick(View v) {
                hidePop ();
            }
        });

        // Runs on every dismissal, whether by the Button, by hidePop or by the window itself, so
        // the dimming is always undone.
        popupWindow.setOnDismissListener (new PopupWindow.OnDismissListener () {
            // 在dismiss中恢复透明度
            @Override
            public void onDismiss() {
                backgroundAlpha (1f);
            }
        });
    }


    public void hidePop(){
        if(popupWindow!=null)
        popupWindow.dismiss ();
    }

    /**
     * Returns a fresh object each time; a PopupWindow is reused only by calling showPop again on
     * the same instance.
     */
    public static PopWindowUtil getInstance(){
        return new PopWindowUtil ();
    }

    public void setOnItemClickListener(OnItemClickListener listener){
        this.listener = listener;
    }

    public OnItemClickListener getListener(){
        return listener;
    }


    /**
     * 设置添加屏幕的背景透明度
     * @param bgAlpha
     */
    public void backgroundAlpha(float bgAlpha){
        // Needs showPop to have stored an Activity context first.
        WindowManager.LayoutParams lp = ((Activity)context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity)context).getWindow().setAttributes(lp);
    }

    public interface OnItemClickListener{
        void onClick(View view);
    }
}
