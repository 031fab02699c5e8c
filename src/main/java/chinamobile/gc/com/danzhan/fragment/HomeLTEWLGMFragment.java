/*
 * Shows seven network-scale KPIs from the first result of a JSON payload, each as a count and an
 * hb value in a pair of TextViews. newInstance stores the JSON in the fragment arguments.
 * onViewCreated reads it back, finds the fourteen TextViews and the ll_whole layout, parses the
 * JSON into model and calls bindData with "全区". bindData looks up each KPI by its fixed name,
 * fills that KPI's pair of views, and appends the KPIInfo to orderedList in display order. Tapping
 * the layout calls updateLog and opens MainActivity.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.netinfo.activity.MainActivity;
import chinamobile.gc.com.netinfo.bean.CityPerformanceInfo;
import chinamobile.gc.com.netinfo.bean.DataModel;
import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.netinfo.bean.KPIInfo;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

public class HomeLTEWLGMFragment extends BaseFragment2 implements View.OnClickListener {
    private String json;
    public LinearLayout linearLayout;
    /**
     * Each *_hb / *_count pair shows one KPI: the hb view gets the KPI's hb string and the count
     * view its kpi string. The seven pairs match the seven lookups in bindData, in the same order.
     */
    private TextView jz_hb;
    private TextView jz_count;
    private TextView xq_hb;
    private TextView xq_count;
    private TextView zp_hb;
    private TextView zp_count;
    private TextView hjz_hb;
    private TextView hjz_count;
    private TextView sfjz_hb;
    private TextView sfjz_count;
    private TextView sfxq_hb;
    private TextView sfxq_count;
    private TextView hzxq_hb;
    private TextView hzxq_count;
    /**
     * Rebuilt on each bindData call. It holds the KPIInfo objects in the order their views were
     * filled, so after a failed lookup it contains only the KPIs before it.
     */
    private List<KPIInfo> orderedList;
    private DataModel model;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * The JSON goes into a Bundle so it survives fragment recreation; onViewCreated reads it back
     * under the same "json" key.
     */
    public static final HomeLTEWLGMFragment newInstance(String json) {
        HomeLTEWLGMFragment f = new HomeLTEWLGMFragment();
        Bundle args = new Bundle();
        args.putString("json", json);
        f.setArguments(args);
        return f;
    }

    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        json = getArguments().getString("json");
        jz_hb = (TextView) findViewById(R.id.jz_hb);
        jz_count = (TextView) findViewById(R.id.jz_count);
        xq_hb = (TextView) findViewById(R.id.xq_hb);
        xq_count = (TextView) findViewById(R.id.xq_count);
        zp_hb = (TextView) findViewById(R.id.zp_hb);
        zp_count = (TextView) findViewById(R.id.zp_count);
        hjz_hb = (TextView) findViewById(R.id.hjz_hb);
        hjz_count = (TextView) findViewById(R.id.hjz_count);
        sfjz_hb = (TextView) findViewById(R.id.sfjz_hb);
        sfjz_count = (TextView) findViewById(R.id.sfjz_count);
        sfxq_hb = (TextView) findViewById(R.id.sfxq_hb);
        sfxq_count = (TextView) findViewById(R.id.sfxq_count);
        hzxq_hb = (TextView) findViewById(R.id.hzxq_hb);
        hzxq_count = (TextView) findViewById(R.id.hzxq_count);
        linearLayout = (LinearLayout) findViewById(R.id.ll_whole);
        linearLayout.setOnClickListener(this);
        // model must be parsed before bindData runs, because bindData reads it. An exception
        // thrown by parsing is outside bindData's try and is not caught here.
        model = JSON.parseObject(json, DataModel.class);
        bindData("全区");
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_home_lte_wlgm;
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
     * Fills the seven count/hb pairs one after another inside a single try. Each KPI is looked up
     * by name in the first result, then its KPICity is taken with getKPICity for "全区" or
     * getKPICountry otherwise. An exception at any KPI, such as dereferencing a null lookup, stops
     * the remaining steps. Views before that point are updated, views after it keep their old
     * text, and the failure is only printed and logged.
     */
    public void bindData(String city){
        // Reset before the try, so a failed bind never leaves entries from an earlier call.
        orderedList = new ArrayList<>();
        try{
            List<CityPerformanceInfo> cityPerformanceInfos=model.getResults();
            // get(0) throws IndexOutOfBoundsException on an empty results list. The catch below
            // absorbs it before any view or orderedList entry changes.
            CityPerformanceInfo cityPerformanceInfo=cityPerformanceInfos.get(0);
            KPIInfo ethernetInfo=cityPerformanceInfo.getWLGMKPIInfo("基站数");
            KPICity kpiCity;
            if (city.equals("全区")){
                 kpiCity = ethernetInfo.getKPICity(city);
            }else {
                 kpiCity=ethernetInfo.getKPICountry(city);
            }
            String kpi=kpiCity.getKpi();
            String hb=kpiCity.getHb();
            // An hb of exactly "-0.00%" is shown as "0.00%", so a zero change shows no minus sign.
            // Every other value, including a real negative such as "-1.20%", passes through
            // unchanged. The other six KPIs repeat this rule.
            if (hb.equals("-0.00%")){
                jz_hb.setText("0.00%");
            }else{
                jz_hb.setText(hb);
            }
            jz_count.setText(kpi);
            // Added only after both of its views are set, so orderedList never holds a KPI whose
            // views were left unfilled.
            orderedList.add(ethernetInfo);

            KPIInfo ethernetInfo2=cityPerformanceInfo.getWLGMKPIInfo("小区数");
            KPICity kpiCity2;
            if (city.equals("全区")){
                kpiCity2 = ethernetInfo2.getKPICity(city);
            }else {
                kpiCity2=ethernetInfo2.getKPICountry(city);
            }
            String kpi2=kpiCity2.getKpi();
            String hb2=kpiCity2.getHb();
            if (hb2.equals("-0.00%")){
                xq_hb.setText("0.00%");
            }else{
                xq_hb.setText(hb2);
            }
            xq_count.setText(kpi2);
            orderedList.add(ethernetInfo2);

            KPIInfo ethernetInfo3=cityPerformanceInfo.getWLGMKPIInfo("载频数");
            KPICity kpiCity3;
            if (city.equals("全区")){
                kpiCity3 = ethernetInfo3.getKPICity(city);
            }else {
                kpiCity3=ethernetInfo3.getKPICountry(city);
            }
            String kpi3=kpiCity3.getKpi();
            String hb3=kpiCity3.getHb();
            if (hb3.equals("-0.00%")){
                zp_hb.setText("0.00%");
            }else{
                zp_hb.setText(hb3);
            }
            zp_count.setText(kpi3);
            orderedList.add(ethernetInfo3);

            KPIInfo ethernetInfo4=cityPerformanceInfo.getWLGMKPIInfo("宏站基站数");
            KPICity kpiCity4;
            if (city.equals("全区")){
                kpiCity4 = ethernetInfo4.getKPICity(city);
            }else {
                kpiCity4=ethernetInfo4.getKPICountry(city);
            }
            String kpi4=kpiCity4.getKpi();
            String hb4=kpiCity4.getHb();
            if (hb4.equals("-0.00%")){
                hjz_hb.setText("0.00%");
            }else{
                hjz_hb.setText(hb4);
            }
            hjz_count.setText(kpi4);
            orderedList.add(ethernetInfo4);

            KPIInfo ethernetInfo5=cityPerformanceInfo.getWLGMKPIInfo("室分基站数");
            KPICity kpiCity5;
            if (city.equals("全区")){
                kpiCity5 = ethernetInfo5.getKPICity(city);
            }else {
                kpiCity5=ethernetInfo5.getKPICountry(city);
            }
            String kpi5=kpiCity5.getKpi();
            String hb5=kpiCity5.getHb();
            if (hb5.equals("-0.00%")){
                sfjz_hb.setText("0.00%");
            }else{
                sfjz_hb.setText(hb5);
            }
            sfjz_count.setText(kpi5);
            orderedList.add(ethernetInfo5);

            KPIInfo ethernetInfo6=cityPerformanceInfo.getWLGMKPIInfo("室分小区数");
            KPICity kpiCity6;
            if (city.equals("全区")){
                kpiCity6 = ethernetInfo6.getKPICity(city);
            }else {
                kpiCity6=ethernetInfo6.getKPICountry(city);
            }
            String kpi6=kpiCity6.getKpi();
            String hb6=kpiCity6.getHb();
            if (hb6.equals("-0.00%")){
                sfxq_hb.setText("0.00%");
            }else{
                sfxq_hb.setText(hb6);
            }
            sfxq_count.setText(kpi6);
            orderedList.add(ethernetInfo6);

            KPIInfo ethernetInfo7=cityPerformanceInfo.getWLGMKPIInfo("宏站小区数");
            KPICity kpiCity7;
            if (city.equals("全区")){
                kpiCity7 = ethernetInfo7.getKPICity(city);
            }else {
                kpiCity7=ethernetInfo7.getKPICountry(city);
            }
            String kpi7=kpiCity7.getKpi();
            String hb7=kpiCity7.getHb();
            if (hb7.equals("-0.00%")){
                hzxq_hb.setText("0.00%");
            }else{
                hzxq_hb.setText(hb7);
            }
            hzxq_count.setText(kpi7);
            orderedList.add(ethernetInfo7);
        }catch (Exception e){
            e.printStackTrace();
            Log.i("LTEWLGMFragment","数据异常");
        }

    }
}
