/*
 * Shows seven traffic-volume figures for the whole region, taken from a JSON payload, and opens
 * MainActivity when the page is tapped. newInstance stores the JSON in the fragment arguments.
 * onViewCreated reads it back, finds the seven TextViews, parses the JSON into a DataModel and
 * calls bindData. bindData reads the first result as a CityPerformanceInfo and fills each TextView
 * from one named KPI. Of the seven, only the three byte counts are scaled by 1E06 and have their
 * per-area KPI lists trimmed.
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
import chinamobile.gc.com.utils.CommonUtil;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表界面显示 业务量
 */
public class HomeLTEYWLFragment extends BaseFragment2 implements View.OnClickListener {
    /**
     * Container for the whole page; its click listener is this fragment, so a tap anywhere on it
     * runs onClick.
     */
    public LinearLayout linearLayout;

    /**
     * Raw payload from the "json" argument; it is parsed into model once per onViewCreated.
     */
    private String json;
    private DataModel model;
    private List<KPIInfo> ywl;
    /**
     * Rebuilt empty on each bindData call, then given the seven KPIInfo objects in display order.
     */
    private List<KPIInfo> orderedList;


    /**
     * Of the seven value fields, the three byte-count fields show the KPI divided by 1E06; the
     * four VoLTE fields show the KPI string as received.
     */
    private TextView koywzzjs_size;
    private TextView yyhwl_size;//语音话务量
    private TextView yyzll_size;//语音总流量
    private TextView xxkkyw_size;//下行空口业务
    private TextView sxkkyw_size;//上行空口业务
    private TextView sphwl_size;//视频话务量
    private TextView spzll_size;//视频总流量


