/*
 * A loading dialog whose content is either a caller-supplied view or the inflated dialog_loading
 * layout. Every constructor calls init after super, which makes the dialog cancelable, sets that
 * view to fill the window, finds the tv_loading_text label and tints the view's background with
 * the trans60 colour. The setText overloads then change that label and return the dialog for
 * chaining.
 */
package chinamobile.gc.com.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.GradientDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import chinamobile.gc.com.R;

public class LoadingDialog extends Dialog {
    protected TextView textView;
    protected View contentView;

    public LoadingDialog(Context context, boolean cancelable, DialogInterface.OnCancelListener cancelListener) {
        super (context, cancelable, cancelListener);
        init (context);
    }

    public LoadingDialog(Context context, int themeResId) {
        super (context, themeResId);
        init (context);
    }

    public LoadingDialog(Context context) {
        super (context, R.style.LoadingDialogStyle);
        init (context);
    }

    /**
     * contentView is assigned before init so that init uses it instead of inflating the default
     * layout.
     */
    public LoadingDialog(Context context, View contentView) {
        super (context, R.style.LoadingDialogStyle);
        this.contentView = contentView;
        init (context);
    }

    public LoadingDialog(Context context, int themeResId, View contentView) {
        super (context, themeResId);
        this.contentView = contentView;
        init (context);
    }

    public void init(Context context) {
        setCancelable (true);//返回键关闭dialog

        if (contentView == null) {
            contentView = LayoutInflater.from (context).inflate (R.layout.dialog_loading, null);
        }
        setContentView (contentView, new LinearLayout.LayoutParams (
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        // The label is looked up through the dialog, so a supplied view without tv_loading_text
        // leaves textView null, and both setText overloads require the label to exist.
        textView = (TextView) findViewById (R.id.tv_loading_text);

        setBackgroundColor (context.getResources ().getColor (R.color.trans60));
    }


    public void setBackgroundColor(int color) {
        // The content view's background must be a GradientDrawable for this cast; with no
        // background the colour is simply not applied.
        GradientDrawable drawable = (GradientDrawable) contentView.getBackground ();
        if (drawable != null) {
            drawable.setColor (color);
        }
    }


    public LoadingDialog setText(String text) {
        textView.setText (text);
        return this;
    }

    public LoadingDialog setText(int strId) {
        textView.setText (getContext ().getResources ().getString (strId));
        return this;
    }

    public View getContentView() {
        return contentView;
    }

    public TextView getTextView() {
        return textView;
    }
}
