/*
 * Runs the login screen. It checks a locally drawn image code and the SIM state, sends the
 * DES3-encoded phone number and device identifiers to the login service, and stores the returned
 * user in preferences and AppInfo. It then fetches the user's role list and opens HomeActivity
 * with menus built from it. initView also starts several independent jobs: a Baidu location
 * request whose address lands in preferences, a version check that may offer an APK download and
 * install, and a PermissionsDispatcher request for phone-state and storage access. The isCreate
 * flag, set once a login is accepted, is shared with onPause to silence the page-switch toast.
 */
package chinamobile.gc.com;

import android.Manifest;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v4.content.FileProvider;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.bean.Role;
import chinamobile.gc.com.danzhan.bean.RoleBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.netinfo.bean.User;
import chinamobile.gc.com.netinfo.bean.UserModel;
import chinamobile.gc.com.netinfo.bean.VersionBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.BPUtil;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.GsonUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

import java.io.File;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

import permissions.dispatcher.NeedsPermission;
import permissions.dispatcher.OnNeverAskAgain;
import permissions.dispatcher.OnPermissionDenied;
import permissions.dispatcher.RuntimePermissions;

@RuntimePermissions
public class LoginActivity extends BaseActivity implements View.OnFocusChangeListener, View.OnClickListener {

    /**
     * Set to this activity in initView before any preference read. The network callbacks and the
     * location listener also use it, and they all run after initView.
     */
    private Context mContext;

    private EditText et_phone;
    private EditText et_pwd;
    private EditText et_verify_code;
    private Button btLogin;
    private ImageView btn_clear_count;

    private ImageView btn_clear_pwd;
    private ImageView imageView;

    /**
     * Last phone number saved under userPhone by a successful loginWithCode, used to prefill
     * et_phone. It is the empty string before any login has been saved.
     */
    private String save_username;

    private ProgressDialog progressDialog;
    /**
     * Download folder filled in by setpath and given to xUtils as the save path for the APK. It
     * stays unset until downloadapk runs.
     */
    private String PATH;
    private String save_password;

    private String pasw;


    /**
     * Becomes true once a login response is accepted, just before getRole runs. onPause checks it
     * so the page-switch toast is not shown while moving on to HomeActivity.
     */
    boolean isCreate = false;

    @Override
    public void initView() {
        // Created up front because downloadapk's progress callback reuses this single dialog for
        // every progress report.
        progressDialog = new ProgressDialog(LoginActivity.this);
        String sha1 = sHA1(LoginActivity.this);

        Log.v("111111", sha1);

        // Must be assigned before the SharePrefUtil read below, which takes it as its context.
        mContext = this;
        et_phone = (EditText) findViewById(R.id.et_phone);
        et_pwd = (EditText) findViewById(R.id.et_pwd);
        save_username = SharePrefUtil.getString(mContext, "userPhone", "");
        et_phone.setText(save_username);

        et_verify_code = (EditText) findViewById(R.id.et_verify_code);
        btLogin = (Button) findViewById(R.id.btn_login);
        btn_clear_count = (ImageView) findViewById(R.id.btn_clear_count);
        imageView = findViewById(R.id.imageview);
        imageView.setOnClickListener(this);
        btn_clear_count.setOnClickListener(this);
        et_phone.setOnFocusChangeListener(this);
        btLogin.setOnClickListener(this);

        // loginWithCode and loginForTest compare the typed text with
        // BPUtil.getinstance().getCode(), so the code to type is the one drawn into this bitmap.
        imageView.setImageBitmap(BPUtil.getinstance().createBitmap());
        // The client is created and its listener registered before initLocation, because
        // initLocation calls setLocOption on it. start comes last so the options are in place for
        // the request.
        mLocationClient = new LocationClient(this);
        mLocationClient.registerLocationListener(myListener);   //注册监听器
        initLocation();
        mLocationClient.start();

        // checkVersion and the permission request are both asynchronous, so the update dialog and
        // the permission prompt can appear in either order.
        checkVersion();

        // Asks for READ_PHONE_STATE and WRITE_EXTERNAL_STORAGE. loginWithCode needs the first for
        // the IMEI and IMSI, and the user's answer comes back through onRequestPermissionsResult.
        LoginActivityPermissionsDispatcher.showPermissionWithPermissionCheck(LoginActivity.this);

    }

