/*
 * Queries LTE configuration check counts for one scan date and shows them in a two-page ViewPager.
 * initView wires the title bar and the pager icons, then processData requests today's date.
 * requestData sends the date DES3-encoded, parses each result into a ResultsBean, reorders the
 * rows by stype and stores them in Results before initData and setViewPagerListener rebuild the
 * pages. When a reply has no rows, requestData calls itself for each earlier day, up to six days
 * back. index and isShowToast carry state between these calls: index counts the step-backs and is
 * set to 7 once data arrives, and isShowToast turns on after the first non-empty reply.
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
import chinamobile.gc.com.netinfo.bean.ConfigParamsBean;
import chinamobile.gc.com.netinfo.fragment.ChartFragmentLTEParams;
import chinamobile.gc.com.netinfo.fragment.TableFragmentLTEParams;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.HttpClient;
import chinamobile.gc.com.utils.Results;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.TitleBar;

import com.loopj.android.http.RequestParams;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 用于LTE基础数据的监测查询
 */
public class LTEParamsCheckActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;

    private Activity mContext;

    private ImageView rightImageV;
    private  View popView;
    private EditText edit;

    /**
     * The two bottom tab icons, added by init in page order.
     */
    private List<View> mBottom = new ArrayList<View>();
    private ViewPager mViewPager;
    private ViewPager.OnPageChangeListener pageChangeListener;
    private ArrayList<Fragment> mFg;
    private ImageView data_list;
    private ImageView table_list;
    /**
     * Last parsed result rows, in server order; replaced only when a reply is parsed without a
     * JSONException.
     */
    private List<ConfigParamsBean.ResultsBean>  resultsBeen;

    /**
     * Number of days stepped back from today while searching for data; 7 marks the search as over,
     * so later empty replies do not start a new step-back.
     */
    private int index=0;
    /**
     * Turns true after the first non-empty reply; until then empty replies stay silent, so the
     * automatic step-back does not toast for each empty day.
     */
    private boolean isShowToast;

    @Override
    public void initView() {
        isShowToast=false;
        mContext=this;

        titleBar= (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle_content("LTE基础数据核查");
        titleBar.setLeftOnclickListner(this);
        titleBar.setRightOnclickListner(this);

        rightImageV= (ImageView) findViewById(R.id.right_imageview);

        // init must run before processData because the reply handler uses the pager and icons that
        // init looks up.
        init();

        processData();
    }

    /**
     * 初始化
     */
    private void init(){
        mViewPager=(ViewPager) findViewById(R.id.view_pager);
        data_list=(ImageView) findViewById(R.id.data_list);
        table_list=(ImageView) findViewById(R.id.table_list);

        mBottom.add(data_list);
        mBottom.add(table_list);
    }
    //初始化数据

    private void initData(){
        // Runs on every non-empty reply and builds new fragments and a new adapter each time; page
        // 0 is the table fragment and page 1 the chart fragment.
        mFg=new ArrayList<Fragment>();
        mFg.add(new TableFragmentLTEParams());
        mFg.add(new ChartFragmentLTEParams());

        FragmentManager fm=getSupportFragmentManager();

        MyAdapter myAdapter =new MyAdapter(fm);

        mViewPager.setAdapter(myAdapter);
    }

    private void setViewPagerListener(){
        // The data_list icon pairs with page 0 and table_list with page 1.
        data_list.setSelected(true);
        //给viewpager设置滑动监听事件，切换下面图标的显示
        if (pageChangeListener != null) {
            // This method runs after every successful query, so the previous listener is removed
            // first; otherwise each query would add one more listener to the pager.
            mViewPager.removeOnPageChangeListener(pageChangeListener);
        }
        pageChangeListener = new ViewPager.OnPageChangeListener() {
            // position is the page at the left edge, so while dragging from page 0 toward page 1
            // it stays 0 and the icons swap only once page 1 fills the view; these are fixed
            // images, not the selectors set in onPageSelected.
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                //position是从0开始变化对应于下面的第几个图标的选择
                //positionOffSet 从0开始变化，不停的0-1之间变化，表示距离下一个图标的移动程度
                //positionOffsetPixels 从0开始表示像素点的变化，表示距离下一个图标的移动距离
                if (position == 0) {
                    data_list.setImageResource(R.mipmap.form_press);
                    table_list.setImageResource(R.mipmap.chart);
                }else{
                    data_list.setImageResource(R.mipmap.form);
                    table_list.setImageResource(R.mipmap.chartpress);
                }
            }

            @Override
            public void onPageSelected(int position) {
                //此方法是选择中后填充，不随着中间的滑动过程变化。
                switch (position) {
                    // Setting the selector drawable again makes the icon follow its selected state
                    // instead of the fixed image set while scrolling.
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
    public void onClick(View v) {
        int resId=v.getId();
        switch (resId){
            case R.id.left_imageview:
                this.finish();
                break;
            case R.id.right_imageview:
                    // A new EditText each time the dialog opens; it is the dialog's only content
                    // and holds the picked date text.
                    edit=new EditText(mContext);
                    AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                    builder.setTitle("请选择日期");
                    // Shared by every picker opened from this dialog, so reopening the picker
                    // starts at the last chosen day; at first it holds the current date.
                    final Calendar c = Calendar.getInstance();
                    edit.setOnClickListener(new  View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            new DatePickerDialog(mContext,3,new DatePickerDialog.OnDateSetListener() {
                                @Override
                                public void onDateSet(DatePicker view, int year, int month, int day) {
                                    // The picker gives a zero-based month and Calendar.set takes
                                    // it the same way, so no adjustment is needed.
                                    c.set(year,month,day);
                                    edit.setText(DateFormat.format("yyy-MM-dd",c));
                                }
                            },c.get(Calendar.YEAR),c.get(Calendar.MONTH),c.get(Calendar.DAY_OF_MONTH)).show();
                        }
                    });
                    builder.setView(edit);
                    builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            // The typed or picked text goes to requestData unchanged; since index
                            // is 7 after a successful load, an empty reply here only shows the
                            // toast and does not step back through earlier days.
                            requestData(edit.getText().toString());
                        }
                    });
                    builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    });
                    builder.show();
                break;
        }
    }

    public void doClick(View view) {
        switch (view.getId()) {
            // default shares this branch, so any other view id also shows page 0.
            case R.id.data_list:
            default:
                mViewPager.setCurrentItem(0);
                data_list.setSelected(true);
                table_list.setSelected(false);
                break;
            case R.id.table_list:
                mViewPager.setCurrentItem(1);
                data_list.setSelected(false);
                table_list.setSelected(true);
                break;
        }
    }

    @Override
    public int getMainLayout() {
        return R.layout.activity_lteparams_check;
    }


    class MyAdapter extends FragmentPagerAdapter {

        public MyAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Returns the prebuilt fragment from mFg; the adapter creates no fragments itself.
            return mFg.get(position);
        }

        @Override
        public int getCount() {
            return mFg.size();
        }
    }


    private void processData(){
        // The first request asks for today's date in yyyy-MM-dd form.
        requestData(new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis())));
    }
    /**
     * 请求数据
     */
    private void requestData(final String date){
        HttpClient client=new HttpClient(mContext);
        RequestParams params=new RequestParams();

        // The date goes out DES3-encoded as the CfgScantime query parameter.
        params.put("CfgScantime", EncryptUtil.DES3Encode(date));  //GET传递参数
        client.get(URL.getQueryCfg(), params, new HttpClient.OnRequestSuccessListener() {
            @Override
            public void onStart() {
                showLoading("网络请求中...");
            }

            @Override
            public void onFinish() {
                dismissLoading();
            }

            @Override
            public void onFailure(Throwable e, String errorMsg) {

                // A failure only hides the loading indicator; no message is shown and the pager
                // keeps its previous pages.
                dismissLoading();
            }


            @Override
            public void onSuccess(int statusCode, String json) {
                Log.e("-------json",json);
                List<ConfigParamsBean.ResultsBean>  list=new ArrayList<ConfigParamsBean.ResultsBean>();
                try {
                    // Each element of results must carry scantime, stype and an integer for each
                    // of the twelve region keys below; a missing key or a non-integer value throws
                    // JSONException, which abandons the whole reply.
                    JSONObject object=new JSONObject(json);
                    JSONArray jsonArray=object.getJSONArray("results");
                    for(int i=0;i<jsonArray.length();i++){
                        JSONObject jsonObject=jsonArray.getJSONObject(i);

                        ConfigParamsBean.ResultsBean bean=new ConfigParamsBean.ResultsBean();
                        bean.setScantime(jsonObject.getString("scantime"));
                        bean.setStype(jsonObject.getString("stype"));
                        bean.setAmeng(jsonObject.getInt("阿盟"));
                        bean.setBaotou(jsonObject.getInt("包头"));
                        bean.setBayannaoer(jsonObject.getInt("巴彦淖尔"));
                        bean.setChifeng(jsonObject.getInt("赤峰"));
                        bean.setEerduosi(jsonObject.getInt("鄂尔多斯"));
                        bean.setHuhehaote(jsonObject.getInt("呼和浩特"));
                        bean.setHulunbeier(jsonObject.getInt("呼伦贝尔"));
                        bean.setTongliao(jsonObject.getInt("通辽"));
                        bean.setWuhai(jsonObject.getInt("乌海"));
                        bean.setWulanchabu(jsonObject.getInt("乌兰察布"));
                        bean.setXimeng(jsonObject.getInt("锡盟"));
                        bean.setXingan(jsonObject.getInt("兴安盟"));
                        list.add(bean);
                    }
                    resultsBeen=list;


                    if(resultsBeen.size()!=0){
                        // Setting 7 ends the step-back search.
                        index=7;   //不再向前查询
                        isShowToast=true;

                        // Reorders by stype: for each name in strings, every matching row is
                        // appended in server order. Rows with stype 登记数, 不规范数, 话统数 come out as
                        // 不规范数, 登记数, 话统数; rows whose stype is not in strings are left out.
                        List<ConfigParamsBean.ResultsBean> list1=new ArrayList<ConfigParamsBean.ResultsBean>();
                        //调整数据顺序：不规范数排第一位，登记数第二位，依次类推
                        String[] strings=new String[]{"不规范数","登记数","冗余数","缺失数","话统数"};
                        for(int i=0;i<strings.length;i++){
                            for(int j=0;j<resultsBeen.size();j++){
                                ConfigParamsBean.ResultsBean bean=resultsBeen.get(j);
                                if(bean.getStype().equals(strings[i])){
                                    list1.add(bean);
                                }
                            }
                        }

                        // The ordered list is stored before initData so it is in place when the
                        // new fragments are built.
                        Results.setResultsBeen(list1);
                        initData();
                        setViewPagerListener();

                    }else{
                        // Empty reply: step one more day back. Starting from index 0, successive
                        // empty replies request today minus 1, 2, up to 6 days; at index 7 the
                        // search stops. The offset counts from the current day, not from the date
                        // that was asked for.
                        index++;
                        //无数据时向前逐天查询，最多回溯6天
                        if(index<7){
                            Date date=new Date();
                            Calendar c = new GregorianCalendar();
                            c.setTime(date);
                            c.add(Calendar.DATE,-index);
                            Date dateN=c.getTime();
                            SimpleDateFormat sdf=new SimpleDateFormat("yyyy-MM-dd");
                            Log.e("1111111",""+dateN);
                            tempdata=sdf.format(dateN);
                            requestData(tempdata);
                        }

                        // Reached even while a step-back request is being sent, but stays silent
                        // until a first load has succeeded.
                        if(isShowToast){  //已经加载过数据后才提示
                            Toast.makeText(LTEParamsCheckActivity.this,"该日期暂无数据！",Toast.LENGTH_LONG).show();
                        }
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // Also reached after a JSONException, so the loading indicator is hidden in either
                // case.
                dismissLoading();
            }
        });

    }

    /**
     * Holds the date string of the latest step-back request.
     */
    private String tempdata=null;

}
