/*
 * Fetches network balance assessment records for a fixed scan time and shows them in a two-page
 * pager, with a table fragment first and a chart fragment second. initView finds the views and
 * then starts the request. Only a response with a non-empty results list creates the fragments,
 * sets the adapter and attaches the page listener, so until then the pager has no pages. The two
 * bottom icons and the pager stay in step: tapping an icon moves the pager, and swiping or
 * selecting a page updates each icon's selected state and image.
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
import chinamobile.gc.com.netinfo.bean.NetBalanceBean;
import chinamobile.gc.com.netinfo.fragment.ChartFragmentNetBalance;
import chinamobile.gc.com.netinfo.fragment.TableFragmentNetBalance;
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

public class NetBalanceCheckActivity extends BaseActivity implements View.OnClickListener {
    private TitleBar titleBar;
    private ViewPager mViewPager;
    private ImageView data_list, table_list;
    private List<View> mBottom = new ArrayList<>();
    /**
     * Page list read by MyAdapter. Index 0 is the table and index 1 the chart, matching the
     * indexes doClick and the page listener use. It stays null until a non-empty response arrives.
     */
    private ArrayList<Fragment> mFg;
    private Activity mContext;
    private NetBalanceBean netBalanceBean;
    /**
     * Records from the last successful response, handed to both fragments.
     */
    private List<NetBalanceBean.ResultsBean> results;

    @Override
    public int getMainLayout() {
        return R.layout.activity_lteparams_check;
    }

    @Override
    public void initView() {
        mContext = this;
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        titleBar.setTitle_content("网络均衡度考核");
        titleBar.setLeftOnclickListner(this);
        // init must run before processData so that mViewPager and the icons exist when the
        // response callback builds the pages.
        init();
        processData();
    }

    private void init() {
        mViewPager = (ViewPager) findViewById(R.id.view_pager);
        data_list = (ImageView) findViewById(R.id.data_list);
        table_list = (ImageView) findViewById(R.id.table_list);
        mBottom.add(data_list);
        mBottom.add(table_list);
    }

    @Override
    public void onClick(View view) {
        // Only the title bar's left image is handled, and it closes the screen; any other id does
        // nothing.
        switch (view.getId()) {

            case R.id.left_imageview:
                finish();
                break;
            default:
                break;
        }

    }

    /**
     * Any view other than data_list is treated as the chart icon and selects page 1. Selected
     * states are set here as well as in onPageSelected.
     */
    public void doClick(View view) {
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

    private void setViewPagerListener() {
        // Marks the first icon selected because the pager opens on page 0 once its adapter is set.
        data_list.setSelected(true);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // ViewPager reports the left-most visible page here. While dragging from page 0
                // toward page 1, position stays 0, so the first icon keeps its pressed image until
                // page 1 fully covers the screen.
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
                        // The selector drawable replaces the mipmap image set during scrolling, so
                        // the icon then follows its selected state.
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

    private void processData() {
        requestData("2016-06-01");
    }

    private void requestData(String time) {
        showLoading("网络请求中...");
        RequestParams params = new RequestParams(URL.getQueryCfg());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        // The scan time is sent encrypted by EncryptUtil.DES3Encode under the EquDegreeScantime
        // key, beside the clientId and tokenId headers from AppInfo.
        params.addQueryStringParameter("EquDegreeScantime", EncryptUtil.DES3Encode(time));
        x.http().request(method, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String result) {
                // The body goes through getDecodeJson before fastjson maps it onto NetBalanceBean.
                String json = getDecodeJson(result);
                System.out.println("网络均衡 json" + json);
                netBalanceBean = JSON.parseObject(json, NetBalanceBean.class);
                results = netBalanceBean.getResults();
                System.out.println("网络均衡 results" + results);
                // A null or empty results list stops here with a toast, leaving the pager without
                // an adapter and without the page listener.
                if (results == null || results.isEmpty()) {
                    dismissLoading();
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                System.out.println(results.get(0).getCity());
                // Pages are built before the listener is added, and the loading indicator is
                // dismissed last.
                initData();
                setViewPagerListener();
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Each failure path dismisses the loading indicator itself, since onFinished is
                // empty.
                Log.e("hhh", "" + ex);
                dismissLoading();
                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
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

    private void initData() {

        mFg = new ArrayList<>();
        mFg.add(new TableFragmentNetBalance(mContext, results));
        mFg.add(new ChartFragmentNetBalance(mContext, results));
        FragmentManager fm = getSupportFragmentManager();
        MyAdapter adapter = new MyAdapter(fm);
        mViewPager.setAdapter(adapter);
    }


    /**
     * Serves pages from the outer mFg list, so mFg must be filled before this adapter is set on
     * the pager.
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
