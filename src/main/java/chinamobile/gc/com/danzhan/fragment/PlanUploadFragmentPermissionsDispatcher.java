/*
 * Gates each of PlanUploadFragment's four photo actions behind WRITE_EXTERNAL_STORAGE and CAMERA.
 * Each WithPermissionCheck method calls the matching showPicNPermission at once when both
 * permissions are held, and otherwise has the fragment request them under that slot's code, 0 to
 * 3. The fragment must pass its permission result into onRequestPermissionsResult here, which maps
 * the code back to its slot and runs the action only when every permission was granted; a denial
 * does nothing.
 */
package chinamobile.gc.com.danzhan.fragment;

import permissions.dispatcher.PermissionUtils;

/**
 * Routes the storage and camera check for the four photo slots of PlanUploadFragment.
 */
final class PlanUploadFragmentPermissionsDispatcher {
  /**
   * The four codes must stay distinct from each other and from any other request code the fragment
   * uses, because the switch below tells the slots apart by code alone.
   */
  private static final int REQUEST_SHOWPIC1PERMISSION = 0;

  /**
   * All four slots ask for the same two permissions, but each slot has its own array, so changing
   * what one slot needs means editing only that array.
   */
  private static final String[] PERMISSION_SHOWPIC1PERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"};

  private static final int REQUEST_SHOWPIC2PERMISSION = 1;

  private static final String[] PERMISSION_SHOWPIC2PERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"};

  private static final int REQUEST_SHOWPIC3PERMISSION = 2;

  private static final String[] PERMISSION_SHOWPIC3PERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"};

  private static final int REQUEST_SHOWPIC4PERMISSION = 3;

  private static final String[] PERMISSION_SHOWPIC4PERMISSION = new String[] {"android.permission.WRITE_EXTERNAL_STORAGE","android.permission.CAMERA"};

  /**
   * The private constructor blocks instances, since only the static methods are used.
   */
  private PlanUploadFragmentPermissionsDispatcher() {
  }

  static void showPic1PermissionWithPermissionCheck(PlanUploadFragment target) {
    // hasSelfPermissions is true only when both permissions are held; with just one, the request
    // path runs and the system prompts only for the one still missing.
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWPIC1PERMISSION)) {
      target.showPic1Permission();
    } else {
      // Calling the fragment's own requestPermissions delivers the result to the fragment's
      // onRequestPermissionsResult rather than the activity's.
      target.requestPermissions(PERMISSION_SHOWPIC1PERMISSION, REQUEST_SHOWPIC1PERMISSION);
    }
  }

  static void showPic2PermissionWithPermissionCheck(PlanUploadFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWPIC2PERMISSION)) {
      target.showPic2Permission();
    } else {
      target.requestPermissions(PERMISSION_SHOWPIC2PERMISSION, REQUEST_SHOWPIC2PERMISSION);
    }
  }

  static void showPic3PermissionWithPermissionCheck(PlanUploadFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWPIC3PERMISSION)) {
      target.showPic3Permission();
    } else {
      target.requestPermissions(PERMISSION_SHOWPIC3PERMISSION, REQUEST_SHOWPIC3PERMISSION);
    }
  }

  static void showPic4PermissionWithPermissionCheck(PlanUploadFragment target) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_SHOWPIC4PERMISSION)) {
      target.showPic4Permission();
    } else {
      target.requestPermissions(PERMISSION_SHOWPIC4PERMISSION, REQUEST_SHOWPIC4PERMISSION);
    }
  }

  /**
   * grantResults can be empty when the request is interrupted; verifyPermissions returns false in
   * that case, so no action runs.
   */
  static void onRequestPermissionsResult(PlanUploadFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_SHOWPIC1PERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPic1Permission();
      }
      break;
      case REQUEST_SHOWPIC2PERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPic2Permission();
      }
      break;
      case REQUEST_SHOWPIC3PERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPic3Permission();
      }
      break;
      case REQUEST_SHOWPIC4PERMISSION:
      if (PermissionUtils.verifyPermissions(grantResults)) {
        target.showPic4Permission();
      }
      break;
      // Codes from any other request reach this branch and are ignored.
      default:
      break;
    }
  }
}
