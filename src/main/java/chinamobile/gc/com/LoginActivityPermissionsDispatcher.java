/*
 * Makes LoginActivity.showPermission wait for the phone-state and external-storage permissions.
 * showPermissionWithPermissionCheck calls it at once when both are held and otherwise asks for
 * them under request code 5. LoginActivity must forward its permission results to
 * onRequestPermissionsResult for the answer to be routed.
 */
package chinamobile.gc.com;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

final class LoginActivityPermissionsDispatcher {
  private static final int REQUEST_SHOWPERMISSION = 5;

  private static final String[] PERMISSION_SHOWPERMISSION = new String[] {
                                                                             "android.permission.READ_PHONE_STATE",
                                                                             "android.permission.WRITE_EXTERNAL_STORAGE" };

  private LoginActivityPermissionsDispatcher() {
  }

  static void showPermissionWithPermissionCheck(LoginActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPERMISSION)) {
      target.showPermission();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPERMISSION, REQUEST_SHOWPERMISSION);
    }
  }

  static void onRequestPermissionsResult(LoginActivity target, int requestCode, int[] grantResults) {
    // Results for any other request code fall through the switch untouched.
    switch (requestCode) {
      case REQUEST_SHOWPERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPermission();
      } else {
        // After a refusal, a false rationale flag means the user chose not to be asked again,
        // which goes to notAsk; an ordinary refusal goes to denied.
        if (!PermissionUtils.shouldShowRequestPermissionRationale(target, PERMISSION_SHOWPERMISSION)) {
          target.notAsk();
        } else {
          target.denied();
        }
      }
      break;
    }
  }
}
