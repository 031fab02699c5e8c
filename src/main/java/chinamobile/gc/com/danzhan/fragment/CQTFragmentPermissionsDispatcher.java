/*
 * Calls CQTFragment.callPhone only when the CALL_PHONE permission is granted. If the permission is
 * already held, the call happens at once; otherwise the number is saved in a pending request and
 * the system prompt is shown. The fragment must pass its onRequestPermissionsResult to this class
 * so the pending call can run.
 */
package chinamobile.gc.com.danzhan.fragment;

import java.lang.ref.WeakReference;

import permissions.dispatcher.GrantableRequest;
import permissions.dispatcher.PermissionUtils;

final class CQTFragmentPermissionsDispatcher {
  private static final String[] PERMISSION_CALLPHONE = new String[]{"android.permission.CALL_PHONE"};

  private static final int REQUEST_CALLPHONE = 0;

  /**
   * Static and single: a second request made before the result arrives replaces the first one's
   * number.
   */
  private static GrantableRequest PENDING_CALLPHONE;

  private CQTFragmentPermissionsDispatcher() {
  }

  static void callPhoneWithPermissionCheck(CQTFragment target, int num) {
    if (PermissionUtils.hasSelfPermissions(target.getActivity(), PERMISSION_CALLPHONE)) {
      target.callPhone(num);
    } else {
      PENDING_CALLPHONE = new CQTFragmentCallPhonePermissionRequest(target, num);

      target.requestPermissions(PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }
  }

  /**
   * The pending call runs only if every grant result is granted; the pending request is cleared
   * either way.
   */
  static void onRequestPermissionsResult(CQTFragment target, int requestCode, int[] grantResults) {
    switch (requestCode) {
      case REQUEST_CALLPHONE:
        if (PermissionUtils.verifyPermissions(grantResults)) {
          if (PENDING_CALLPHONE != null) {
            PENDING_CALLPHONE.grant();
          }
        }
        PENDING_CALLPHONE = null;
        break;
      default:
        break;
    }
  }

  private static final class CQTFragmentCallPhonePermissionRequest implements GrantableRequest {
    /**
     * A weak reference, so a pending request does not keep the fragment alive; if the fragment is
     * gone, grant and proceed do nothing.
     */
    private final WeakReference<CQTFragment> weakTarget;
    private final int num;

    private CQTFragmentCallPhonePermissionRequest(CQTFragment target, int num) {
      this.weakTarget = new WeakReference<>(target);
      this.num = num;
    }

    @Override
    public void proceed() {
      CQTFragment target = weakTarget.get();
      if (target == null) return;
      // Asks the system for the permission again, using the same request code.
      target.requestPermissions(PERMISSION_CALLPHONE, REQUEST_CALLPHONE);
    }

    @Override
    public void grant() {
      CQTFragment target = weakTarget.get();
      if (target == null) return;
      target.callPhone(num);
    }

    @Override
    public void cancel() {
    }
  }
}
