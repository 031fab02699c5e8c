/*
 * Abstract base for the app's activities: it sets up a title-less window and leaves layout and
 * view setup to subclasses. It also offers shared helpers for a spinner dialog, runtime
 * permissions and hiding the keyboard. It reads LTE cell and signal data from TelephonyManager and
 * SignalStrength, partly by reflection, and splits cell ids into bit fields. Network calls go
 * through xUtils with DES3-encoded query parameters. getDecodeJson decrypts and validates
 * responses and, on one authentication message, calls login; login routes its own response back
 * through getDecodeJson with reLoggingIn set, so the two cannot keep calling each other.
 */
package chinamobile.gc.com.base;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.telephony.CellIdentityLte;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.CellLocation;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.cdma.CdmaCellLocation;
import android.telephony.gsm.GsmCellLocation;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.helper.AppHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.netinfo.bean.User;
import chinamobile.gc.com.netinfo.bean.UserModel;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.ServiceData;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public abstract class BaseActivity extends AppCompatActivity {

    //显示数据进度条
    private ProgressDialog dialog;
    /**
     * Set only while login's success callback runs getDecodeJson, so a failed login response
     * cannot start another login.
     */
    private boolean reLoggingIn;

    public abstract void initView();

    /**
     * Returning 0 makes onCreate skip setContentView.
     */
    public abstract int getMainLayout();
    /**需要申请的权限**/
    public static final String[] PERMISSIONS = new String[]{
            Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.ACCESS_WIFI_STATE,
            Manifest.permission.ACCESS_NETWORK_STATE,
            Manifest.permission.CHANGE_WIFI_STATE,
            android.Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.INTERNET,
            Manifest.permission.CAMERA};


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content is set.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);

        if(getMainLayout()!=0)
            setContentView(getMainLayout());

        // Runs after the layout is set, so subclasses can look up views here; it is still called
        // when getMainLayout returns 0.
        initView();
    }

    /**
     * 显示对话框
     *
     * @param msg 提示信息
     */
    public void showLoading(String msg) {

        // While a dialog is showing, a new call is ignored and its message is not applied.
        if (dialog != null && dialog.isShowing())
            return;

        // Each call that passes the check builds a new dialog; only the latest one is kept in the
        // field, and that is the one dismissLoading closes.
        dialog = new ProgressDialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(msg);
        dialog.show();

    }

    /**
     * 关闭对话框
     */
    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }

    //判断权限集合
    public boolean hasPermission(String... permissions) {
        // Stops at the first permission that is not granted; with no arguments it returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(this, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    //请求权限集合
    public void requestPermission(int requestCode, String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, requestCode);
    }

    //请求权限回调
    /**
     * 使用时第一个参数值固定为 11111
     * @param requestCode 请求码
     * @param permissions 请求集合
     * @param grantResults 回调结果
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 11111 is handled, and only the first entry of grantResults decides
        // success, so requestPermission must use that code for doYourNeedDo to run.
        if (11111 == requestCode) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                doYourNeedDo();
            } else {
                Toast.makeText(this, "您拒绝授权,会导致应用无法正常使用，可以在系统设置中重新开启权限", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Empty hook that subclasses override to act once the first requested permission is granted.
     */
    public void doYourNeedDo() {
    }

    //关闭软键盘
    public void HideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * Uses the given view's context and window token instead of the activity's decor view.
     */
    public void HideKeyboard(View v) {
        InputMethodManager imm = (InputMethodManager) v.getContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm.isActive()) {
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);

        }
    }

    /**
     * Returns the low 8 bits of a positive cell id, or -1 for zero or negative input; e.g. 1000
     * (binary 1111101000) gives 11101000 = 232. getENodeB returns the remaining high bits.
     */
    public int getCellId(int cid){
        if(cid <= 0){
            return -1;
        }
        try {
            String ci = Integer.toBinaryString(cid);
            ci = ci.substring(Math.max(0, ci.length() - 8));
            cid = Integer.parseInt(ci,2);
        } catch (Exception e) {
            e.printStackTrace();
            cid = -1;
        }
        return cid;
    }

    /**
     * Reads the cell id of the first entry from getAllCellInfo; returns -1 when the list is null
     * or empty, when that entry is not LTE, or when the call throws.
     */
    public int getCI(TelephonyManager tm){
        int ci;
        try {
            List<CellInfo> info = tm.getAllCellInfo();
            if(info == null || info.size() == 0){
                return -1;
            }
            CellInfo cellInfo = info.get(0);
            if(cellInfo != null && cellInfo instanceof CellInfoLte){
                CellInfoLte cellInfoLte =(CellInfoLte) cellInfo;
                CellIdentityLte cellIdentity = cellInfoLte.getCellIdentity();
                ci = cellIdentity.getCi();

            }else{
                return -1;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ci = -1;
        }
        return ci;
    }

    /**
     * Returns the bits above the low 8 of a positive cell id, i.e. cid / 256: 1000 gives binary 11
     * = 3. Ids below 256 give 0, and zero or negative input gives -1.
     */
    public int getENodeB(int cid){
        if(cid <= 0){
            return -1;
        }
        try {
            String ci = Integer.toBinaryString(cid);
            ci = ci.length() > 8 ? ci.substring(0,ci.length() - 8) : "0";
            cid = Integer.parseInt(ci,2);
        } catch (Exception e) {
            e.printStackTrace();
            cid = -1;
        }
        return cid;

    }

    /**
     * Decrypts a server response and checks its success flag through ServiceData. On success it
     * returns the plaintext JSON: the decrypted text, or the raw input when the decoder reports an
     * error. On any failure it returns an empty string after showing a toast or starting a
     * re-login.
     */
    public String getDecodeJson(String string) {

        //解码
        if(string!=null)
            Log.e("Version:",string);
        String decodestring = EncryptUtil.DES3Decode(string);
        if(decodestring!=null)
            Log.e("Version:",decodestring);
        //判断是否是正常的
        ServiceData service;
        // The decoder's "decode error" marker is taken to mean the response was not encrypted, so
        // the raw string is parsed as it is.
        if (decodestring.equals("decode error")) {
            service = JSON.parseObject(string, ServiceData.class);
        } else {
            service = JSON.parseObject(decodestring, ServiceData.class);
        }
        if (service == null || !service.isSuccess()) {
            //判断失效
            if (service != null && !service.isSuccess()) {
                if (service.getMessage() != null) {
                    // This exact server message starts a login with the stored userPhone instead
                    // of showing a toast, unless a login response is being processed.
                    if (service.getMessage().toString().equals("权限验证失败") && !reLoggingIn) {
                        login(SharePrefUtil.getString(BaseActivity.this, "userPhone", ""), "111");
                    } else {
                        Toast.makeText(BaseActivity.this, service.getMessage()   .toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(BaseActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
                }

            } else {
                Toast.makeText(BaseActivity.this, "请求数据失败", Toast.LENGTH_SHORT).show();
            }

            // Callers receive an empty string on failure and must handle it.
            string = "";
        } else {
            string = decodestring.equals("decode error") ? string : decodestring;
        }
        return string;
    }
    protected void showToast(String msg) {
        if (!TextUtils.isEmpty(msg))
            Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }
    /**
     * Current time in whole seconds since the epoch, cast to int.
     */
    public int getIntegralTime() {
        Calendar c = Calendar.getInstance();
        return (int) (c.getTimeInMillis() / 1000);
    }

    /**数据上传更新数据
     *
     * @param logText 上传内容
     */
    public void updateLog(final String logText){
        // Builds a log entry from the user's stored profile fields and the current local time in
        // yyyy-MM-dd HH:mm:ss format, DES3-encoding every query value and taking both headers from
        // AppInfo. The response only goes through DecodeJson.getDecodeJson and errors are only
        // logged, so nothing reports the outcome to the caller.
        String scanTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));
        String UPLOADREPORT = URL.getUploadReport();
        RequestParams params = new RequestParams(UPLOADREPORT);
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("UserName", EncryptUtil.DES3Encode(SharePrefUtil.getString(this, "username", "")));
        params.addQueryStringParameter("UserPhone", EncryptUtil.DES3Encode(SharePrefUtil.getString(this, "phone", "")));
        params.addQueryStringParameter("UserRole", EncryptUtil.DES3Encode(SharePrefUtil.getString(this, "roleName", "")));
        params.addQueryStringParameter("UserDescription", EncryptUtil.DES3Encode(SharePrefUtil.getString(this, "organizationName", "")));
        params.addQueryStringParameter("Scantime", EncryptUtil.DES3Encode(scanTime));
        params.addQueryStringParameter("Address", EncryptUtil.DES3Encode(SharePrefUtil.getString(this, "address", "")));
        params.addQueryStringParameter("Content", EncryptUtil.DES3Encode(logText));

        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                DecodeJson.getDecodeJson(result);
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", ex+"");
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh", cex+"");
            }

            @Override
            public void onFinished() {
            }
        };
        x.http().get(params, callback);
    }

    /**登录获取token
     */
    public void login(String phone,String txt){

        // Reads IMEI and IMSI from TelephonyManager and sends them as a GET request together with
        // the phone number and a fixed pwd value, all DES3-encoded; the clientId and tokenId
        // headers carry the current AppInfo values.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        String imei = telephonyManager.getDeviceId();
        String imsi = telephonyManager.getSubscriberId();

        Log.e("imei---------",imei+"");
        Log.e("imsi---------",imsi+"");
        Log.e("phone---------",phone+"");

        RequestParams params =new RequestParams(URL.getLogin());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId",AppInfo.getClientId());
        params.addHeader("tokenId",AppInfo.getToken());
        params.addQueryStringParameter("PhoneType", EncryptUtil.DES3Encode("ANDROID"));
        params.addQueryStringParameter("IMEI",EncryptUtil.DES3Encode(imei));
        params.addQueryStringParameter("IMSI",EncryptUtil.DES3Encode(imsi));
        params.addQueryStringParameter("uid", EncryptUtil.DES3Encode(phone));
        params.addQueryStringParameter("pwd", EncryptUtil.DES3Encode("PASSWORD_PLACEHOLDER"));

        Callback.CommonCallback<String> callback = new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {


                String json;
                // The flag is raised around getDecodeJson and cleared in finally, even if decoding
                // throws, so a failed login response only shows a toast instead of starting
                // another login.
                reLoggingIn = true;
                try {
                    json = BaseActivity.this.getDecodeJson(result);
                } finally {
                    reLoggingIn = false;
                }
                Log.v("---------json", json);
                UserModel userModel = JSON.parseObject(json,UserModel.class);
                // Token and user are stored only when the response parses, reports success and has
                // at least one result; the token comes from the message field and the user from
                // the first result.
                if(userModel!=null&&userModel.isSuccess()&&userModel.getResults()!=null&&userModel.getResults().size()>0){

                    //登录成功后要获取用户和TOKEN
                    String token = userModel.getMessage();
                    User user = userModel.getResults().get(0);

                    AppInfo.setToken(BaseActivity.this,token);
                    AppInfo.setUser(BaseActivity.this,user);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("xxx","isOnCallback"+ex);

            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh", cex+"");

            }

            @Override
            public void onFinished() {

            }
        };

        // Sent asynchronously, so the new token is available only after onSuccess has run.
        x.http().request(method, params, callback);

    }


    /**
     * 根据sinr的值 判断4g状态
     *
     * @param mWSsl4g 信号强度
     * @return 4G时的sinr值，否则为-1
     */
    public int getSnr(SignalStrength mWSsl4g) {
        // Returns -1 unless TelephoneHelper reports the 4G class; otherwise it reads getLteRssnr
        // by reflection and rescales it with calcSinr, keeping -1 if reflection fails.
        int version = TelephoneHelper.getInstance().getNetworkClass();
        int id = -1;
        String model = Build.MODEL;
        if (NETWORK_CLASS_4_G == version) {
            try {
                Method mt = mWSsl4g.getClass().getMethod("getLteRssnr");
                id = (int) mt.invoke(mWSsl4g);
                id = calcSinr(id);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return id;
    }

    /**
     * 计算SINR值
     * @param sinr 原始值
     * @return 换算后的SINR值
     */
    private int calcSinr(int sinr) {
        // Constance.masSinr is shared state that only grows and holds the largest magnitude seen
        // so far.
        if(Integer.valueOf(Math.abs(sinr)) > Constance.masSinr){
            Constance.masSinr = Integer.valueOf(Math.abs(sinr));
        }
        // Once any reading has exceeded 60 in magnitude, this reading and every later one is
        // divided by 10 and keeps its sign. E.g. 150 sets the maximum and returns 15; a later -45
        // returns -4 through integer division. Until that happens, values are returned unchanged.
        if(Constance.masSinr > 60){
            return sinr <= 0 ? (-Integer.valueOf(Math.abs(sinr)/10)) : (Integer.valueOf(Math.abs(sinr)/10));
        }else{
            return sinr <= 0 ? (-Integer.valueOf(Math.abs(sinr))) : (Integer.valueOf(Math.abs(sinr)));
        }
    }

    /**
     * Same pattern as getSnr but for getLteRsrp, without rescaling; returns -1 when not on 4G or
     * when reflection fails.
     */
    public int getLteRsrp(SignalStrength mWSsl4g) {
        int version = TelephoneHelper.getInstance().getNetworkClass();
        int id = -1;
        String model = Build.MODEL;
        if (NETWORK_CLASS_4_G == version) {
            try {
                Method mt = mWSsl4g.getClass().getMethod("getLteRsrp");
                id = (int) mt.invoke(mWSsl4g);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return id;
    }

    /**
     * Same pattern as getLteRsrp, reading getLteRsrq by reflection.
     */
    public int getLteRsrq(SignalStrength mWSsl4g) {
        int version = TelephoneHelper.getInstance().getNetworkClass();
        int id = -1;
        String model = Build.MODEL;
        if (NETWORK_CLASS_4_G == version) {
            try {
                Method mt = mWSsl4g.getClass().getMethod("getLteRsrq");
                id = (int) mt.invoke(mWSsl4g);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return id;
    }


    @SuppressLint({"NewApi", "MissingPermission"})
    public int[] getlocation(TelephonyManager tm) {
        // Starts from the CellLocation result {lac, ci, -1}. On 4G it is replaced by {tac, pci,
        // ci} from the first CellInfo when that entry is LTE; otherwise index 1 is set to 0. Index
        // 1 therefore holds ci or pci depending on the network class.
        int[] lacpci = new int[]{-1, -1, -1};
        AppHelper.getInstance().getMobileInfo().getVersion();
        CellLocation cellLocation = tm.getCellLocation();
        // 获取lac,pci
        lacpci = getlocation(cellLocation);
        if (is4G()) {
            List<CellInfo> infos = tm.getAllCellInfo();
            if (infos != null && infos.size() > 0) {
                CellInfo cellInfo = infos.get(0);
                if (cellInfo != null && cellInfo instanceof CellInfoLte) {
                    // 获取tac,pci,ci
                    lacpci = getlocation((CellInfoLte) cellInfo);
                } else {
                    // 没有LTE信息
                    lacpci[1] = 0;
                }
            } else {
                // 小区信息为空
                lacpci[1] = 0;
            }
        }
        return lacpci;
    }

    /**
     * 根据CellInfoLte 获取 Tac & Pci & Ci
     *
     * @param infoLte LTE小区信息
     * @return {tac, pci, ci}
     */
    @SuppressLint("NewApi")
    private int[] getlocation(CellInfoLte infoLte) {
        // Copies TAC, PCI and CI straight from the identity without range checks.
        int[] info = new int[3];
        CellIdentityLte identityLte = infoLte.getCellIdentity();
        info[0] = identityLte.getTac();
        info[1] = identityLte.getPci();
        info[2] = identityLte.getCi();
        return info;
    }

    /**
     * 根据CellLocation 获取 Lac &Ci
     *
     * @param cellLocation 小区位置
     * @return {lac, ci, -1}
     */
    private int[] getlocation(CellLocation cellLocation) {
        // Both stay -1 for location types other than GSM and CDMA, including a null location.
        int lac = -1;
        int ci = -1;
        if (cellLocation instanceof GsmCellLocation) {
            GsmCellLocation gsmCellLocation = (GsmCellLocation) cellLocation;
            lac = gsmCellLocation.getLac();                //获取lac,和电信的由netwokid是同样的
            ci = getCid(gsmCellLocation.getCid());                  // 获取ci
        } else if (cellLocation instanceof CdmaCellLocation) {
            CdmaCellLocation cdmaCellLocation = (CdmaCellLocation) cellLocation;
            lac = cdmaCellLocation.getNetworkId();
            ci = cdmaCellLocation.getBaseStationId();// 基站id
        } else {
            // other location type
        }
        return new int[]{lac, ci, -1};
    }

    /**
     * 将十进制cid转换成二进制，超过16位时取低16位
     *
     * @param icid 十进制cid
     * @return cid
     */
    private int getCid(int icid) {
        // Keeps only the low 16 bits once the binary form is longer than 16 digits: 70000 becomes
        // 70000 - 65536 = 4464. Negative input has a 32-digit binary form, so it is also cut to
        // its low 16 bits.
        String cid = Integer.toBinaryString(icid);

        return cid.length() <= 16 ? icid : Integer.valueOf(cid.substring(cid.length() - 16), 2);
    }


    /**
     * is4G
     *
     * @return true if current network type is 4G
     */
    public boolean is4G() {
        // True only when TelephoneHelper's network class equals NETWORK_CLASS_4_G; the LTE signal
        // helpers and getlocation use this same check.
        int version = TelephoneHelper.getInstance().getNetworkClass();
        if (NETWORK_CLASS_4_G == version) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Value compared with TelephoneHelper.getNetworkClass() to detect 4G.
     */
    public static final int NETWORK_CLASS_4_G=3;

}
