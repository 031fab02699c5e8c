/*
 * Shows a modal dialog with one line of text, falling back to the loading string resource when no
 * message is given. Both constructors store the context, flag and message before calling init(),
 * because init() reads them. The Back key dismisses the dialog and, when the constructor flag was
 * true, also finishes the hosting Activity.
 */
package chinamobile.gc.com.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.PixelFormat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import chinamobile.gc.com.R;

public class MyProgressDialog extends Dialog implements View.OnClickListener {

	private boolean isActivityFinish = false;
	private String message="";
	private Context mContext;
	public MyProgressDialog(Context context,boolean activityFinish) {
		super(context, R.style.actionSheetdialog);
		this.mContext = context;
		isActivityFinish = activityFinish;
		init();
	}
	
	/**
	 * The message is assigned before init(), since init() only substitutes the default text when
	 * message is still empty.
	 */
	public MyProgressDialog(Context context,boolean activityFinish,String _message) {
		super(context, R.style.actionSheetdialog);
		this.mContext = context;
		this.message = _message;
		isActivityFinish = activityFinish;
		init();
	}

	private void init() {
		setContentView(R.layout.my_progress_dialog);
		TextView login_button=(TextView) findViewById(R.id.login_button);
		// A null or empty message both count as empty, so passing "" gives the default loading
		// text.
		if(TextUtils.isEmpty(message))
			message = mContext.getString(R.string.loding_Str);
		login_button.setText(message);
		Window dialogWindow = getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.flags = WindowManager.LayoutParams.FLAG_DIM_BEHIND;
		lp.dimAmount = 0.7f;
		lp.format = PixelFormat.TRANSLUCENT;
		setCanceledOnTouchOutside(false);
	}
	
	
	/**
	 * Any exception from the framework call is caught and dropped, so callers get no signal when
	 * showing fails.
	 */
	public void show() {
		 try{
			 super.show();
	        }catch(Exception  e){

			}
	}
	public void dismiss() {
		try{
			 super.dismiss();
	        }catch(Exception  e){

			}
	}
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode==KeyEvent.KEYCODE_BACK){
			dismiss();
			// With the flag set, mContext must be an Activity; any other Context makes this cast
			// throw ClassCastException.
			if(isActivityFinish)
				((Activity)mContext).finish();
		}
		// The key still goes to the default Dialog handling after the custom dismiss.
		return super.onKeyDown(keyCode, event);
	}
	@Override
	public void onClick(View v) {
	}

}
