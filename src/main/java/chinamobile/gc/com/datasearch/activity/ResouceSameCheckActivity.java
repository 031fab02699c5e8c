/*
 * Fetches one day's parameter-check results from the server and shows them in a two-page
 * ViewPager, a table fragment and a chart fragment, with two bottom icons that follow and switch
 * the page. initView sets up the title bar and views, then processData queries today's date. On
 * each empty answer, requestData queries one more day back, until results arrive or seven dates
 * have been tried. A non-empty answer is stored in Results, then initData builds the pages and
 * setViewPagerListener wires up the icons, while the title bar's right button lets the user query
 * another date.
 */
package chinamobile.gc.com.datasearch.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.ResourcesSameBean;
import chinamobile.gc.com.netinfo.fragment.ChartFragmentResouceSameCheck;
import chinamobile.gc.com.netinfo.fragment.TableFragmentResouceSameCheck;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.Results;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.TitleBar;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 描述：
 * 以返回结果是否为空为条件
 * 如果不为空，初始化界面数据
 * 否则依次查询当天之前6天的数据，直到有结果为止。
 */
public class ResouceSameCheckActivity extends BaseActivity implements View.OnClickListener {

    private ImageView data_list;
    private ImageView table_list;
    private ResourcesSameBean resourcesSameBean;
    private List<ResourcesSameBean.ResultsBean> results;
    private TitleBar titleBar;
    private ImageView rightImageV;
    private EditText edit;
    private ViewPager mViewPager;
    private ArrayList<Fragment> mFg;
    private ViewPager.OnPageChangeListener pageChangeListener;

    private List<View> mBottom = new ArrayList<>();
    private Activity mContext;
    /**
     * Counts how many days back the automatic search has gone, and the value 7 marks the search as
     * finished, whether it ended in success or ran out of days.
     */
    private int index = 0;
    /**
     * Turns true after the first non-empty result, so the "no data" toast stays silent during the
     * automatic search and appears only for later queries.
     */
    private boolean isShowToast;
    private String tempdata = null;


    @Override
    public void initView() {
        mContext = this;
        titleBar = ((TitleBar) findViewById(R.id.titlebar1));
        titleBar.setTitle_content("LTE省控参数核查");
        titleBar.setLeftOnclickListner(this);
        titleBar.setRightOnclickListner(this);
        init();
        processData();
    }

