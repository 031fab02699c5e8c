/*
 * Runs each of four HomeActivity menu actions at once when all of its permissions are already
 * held, and otherwise asks Android for them under a fixed request code. HomeActivity must pass its
 * onRequestPermissionsResult call to this class. The request code then selects the same action
 * again, and the action runs only if every permission in that request was granted. The location,
 * search and attendance actions ask for the same eight permissions. The Danyan action also asks
 * for the two call-log permissions.
 */
package chinamobile.gc.com;

import android.support.v4.app.ActivityCompat;

import permissions.dispatcher.PermissionUtils;

/**
 * Permission gates of the home menu: each guarded HomeActivity entry runs at once when its
 * permissions are held, else after the user grants all of them.
 */
final class HomeActivityPermissionsDispatcher {
  /**
   * Request codes 0 to 3 each link one permission request to its result. They must stay distinct,
   * or a result would start the wrong action.
   */
  private static final int REQUEST_SHOWPERMISSIONANDLTE = 0;

  private static final String[] PERMISSION_SHOWPERMISSIONANDLTE = new String[] {"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_WIFI_STATE","android.permission.ACCESS_NETWORK_STATE","android.permission.CHANGE_WIFI_STATE","android.permission.READ_PHONE_STATE","android.permission.INTERNET","android.permission.CAMERA"};

  private static final int REQUEST_SHOWPERMISSIONANDGODANYAN = 1;

  /**
   * This is the eight-permission set plus READ_CALL_LOG and WRITE_CALL_LOG, ten in all.
   */
  private static final String[] PERMISSION_SHOWPERMISSIONANDGODANYAN = new String[] {"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_WIFI_STATE","android.permission.ACCESS_NETWORK_STATE","android.permission.CHANGE_WIFI_STATE","android.permission.READ_PHONE_STATE","android.permission.INTERNET","android.permission.CAMERA","android.permission.READ_CALL_LOG","android.permission.WRITE_CALL_LOG"};

  private static final int REQUEST_SHOWPERMISSIONANDGOSEARCH = 2;

  private static final String[] PERMISSION_SHOWPERMISSIONANDGOSEARCH = new String[] {"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_WIFI_STATE","android.permission.ACCESS_NETWORK_STATE","android.permission.CHANGE_WIFI_STATE","android.permission.READ_PHONE_STATE","android.permission.INTERNET","android.permission.CAMERA"};

  private static final int REQUEST_SHOWPERMISSIONANDGOKAOQIN = 3;

  private static final String[] PERMISSION_SHOWPERMISSIONANDGOKAOQIN = new String[] {"android.permission.ACCESS_COARSE_LOCATION","android.permission.ACCESS_FINE_LOCATION","android.permission.ACCESS_WIFI_STATE","android.permission.ACCESS_NETWORK_STATE","android.permission.CHANGE_WIFI_STATE","android.permission.READ_PHONE_STATE","android.permission.INTERNET","android.permission.CAMERA"};

  private HomeActivityPermissionsDispatcher() {
  }

  /**
   * Each WithPermissionCheck method has the same shape. A check that passes calls the action
   * directly. A check that fails only starts the system dialog, and the action waits for
   * onRequestPermissionsResult.
   */
  static void showPermissionAndLteWithPermissionCheck(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPERMISSIONANDLTE)) {
      target.showPermissionAndLte();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPERMISSIONANDLTE, REQUEST_SHOWPERMISSIONANDLTE);
    }
  }

  static void showPermissionAndGoDanyanWithPermissionCheck(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPERMISSIONANDGODANYAN)) {
      target.showPermissionAndGoDanyan();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPERMISSIONANDGODANYAN, REQUEST_SHOWPERMISSIONANDGODANYAN);
    }
  }

  static void showPermissionAndGoSearchWithPermissionCheck(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPERMISSIONANDGOSEARCH)) {
      target.showPermissionAndGoSearch();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPERMISSIONANDGOSEARCH, REQUEST_SHOWPERMISSIONANDGOSEARCH);
    }
  }

  static void showPermissionAndGoKaoqinWithPermissionCheck(HomeActivity target) {
    if (PermissionUtils.hasSelfPermissions(target, PERMISSION_SHOWPERMISSIONANDGOKAOQIN)) {
      target.showPermissionAndGoKaoqin();
    } else {
      ActivityCompat.requestPermissions(target, PERMISSION_SHOWPERMISSIONANDGOKAOQIN, REQUEST_SHOWPERMISSIONANDGOKAOQIN);
    }
  }

  /**
   * grantResults is matched only against the request code. Changing a permission array or a code
   * here changes which action a grant resumes.
   */
  static void onRequestPermissionsResult(HomeActivity target, int requestCode, int[] grantResults) {
    // HomeActivity has no denied or never-ask handlers: a denial leaves the user on the home screen.
    switch (requestCode) {
      case REQUEST_SHOWPERMISSIONANDLTE:
      // verifyPermissions passes only when every entry in grantResults is a grant, so one refusal
      // in the set stops the action.
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPermissionAndLte();
      }
      break;
      case REQUEST_SHOWPERMISSIONANDGODANYAN:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPermissionAndGoDanyan();
      }
      break;
      case REQUEST_SHOWPERMISSIONANDGOSEARCH:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPermissionAndGoSearch();
      }
      break;
      case REQUEST_SHOWPERMISSIONANDGOKAOQIN:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPermissionAndGoKaoqin();
      }
      break;
      // Request codes that did not come from this class are ignored.
      default:
      break;
    }
  }
}
