package chinamobile.gc.com.danzhan.activity;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Static helpers that only let VolteTestActivity.callPhone run once CALL_PHONE and READ_CALL_LOG are granted.
 */
final class VolteTestActivityPermissionsDispatcher {
    /**
     * This code matches a permission result to its request. Results with any other code are
     * ignored.
     */
    private static final int REQUEST_CALLPHONE = 10;

    private static final String[] PERMISSION_CALLPHONE = new String[]{"android.permission.CALL_PHONE","android.permission.READ_CALL_LOG"};

    private VolteTestActivityPermissionsDispatcher() {
    }

    /**
     * Checks the CALL_PHONE and READ_CALL_LOG permissions and calls {@link VolteTestActivity#callPhone()}
     * if it is granted, otherwise requests the permission.
     */
    static void callPhoneWithPermissionCheck(VolteTestActivity target) {
        if (PermissionUtils.hasSelfPermissions(target, PERMISSION_CALLPHONE)) {
            target.callPhone();
        } else {
            ActivityCompat.requestPermissions(target, PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
        }
    }

    /**
     * Handles the result of the permission request and calls
     * {@link VolteTestActivity#callPhone()} if the permission was granted.
     *
     * @see ActivityCompat.OnRequestPermissionsResultCallback
     */
    static void onRequestPermissionsResult(VolteTestActivity target, int requestCode, int[] grantResults) {
        switch (requestCode) {
            case REQUEST_CALLPHONE:
                // On denial nothing happens: callPhone is not called and no rationale is shown.
                if (PermissionUtils.verifyPermissions(grantResults)) {
                    target.callPhone();
                }
                break;
            default:
                break;
        }
    }
}
