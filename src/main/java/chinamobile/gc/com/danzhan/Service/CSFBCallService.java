/*
 * Watches the phone's call state while bound, and when a call that went off-hook returns to idle,
 * hands the caller-supplied "type" string to the registered Callback. It can also hang up the
 * current call through the hidden telephony binder and judge the newest call-log row by its
 * duration. A client binds with an Intent carrying a "type" extra and reaches this instance
 * through Binder.getService. It must call setCallback before a call ends, because the listener
 * calls the callback without a null check. Hang-up and duration checks are reached through two
 * runnable/handler pairs, which move the work onto the handlers' thread.
 */
package chinamobile.gc.com.danzhan.Service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.Build;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.provider.CallLog;
import android.support.annotation.Nullable;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.widget.Toast;

import com.android.internal.telephony.ITelephony;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;

public class CSFBCallService extends Service {
    /**
     * Stored from the binding Intent in onBind and passed unchanged to Callback.onDataChange when
     * a call ends; null until onBind runs or when the extra is absent.
     */
    private String type;
    private TelephonyManager telephonyManager;
    private MyPhoneStateListener myPhoneStateListener;
    private Callback callback;
    /**
     * Running this only sends an empty message, so the hang-up itself happens in
     * mHandler.handleMessage on the handler's thread.
     */
    private Runnable mRunnable = new Runnable() {
        @Override
        public void run() {
            mHandler.sendEmptyMessage(1);
        }
    };
    /**
     * Built without a Looper argument, so it uses the Looper of the thread that constructs the
     * service; every message it receives calls endCall, whatever its what value.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            endCall();
        }
    };
    /**
     * Same routing as mRunnable, but through mHandler2, so it ends in getCallDuration.
     */
    private Runnable mRunnable2 = new Runnable() {
        @Override
        public void run() {
            mHandler2.sendEmptyMessage(1);
        }
    };
    Handler mHandler2 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getCallDuration();
        }
    };

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // Each call to onBind overwrites the stored type with the extra from the Intent it
        // receives.
        type = intent.getStringExtra("type");
        Log.e("xxx1", "" + type);
        Binder binder = new Binder();
        return binder;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        myPhoneStateListener = new MyPhoneStateListener();
        // Only call-state changes are requested; the registration lasts until onDestroy passes
        // LISTEN_NONE with this same listener instance.
        telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering needs the identical listener object that was registered in onCreate.
        telephonyManager.listen(myPhoneStateListener, PhoneStateListener.LISTEN_NONE);
    }

    public void endCall() {
        Class<?> clazz;
        try {
            // ServiceManager is not public API, so it is loaded by name and its static getService
            // is invoked with a null receiver.
            clazz = CSFBCallService.class.getClassLoader()
                    .loadClass("android.os.ServiceManager");
            Method mthd = clazz.getDeclaredMethod("getService", String.class);

            // 远程调用，获取一个服务的代理
            IBinder binder = (IBinder) mthd.invoke(null, Context.TELEPHONY_SERVICE);
            // endCall is hidden from the compile-time ITelephony, so it is called by reflection
            // like the other hang-ups in the app.
            ITelephony.class.getMethod("endCall").invoke(ITelephony.Stub.asInterface(binder));
        } catch (Exception e) {
            // Every reflection or remote failure ends here and is only printed, so callers get no
            // signal whether the call was actually ended.
            e.printStackTrace();
        }

    }


    /**
     * Only the newest call-log row is read, since rows are sorted by DATE descending. A duration
     * of 0 counts as failure. On M and later nothing runs unless READ_CALL_LOG is granted.
     */
    public void getCallDuration() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_CALL_LOG) == PackageManager.PERMISSION_GRANTED) {
                String[] str = {CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION};
                Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, str, null, null, CallLog.Calls.DATE + " DESC");
                cursor.moveToPosition(0);
                String cacheNumber = cursor.getString(0);
                String cacheName = cursor.getString(1);
                int cacheType = cursor.getInt(2);
                // DATE holds epoch milliseconds, read as a string and parsed. The "hh" pattern is
                // a 12-hour clock with no AM/PM marker, so a call at 13:05:09 shows as 01:05:09.
                String cacheTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date(Long.parseLong(cursor.getString(3))));
                long cacheDuration = cursor.getLong(4);
                cursor.close();
                // Shows "<time>/<number>:<duration>", where CallLog duration is in seconds.
                Toast.makeText(this, cacheTime + "/" + cacheNumber + ":" + cacheDuration, Toast.LENGTH_LONG).show();
                if (cacheDuration == 0) {
                    Toast.makeText(this, "验证失败", Toast.LENGTH_LONG).show();
                } else {
                    Toast.makeText(this, "验证成功", Toast.LENGTH_LONG).show();
                }
            }
        } else {
            // Below M, no runtime permission check is made; this branch repeats the M branch's
            // query and checks exactly.
            String[] str = {CallLog.Calls.NUMBER, CallLog.Calls.CACHED_NAME, CallLog.Calls.TYPE, CallLog.Calls.DATE, CallLog.Calls.DURATION};
            Cursor cursor = getContentResolver().query(CallLog.Calls.CONTENT_URI, str, null, null, CallLog.Calls.DATE + " DESC");
            cursor.moveToPosition(0);
            String cacheNumber = cursor.getString(0);
            String cacheName = cursor.getString(1);
            int cacheType = cursor.getInt(2);
            String cacheTime = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss").format(new Date(Long.parseLong(cursor.getString(3))));
            long cacheDuration = cursor.getLong(4);
            cursor.close();
            Toast.makeText(this, cacheTime + "/" + cacheNumber + ":" + cacheDuration, Toast.LENGTH_LONG).show();
            if (cacheDuration == 0) {
                Toast.makeText(this, "验证失败", Toast.LENGTH_LONG).show();
            } else {
                Toast.makeText(this, "验证成功", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Holds a single callback; a later call replaces the earlier one.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    private class MyPhoneStateListener extends PhoneStateListener {
        /**
         * Set on OFFHOOK and cleared on the next IDLE, so the callback fires only for an IDLE that
         * follows an off-hook call.
         */
        boolean isCalling;
        boolean isFinish;

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            super.onCallStateChanged(state, incomingNumber);
            Log.e("xxx", "" + state);
            // Trace: RINGING then IDLE without answering leaves isCalling false and sends no
            // callback. OFFHOOK then IDLE sends the callback once, and a repeated IDLE sends
            // nothing more.
            switch (state) {
                case TelephonyManager.CALL_STATE_IDLE:
                    if (isCalling) {
                        isCalling = false;
                        isFinish = true;
                        CSFBCallService.this.callback.onDataChange(type);

                    }
                    break;
                case TelephonyManager.CALL_STATE_RINGING:
                    isFinish = false;
                    break;
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    isCalling = true;
                    break;
            }
        }
    }

    /**
     * The data argument is the type string stored from the binding Intent.
     */
    public interface Callback {//通话结束后回调
        void onDataChange(String data);
    }

    /**
     * Gives clients in the same process direct access to the service instance once they cast the
     * IBinder returned from onBind.
     */
    public class Binder extends android.os.Binder {
        public CSFBCallService getService() {
            return CSFBCallService.this;
        }
    }
}