    private void initLocation() {
        LocationClientOption option = new LocationClientOption();
        // Results use Baidu's bd09ll latitude/longitude. Address, location description and POI
        // list are all requested, but MyLocationListener keeps only the address string.
        option.setCoorType("bd09ll");
        option.setScanSpan(0);// 可选，设置发起定位请求的间隔，int类型，单位ms

        option.setAddrType("all");
        option.setIsNeedAddress(true);  //可选，设置是否需要地址信息
        option.setOpenGps(true);
        option.setLocationNotify(true);
        option.setIsNeedLocationDescribe(true);
        option.setIsNeedLocationPoiList(true);
        option.setIgnoreKillProcess(false);
        option.setEnableSimulateGps(false);

        mLocationClient.setLocOption(option);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // super.onKeyDown is never called, so the activity's default key handling does not run for
        // any key. The back key is passed to CommonUtil.exitBy2Click instead, and the method
        // always returns false.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CommonUtil.exitBy2Click(this);
        }
        return false;
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_clear_count:
                et_phone.setText("");
                break;

            case R.id.btn_login:
                // Only an empty phone number is rejected before loginWithCode, which does the
                // captcha and SIM checks itself. The second argument passed to it is what a
                // successful login saves under the password and pwd keys.
                String name = et_phone.getText().toString().trim();
                String pswd = et_pwd.getText().toString().trim();
                if ("".equals(name)) {
                    Toast.makeText(this, "请输入手机号！", Toast.LENGTH_SHORT).show();
                    return;
                }
                loginWithCode(name, "111");
                break;

