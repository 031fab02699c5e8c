/*
 * Shows a month calendar of attendance and marks late sign-ins in red and early sign-outs in
 * green. Creating the view and each month change record the shown month in selectYear/selectMonth
 * and send a sign-in (签到) request for that month's first day. That request's onFinished sends the
 * matching sign-out (签退) request, and only the sign-out onFinished turns both stored lists into
 * calendar markers. isShownMonth drops any response for a month the user has already left.
 * getDecodeJson decodes every response, and when it sees 权限验证失败 it calls login to refresh the
 * stored token, with reLoggingIn preventing a second login from inside login.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.Kaoqin;
import chinamobile.gc.com.danzhan.bean.KaoqinBean;
import chinamobile.gc.com.netinfo.bean.User;
import chinamobile.gc.com.netinfo.bean.UserModel;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.ServiceData;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("ValidFragment")
public class KaoQinTongJiFragment extends Fragment implements CalendarView.OnDateSelectedListener, CalendarView.OnDateLongClickListener,
        CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, View.OnClickListener {

    /**
     * View references are filled in onCreateView; the header texts are rewritten by the date, year
     * and month-change callbacks below.
     */
    TextView mTextMonthDay;
    TextView mTextYear;
    TextView mTextLunar;
    CalendarView mCalendarView;
    RelativeLayout mRelativeTool;
    TextView mTextCurrentDay;
    CalendarLayout mCalendarLayout;
    /**
     * Year handed to showYearSelectLayout; set from today in onCreateView and from the picked date
     * in onDateSelected, but not changed by onYearChange.
     */
    private int mYear;
    private String mTitle;
    /**
     * Records for the shown month. Each callback replaces the list rather than adding to it, and
     * the sign-out onFinished reads both lists to build the markers.
     */
    private List<Kaoqin> qiandaoList=new ArrayList<>();
    private List<Kaoqin> qiantuiList=new ArrayList<>();

    /**
     * Month currently shown. Example: the user leaves March while the March requests are still
     * running; selectMonth becomes 4, so the March callbacks fail isShownMonth and return without
     * touching the lists or the calendar.
     */
    private int selectYear;
    private int selectMonth;
    /**
     * True only while login decodes its own response, so an auth failure there shows a toast
     * instead of calling login again.
     */
    private boolean reLoggingIn;

    public static KaoQinTongJiFragment getInstance() {
        return new KaoQinTongJiFragment();
    }
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so the root element's layout params from XML are not
        // applied against container.
        View view = inflater.inflate(R.layout.fragment_kaoqin_tongji, null);
        mTextMonthDay = (TextView) view.findViewById(R.id.tv_month_day);
        mTextYear = (TextView) view.findViewById(R.id.tv_year);
        mTextLunar = (TextView) view.findViewById(R.id.tv_lunar);
        mRelativeTool = (RelativeLayout) view.findViewById(R.id.rl_tool);
        mCalendarView = (CalendarView) view.findViewById(R.id.calendarView);
        mTextCurrentDay = (TextView) view.findViewById(R.id.tv_current_day);
        mTextMonthDay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both branches open the year selector; only when the layout is expanded are the
                // lunar and year labels hidden and the year written into the month/day label.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarView.showYearSelectLayout(mYear);
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
            }
        });
        view.findViewById(R.id.fl_current).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCalendarView.scrollToCurrent();
            }
        });
        // Assigned after the click listener above is registered; this works because that listener
        // reads mCalendarLayout only when clicked.
        mCalendarLayout = (CalendarLayout) view.findViewById(R.id.calendarLayout);
        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnDateLongClickListener(this, false);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));
        int year = mCalendarView.getCurYear();
        int month=mCalendarView.getCurMonth();
        // The selection is set before the first request so that its callbacks pass isShownMonth.
        selectYear=mCalendarView.getCurYear();
        selectMonth= mCalendarView.getCurMonth();
        // Month 3 becomes "03", giving year + "-03-01"; isShownMonth and the two onFinished
        // callbacks build the string the same way, and the match needs the formats to agree
        // exactly.
        String month1=month<10?"0"+month:""+month;
        String ymd=year+"-"+month1+"-01";
        // Empty string when no phone number has been saved.
        String phone=SharePrefUtil.getString(getActivity(),"userPhone","");
        String wtype="签到";
        // Only the sign-in request starts here; the sign-out request is chained from its
        // onFinished.
        getKaoqinQianDao(phone,ymd,wtype);

        return view;
    }


    @Override
    public void onDateLongClick(Calendar calendar) {
        // Long press only logs the day and month.
        Log.e("onDateLongClick", "  -- " + calendar.getDay() + "  --  " + calendar.getMonth());
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onDateSelected(Calendar calendar, boolean isClick) {
        mTextLunar.setVisibility(View.VISIBLE);
        mTextYear.setVisibility(View.VISIBLE);
        mTextMonthDay.setText(calendar.getMonth() + "月" + calendar.getDay() + "日");
        mTextYear.setText(String.valueOf(calendar.getYear()));
        mTextLunar.setText(calendar.getLunar());
        mYear = calendar.getYear();
    }

    @Override
    public void onYearChange(int year) {
        // Puts only the year into the month/day label while years are being browsed.
        mTextMonthDay.setText(String.valueOf(year));
    }

    @Override
    public void onClick(View v) {
        // The id is read and discarded; clicks delivered to this listener do nothing.
        v.getId();
    }

    /**
     * Builds a marker for one day. The scheme text is always set, but the colour is set only for
     * days up to today that are not weekends.
     */
    private Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        java.util.Calendar c= java.util.Calendar.getInstance();
        long current=c.getTimeInMillis();
        // java.util.Calendar months start at 0, hence month-1. Hours, minutes and milliseconds
        // stay at the current instant, so for today seletTime equals current and today still gets
        // coloured.
        c.set(year,month-1,day);
        long seletTime=c.getTimeInMillis();
        // 只给今天及以前的工作日（非周六、周日）标记颜色
        if(current>=seletTime){
            // In java.util.Calendar, DAY_OF_WEEK 1 is Sunday and 7 is Saturday; both are left
            // uncoloured.
            String week=c.get(java.util.Calendar.DAY_OF_WEEK)+"";
            if(!"1".equals(week)&&!"7".equals(week))
            calendar.setSchemeColor(color);
        }
        calendar.setScheme(text);
        return calendar;
    }

    //月份发生变化
    @Override
    public void onMonthChange(int year, int month) {
        Log.e("onMonthChange", "  -- " + year + "  --  " + month);
        // Updating the selection first makes any request still running for the previous month
        // stale.
        selectYear=year;
        selectMonth=month;
        String month1=month<10?"0"+month:""+month;
        String ymd=year+"-"+month1+"-01";
        String phone=SharePrefUtil.getString(getActivity(),"userPhone","");
        String wtype="签到";
        getKaoqinQianDao(phone,ymd,wtype);
    }

    /**
     * Rebuilds the first-of-month string from the current selection and compares it with the
     * string a request was sent with.
     */
    private boolean isShownMonth(String st) {
        String m = selectMonth < 10 ? "0" + selectMonth : "" + selectMonth;
        return st.equals(selectYear + "-" + m + "-01");
    }

    /**
     * 获取签到信息
     */
    public void getKaoqinQianDao(String phone,final String scaniTime,String wtype) {
        // Headers are read from AppInfo at call time, so a token saved by login applies to later
        // requests. Every query value is DES3-encoded.
        RequestParams params = new RequestParams(URL.getSign());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId",AppInfo.getToken());
        params.addQueryStringParameter("wtype",EncryptUtil.DES3Encode(wtype));
        params.addQueryStringParameter("scantime",EncryptUtil.DES3Encode(scaniTime));
        params.addQueryStringParameter("phone", EncryptUtil.DES3Encode(phone));
        x.http().request(method, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Stale responses are dropped before decoding, so they also cause no toast or
                // re-login.
                if(!isShownMonth(scaniTime)) return;
                String json=getDecodeJson(result);
                Log.e("---------json",json);
                KaoqinBean kaoqinBean= JSON.parseObject(json,KaoqinBean.class);
                // A failed, empty or undecodable reply clears the list, so markers from an earlier
                // month are never carried over.
                if(kaoqinBean!=null && kaoqinBean.isSuccess() &&kaoqinBean.getResults().size()>0){
                    qiandaoList =kaoqinBean.getResults();
                }else {
                    qiandaoList = new ArrayList<>();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh2",ex+"");
                // Failure and cancellation also clear the list, but only when it belongs to the
                // shown month.
                if(isShownMonth(scaniTime)) qiandaoList = new ArrayList<>();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh2",cex+"");
                if(isShownMonth(scaniTime)) qiandaoList = new ArrayList<>();
            }
            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel, so the sign-out request goes out
                // even when sign-in failed. The activity check stops the chain once the fragment
                // is detached, because SharePrefUtil needs a context.
                if (getActivity() == null || !isShownMonth(scaniTime)) {
                    return;
                }
                // After the isShownMonth check these values are the same month as scaniTime.
                int year = selectYear;
                int month=selectMonth;
                String month1=month<10?"0"+month:""+month;
                String ymd=year+"-"+month1+"-01";
                String phone=SharePrefUtil.getString(getActivity(),"userPhone","");
                String wtype="签退";
                getKaoqinQianTui(phone,ymd,wtype);
            }
        });
    }

    /**
     * 获取签退信息
     */
    public void getKaoqinQianTui(String phone,final String scaniTime,String wtype) {
        RequestParams params = new RequestParams(URL.getSign());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId",AppInfo.getToken());
        params.addQueryStringParameter("wtype",EncryptUtil.DES3Encode(wtype));
        params.addQueryStringParameter("scantime",EncryptUtil.DES3Encode(scaniTime));
        params.addQueryStringParameter("phone", EncryptUtil.DES3Encode(phone));
        x.http().request(method, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // Same stale check as the sign-in request.
                if(!isShownMonth(scaniTime)) return;
                String json = getDecodeJson(result);
                Log.e("---------json", json);
                KaoqinBean kaoqinBean = JSON.parseObject(json, KaoqinBean.class);
                if (kaoqinBean != null && kaoqinBean.isSuccess() && kaoqinBean.getResults().size() > 0) {
                    qiantuiList = kaoqinBean.getResults();
                }else {
                    qiantuiList = new ArrayList<>();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh2", ex + "");
                if(isShownMonth(scaniTime)) qiantuiList = new ArrayList<>();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh2", cex + "");
                if(isShownMonth(scaniTime)) qiantuiList = new ArrayList<>();
            }

            @Override
            public void onFinished() {
                // Markers are built only here, after both lists have been set for the shown month.
                if(!isShownMonth(scaniTime)) return;
                List<Calendar> schemes = new ArrayList<>();
                for (Kaoqin kaoqin : qiandaoList) {
                    String time = kaoqin.getScantime();
                    // scantime is split into a date and a time at the space, the date at "/" into
                    // year, month and day, and the time at ":" into hours, minutes and seconds.
                    String[] scanTime = time.split(" ");
                    String[] scanTime1 = scanTime[1].split(":");
                    String[] scanTime2 = scanTime[0].split("/");
                    // Example: 09:15:30 gives 9*3600 + 15*60 + 30 = 33330, which is above 32400,
                    // so that day is marked red; a sign-in at exactly 09:00:00 is not marked.
                    int howLongSecond = Integer.parseInt(scanTime1[0]) * 60 * 60 + Integer.parseInt(scanTime1[1]) * 60 + Integer.parseInt(scanTime1[2]);
                          //签到时间晚于上午9点（32400s）
                    if (howLongSecond > 32400) {
                        // 0xffff0101 is an opaque red in ARGB.
                        schemes.add(getSchemeCalendar(Integer.parseInt(scanTime2[0]), Integer.parseInt(scanTime2[1]), Integer.parseInt(scanTime2[2]), 0xffff0101, ""));
                        Log.e("s", scanTime[0]);
                    }
                }
                //签退早于下午6点（64800s）
                for (Kaoqin kaoqin : qiantuiList) {
                    String time = kaoqin.getScantime();
                    String[] scanTime = time.split(" ");
                    String[] scanTime1 = scanTime[1].split(":");
                    String[] scanTime2 = scanTime[0].split("/");
                    int howLongSecond = Integer.parseInt(scanTime1[0]) * 60 * 60 + Integer.parseInt(scanTime1[1]) * 60 + Integer.parseInt(scanTime1[2]);
                    // Example: 17:30:00 gives 63000, which is below 64800, so that day is marked
                    // green (0xff228b22); exactly 18:00:00 is not marked.
                    if (howLongSecond < 64800) {
                        schemes.add(getSchemeCalendar(Integer.parseInt(scanTime2[0]), Integer.parseInt(scanTime2[1]), Integer.parseInt(scanTime2[2]), 0xff228b22, ""));
                        Log.e("e", scanTime[0]);
                    }
                }

                // Replaces the calendar's markers with this month's list; if nothing qualifies,
                // the list is empty and all markers are cleared.
                mCalendarView.setSchemeDate(schemes);
            }
        });
    }

    /**
     * Returns the JSON to parse, or "" on every failure path. The DES3 result "decode error" means
     * the body is treated as plain JSON, and a body parsed as a successful ServiceData is returned
     * in whichever form parsed.
     */
    public String getDecodeJson(String json) {
        if (json != null) {
            Log.e("Version:", json);
        }
        String str= EncryptUtil.DES3Decode(json);

        if (str != null) {
            Log.e("Version:", str);
        }
        ServiceData serviceData;
        // equals compares contents, so the new String wrapper has no effect on the match.
        if(str.equals(new String("decode error"))){
            serviceData= JSON.parseObject(json, ServiceData.class);
        }else{
            serviceData= JSON.parseObject(str, ServiceData.class);
        }
        if (serviceData!=null&&serviceData.isSuccess()) {
            return str.equals("decode error") ? json : str;
        } else if(serviceData!=null&&!serviceData.isSuccess()){
            if(serviceData.getMessage()!=null) {
                // An auth failure starts a re-login unless one is already decoding; every other
                // server message is shown as a toast.
                if(serviceData.getMessage().toString().equals("权限验证失败") && !reLoggingIn){
                    String phone= SharePrefUtil.getString(getActivity(),"userPhone","");
                    String password="111";
                    login(phone,password);
                }else {
                    Toast.makeText(getActivity(), serviceData.getMessage().toString(), Toast.LENGTH_SHORT).show();
                }
            }
            else{
               Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getActivity(), "请求数据失败", Toast.LENGTH_SHORT).show();
        }
        return "";
    }
    /**
     * Reads the device ID and subscriber ID through TelephonyManager, which needs the phone-state
     * permission. It sends them DES3-encoded with the phone number to the login endpoint, using
     * the current clientId and token headers.
     */
    public void login(String phone, String password) {
        // 获取IMSI、IMEI
        TelephonyManager mTelephonyMgr = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        String imei = mTelephonyMgr.getDeviceId();
        String imis = mTelephonyMgr.getSubscriberId();

        Log.e("imei---------",imei+"");
        Log.e("imsi---------",imis+"");
        Log.e("phone---------",phone+"");

        RequestParams params = new RequestParams(URL.getLogin());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId",AppInfo.getToken());
        params.addQueryStringParameter("PhoneType", EncryptUtil.DES3Encode("ANDROID"));
        params.addQueryStringParameter("IMEI", EncryptUtil.DES3Encode(imei));
        params.addQueryStringParameter("IMSI", EncryptUtil.DES3Encode(imis));
        params.addQueryStringParameter("uid", EncryptUtil.DES3Encode(phone));
        params.addQueryStringParameter("pwd", EncryptUtil.DES3Encode("YOUR_PASSWORD"));
        x.http().request(method, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                String json;
                // reLoggingIn is raised only around this decode so that getDecodeJson does not
                // call login again. finally clears it even when decoding throws.
                reLoggingIn = true;
                try {
                    json=getDecodeJson(result);
                } finally {
                    reLoggingIn = false;
                }
                Log.v("---------json",json);
                UserModel user=JSON.parseObject(json,UserModel.class);
                if(user!=null && user.isSuccess()){
                    if(user.getResults()!=null && user.getResults().size()>0){
                        // The new token comes from the message field, and the first returned user
                        // is stored with it. A failed login leaves both unchanged, and the
                        // attendance request that failed is not retried from here.
                        String token=user.getMessage();
                        User user_=user.getResults().get(0);
                        AppInfo.setToken(getActivity(),token);
                        AppInfo.setUser(getActivity(),user_);
                    }
                }
            }
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("xxx","isOnCallback"+ex);
            }
            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh",cex+"");
            }
            @Override
            public void onFinished() {
            }
        });
    }
}