    @Override
    protected int setContentView() {
        return R.layout.fragment_home_lte_ywl;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Keeping the JSON in the arguments Bundle, not in a field, means it is still there when the
     * system recreates the fragment.
     */
    public static final HomeLTEYWLFragment newInstance(String json) {
        HomeLTEYWLFragment f = new HomeLTEYWLFragment();

        final Bundle bundle = new Bundle();
        bundle.putString("json", json);
        f.setArguments(bundle);

        return f;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        json = getArguments().getString("json");

        // Views must be looked up before bindData runs at the end of this method, because bindData
        // writes straight into them.
        koywzzjs_size=(TextView)findViewById(R.id.koywzzjs_size);
        sxkkyw_size=(TextView)findViewById(R.id.sxkkyw_size);
        xxkkyw_size=(TextView)findViewById(R.id.xxkkyw_size);
        yyhwl_size=(TextView)findViewById(R.id.yyhwl_size);
        yyzll_size=(TextView)findViewById(R.id.yyzll_size);

        sphwl_size=(TextView)findViewById(R.id.sphwl_size);
        spzll_size=(TextView)findViewById(R.id.spzll_size);


        linearLayout=(LinearLayout)findViewById(R.id.ll_whole);
        linearLayout.setOnClickListener(this);

        // model is needed by bindData, so this parse has to come before the call below.
        model = JSON.parseObject(json, DataModel.class);

        // "全区" takes the whole-region branch in every lookup in bindData; that is the only title
        // this fragment passes.
        bindData("全区");
    }

    @Override
    public void onClick(View v) {
        // The page name is logged through the base class before MainActivity is started.
        updateLog("网络概况");
        Intent i2 = new Intent();
        i2.setClass(getActivity(), MainActivity.class);
        startActivity(i2);

    }



    /**
     * Fills the seven value fields for one area: "全区" reads each KPI through getKPICity, any other
     * title through getKPICountry. All seven lookups share one try block.
     */
    private void bindData(String title) {
        orderedList = new ArrayList<>();
        // 添加内容
        try {
            // If the results list is empty or its first element is not a CityPerformanceInfo, the
            // catch below ends the call, and every field keeps its layout text.
            CityPerformanceInfo cityInfo = ((CityPerformanceInfo) model.getResults().get(0));

            ywl = cityInfo.getYWL();

            Log.e("","");
            KPIInfo ywlkpiInfo = cityInfo.getYWLKPIInfo("空口业务总字节数");
            KPICity city = title.equals("全区") ? ywlkpiInfo.getKPICity(title)
                    : ywlkpiInfo.getKPICountry(title);

            String city_value = city.getKpi();
            // A null or empty KPI gives an empty field. This check also keeps Double.parseDouble
            // from being handed an empty string.
            if (city_value == null || city_value.equals("")) {
                koywzzjs_size.setText("");
            } else {
                double value = Double.parseDouble(city_value);

                // Worked example: a KPI of "2500000" becomes 2.5, and the string "2.5" is what
                // gets formatted.
                double fm=value/1E06;
                koywzzjs_size.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(fm)));
            }

            // Keeps only per-area entries that have a KPI value, so the KPIInfo added to
            // orderedList holds no blank rows.
            List<KPICity> kpilist = new ArrayList<>();
            for (KPICity kpicity : ywlkpiInfo.getKPI()) {
                if (kpicity.getKpi() == null || kpicity.getKpi().equals("")) {

                } else {
                    kpilist.add(kpicity);
                }
            }
            // setKPI replaces the list on the KPIInfo object that came from model, so model itself
            // is changed, and a later bindData on the same model sees the trimmed list.
            ywlkpiInfo.setKPI(kpilist);
            orderedList.add(ywlkpiInfo);
            KPIInfo ywlkpiInfo2 = cityInfo.getYWLKPIInfo("小区用户面上行字节数");
            KPICity china2 = title.equals("全区") ? ywlkpiInfo2.getKPICity(title)
                    : ywlkpiInfo2.getKPICountry(title);
            String china2_value = china2.getKpi();
            if (china2_value == null || china2_value.equals("")) {
                sxkkyw_size.setText("");
            } else {
                double value = Double.parseDouble(china2_value);
                double fm=value/1E06;
                sxkkyw_size.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(fm)));
            }
            List<KPICity> kpilist2 = new ArrayList<>();
            for (KPICity kpicity : ywlkpiInfo2.getKPI()) {
                if (kpicity.getKpi() == null || kpicity.getKpi().equals("")) {

                } else {
                    kpilist2.add(kpicity);
                }
            }
            ywlkpiInfo2.setKPI(kpilist2);
            orderedList.add(ywlkpiInfo2);


            KPIInfo ywlkpiInfo3 = cityInfo.getYWLKPIInfo("小区用户面下行字节数");
            KPICity china3 = title.equals("全区") ? ywlkpiInfo3.getKPICity(title)
                    : ywlkpiInfo3.getKPICountry(title);
            String china3_value = china3.getKpi();
            if (china3_value == null || china3_value.equals("")) {
                xxkkyw_size.setText("");
            } else {
                double value = Double.parseDouble(china3_value);
                double fm=value/1E06;
                xxkkyw_size.setText(CommonUtil.NumberFormatTranferTwo(String.valueOf(fm)));
            }
            List<KPICity> kpilist3 = new ArrayList<>();
            for (KPICity kpicity : ywlkpiInfo3.getKPI()) {
                if (kpicity.getKpi() == null || kpicity.getKpi().equals("")) {


                } else {
                    kpilist3.add(kpicity);
                }
            }
            ywlkpiInfo3.setKPI(kpilist3);
            orderedList.add(ywlkpiInfo3);


            // The four VoLTE KPIs are formatted unscaled and their per-area lists are left as they
            // are.
            KPIInfo ywlkpiInfo4 = cityInfo.getYWLKPIInfo("VoLTE语音话务量");
            KPICity china4 = title.equals("全区") ? ywlkpiInfo4.getKPICity(title)
                    : ywlkpiInfo4.getKPICountry(title);

            String china4_value = china4.getKpi();
            if (china4_value == null || china4_value.equals("")) {
                yyhwl_size.setText("");
            } else {
                String fm=china4_value;
                yyhwl_size.setText(CommonUtil.NumberFormatTranferTwo(fm));
            }
            orderedList.add(ywlkpiInfo4);
            KPIInfo ywlkpiInfo5 = cityInfo.getYWLKPIInfo("VoLTE语音总流量");
            KPICity china5 = title.equals("全区") ? ywlkpiInfo5.getKPICity(title)
                    : ywlkpiInfo5.getKPICountry(title);

            String china5_value = china5.getKpi();
            if (china5_value == null || china5_value.equals("")) {
                yyzll_size.setText("");
            } else {
                String fm=china5_value;
                yyzll_size.setText(CommonUtil.NumberFormatTranferTwo(fm));
            }
            orderedList.add(ywlkpiInfo5);
            KPIInfo ywlkpiInfo6 = cityInfo.getYWLKPIInfo("VoLTE视频话务量");
            KPICity china6 = title.equals("全区") ? ywlkpiInfo6.getKPICity(title)
                    : ywlkpiInfo6.getKPICountry(title);

            String china6_value = china6.getKpi();
            if (china6_value == null || china6_value.equals("")) {
                sphwl_size.setText("");
            } else {
                String fm=china6_value;
                sphwl_size.setText(CommonUtil.NumberFormatTranferTwo(fm));
            }
            orderedList.add(ywlkpiInfo6);

            KPIInfo ywlkpiInfo7 = cityInfo.getYWLKPIInfo("VoLTE视频总流量");
            KPICity china7 = title.equals("全区") ? ywlkpiInfo7.getKPICity(title)
                    : ywlkpiInfo7.getKPICountry(title);

            String china7_value = china7.getKpi();
            if (china7_value == null || china7_value.equals("")) {
                spzll_size.setText("");
            } else {
                String fm=china7_value;
                spzll_size.setText(CommonUtil.NumberFormatTranferTwo(fm));
            }
            orderedList.add(ywlkpiInfo7);





        } catch (Exception ex) {
            // Any failure, such as a missing KPI name returning null or a value parseDouble cannot
            // read, skips every remaining field; fields already filled keep their values.
            ex.printStackTrace();
            Log.i("LTEYWLFragment", "数据异常");
        }
    }


    @Override
    public void initData() {

    }


}