    private void init() {
        isShowToast = false;
        rightImageV = ((ImageView) findViewById(R.id.right_imageview));
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        data_list = (ImageView) findViewById(R.id.data_list);
        table_list = (ImageView) findViewById(R.id.table_list);

        mBottom.add(data_list);
        mBottom.add(table_list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.right_imageview:
                // A new EditText and Calendar are made on every tap, so each dialog starts with an
                // empty field and the picker opens on today's date.
                edit = new EditText(mContext);
                final AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("请选择日期");
                final Calendar calendar = Calendar.getInstance();

                edit.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        DatePickerDialog dpDialog = new DatePickerDialog(
                                mContext,
                                DatePickerDialog.THEME_HOLO_LIGHT,
                                new DatePickerDialog.OnDateSetListener() {
                                    @Override
                                    public void onDateSet(DatePicker view,
                                                          int year, int monthOfYear,
                                                          int dayOfMonth) {
                                        // Writing into the shared calendar makes the picker reopen
                                        // on the last chosen date for as long as this dialog is
                                        // open.
                                        calendar.set(year, monthOfYear, dayOfMonth);
                                        edit.setText(DateFormat.format("yyy-MM-dd", calendar));
                                    }
                                },
                                calendar.get(Calendar.YEAR),
                                calendar.get(Calendar.MONTH),
                                calendar.get(Calendar.DAY_OF_MONTH));
                        dpDialog.show();
                    }
                });

                builder.setView(edit);

                builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String str = edit.getText().toString();
                        // Whatever text the field holds is sent as the query date, with no format
                        // check here.
                        requestData(str);
                    }
                });

                builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });

                builder.show();
                break;
        }
    }
    /**
     * 注释：子页面列表标识点击事件
     */
    public void doClick(View view) {
        switch (view.getId()) {
            case R.id.data_list:
                mViewPager.setCurrentItem(0);
                data_list.setSelected(true);
                table_list.setSelected(false);
                break;
            // Any view other than data_list selects page 1, the chart page.
            default:
                mViewPager.setCurrentItem(1);
                data_list.setSelected(false);
                table_list.setSelected(true);
                break;
        }
    }
    /**
     * 注释：切换滑动的监听
     */
    private void setViewPagerListener() {

        data_list.setSelected(true);
        // The previous listener is removed first, because this method runs after every successful
        // query and listeners would otherwise stack up.
        if (pageChangeListener != null) {
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // During a drag from page 0 to page 1, position stays 0 until page 1 settles, so
                // the form icon stays pressed until then.
                if (position == 0) {
                    data_list.setImageResource(R.mipmap.form_press);
                    table_list.setImageResource(R.mipmap.chart);
                } else {
                    data_list.setImageResource(R.mipmap.form);
                    table_list.setImageResource(R.mipmap.chartpress);
                }
            }

            @Override
            public void onPageSelected(int position) {
                switch (position) {
                    case 0:
                        data_list.setSelected(true);
                        table_list.setSelected(false);
                        data_list.setImageResource(R.drawable.form_icon_selector);
                        break;
                    case 1:
                        table_list.setSelected(true);
                        data_list.setSelected(false);
                        table_list.setImageResource(R.drawable.chart_icon_selector);
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        };
        mViewPager.addOnPageChangeListener(pageChangeListener);
    }

    @Override
    public int getMainLayout() {
        return R.layout.data_detail_new;
    }

    /**
     * 请求网络进行检测
     */
    private void processData() {
        //正确的查询格式是yyyy-MM-dd
        Date date = new Date(System.currentTimeMillis());
        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = simpledateformat.format(date);
        requestData(dateStr);
    }

    private void requestData(String dateStr) {

        showLoading("网络请求中...");

        RequestParams params = new RequestParams(URL.getQueryCfg());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        // The date is sent only in DES3-encoded form, and the clientId and tokenId headers come
        // from AppInfo.
        params.addQueryStringParameter("ResourcesScantime", EncryptUtil.DES3Encode(dateStr));

        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw response is decoded by getDecodeJson before it is parsed into
                // ResourcesSameBean.
                String json = getDecodeJson(result);
                Log.e("--------json", json);
                resourcesSameBean = JSON.parseObject(json, ResourcesSameBean.class);
                results = resourcesSameBean.getResults();
                if (results.size() != 0) {
                    // Setting index to 7 ends the fallback search, so a later empty answer for a
                    // date the user picked only shows the toast.
                    index = 7;
                    isShowToast = true;
                    Results.setResourcesSameBean(results);
                    initData();
                    setViewPagerListener();
                } else {
                    // For example, the first empty answer sets index to 1 and queries yesterday,
                    // and index 6 queries six days before today. The seventh empty answer sets
                    // index to 7 and stops, so at most seven dates are tried.
                    index++;
                    if (index < 7) {
                        // Fallback dates are counted back from the current clock, not from the
                        // date that was just queried.
                        Date date = new Date();
                        Calendar calendar = new GregorianCalendar();
                        calendar.setTime(date);
                        calendar.add(Calendar.DAY_OF_MONTH, -index);//把日期往前推index天
                        date = calendar.getTime();

                        SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
                        tempdata = simpledateformat.format(date);

                        requestData(tempdata);
                    }
                    // isShowToast is still false during the initial search, so empty days pass
                    // silently, while after a success an empty answer shows the toast.
                    if (isShowToast) {
                        Toast.makeText(ResouceSameCheckActivity.this, "该日期暂无数据！", Toast.LENGTH_SHORT).show();
                    }
                }
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // A network failure only hides the loading indicator, with no retry and no
                // message.
                dismissLoading();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", "" + cex);
                dismissLoading();
            }

            @Override
            public void onFinished() {
            }
        });
    }

    private void initData() {


        mFg = new ArrayList<Fragment>();
        // initData is only called after results was found non-empty, so element 0 exists.
        Log.e("xxxx", "results:" + results.get(0).getScantime());
        // Page order is table at 0 and chart at 1, which matches data_list and table_list in
        // doClick.
        mFg.add(new TableFragmentResouceSameCheck());
        mFg.add(new ChartFragmentResouceSameCheck());
        // 创建ViewPager适配器
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        MyAdapter myAdapter = new MyAdapter(supportFragmentManager);
        // Every successful query sets a fresh adapter over a fresh fragment list.
        mViewPager.setAdapter(myAdapter);

    }

    /**
     * Pages are served straight from mFg, so mFg must be assigned before the adapter is set.
     */
    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return mFg.get(position);
        }

        @Override
        public int getCount() {

            return mFg.size();
        }

    }
}
