/*
 * Shows the first result's WLZL KPI list as a paged grid in a ViewPager, with up to eight items
 * per page. newInstance stores the JSON and a date in the fragment arguments. onViewCreated reads
 * them back and finds the pager and the ll_whole layout. It then logs the raw JSON in chunks,
 * parses it into model, logs the WLZL list and calls bindData with "全区". Tapping the layout or any
 * grid cell opens MainActivity, and the layout tap first calls updateLog.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;

import chinamobile.gc.com.R;
import chinamobile.gc.com.netinfo.activity.MainActivity;
import chinamobile.gc.com.netinfo.adapter.GridViewAdapter;
import chinamobile.gc.com.netinfo.adapter.GridViewPagerAdapter;
import chinamobile.gc.com.netinfo.adapter.TableAdapter;
import chinamobile.gc.com.netinfo.bean.CityPerformanceInfo;
import chinamobile.gc.com.netinfo.bean.DataModel;
import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.netinfo.bean.KPIInfo;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class HomeLTEWLZLFragment extends BaseFragment2 implements View.OnClickListener {

    private String json;
    private String date;
    public LinearLayout linearLayout;
    public DataModel model;
    public TableAdapter adapter;
    private ViewPager ltewlzl_circleViewPager;

    @Override
    public void onResume() {
        super.onResume();
    }

    public static final HomeLTEWLZLFragment newInstance(String json, String date) {
        HomeLTEWLZLFragment f = new HomeLTEWLZLFragment();
        Bundle args = new Bundle();
        args.putString("json", json);
        args.putString("date", date);
        f.setArguments(args);
        return f;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        json = getArguments().getString("json");
        date = getArguments().getString("date");
        ltewlzl_circleViewPager = (ViewPager) findViewById(R.id.ltewlzl_circleViewPager);
        linearLayout = (LinearLayout) findViewById(R.id.ll_whole);
        linearLayout.setOnClickListener(this);
        // log long JSON in 4000-char chunks
        if (json.length() > 4000) {
            for (int i = 0; i < json.length(); i = i + 4000) {
                // A 9,500-character string gives chunks starting at 0, 4000 and 8000, and the last
                // chunk runs from 8000 to 9,500. Each tag carries its start offset, so the pieces
                // can be put back in order.
                if (i + 4000 < json.length()) {
                    Log.i("LTEWLZLF_JS_" + i, json.substring(i, i + 4000));
                } else {
                    Log.i("LTEWLZLF_JS_" + i, json.substring(i, json.length()));
                }
            }
        }
        model = JSON.parseObject(json, DataModel.class);
        // These lines run outside any try, so an empty results list or a null WLZL list throws
        // here and bindData is never reached.
        CityPerformanceInfo cityPerformanceInfo = model.getResults().get(0);
        Log.e("LTEWLZLF_JSON", cityPerformanceInfo.getWLZL().toString());
        bindData("全区", date);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home_lte_wlzl;
    }


    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        updateLog("网络概况");
        final Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        startActivity(intent);
    }


    /**
     * Splits the first result's WLZL list into pages of eight and takes each KPI's KPICity:
     * getKPICity for "全区", getKPICountry otherwise. It then gives the pages to a new
     * GridViewPagerAdapter whose cells all open MainActivity. Any other exception, such as a null
     * lookup at setKpiName, ends the bind before setAdapter runs and is only logged.
     */
    private void bindData(String city, String date) {
        try {
            List<CityPerformanceInfo> cityPerformanceInfos = model.getResults();
            CityPerformanceInfo cityPerformanceInfo = cityPerformanceInfos.get(0);
            List<KPIInfo> contentList = cityPerformanceInfo.getWLZL();
            List<List<KPICity>> allData = new ArrayList<>();
            String[] cities = new String[contentList.size()];
            KPIInfo ethernetKPIInfo = null;
            // 8 items per page
            int pages = (contentList.size() + 7) / 8;
            for (int i = 0; i < pages; i++) {
                List<KPICity> cityKPIListInfos = new ArrayList<>();
                int index = 0;
                int startIndex = i * 8 + index;
                try {
                    // Stops after eight items, or when get() passes the end of the list. On the
                    // last page of 19 items, get(19) throws; the empty catch swallows it and the
                    // three-item page is still added.
                    while (true) {
                        ethernetKPIInfo = contentList.get(startIndex);
                        cities[startIndex] = ethernetKPIInfo.getKPIName();
                        KPICity cityKPIInfo = null;
                        if (city.equals("全区")) {
                            cityKPIInfo = ethernetKPIInfo.getKPICity(city);
                        } else {
                            cityKPIInfo = ethernetKPIInfo.getKPICountry(city);
                        }

                        cityKPIInfo.setKpiName(ethernetKPIInfo.getKPIName());
                        cityKPIListInfos.add(cityKPIInfo);
                        index++;
                        startIndex = i * 8 + index;
                        if (index >= 8) {
                            break;
                        }
                    }
                } catch (IndexOutOfBoundsException e) {
                }

                allData.add(cityKPIListInfos);
            }
            GridViewPagerAdapter adapter = new GridViewPagerAdapter(allData, getActivity());
            adapter.setOnGridViewItemClickListener(new GridViewAdapter.OnGridViewItemClickListener() {
                @Override
                public void onClick(int position) {
                    final Intent intent = new Intent();
                    intent.setClass(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
            });
            ltewlzl_circleViewPager.setAdapter(adapter);

        } catch (Exception e) {
            Log.i("LTEWLZLFragment", "数据异常:" + e.toString());
        }
    }
}
