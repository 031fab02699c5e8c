/*
 * Shows the VoLTE KPI list from the first result of a JSON payload as a paged grid in a ViewPager,
 * with up to eight items per page. newInstance stores the JSON and a date in the fragment
 * arguments. onViewCreated reads them back, finds the pager and the ll_whole layout, parses the
 * JSON into model, then calls bindData with "全区". Tapping the layout or any grid cell opens
 * MainActivity, and the layout tap first calls updateLog.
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
import chinamobile.gc.com.netinfo.bean.CityPerformanceInfo;
import chinamobile.gc.com.netinfo.bean.DataModel;
import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.netinfo.bean.KPIInfo;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class HomeLTEVOLTEFragment extends BaseFragment2 implements View.OnClickListener {
    private String json;
    private String date;
    public LinearLayout linearLayout;
    public DataModel model;
    public ViewPager ltelhzb_circleViewPager;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The inputs go into the argument Bundle rather than into fields, so they stay with the
     * fragment when the system recreates it. onViewCreated reads them under the same "json" and
     * "date" keys.
     */
    public static final HomeLTEVOLTEFragment newInstance(String json,String date) {
        HomeLTEVOLTEFragment f = new HomeLTEVOLTEFragment();
        Bundle args = new Bundle();
        args.putString("json", json);
        args.putString("date",date);
        f.setArguments(args);
        return f;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        json = getArguments().getString("json");
        date = getArguments().getString("date");
        ltelhzb_circleViewPager = (ViewPager) findViewById(R.id.ltelhzb_circleViewPager);
        linearLayout = (LinearLayout) findViewById(R.id.ll_whole);
        linearLayout.setOnClickListener(this);
        model =JSON.parseObject(json, DataModel.class);
        bindData("全区",date);
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home_lte_volte;
    }

    
    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // Every tap on ll_whole passes "网络概况" to updateLog before opening MainActivity.
        updateLog("网络概况");
        final Intent intent = new Intent();
        intent.setClass(getActivity(), MainActivity.class);
        startActivity(intent);
    }



    /**
     * Splits the first result's VoLTE KPI list into pages of eight and takes each KPI's KPICity:
     * getKPICity for "全区", getKPICountry otherwise. It then gives the pages to a new
     * GridViewPagerAdapter on the pager. Any other exception ends the whole bind before setAdapter
     * runs and is only logged.
     */
    private void bindData(String city,String date){
        try{
            List<CityPerformanceInfo> cityPerformanceInfos=model.getResults();
            CityPerformanceInfo cityPerformanceInfo=cityPerformanceInfos.get(0);
            List<KPIInfo> contentList=cityPerformanceInfo.getVolteWLGM();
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
                    // Reads until eight items are taken or get() runs past the end of the list.
                    // With 19 items, the last page adds indices 16 to 18, then get(19) throws; the
                    // empty catch below swallows it so that short page is still added.
                    while (true) {
                        ethernetKPIInfo = contentList.get(startIndex);
                        cities[startIndex] = ethernetKPIInfo.getKPIName();
                        KPICity cityKPIInfo = null;
                        if (city.equals("全区")){
                            cityKPIInfo = ethernetKPIInfo.getKPICity(city);
                        }else {
                            cityKPIInfo = ethernetKPIInfo.getKPICountry(city);
                        }

                        // Copies the KPI name onto the KPICity so each cell carries its label. A
                        // null lookup result would throw NullPointerException here; the inner
                        // catch does not handle it, so the outer catch ends the bind.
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
            GridViewPagerAdapter adapter=new GridViewPagerAdapter(allData,getActivity());
            adapter.setOnGridViewItemClickListener(new GridViewAdapter.OnGridViewItemClickListener() {
                @Override
                public void onClick(int position) {
                    // The position is ignored, so every cell opens MainActivity.
                    final Intent intent = new Intent();
                    intent.setClass(getActivity(), MainActivity.class);
                    startActivity(intent);
                }
            });
            ltelhzb_circleViewPager.setAdapter(adapter);
        }catch (Exception e){
            Log.i("LTEWLZLFragment","数据异常:"+e.toString());
        }
    }
}
