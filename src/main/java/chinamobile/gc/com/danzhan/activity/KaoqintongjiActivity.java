/*
 * Shows a month calendar and colors its days by attendance for the phone number stored under
 * "userPhone". Setup and each month change build a first-of-month string and start the check-in
 * request. That request's onFinished starts the check-out request for the same string, and the
 * check-out onFinished turns both record lists into scheme marks. The two lists and
 * selectYear/selectMonth are shared by these callbacks, and isShownMonth makes them ignore replies
 * for a month no longer shown.
 */
package chinamobile.gc.com.danzhan.activity;

import android.annotation.SuppressLint;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.bean.Kaoqin;
import chinamobile.gc.com.danzhan.bean.KaoqinBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.TitleBar;

import com.alibaba.fastjson.JSON;
import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.CalendarLayout;
import com.haibin.calendarview.CalendarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class KaoqintongjiActivity extends BaseActivity implements CalendarView.OnDateSelectedListener, CalendarView.OnDateLongClickListener, CalendarView.OnYearChangeListener, CalendarView.OnMonthChangeListener, View.OnClickListener {

    /**
     * Filled by ButterKnife.bind in initView and set back to null by the binder's unbind.
     */
    @Bind(R.id.titlebar1)
    TitleBar titleBar;

    @Bind(R.id.tv_month_day)
    TextView mTextMonthDay;

    @Bind(R.id.tv_year)
    TextView mTextYear;

    @Bind(R.id.tv_lunar)
    TextView mTextLunar;

    @Bind(R.id.tv_current_day)
    TextView mTextCurrentDay;

    @Bind(R.id.calendarView)
    CalendarView mCalendarView;

    @Bind(R.id.rl_tool)
    RelativeLayout mRelativeTool;

    /**
     * Year the year picker opens at; set in init and onDateSelected, but not changed by
     * onYearChange or onMonthChange.
     */
    private int mYear;

    @Bind(R.id.calendarLayout)
    CalendarLayout mCalendarLayout;

    @Bind(R.id.fl_current)
    FrameLayout fl_current;

    private String mTitle;

    /**
     * Month shown, counted from 1. onMonthChange sets it before requesting so isShownMonth can
     * tell fresh replies from stale ones, and the gray-fill loop reads it.
     */
    private int selectYear,selectMonth;

    /**
     * Records for the shown month. Each successful reply replaces the list as a whole, and an
     * error or cancel empties it.
     */
    private List<Kaoqin> qiandaoList = new ArrayList<>();
    private List<Kaoqin> qiantuiList = new ArrayList<>();


    @Override
    public int getMainLayout() {
        return R.layout.activity_kaoqin_tongji;
    }

    @Override
    public void initView() {
        // Binding must come before init, which uses the bound views at once.
        ButterKnife.bind(this);

        init();
    }

    public void init() {
        titleBar.setLeftOnclickListner(this);

        mCalendarView.setOnDateSelectedListener(this);
        mCalendarView.setOnYearChangeListener(this);
        mCalendarView.setOnMonthChangeListener(this);
        mCalendarView.setOnDateLongClickListener(this, false);
        mTextYear.setText(String.valueOf(mCalendarView.getCurYear()));
        mYear = mCalendarView.getCurYear();
        mTextMonthDay.setText(mCalendarView.getCurMonth() + "月" + mCalendarView.getCurDay() + "日");
        mTextLunar.setText("今日");
        mTextCurrentDay.setText(String.valueOf(mCalendarView.getCurDay()));

        int y = mCalendarView.getCurYear();
        int m = mCalendarView.getCurMonth();
        selectYear = mCalendarView.getCurYear();
        selectMonth = mCalendarView.getCurMonth();

        String mString_m = "";
        // Months below 10 are zero-padded, so month 3 becomes "03" and the request carries
        // year-03-01; isShownMonth pads the same way, and the two strings must match exactly.
        if(m<10){
            mString_m = "0"+m;
        }else {
            mString_m = ""+m;
        }
        // Starts the check-in then check-out chain for the current month; an empty phone is sent
        // if none was stored.
        getKaoqinQianDao(SharePrefUtil.getString(this, "userPhone", ""), y+"-"+mString_m+"-01", "签到");
    }

    @OnClick({R.id.fl_current, R.id.tv_month_day,R.id.left_imageview})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fl_current:
                mCalendarView.scrollToCurrent();
                break;
            case R.id.tv_month_day:
                // When the calendar is collapsed only the year picker opens. When it is expanded,
                // the lunar and year labels are also hidden and the month-day label shows the
                // year, which onDateSelected later undoes.
                if (!mCalendarLayout.isExpand()) {
                    mCalendarView.showYearSelectLayout(mYear);
                    return;
                }
                mCalendarView.showYearSelectLayout(mYear);
                mTextLunar.setVisibility(View.GONE);
                mTextYear.setVisibility(View.GONE);
                mTextMonthDay.setText(String.valueOf(mYear));
                break;
            case R.id.left_imageview:
                finish();
                break;
        }
    }


    /**
     * Only logs the pressed day and month; nothing on screen changes.
     */
    @Override
    public void onDateLongClick(Calendar calendar) {
        Log.e("onDateLongClick", "  -- " + calendar.getDay() + "  --  " + calendar.getMonth());

    }

    /**
     * Updates the header for the picked day and makes its year the one the picker opens at; no
     * records are fetched here, since loading follows onMonthChange.
     */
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


    /**
     * Shows the year alone in the month-day label; mYear is left as it was.
     */
    @Override
    public void onYearChange(int year) {
        mTextMonthDay.setText(String.valueOf(year));

    }


    /**
     * 添加自定义scheme标记样式
     *
     * @param year     year
     * @param month    month
     * @param day      day
     * @param color    标记的颜色
     * @param text     标记的内容
     * @return Calendar
     */
    private com.haibin.calendarview.Calendar getSchemeCalendar(int year, int month, int day, int color, String text) {
        com.haibin.calendarview.Calendar calendar = new com.haibin.calendarview.Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        // time is read before cc is moved, and set keeps the current hour, minute and second, so
        // today's date compares equal to time and counts as past.
        java.util.Calendar cc = java.util.Calendar.getInstance();
        long time = cc.getTimeInMillis();

        // The month argument counts from 1, while java.util.Calendar counts months from 0, hence
        // month - 1.
        cc.set(year,month -1,day);
        // 只给今天及以前的工作日标记颜色
        if(time >= cc.getTimeInMillis()){
            // DAY_OF_WEEK is 1 for Sunday and 7 for Saturday, so weekends and future days get no
            // scheme color, whatever color was asked for.
            String weekStr = String.valueOf(cc.get(java.util.Calendar.DAY_OF_WEEK));
            if(!"1".equals(weekStr) && !"7".equals(weekStr))
                calendar.setSchemeColor(color);//如果单独标记颜色、则会使用这个颜色
        }

        calendar.setScheme(text);
        return calendar;
    }

    @Override
    public void onMonthChange(int year, int month) {

        Log.e("onMonthChange", "  -- " + year + "  --  " + month);
        // The shown month is recorded before the request starts, so replies still in flight for
        // the previous month fail isShownMonth and are dropped.
        selectYear = year;
        selectMonth = month;

        String mString_m = "";
        if(month<10){
            mString_m = "0"+month;
        }else {
            mString_m = ""+month;
        }
        getKaoqinQianDao(SharePrefUtil.getString(this, "userPhone", ""), year+"-"+mString_m+"-01", "签到");
    }



    /**
     * Compares a request's first-of-month string with the shown month, padded the same way; after
     * moving from month 3 to month 4, a late reply for year-03-01 returns false.
     */
    private boolean isShownMonth(String st) {
        String m = selectMonth < 10 ? "0" + selectMonth : "" + selectMonth;
        return st.equals(selectYear + "-" + m + "-01");
    }

    /**
     * The check-out request is started from onFinished, which runs after success, error or cancel,
     * so the chain of the shown month always reaches the marking step.
     */
    public void getKaoqinQianDao(String telphone, final String st, String qid) {

        // Every query value is DES3-encoded, and wtype selects the record kind, so the check-in
        // and check-out requests differ only in the qid passed.
        RequestParams rp1 = new RequestParams(URL.getSign());
        HttpMethod m1 = HttpMethod.GET;
        rp1.addHeader("clientId",AppInfo.getClientId());
        rp1.addHeader("tokenId",AppInfo.getToken());

        rp1.addQueryStringParameter("wtype",EncryptUtil.DES3Encode(qid));
        rp1.addQueryStringParameter("scantime",EncryptUtil.DES3Encode(st));
        rp1.addQueryStringParameter("phone",EncryptUtil.DES3Encode(telphone));
        Log.e("---------json1", st);
        x.http().request(m1, rp1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // A reply for a month no longer shown is ignored, so it cannot overwrite the list
                // of the current one.
                if(!isShownMonth(st)) return;
                s = getDecodeJson(s);
                Log.e("---------json", s);
                KaoqinBean kb = JSON.parseObject(s,KaoqinBean.class);
                // An unsuccessful or empty reply leaves an empty list, so no marks come from it.
                // On error or cancel the list is emptied as well.
                if(kb.isSuccess()&&kb.getResults().size()>0){
                    qiandaoList = kb.getResults();
                }else {
                    qiandaoList = new ArrayList<>();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("hhh2", throwable + "");
                if(isShownMonth(st)) qiandaoList = new ArrayList<>();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("hhh2", e + "");
                if(isShownMonth(st)) qiandaoList = new ArrayList<>();
            }

            @Override
            public void onFinished() {
                // A stale month also stops the chain here, so it never starts a check-out request
                // or redraws the marks.
                if(!isShownMonth(st)) return;

                int y = mCalendarView.getCurYear();
                int m = mCalendarView.getCurMonth();

                String mString_m = "";
                if(m<10){
                    mString_m = "0"+m;
                }else {
                    mString_m = ""+m;
                }

                // Reusing st keeps the check-out request on the month whose check-ins were just
                // stored.
                getKaoqinQianTui(SharePrefUtil.getString(KaoqintongjiActivity.this, "userPhone", ""), st, "签退");

            }
        });

    }

    /**
     * Same request with the check-out kind; its reply fills qiantuiList, and its onFinished is the
     * one that draws the marks.
     */
    public void getKaoqinQianTui(String telphone, final String st, String qid) {
        RequestParams rp1 = new RequestParams(URL.getSign());
        HttpMethod m1 = HttpMethod.GET;
        rp1.addHeader("clientId",AppInfo.getClientId());
        rp1.addHeader("tokenId",AppInfo.getToken());

        rp1.addQueryStringParameter("wtype",EncryptUtil.DES3Encode(qid));
        rp1.addQueryStringParameter("scantime",EncryptUtil.DES3Encode(st));
        rp1.addQueryStringParameter("phone",EncryptUtil.DES3Encode(telphone));
        Log.e("---------json2", st);
        x.http().request(m1, rp1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                if(!isShownMonth(st)) return;
                s = getDecodeJson(s);
                Log.e("---------json", s);
                KaoqinBean kb = JSON.parseObject(s,KaoqinBean.class);
                // As with check-ins, only a successful reply with at least one record replaces the
                // list; otherwise it is emptied.
                if(kb.isSuccess()&&kb.getResults().size()>0){
                    qiantuiList = kb.getResults();
                }else {
                    qiantuiList = new ArrayList<>();
                }
            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("hhh2", throwable + "");
                if(isShownMonth(st)) qiantuiList = new ArrayList<>();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("hhh2", e + "");
                if(isShownMonth(st)) qiantuiList = new ArrayList<>();
            }

            @Override
            public void onFinished() {
                // Builds the full scheme list in three passes plus a gray fill; set collects each
                // day of month already colored so the fill skips it.
                if(!isShownMonth(st)) return;
                List<Calendar> schemes = new ArrayList<>();
                Set<Integer> set = new HashSet<>();
                for(Kaoqin kaoqin:qiandaoList){
                    // scantime is split into a date and a time at a space, the date using '/' or
                    // '-' and the time H:M:S; 09:12:30 becomes 9*3600 + 12*60 + 30 = 33150
                    // seconds.
                    String[] sss = kaoqin.getScantime().split(" ");
                    String[] times = sss[0].replace("/","-").split("-");
                    String[] time = sss[1].split(":");
                    int h = Integer.parseInt(time[0]);
                    int M = Integer.parseInt(time[1]);
                    int s_ = Integer.parseInt(time[2]);
                    // Late means strictly after 32400 seconds (09:00:00), so a check-in at exactly
                    // 32400 is neither late nor on time in the third pass.
                    int qiandao_time = h*60*60+M*60+s_;

                    //晚签到
                    if(qiandao_time>9*60*60){
                        int y = Integer.parseInt(times[0]);
                        int month = Integer.parseInt(times[1]);
                        int day = Integer.parseInt(times[2]);
                        Calendar c1 = getSchemeCalendar(y, month, day, 0xffff0101, "");
                        schemes.add(c1);
                        set.add(day);
                        Log.e("s", sss[0]);

                    }
                }

                for(Kaoqin kaoqin:qiantuiList){
                    String[] sss = kaoqin.getScantime().split(" ");
                    String[] times = sss[0].replace("/","-").split("-");
                    String[] time = sss[1].split(":");
                    int h = Integer.parseInt(time[0]);
                    int M = Integer.parseInt(time[1]);
                    int s_ = Integer.parseInt(time[2]);
                    // Early means strictly before 64800 seconds (18:00:00).
                    int qiantui_time = h*60*60+M*60+s_;

                    //早退
                    if(qiantui_time<18*60*60){
                        int y = Integer.parseInt(times[0]);
                        int month = Integer.parseInt(times[1]);
                        int day = Integer.parseInt(times[2]);
                        Calendar c1 = getSchemeCalendar(y, month, day, 0xff228b22, "");
                        schemes.add(c1);
                        set.add(day);
                        Log.e("e", sss[0]);

                    }


                }

                // Every check-in is paired with every check-out. Dates match only when their parts
                // are equal as strings after '/' becomes '-', so a padded and an unpadded day
                // differ.
                for(Kaoqin kaoqin:qiandaoList){
                    for(Kaoqin kaoqin2:qiantuiList){
                        String[] qd_time = kaoqin.getScantime().split(" ");
                        String[] qd_times = qd_time[0].replace("/","-").split("-");
                        String[] qd_st = qd_time[1].split(":");
                        int qd_stt = Integer.parseInt(qd_st[0])*60*60+Integer.parseInt(qd_st[1])*60+Integer.parseInt(qd_st[2]);

                        String[] qt_time = kaoqin2.getScantime().split(" ");
                        String[] qt_times = qt_time[0].replace("/","-").split("-");
                        String[] qt_st = qt_time[1].split(":");
                        int qt_stt = Integer.parseInt(qt_st[0])*60*60+Integer.parseInt(qt_st[1])*60+Integer.parseInt(qt_st[2]);

                        // 同一天按时签到且按时签退
                        if(Arrays.equals(qd_times, qt_times)){
                            // Both bounds are strict, so a check-out at exactly 64800 seconds is
                            // neither early nor on time.
                            if(qd_stt<9*60*60&&qt_stt>18*60*60){
                                int y = Integer.parseInt(qd_times[0]);
                                int month = Integer.parseInt(qd_times[1]);
                                int day = Integer.parseInt(qd_times[2]);

                                Calendar c1 = getSchemeCalendar(y, month, day, 0xff35c2f7, "");
                                schemes.add(c1);

                                Log.e("z", qd_time[0]);
                                set.add(day);
                            }
                        }
                    }
                }

                // 其余日期用灰色标记
                for(int i = 1;i<32;i++){
                    // Days 1 to 31 are tried for every month, whatever its length, and
                    // getSchemeCalendar colors only the past weekdays among them gray.
                    if(!set.contains(i)){
                        Calendar c1 = getSchemeCalendar(selectYear, selectMonth, i, 0xffd3d3d3, "");
                        schemes.add(c1);
                    }
                }

                mCalendarView.setSchemeDate(schemes);

            }
        });

    }

    /**
     * These overrides only call the BaseActivity versions and add no behavior of their own.
     */
    @Override
    public void showLoading(String content) {
        super.showLoading(content);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }
}
