/*
 * Loads network structure records for a fixed scan time and presents them in a two-page pager: a
 * table fragment at index 0 and a chart fragment at index 1. After initView binds the title bar
 * and views, it sends one encrypted GET request. The success callback builds the pages and then
 * the page listener, but only when the response holds at least one record; otherwise the screen
 * stays empty apart from a toast. Tapping a bottom icon sets the pager page, and page changes in
 * turn update the icons, so both paths keep the same index-to-icon mapping.
 */
package chinamobile.gc.com.datasearch.activity;

import android.app.Activity;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.NetStruc;
import chinamobile.gc.com.netinfo.fragment.ChartFragmentNetStruc;
import chinamobile.gc.com.netinfo.fragment.TableFragmentNetStruc;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.TitleBar;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NetStrucActivity extends BaseActivity implements View.OnClickListener {

    private TitleBar titleBar;
    private ViewPager mViewPager;
    private NetStruc netStrucBean;
    /**
     * Records parsed from the response, passed unchanged to both fragments.
     */
    private List<NetStruc.ResultsBean> results;
    private ImageView data_list, table_list;
    private List<View> mBottom = new ArrayList<>();
    /**
     * Built only by initData; null until a response with records arrives.
     */
    private ArrayList<Fragment> mFg;
    private Activity mContext;

    @Override
    public int getMainLayout() {
        return R.layout.activity_lteparams_check;
    }

    @Override
    public void initView() {
        mContext = this;
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle_content("网络结构");
        titleBar.setLeftOnclickListner(this);
        // The views must be found before the request starts, because the callback uses mViewPager
        // and both icons.
        init();
        processData();
    }

    private void processData() {
        requestData("2016-06-01");
    }

    private void requestData(String time) {
        showLoading("网络请求中...");
        RequestParams params = new RequestParams(URL.getQueryCfg());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        // The scan time is encrypted with EncryptUtil.DES3Encode and sent as ResourcesScantime,
        // while AppInfo supplies the clientId and tokenId headers.
        params.addQueryStringParameter("ResourcesScantime", EncryptUtil.DES3Encode(time));
        x.http().request(method, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // getDecodeJson turns the raw body into JSON text that fastjson then maps onto
                // NetStruc.
                String json = getDecodeJson(result);
                System.out.println("网络结构 json" + json);
                netStrucBean = JSON.parseObject(json, NetStruc.class);
                results = netStrucBean.getResults();
                // With no records, the loading indicator is dismissed and a toast is shown. The
                // pager never gets an adapter, and the listener is not attached.
                if (results == null || results.isEmpty()) {
                    dismissLoading();
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                initData();
                setViewPagerListener();
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", "" + ex);
                // onFinished does nothing, so the error and cancel paths each dismiss the loading
                // indicator themselves.
                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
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

    private void init() {

        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        data_list = (ImageView) findViewById(R.id.data_list);
        table_list = (ImageView) findViewById(R.id.table_list);
        mBottom.add(data_list);
        mBottom.add(table_list);
    }

    private void initData() {
        mFg = new ArrayList<>();
        // The order matters: the table must be first so that page 0 lines up with data_list in
        // doClick and in the page listener.
        mFg.add(new TableFragmentNetStruc(mContext, results));
        mFg.add(new ChartFragmentNetStruc(mContext, results));
        FragmentManager fm = getSupportFragmentManager();
        MyAdapter adapter = new MyAdapter(fm);
        mViewPager.setAdapter(adapter);
    }

    private void setViewPagerListener() {
        // Matches page 0, which the pager shows first after the adapter is set.
        data_list.setSelected(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // position is the left-most visible page, so during a drag from page 0 to page 1
                // it stays 0 and the first icon keeps its pressed image until the move completes.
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
                        // Swapping in the selector drawable lets the icon's look follow
                        // setSelected again after the scroll images.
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
        });
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's left image is acted on; it finishes the activity.
        switch (view.getId()) {

            case R.id.left_imageview:
                finish();
                break;
            default:
                break;
        }

    }

    public void doClick(View view) {
        // Every view except data_list moves to page 1, and the icon states are set directly as
        // well as through onPageSelected.
        if (view.getId() == R.id.data_list) {
            mViewPager.setCurrentItem(0);
            data_list.setSelected(true);
            table_list.setSelected(false);
        } else {
            mViewPager.setCurrentItem(1);
            data_list.setSelected(false);
            table_list.setSelected(true);
        }
    }


    /**
     * getItem and getCount read the outer mFg, so the adapter is valid only after initData has
     * filled that list.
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
