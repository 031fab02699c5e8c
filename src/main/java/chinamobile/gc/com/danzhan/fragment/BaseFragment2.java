/*
 * A base fragment that inflates the layout a subclass names and calls the subclass's initData at
 * most once, when the view is ready and the fragment is visible. Its visibility callbacks also
 * call stopLoad when a loadable fragment is hidden. It also offers shared helpers: a single
 * progress dialog, keyboard hiding, toasts, and decoding of server replies that may be
 * 3DES-encrypted, with a re-login when permission is refused. A last group reads cell identity and
 * LTE signal values from TelephonyManager and SignalStrength, using reflection for the signal
 * getters and -1 when a value is unavailable.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.annotation.SuppressLint;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Toast;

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

/**
 * Subclasses supply setContentView and initData; the lazy-load flags below decide when initData
 * runs.
 */
public abstract class BaseFragment2 extends Fragment {

    /**
     * 当前Fragment是否可见（允许加载）
     */
    protected boolean isLoad = false;
    /**
     * 打印日志的Tag
     */
    protected final String TAG = "BaseFragment2";
    /**
     * 当前Fragment的View视图
     */
    private View view;

    /**
     * Set only in onActivityCreated and never cleared here, so once the view exists it stays
     * marked as ready.
     */
    private boolean isPrepared;

    /**
     * Cleared right after the first initData call, so a later lazyLoad never runs it again for
     * this instance.
     */
    private boolean isFirst = true;

    /**
     * A single dialog shared by showLoading and dismissLoading; each showLoading replaces it only
     * when it is not already showing.
     */
    private ProgressDialog dialog;
    /**
     * Compared with the value TelephoneHelper.getNetworkClass returns to decide whether the LTE
     * readings apply.
     */
    public static final int NETWORK_CLASS_4_G = 3;

