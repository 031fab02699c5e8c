/*
 * Keeps one static, non-cancelable progress dialog whose width and height are set to
 * LengthUtil.dip2px of 100 after it appears. isShowing turns repeated show calls into no-ops until
 * hide dismisses the dialog and clears both fields, so the next show builds a fresh dialog.
 */
package chinamobile.gc.com.utils;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import chinamobile.gc.com.R;

public class ProgressDialogUtil {
	private static AlertDialog dialog;
	private static boolean isShowing;

	public static void show(Context context) {
		if (!isShowing) {
			isShowing = true;
			if (dialog == null) {
				// Built with the current caller's context and released again by hide().
				dialog = new AlertDialog.Builder( context ).create();
			}
			View view = View.inflate( context, R.layout.progress_dialog, null );
			dialog.setView( view, 0, 0, 0, 0 );
			dialog.setCanceledOnTouchOutside( false );
			dialog.setCancelable( false );
			dialog.show();
			WindowManager.LayoutParams lp = dialog.getWindow().getAttributes();
			lp.width = LengthUtil.dip2px( context, 100 ); // 宽度
			lp.height = LengthUtil.dip2px( context, 100 ); // 高度
			dialog.getWindow().setAttributes( lp );
		}
	}

	/**
	 * Does nothing if no dialog exists.
	 */
	public static void hide() {
		if (dialog != null) {
			dialog.dismiss();
			dialog = null;
			isShowing = false;
		}
	}
}