            case R.id.imageview:
                // The first tap redraws the code and then replaces this activity as the image's
                // click listener. The new listener both redraws and clears the typed code, so
                // later taps take that path and no longer reach this case.
                imageView.setImageBitmap(BPUtil.getinstance().createBitmap());
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        imageView.setImageBitmap(BPUtil.getinstance().createBitmap());
                        et_verify_code.setText("");
                    }
                });
                break;
        }

    }

    // Not an override of BaseActivity.login: that one is the silent re-login getDecodeJson runs.
    public void loginWithCode(final String name, final String pasw) {

        // Each failure path ends in a toast. The cases are no network here, no SIM (a null IMSI),
        // a wrong captcha, or any exception in the try block, such as a missing READ_PHONE_STATE
        // grant on the telephony calls.
        if (CommonUtil.isHaveInternet(mContext)) {
            try {
                TelephonyManager tm = (TelephonyManager) this.getSystemService(Context.TELEPHONY_SERVICE);
                String imei = tm.getDeviceId();
                String imsi = tm.getSubscriberId();
                final String verify = et_verify_code.getText().toString().trim();
                if (imsi == null) {
                    Toast.makeText(this, "请检查SIM卡是否安装！", Toast.LENGTH_SHORT).show();
                } else {
                    // String.equals makes the captcha match exact and case-sensitive. On a
                    // mismatch no request is sent and the spinner is never shown.
                    if (verify.equals(BPUtil.getinstance().getCode())) {
                        showLoading("网络请求中...");
                        // Login is a GET to URL.getLogin(). The two headers carry whatever client
                        // and token ids AppInfo holds at this moment.
                        RequestParams params = new RequestParams(URL.getLogin());
                        HttpMethod method = HttpMethod.GET;

                        /**
                         * 设置请求头，依次设置clientId和tokenId
                         */
                        params.addHeader("clientId", AppInfo.getClientId());
                        params.addHeader("tokenId", AppInfo.getToken());

                        /***
                         * 请求登录参数，依次传入设备类型，IMEI,IMSI,用户和密码
                         * 每个参数都经过des3加密
                         */
                        params.addQueryStringParameter("PhoneType", EncryptUtil.DES3Encode("ANDROID"));
                        params.addQueryStringParameter("IMEI", EncryptUtil.DES3Encode(imei));
                        params.addQueryStringParameter("IMSI", EncryptUtil.DES3Encode(imsi));

                        params.addQueryStringParameter("uid", EncryptUtil.DES3Encode(name));
                        params.addQueryStringParameter("pwd", EncryptUtil.DES3Encode("YOUR_PASSWORD"));
                        x.http().request(method, params, new Callback.CommonCallback<String>() {
                            @Override
                            public void onSuccess(String result) {
                                // getDecodeJson comes from BaseActivity, and the decoded text is
                                // parsed as a UserModel. A response counts as a login only when
                                // isSuccess is true and results holds at least one user; every
                                // stored field comes from the first user.
                                final String s = getDecodeJson(result);

                                Log.e("---------json", s);

                                UserModel objectuser = JSON.parseObject(s, UserModel.class);
                                if (objectuser.isSuccess() && objectuser.getResults() != null && objectuser.getResults().size() > 0) {
                                    Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                                    String loginDate = sdf.format(new Date());
                                    // userPhone keeps the plain number for prefilling et_phone
                                    // next time, while uid below stores the DES3-encoded form of
                                    // the same number.
                                    SharePrefUtil.saveString(mContext, "userPhone", name);
                                    SharePrefUtil.saveString(mContext, "password", pasw);
                                    SharePrefUtil.saveString(mContext, "username", objectuser.getResults().get(0).getName());
                                    SharePrefUtil.saveString(mContext, "mail", objectuser.getResults().get(0).getMail());
                                    SharePrefUtil.saveString(mContext, "roleName", objectuser.getResults().get(0).getRoleName());
                                    SharePrefUtil.saveString(mContext, "organizationName", objectuser.getResults().get(0).getOrganizationName());
                                    SharePrefUtil.saveString(mContext, "phone", objectuser.getResults().get(0).getPhone());
                                    AppInfo.IS_FIRST_LOGIN = false;
                                    SharePrefUtil.saveString(mContext, "uid", EncryptUtil.DES3Encode(name));
                                    SharePrefUtil.saveString(mContext, "pwd", pasw);
                                    Log.e("Login", EncryptUtil.DES3Encode(name));
                                    SharePrefUtil.saveString(mContext, "date", loginDate);
                                    // The server returns the new session token in the message
                                    // field. getRole, called next, reads AppInfo.getToken() for
                                    // its tokenId header.
                                    String token = objectuser.getMessage();
                                    User user = objectuser.getResults().get(0);
                                    AppInfo.setToken(LoginActivity.this, token);
                                    AppInfo.setUser(LoginActivity.this, user);


                                    // Set before getRole so onPause stays quiet when HomeActivity
                                    // takes over from this screen.
                                    isCreate = true;
                                    getRole(name);
                                } else {
                                    // Any unsuccessful or empty response gives the same generic
                                    // message. The server's own message is not shown on this path.
                                    Toast.makeText(LoginActivity.this, "登陆失败,请稍后再试", Toast.LENGTH_SHORT).show();
                                }
                                dismissLoading();
                            }

                            @Override
                            public void onError(Throwable ex, boolean isOnCallback) {
                                dismissLoading();
                            }

                            @Override
                            public void onCancelled(Callback.CancelledException cex) {
                                Log.e("hhh", cex + "");
                                dismissLoading();
                            }

                            @Override
                            public void onFinished() {

                            }
                        });

                    } else {

                        Toast.makeText(this, "对不起，请输入正确的验证码", Toast.LENGTH_SHORT).show();
                    }
                }


            } catch (Exception e) {
                // Reached for any exception in the try block, not only permission problems; the
                // encoding and request setup are inside it too.
                showToast("无法获取手机信息权限，请在手机设置的权限中信任此程序");
            }
        } else {
            Toast.makeText(this, "网络连接异常，请检测网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Variant login without the SIM check or the tokenId header. It builds the query string by
     * hand from the DES3-encoded name and pasw, toasts the raw decoded JSON, and shows the
     * server's message on failure. On success it stores the user and calls getRole, like
     * loginWithCode.
     */
    public void loginForTest(final String name, final String pasw) {

        if (CommonUtil.isHaveInternet(mContext)) {

            String etCode = et_verify_code.getText().toString().trim();

            if (!etCode.equals(BPUtil.getinstance().getCode())) {
                Toast.makeText(this, "对不起，验证码输入不正确", Toast.LENGTH_SHORT).show();
                return;
            }
            String url = URL.getLogin();

            String str_name = EncryptUtil.DES3Encode(name);
            String str_pasw = EncryptUtil.DES3Encode(pasw);
            RequestParams params = new RequestParams(url + "?uid=" + str_name + "&pwd=" + str_pasw);
            params.addHeader("clientId", AppInfo.getClientId());

            x.http().get(params, new Callback.CommonCallback<String>() {


                @Override
                public void onSuccess(String result) {
                    // Uses the static DecodeJson helper instead of BaseActivity's getDecodeJson.
                    // The decoded text is shown as a long toast before parsing.
                    String s = DecodeJson.getDecodeJson(result);
                    Toast.makeText(LoginActivity.this, s, Toast.LENGTH_LONG).show();

                    UserModel objectuser = JSON.parseObject(s, UserModel.class);
                    if (objectuser.isSuccess() && objectuser.getResults() != null && objectuser.getResults().size() > 0) {
                        Toast.makeText(LoginActivity.this, "登录成功", Toast.LENGTH_SHORT).show();
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        String loginDate = sdf.format(new Date());
                        // username is written again below with the server's name, and that later
                        // value is the one that remains.
                        SharePrefUtil.saveString(mContext, "username", name);
                        SharePrefUtil.saveString(mContext, "password", pasw);
                        SharePrefUtil.saveString(mContext, "roleName", objectuser.getResults().get(0).getRoleName());
                        SharePrefUtil.saveString(mContext, "organizationName", objectuser.getResults().get(0).getOrganizationName());
                        SharePrefUtil.saveString(mContext, "username", objectuser.getResults().get(0).getName());
                        AppInfo.IS_FIRST_LOGIN = false;
                        SharePrefUtil.saveString(mContext, "uid", EncryptUtil.DES3Encode(name));
                        SharePrefUtil.saveString(mContext, "pwd", pasw);
                        Log.e("Login", EncryptUtil.DES3Encode(name));
                        SharePrefUtil.saveString(mContext, "date", loginDate);
                        String token = objectuser.getMessage();
                        User user = objectuser.getResults().get(0);
                        AppInfo.setToken(LoginActivity.this, token);
                        AppInfo.setUser(LoginActivity.this, user);

                        isCreate = true;

                        getRole(name);
                    } else {
                        Log.e("ss", "sss");
                        Toast.makeText(LoginActivity.this, objectuser.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    dismissLoading();
                }

                @Override
                public void onError(Throwable ex, boolean isOnCallback) {
                    Toast.makeText(LoginActivity.this, "isOnCallback" + ex, Toast.LENGTH_SHORT).show();
                    Log.e("xxx", "isOnCallback" + ex);
                    dismissLoading();
                }

                @Override
                public void onCancelled(Callback.CancelledException cex) {
                    Toast.makeText(LoginActivity.this, "onCancelled", Toast.LENGTH_SHORT).show();
                }

                @Override
                public void onFinished() {
                    // Here the spinner is also closed in onFinished, which xUtils calls after
                    // success, error or cancel.
                    dismissLoading();
                }
            });

        } else {
            Toast.makeText(this, "网络连接异常，请检测网络设置", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 查询用户角色，按排序号整理出一级菜单、菜单标识和二级菜单后进入首页
     */
    public void getRole(String name) {
        // Only onError and onCancelled close this spinner. On success with roles the activity
        // finishes and starts HomeActivity instead.
        showLoading("网络请求中...");
        RequestParams params = new RequestParams(URL.getQuerstionRole());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        // uid is encoded here from the plain name. The tokenId header reads the token the login
        // callback has just stored.
        params.addQueryStringParameter("uid", EncryptUtil.DES3Encode(name));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String s = getDecodeJson(result);
                Log.e("hhh", "" + s);
                RoleBean roleBean = JSON.parseObject(s, RoleBean.class);
                if (roleBean.isSuccess() && roleBean.getResults() != null && roleBean.getResults().size() > 0) {
                    List<Role> results = roleBean.getResults();
                    // Sorts ascending by sortIndex, so values 3, 1, 2 become 1, 2, 3.
                    // Collections.sort is stable, so roles with equal sortIndex keep the server's
                    // order.
                    Collections.sort(results, new Comparator<Role>() {
                        @Override
                        public int compare(Role role, Role other) {
                            if (role.getSortIndex() > other.getSortIndex()) {
                                return 1;
                            }
                            if (role.getSortIndex() == other.getSortIndex()) {
                                return 0;
                            }
                            return -1;
                        }
                    });
                    ArrayList<String> menuNames = new ArrayList<>();
                    ArrayList<String> secondMenuNames = new ArrayList<>();
                    ArrayList<String> menuIds = new ArrayList<>();
                    for (int i = 0; i < results.size(); i++) {
                        Role role = results.get(i);
                        // Roles without a name are dropped. For named roles getParentId must be
                        // non-null, since equals is called on it.
                        if (role.getName() != null) {
                            // 无父节点的为一级菜单
                            if (role.getParentId().equals("")) {
                                menuNames.add(role.getName());
                                menuIds.add(role.getIdentify());
                            } else {
                                secondMenuNames.add(role.getName());
                            }
                        }
                    }
                    ArrayList<String> menuList = new ArrayList<>();
                    ArrayList<String> secondMenuList = new ArrayList<>();
                    ArrayList<String> menuIdList = new ArrayList<>();
                    // Second-level names keep only their first occurrence in sorted order, so B,
                    // A, B becomes B, A.
                    for (String item : secondMenuNames) {
                        if (!secondMenuList.contains(item)) {
                            secondMenuList.add(item);
                        }
                    }
                    // ids and names are de-duplicated as pairs, keyed by id, so each name stays with its id
                    for (int i = 0; i < menuIds.size(); i++) {
                        // For ids a, b, a with names X, Y, Z this yields ids a, b and names X, Y.
                        // The repeated id's name Z is dropped.
                        if (!menuIdList.contains(menuIds.get(i))) {
                            menuIdList.add(menuIds.get(i));
                            menuList.add(menuNames.get(i));
                        }
                    }
                    // HomeActivity receives menuList and menuIdList matched by position, so
                    // menuList[i] belongs to menuIdList[i]. secondMenuList has no index link to
                    // either.
                    Intent intent = new Intent(LoginActivity.this, HomeActivity.class);
                    intent.putStringArrayListExtra("menuList", menuList);
                    intent.putStringArrayListExtra("menuIdList", menuIdList);
                    intent.putStringArrayListExtra("secondMenuList", secondMenuList);
                    startActivity(intent);
                    // finish removes the login screen so that back from HomeActivity does not
                    // return here.
                    finish();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", "" + ex);
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh", "" + cex);
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    // 获得焦点后，文本右边出现X
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        switch (v.getId()) {
            // Only et_phone has this listener attached. Losing focus hides its clear button again.
            case R.id.et_phone:
                if (hasFocus) {
                    btn_clear_count.setVisibility(View.VISIBLE);
                } else {
                    btn_clear_count.setVisibility(View.GONE);
                }
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The toast shows when isBackground returns true and no login has been accepted yet.
        if (isBackground(LoginActivity.this) && !isCreate) {
            Toast.makeText(this, "用户当前登录页已切换", Toast.LENGTH_SHORT).show();
        }
    }


    /**
     * Looks up this app's own process among the running processes. Returns false if the process is
     * not listed or is at IMPORTANCE_BACKGROUND, and true for any other importance.
     */
    public boolean isBackground(Context context) {
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
                    return true;
                } else {
                    return false;
                }
            }
        }
        return false;
    }

    /**
     * 得到应用的签名SHA1的方法
     *
     * @param context 应用上下文
     * @return 应用签名的SHA1字符串，以冒号分隔的十六进制大写形式
     */
    public static String sHA1(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(
                    context.getPackageName(), PackageManager.GET_SIGNATURES);
            // Only the first signing certificate is hashed.
            byte[] cert = info.signatures[0].toByteArray();
            MessageDigest md = MessageDigest.getInstance("SHA1");
            byte[] publicKey = md.digest(cert);
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < publicKey.length; i++) {
                String appendString = Integer.toHexString(0xFF & publicKey[i])
                        .toUpperCase(Locale.US);
                // 0xFF & byte maps a negative byte to 0–255, and single hex digits get a leading
                // zero. Bytes 0x0A and 0xFF therefore give "0A:FF:".
                if (appendString.length() == 1)
                    hexString.append("0");
                hexString.append(appendString);
                hexString.append(":");
            }
            String result = hexString.toString();
            // Dropping the final colon turns "0A:FF:" into "0A:FF". An empty digest cannot occur,
            // because SHA-1 always gives 20 bytes.
            return result.substring(0, result.length() - 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
        }
        // Reached only when the package or the SHA1 algorithm is not found.
        return null;
    }


    @Override
    public int getMainLayout() {
        return R.layout.activity_login;
    }

    @Override
    public void showToast(String str) {
        // Used by the exception path in loginWithCode and by the download error callback.
        Toast.makeText(LoginActivity.this, str, Toast.LENGTH_SHORT).show();
    }

    // 位置
    public LocationClient mLocationClient = null;
    /**
     * Created along with the activity and registered on mLocationClient in initView.
     */
    public MyLocationListener myListener = new MyLocationListener();


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the location client that initView started.
        mLocationClient.stop();
    }

    /**
     * 实现定位回调监听
     */
    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            Log.e(" location.getAddrStr()", "" + location.getAddrStr() + "");

            // Each location callback overwrites the address key in preferences with the newest
            // address string.
            SharePrefUtil.saveString(mContext, "address", location.getAddrStr());
        }

    }

    private void checkVersion() {
        // The query value is the DES3 encoding of "0", appended straight onto checkVersionUrl.
        RequestParams params = new RequestParams(URL.checkVersionUrl + EncryptUtil.DES3Encode("0"));
        HttpMethod method = HttpMethod.GET;
        /**
         * 设置请求头，依次设置clientId和tokenId
         */

        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());

        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String s1 = getDecodeJson(s);

                System.out.print(s1);

                // This response is parsed with Gson, whereas the login and role responses use
                // fastjson.
                VersionBean objNet = GsonUtil.jsonToBean(s1, VersionBean.class);

                System.out.print("checkVersion:" + s1);

                PackageManager pm = getPackageManager();
                PackageInfo pi = null;

                try {
                    pi = pm.getPackageInfo(getPackageName(), 0);
                    if (objNet.isSuccess() && objNet.getResults() != null && objNet.getResults().size() > 0) {

                        // An update is offered only when the first result's code is greater than
                        // the installed versionCode, e.g. server 12 against installed 11. An equal
                        // or lower code does nothing; the "already latest" toast shows only when
                        // the response fails or has no results.
                        if (objNet.getResults().get(0).getCode() > pi.versionCode) {
                            updateApk(objNet.getResults().get(0).getFileName(), objNet.getResults().get(0).getDescription());
                        }


                    } else {
                        Toast.makeText(LoginActivity.this, "已经是最新版本，无需更新", Toast.LENGTH_SHORT).show();
                    }
                } catch (PackageManager.NameNotFoundException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                // Errors and cancellation end the check without any message to the user.
                Log.e("hhh", e + "");
            }

            @Override
            public void onFinished() {

            }
        });

    }

    /**
     * 得到应用的当前版本号
     *
     * @param context
     * @return
     */
    public String getVersion(Context context) {
        try {
            PackageManager manager = context.getPackageManager();
            PackageInfo info = manager.getPackageInfo(context.getPackageName(), 0);
            String version = info.versionName;
            return version;
        } catch (PackageManager.NameNotFoundException e) {
            // Falls back to the literal "Unknown" when the package lookup fails.
            return "Unknown";
        }
    }


    //更新版本
    private void updateApk(final String path, String description) {

        AlertDialog.Builder normalDia = new AlertDialog.Builder(LoginActivity.this);
        // replaceAll takes a regex, but "@#" has no special characters, so each "@#" simply
        // becomes a line break. For example, "fix A@#fix B" shows as two lines.
        description = description.replaceAll("@#", "\n");
        normalDia.setTitle("版本更新");

        normalDia.setMessage(description);

        normalDia.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // path is the fileName from the version response, used directly as the
                        // download URL.
                        downloadapk(path);
                    }

                });

        normalDia.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        normalDia.show();
    }

    //下载更新文件
    public void downloadapk(String path) {
        // PATH must be set before the RequestParams below read it as the save path.
        setpath();
        Callback.ProgressCallback<File> callback = new Callback.ProgressCallback<File>() {
            @Override
            public void onSuccess(File result) {
                progressDialog.dismiss();
                // The progress dialog is closed before the installer is launched with the saved
                // file.
                install(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("k", ex + "");
                progressDialog.dismiss();
                showToast("下载失败" + ex);
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {

            }

            @Override
            public void onFinished() {

            }

            @Override
            public void onWaiting() {

            }

            @Override
            public void onStarted() {

            }

            @Override
            public void onLoading(long total, long current, boolean isDownloading) {
                // onLoading can run many times; each call reapplies style and message and calls
                // show on the same dialog.
                progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
                progressDialog.setMessage("下载中。。。");
                progressDialog.show();
                // Sizes are in whole MiB, and the cast applies to total before dividing. So
                // 5,242,880 bytes gives a max of 5, and a file under 1 MiB gives 0.
                progressDialog.setMax((int) total / 1024 / 1024);
                progressDialog.setProgress((int) current / 1024 / 1024);

            }
        };

        StringBuilder sb = new StringBuilder();
        RequestParams params = new RequestParams(path);
        // autoRename and autoResume let xUtils rename the saved file and resume a partial
        // download. The connect timeout is 60 seconds.
        params.setAutoRename(true);
        params.setAutoResume(true);
        params.setConnectTimeout(60000);
        params.setSaveFilePath(PATH);
        x.http().get(params, callback);
    }

    public void install(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setAction(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= 24) {//判读版本是否在7.0以上
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            //参数1 上下文, 参数2 Provider主机地址和清单文件中保持一致 参数3 共享的文件
            Uri apkUri = FileProvider.getUriForFile(mContext, "chinamobile.gc.com.provider", file);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");

            // From Android 8.0 the app also needs the install-unknown-apps allowance. Without it
            // the user gets instructions and a button to settings, and this call returns without
            // installing, so the update has to be accepted again afterwards.
            if (Build.VERSION.SDK_INT >= 26) {
                //先判断是否有安装未知来源应用的权限
                boolean haveInstallPermission = mContext.getPackageManager().canRequestPackageInstalls();
                if (!haveInstallPermission) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage("请在弹出设置页面中点击“掌上网优”列表,在安装未知应用中设置允许安装应用,或者在设置列表—>安全与隐私—>更多安全设置—>安装未知应用,选择“掌上网优”设置允许安装应用.如不设置会出现每次弹出更新提示却无法安装的情况.");
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            //开启设置安装未知来源应用权限界面
                            if (Build.VERSION.SDK_INT >= 26) {
                                startInstallPermissionSettingActivity();
                            }
                        }
                    });
                    builder.create().show();
                    return;
                }
            }
        } else {
            intent.setDataAndType(Uri.parse("file://" + file.getPath()), "application/vnd.android.package-archive");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        startActivity(intent);
    }

    //通向设置界面的方法
    @RequiresApi(api = Build.VERSION_CODES.O)
    private void startInstallPermissionSettingActivity() {
        // The intent carries no package Uri, and the dialog text tells the user to find the app in
        // the list.
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }


    //添加路径
    public void setpath() {
        // Constance.getpath picks the download folder, and downloadapk reads PATH right after this
        // returns.
        PATH = Constance.getpath(this, "download");
        if (PATH == null) {
            return;
        }
    }


    /**
     * 回调方法,判断是否赋予权限
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The generated dispatcher checks grantResults for this requestCode, then calls
        // showPermission, denied or notAsk.
        LoginActivityPermissionsDispatcher.onRequestPermissionsResult(this, requestCode, grantResults);
    }

    /**
     * Shown when either permission is refused this time; the request can be made again on a later
     * launch.
     */
    @OnPermissionDenied ({Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void denied() {
        Toast.makeText(LoginActivity.this, "没有给予权限则无法登录，如需权限请在 设置-权限管理 中给予权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Shown when the user has chosen not to be asked again. The system prompt will not reappear,
     * so only the settings screen can grant the permissions.
     */
    @OnNeverAskAgain ({Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void notAsk() {
        Toast.makeText(LoginActivity.this, "没有给予权限则无法登录，请确定赋予相应权限", Toast.LENGTH_SHORT).show();
    }

    /**
     * Runs once both permissions are granted. The telephony and storage calls themselves are made
     * later by loginWithCode and downloadapk.
     */
    @NeedsPermission(value =
    {Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE})
    void showPermission() {
    }

}