    public String Fialure = "请求异常", Nomore = "亲，没有更多了。。。";

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the view; the view is kept
        // for getContentView and findViewById.
        view = inflater.inflate(setContentView(), container, false);
        return view;
    }

    /**
     * Activity创建完成后标记为已准备，并尝试懒加载。
     */
    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.e("TAG", "fragment->onActivityCreated");
        // isPrepared must be set before lazyLoad, which checks it. This covers a visibility hint
        // that arrived before the view was built: that earlier lazyLoad returned early, and this
        // call retries it.
        isPrepared = true;
        lazyLoad();
    }

    public int getIntegralTime() {
        // Milliseconds divided by 1000 give whole seconds since the epoch, narrowed to int; this
        // holds while the count stays below Integer.MAX_VALUE (2,147,483,647).
        return (int) (Calendar.getInstance().getTimeInMillis() / 1000);
    }

    public void showLoading() {
        // A second call while a dialog is showing returns at once, so its message does not replace
        // the one on screen.
        if (dialog != null && dialog.isShowing()) return;
        dialog = new ProgressDialog(getActivity());
        // The title feature must be requested before show, so this line has to stay ahead of
        // dialog.show().
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("图片处理中...");
        dialog.show();
    }

    public void showLoading(String msg) {
        // Same as showLoading() but with a caller-chosen message; the same early return applies.
        if (dialog != null && dialog.isShowing()) return;
        dialog = new ProgressDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage(msg);
        dialog.show();
    }

    public void dismissLoading() {
        // Does nothing when no dialog was ever created or it has already closed.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
    }


    public void HideKeyboard(View v) {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) (v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE));
        // Hides the keyboard only when the input method is active, using the window token of the
        // given view.
        if (imm.isActive()) {
            //如果开启则关闭软键盘
            imm.hideSoftInputFromWindow(v.getApplicationWindowToken(), 0);
        }
    }

    public void HideKeyboard() {
        //得到InputMethodManager的实例
        InputMethodManager imm = (InputMethodManager) (getActivity().getSystemService(Context.INPUT_METHOD_SERVICE));
        if (imm.isActive()) {
            //如果开启则关闭软键盘
            imm.hideSoftInputFromWindow(getActivity().getWindow().getDecorView().getWindowToken(), 0);
        }
    }

    /**
     * 可见性变化时判断是否需要加载或停止加载
     */
    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        Log.e("TAG", "fragment->setUserVisibleHint");
        // Every hint change goes through isCanLoadData, which either tries to load or stops
        // loading.
        isCanLoadData();
    }

    /**
     * 初始化方法或者停止刷新方法的触发逻辑
     */
    public void isCanLoadData() {
        // When visible, it marks the fragment loadable and tries lazyLoad. When hidden, it calls
        // stopLoad only if it was loadable before, so stopLoad runs once per change from visible
        // to hidden.
        if (getUserVisibleHint()) {
            isLoad = true;
            lazyLoad();
        } else {
            if (isLoad) {
                stopLoad();
            }
            isLoad = false;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        Log.e("TAG", this.getClass().getName() + "->onDestroyView()");
    }

    /**
     * 封装的Toast，空消息不显示
     */
    protected void showToast(String msg) {
        // Null and empty messages both make isEmpty true, so no blank toast appears.
        if (!TextUtils.isEmpty(msg)) {
            Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 获取Fragment当前的View视图
     */
    protected View getContentView() {
        return view;
    }

    /**
     * 在当前Fragment的视图中查找控件
     */
    protected <T extends View> T findViewById(int resId) {
        // The cast is unchecked: the target type comes from the caller's assignment, and a
        // mismatch fails there with ClassCastException. Before onCreateView, getContentView is
        // null.
        return (T) getContentView().findViewById(resId);
    }

    /**
     * 当前Fragment需要展示的布局资源ID
     */
    protected abstract int setContentView();

    /**
     * 首次可见并准备好时调用，用于初始化数据。
     */
    public abstract void initData();

    /**
     * 停止加载（刷新），Fragment变为不可见时调用
     */
    protected void stopLoad() {
    }

    /**
     * 懒加载方式进行查询
     */
    protected void lazyLoad() {
        // All three flags must hold. For example, if visibility comes first (isLoad true,
        // isPrepared false), nothing runs until onActivityCreated sets isPrepared and calls again.
        if (isPrepared && isLoad && isFirst) {
            Log.e("TAG", this.getClass().getName() + "->initData()");
            initData();// 子类使用initData()
            isFirst = false;
        }
    }


    /**
     * 得到数组中的最大值。
     *
     * @param array 数组
     */
    public int getMax(int[] array) {
        // Starts from the first element, so an empty array throws ArrayIndexOutOfBoundsException;
        // {3, 9, 2} returns 9.
        int max = array[0];
        for (int i = 1; i < array.length; i++) {
            if (array[i] > max) {
                max = array[i];
            }
        }
        return max;
    }

    /**
     * 将毫秒时间戳转换为日期字符串
     */
    public static String stampToDate(String s) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // The string is parsed as a long in milliseconds, so non-numeric text throws
        // NumberFormatException; the result uses the device's default time zone.
        long lt = new Long(s);
        Date date = new Date(lt);
        String res = simpleDateFormat.format(date);
        return res;
    }

    /**
     * 判断文本是否为空，为空时提示
     *
     * @param text 文本
     * @param info 提示语
     */
    public boolean showNullInfo(String text, String info) {
        // Null and "" both count as empty: the hint is toasted and true returned, so callers can
        // stop early.
        if ("".equals(text) || text == null) {
            Toast.makeText(getActivity(), info, Toast.LENGTH_SHORT).show();
            return true;
        }
        return false;
    }


    /**
     * 取CI的低8位作为小区号
     */
    public int getCellId(int cid) {
        // Non-positive values and parse failures return -1. For example, 1000 is 1111101000 in
        // binary; the last 8 bits 11101000 give 232, the same as 1000 & 0xFF.
        if (cid > 0) {
            try {
                String binaryCi = Integer.toBinaryString(cid);
                int bitCount = binaryCi.length();
                String low8Bits = binaryCi.substring(Math.max(0, bitCount - 8));
                return Integer.parseInt(low8Bits, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * 得到CI
     */
    public int getCI(TelephonyManager tel) {
        try {
            List<CellInfo> cellInfo = tel.getAllCellInfo();
            // Looks only at the first reported cell and only if it is LTE. A null or empty list, a
            // non-LTE first cell, or any exception gives -1.
            if (cellInfo != null && cellInfo.size() != 0) {
                CellInfo cellInfoLte1 = cellInfo.get(0);
                if (cellInfoLte1 != null && cellInfoLte1 instanceof CellInfoLte) {
                    return ((CellInfoLte) cellInfoLte1).getCellIdentity().getCi();
                }
                return -1;
            }
            return -1;
        } catch (Exception e) {
            e.printStackTrace();
            return -1;
        }
    }

    /**
     * 得到eNodeB（CI去掉低8位）
     */
    public int getENodeB(int cid) {
        // Keeps the bits above the low 8 bits, the same as cid >> 8: 1000 gives binary 11, which
        // is 3. Values up to 255 have nothing above 8 bits and give 0, and non-positive input
        // gives -1.
        if (cid > 0) {
            try {
                String binaryCi = Integer.toBinaryString(cid);
                int bitCount = binaryCi.length();
                String highBits = bitCount > 8 ? binaryCi.substring(0, bitCount - 8) : "0";
                return Integer.parseInt(highBits, 2);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * JSON解析
     */
    public String getDecodeJson(String result) {
        // Tries a 3DES decode first; when the decoder returns "decode error" the raw reply is
        // parsed as plain JSON. On success it returns whichever text parsed. On failure it returns
        // "", so callers must check for the empty string. The message "权限验证失败" triggers a re-login
        // with the stored userPhone, and any other message is toasted.
        if (result != null) {
            Log.e("Version:", result);
        }

        String decodestring = EncryptUtil.DES3Decode(result);
        if (decodestring != null) {
            Log.e("Version:", decodestring);
        }
        ServiceData service = null;
        if (decodestring.equals("decode error")) {
            service = JSON.parseObject(result, ServiceData.class);
        } else {
            service = JSON.parseObject(decodestring, ServiceData.class);
        }
        if (service != null && service.isSuccess()) {
            return decodestring.equals("decode error") ? result : decodestring;
        } else {
            if (service != null && !service.isSuccess()) {
                if (service.getMessage() != null) {
                    if (service.getMessage().toString().equals("权限验证失败")) {
                        login(SharePrefUtil.getString(getActivity(), "userPhone", ""), "111");
                    } else {
                        Toast.makeText(getActivity(), service.getMessage().toString(), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();
            }
        }
        return "";
    }

    /**
     * Same decoding as getDecodeJson, except a failure that carries a message shows nothing and
     * never calls login. Login's own callback uses this version, so a refused login does not start
     * another login.
     */
    public String getDecodeJson2(String result) {
        if (result != null) {
            Log.e("Version:", result);
        }

        String decodestring = EncryptUtil.DES3Decode(result);
        if (decodestring != null) {
            Log.e("Version:", decodestring);
        }
        ServiceData service = null;
        if (decodestring.equals("decode error")) {
            service = JSON.parseObject(result, ServiceData.class);
        } else {
            service = JSON.parseObject(decodestring, ServiceData.class);
        }
        if (service != null && service.isSuccess()) {
            return decodestring.equals("decode error") ? result : decodestring;
        } else {
            if (service != null && !service.isSuccess()) {
                if (service.getMessage() != null) {
                    if (service.getMessage().toString().equals("权限验证失败")) {
                    } else {
                    }
                } else {
                    Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();
                }
            } else {
                Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();
            }
        }
        return "";
    }

    /**
     * 判断当前网络是否是wifi
     */
    public boolean isWifi(Context context) {
        // A null active network, as when offline, counts as not Wi-Fi.
        ConnectivityManager connectivityManager = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        if (activeNetInfo != null && activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
            return true;
        }
        return false;
    }

    /**
     * 用户行为上传日志
     *
     * @param content 日志内容
     */
    public void updateLog(String content) {
        // A fire-and-forget GET: every user field from shared preferences, plus the current time
        // and content, is 3DES-encoded as a query parameter. The client id and token go in
        // headers. The reply goes to DecodeJson, and errors are only logged.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");//设置日期格式
        String date = df.format(new Date(System.currentTimeMillis()));
        String url = URL.getUploadReport();
        RequestParams params = new RequestParams(url);
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("UserName", EncryptUtil.DES3Encode(SharePrefUtil.getString(getActivity(), "username", "")));
        params.addQueryStringParameter("UserPhone", EncryptUtil.DES3Encode(SharePrefUtil.getString(getActivity(), "phone", "")));
        params.addQueryStringParameter("UserRole", EncryptUtil.DES3Encode(SharePrefUtil.getString(getActivity(), "roleName", "")));
        params.addQueryStringParameter("UserDescription", EncryptUtil.DES3Encode(SharePrefUtil.getString(getActivity(), "organizationName", "")));
        params.addQueryStringParameter("Scantime", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("Address", EncryptUtil.DES3Encode(SharePrefUtil.getString(getActivity(), "address", "")));
        params.addQueryStringParameter("Content", EncryptUtil.DES3Encode(content));
        x.http().get(params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                DecodeJson.getDecodeJson(result);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", "" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", "" + cex);
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 登录方法
     *
     * @param phone    手机号
     * @param password 未使用
     */
    public void login(final String phone, String password) {
        // Reads the device IMEI and IMSI from TelephonyManager, which needs the phone-state
        // permission; both are sent 3DES-encoded with the phone number as uid.
        final TelephonyManager telephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        final String imei = telephonyManager.getDeviceId();
        final String imsi = telephonyManager.getSubscriberId();
        Log.e("imei---------", "" + imei);
        Log.e("imsi---------", "" + imsi);
        Log.e("phone---------", "" + phone);
        RequestParams params = new RequestParams(URL.getLogin());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("PhoneType", EncryptUtil.DES3Encode("ANDROID"));
        params.addQueryStringParameter("IMEI", EncryptUtil.DES3Encode(imei));
        params.addQueryStringParameter("IMSI", EncryptUtil.DES3Encode(imsi));
        params.addQueryStringParameter("uid", EncryptUtil.DES3Encode(phone));
        params.addQueryStringParameter("pwd", EncryptUtil.DES3Encode("PASSWORD_PLACEHOLDER"));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {

                // The reply is decoded without the re-login path; an empty string then parses to
                // no model, so nothing is stored.
                String json = getDecodeJson2(result);
                Log.v("---------json", json);
                UserModel model = JSON.parseObject(json, UserModel.class);
                if (model != null && model.isSuccess()) {

                    if (model.getResults() != null && model.getResults().size() > 0) {
                        // The new token comes from the model's message field, and only the first
                        // user in results is saved.
                        String token = model.getMessage();
                        User user = model.getResults().get(0);
                        AppInfo.setToken(getActivity(), token);
                        AppInfo.setUser(getActivity(), user);
                    }
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Toast.makeText(getActivity(), "isOnCallback" + ex, Toast.LENGTH_SHORT).show();
                Log.e("xxx", "isOnCallback" + ex);
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", "" + cex);
                Toast.makeText(getActivity(), "onCancelled", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * 通过反射读取LTE RSSNR并换算为SINR，非4G返回-1
     */
    public int getSnr(SignalStrength signal) {
        // The getter is called through reflection and its value passed through calcSinr. Non-4G
        // networks, or a device without the method, keep -1.
        int netType = TelephoneHelper.getInstance().getNetworkClass();
        String phoneType = android.os.Build.MODEL;
        int snr = -1;
        if (NETWORK_CLASS_4_G == netType) {
            try {
                Method call = signal.getClass().getMethod("getLteRssnr");
                snr = (int) call.invoke(signal);
                snr = calcSinr(snr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return snr;
    }

    /**
     * Values whose magnitude is above 30 are divided by 10 and keep their sign, with integer
     * division cutting off the remainder: 125 gives 12, -45 gives -4, and 20 and 0 pass through
     * unchanged.
     */
    private int calcSinr(int snr) {
        if (snr <= 0) {
            if (Integer.valueOf(Math.abs(snr)).intValue() > 30) {
                snr = -Integer.valueOf(Math.abs(snr) / 10).intValue();
            } else {
                snr = -Integer.valueOf(Math.abs(snr)).intValue();
            }
        } else {
            if (Integer.valueOf(Math.abs(snr)).intValue() > 30) {
                snr = Integer.valueOf(Math.abs(snr) / 10).intValue();
            } else {
                snr = Integer.valueOf(Math.abs(snr)).intValue();
            }
        }
        return snr;
    }

    /**
     * LTE RSRP
     */
    public int getLteRsrp(SignalStrength signal) {
        // Same reflective pattern as getSnr but with no conversion; -1 when the network is not 4G
        // or the call fails.
        int netType = TelephoneHelper.getInstance().getNetworkClass();
        String phoneType = android.os.Build.MODEL;
        if (NETWORK_CLASS_4_G == netType) {
            try {
                Method call = signal.getClass().getMethod("getLteRsrp");
                return (int) call.invoke(signal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * LTE RSRQ
     */
    public int getLteRsrq(SignalStrength signal) {
        // Reads RSRQ the same way as getLteRsrp; -1 when the network is not 4G or the call fails.
        int netType = TelephoneHelper.getInstance().getNetworkClass();
        String phoneType = android.os.Build.MODEL;
        if (NETWORK_CLASS_4_G == netType) {
            try {
                Method call = signal.getClass().getMethod("getLteRsrq");
                return (int) call.invoke(signal);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return -1;
    }

    /**
     * Starts from the legacy CellLocation {lac, cid, -1}. On 4G, a first cell that is LTE replaces
     * it with {tac, pci, ci}; otherwise only the middle entry is set to 0. The meaning of the
     * three slots therefore depends on the branch taken.
     */
    public int[] getlocation(TelephonyManager tel) {
        int[] info = new int[]{-1, -1, -1};
        AppHelper helper = AppHelper.getInstance();
        helper.getMobileInfo().getVersion();
        CellLocation location = tel.getCellLocation();
        info = getlocation(location);
        if (is4G()) {
            List<CellInfo> cellInfo = tel.getAllCellInfo();

            if (cellInfo != null && cellInfo.size() > 0) {
                CellInfo cellInfoLte1 = cellInfo.get(0);
                if (cellInfoLte1 != null && cellInfoLte1 instanceof CellInfoLte) {
                    info = getlocation((CellInfoLte) cellInfoLte1);
                } else
                    info[1] = 0;
            } else
                info[1] = 0;
        }

        return info;
    }

    /**
     * 4G基站信息：tac, pci, ci
     */
    @SuppressLint("NewApi")
    private int[] getlocation(CellInfoLte cellInfoLte) {
        // All three values come from the same LTE cell identity, in the order tac, pci, ci.
        CellIdentityLte identityLte = cellInfoLte
                .getCellIdentity();
        int tac = identityLte.getTac();
        int pci = identityLte.getPci();
        int ci = identityLte.getCi();
        return new int[]{tac, pci, ci};
    }


    /**
     * GSM gives lac and a cid cut to its low 16 bits, and CDMA gives network id and base station
     * id. Any other type, or null, leaves {-1, -1, -1}.
     */
    private int[] getlocation(CellLocation location) {

        int lac = -1;
        int cid = -1;
        // 2G/3G
        if (location instanceof GsmCellLocation) {
            GsmCellLocation locationGsm = (GsmCellLocation) location;
            lac = locationGsm.getLac();
            cid = locationGsm.getCid();
            cid = getCid(cid);
        } else if (location instanceof CdmaCellLocation) {
            CdmaCellLocation locationCdma = (CdmaCellLocation) location;
            lac = locationCdma.getNetworkId();
            cid = locationCdma.getBaseStationId();
        }
        return new int[]{lac, cid, -1};
    }

    /**
     * Keeps at most the low 16 bits. 70000 needs 17 bits, so it gives 70000 - 65536 = 4464. A
     * negative value gives a 32-bit string, so -1 becomes 65535.
     */
    private int getCid(int cid) {
        String binaryCid = Integer.toBinaryString(cid);
        int bitCount = binaryCid.length();
        if (bitCount <= 16) {
            return cid;
        } else {
            return Integer.valueOf(binaryCid.substring(bitCount - 16), 2);
        }
    }

    public boolean is4G() {
        // True only when TelephoneHelper reports the network class held in NETWORK_CLASS_4_G.
        return TelephoneHelper.getInstance().getNetworkClass() == NETWORK_CLASS_4_G;
    }
}
