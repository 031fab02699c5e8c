/*
 * Shows GSM KPIs for a date and either a city or "全区". The KPIs appear as a paged grid of cells on
 * gsmlhzb_circleViewPager and as a paged table on table_viewpager, which has a dot indicator.
 * requestData and the two-argument searchData fetch JSON over xUtils, decode it with DecodeJson
 * and parse it into the shared model field, while the three-argument searchData parses a ready
 * result. Each path ends in bindData, which builds both adapters from the first result's LHXQ
 * list. initView must have run first, since bindData uses the views it finds.
 */
package chinamobile.gc.com.netinfo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseFragment;
import chinamobile.gc.com.netinfo.activity.CityDataDetailActivity;
import chinamobile.gc.com.netinfo.adapter.GridViewAdapter;
import chinamobile.gc.com.netinfo.adapter.GridViewPagerAdapter;
import chinamobile.gc.com.netinfo.adapter.TableAdapter;
import chinamobile.gc.com.netinfo.bean.CityPerformanceInfo;
import chinamobile.gc.com.netinfo.bean.DataModel;
import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.netinfo.bean.KPIInfo;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

@SuppressLint("ValidFragment")
public class GSMLHZBFragment extends BaseFragment {

    /**
     * Rebuilt on each bindData call; its item clicks open CityDataDetailActivity for one KPI.
     */
    public TableAdapter adapter;
    public CircleIndicator icdivcator;
    public ViewPager table_viewpager,gsmlhzb_circleViewPager;
    /**
     * Replaced by every parse; bindData reads only the first entry of getResults().
     */
    public DataModel model;

    public GSMLHZBFragment(Context context){
        super(context);
    }


    @Override
    public void initData() {

    }

    @Override
    public View initView(LayoutInflater inflater) {
        View gsmlhzb_fragment_view = inflater.inflate(R.layout.fragment_gsm_lhzb,null);

        icdivcator = (CircleIndicator) gsmlhzb_fragment_view.findViewById(R.id.icdivcator);
        table_viewpager = (ViewPager) gsmlhzb_fragment_view.findViewById(R.id.table_viewpager);
        gsmlhzb_circleViewPager = (ViewPager) gsmlhzb_fragment_view.findViewById(R.id.gsmlhzb_circleViewPager);
        return gsmlhzb_fragment_view;
    }

    /**
     * Sends location as GsmCity but binds with "全区" in every case, so the labels and table show
     * the whole-area entries. Errors only hide the loading view and show no toast.
     */
    public void requestData(final String date, final String location) {

        showLoading();

        // Always uses the LTE query URL, which searchData also uses for "全区".
        RequestParams params1 = new RequestParams(URL.getQueryLTE());
        final HttpMethod method1 = HttpMethod.GET;
        params1.addHeader("clientId", AppInfo.getClientId());
        params1.addHeader("tokenId", AppInfo.getToken());
        params1.addQueryStringParameter("GsmScanDate", EncryptUtil.DES3Encode(date));
        params1.addQueryStringParameter("GsmCity", EncryptUtil.DES3Encode(location));
        x.http().request(method1, params1, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String decode = DecodeJson.getDecodeJson(s);
                model = JSON.parseObject(decode, DataModel.class);

                bindData("全区",   date);

                dismissLoading();
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissLoading();
            }
            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("hhh",e+"");
                dismissLoading();
            }
            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Chooses the endpoint by location: "全区" goes to the LTE query URL and any other city to the
     * search URL. Unlike requestData, it binds with the given location and shows a toast on error.
     */
    @Override
    public void searchData(final String date, final String location) {

        showLoading();

        String url = "";
        // location must be non-null, or equals throws before any request is sent.
        if(location.equals("全区"))
            url = URL.getQueryLTE();
        else
            url = URL.getQuerySearch();

        RequestParams params = new RequestParams(url);
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("GsmScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("GsmCity", EncryptUtil.DES3Encode(location));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                String decode = DecodeJson.getDecodeJson(result);
                model = JSON.parseObject(decode, DataModel.class);

                bindData(location, date);

                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh",ex+"");
                dismissLoading();
                Toast.makeText(context, "数据请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh",cex+"");
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Binds a response fetched elsewhere. The result is parsed directly, without DecodeJson, and
     * no loading view is shown.
     */
    @Override
    public void searchData(String date, String location, String result) {
        model = JSON.parseObject(result, DataModel.class);
        bindData(location,date);
    }



    /**
     * Rebuilds both pagers from model.getResults().get(0).getLHXQ(). Any exception, such as a null
     * model, an empty result list or a null KPICity, is caught at the end and only logged, and a
     * pager not yet reached keeps its old adapter.
     */
    private void bindData(final String location, final String date){
        try{
            List<CityPerformanceInfo> cityPerformanceInfos = model.getResults();
            CityPerformanceInfo cityPerformanceInfo = cityPerformanceInfos.get(0);
            final List<KPIInfo> VolteWLGM = cityPerformanceInfo.getLHXQ();

            List<List<KPICity>> kpiCitys = new ArrayList<>();
            // Filled by index inside the page loop, so kpi_names[i] names VolteWLGM.get(i), which
            // is also table page i.
            String[] kpi_names = new String[VolteWLGM.size()];
            // Splits the KPIs into grid pages of 8, rounded up. For example, 17 KPIs give 3 pages of
            // 8, 8 and 1. 16 KPIs give 2 full pages, and an empty list gives no page.
            for(int j = 0 ; j < (VolteWLGM.size()+7)/8 ; j++){
                List<KPICity> kpiCities = new ArrayList<>();
                // The last page can run past the end of the list; get then throws
                // IndexOutOfBoundsException and the catch ends that page early. With 17 KPIs, page
                // 2 takes index 16, then index 17 throws, so the page keeps one cell.
                for(int i = j*8;i< j*8+8;i++){
                    try{
                        KPIInfo kpiInfo = VolteWLGM.get(i);
                        kpi_names[i] = kpiInfo.getKPIName();
                        KPICity kpiCity;
                        // For "全区" the KPI's getKPICity entry is read; for any other location
                        // getKPICountry is read under that name.
                        if (location.equals("全区")){
                            kpiCity = kpiInfo.getKPICity(location);
                        }else {
                            kpiCity = kpiInfo.getKPICountry(location);
                        }

                        kpiCity.setKpiName(kpiInfo.getKPIName());
                        kpiCities.add(kpiCity);
                    }catch (IndexOutOfBoundsException e){
                        break;
                    }
                }
                kpiCitys.add(kpiCities);
            }
            GridViewPagerAdapter gridViewPagerAdapter = new GridViewPagerAdapter(kpiCitys,context,1);
            gridViewPagerAdapter.setOnGridViewItemClickListener(new GridViewAdapter.OnGridViewItemClickListener() {
                @Override
                public void onClick(int position) {
                    // A position equal to the KPI count has no table page and is ignored. Any
                    // other position is used directly as the table page index, so position 3 shows
                    // table page 3.
                    if (VolteWLGM.size()==position){
                        return;
                    }
                    table_viewpager.setCurrentItem(position);
                }
            });
            gsmlhzb_circleViewPager.setAdapter(gridViewPagerAdapter);


            if (location.equals("全区")){
                // For "全区" the adapter gets no location; for a city the location is passed as an
                // extra argument. "per123" is also sent as isnum to the detail screen below.
                adapter = new TableAdapter("per123",VolteWLGM,kpi_names,context,true);
            }else {
                adapter = new TableAdapter("per123",VolteWLGM,kpi_names,context,location,true);
            }
            adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
                @Override
                public void onClick(int po) {

                    // po indexes VolteWLGM, the same list the adapter was given.
                    KPIInfo kpiInfo = VolteWLGM.get(po);
                    Bundle args0 = new Bundle();
                    Intent intent0 = new Intent(context, CityDataDetailActivity.class);
                    // getKPI() must return an ArrayList at runtime, or this cast throws
                    // ClassCastException.
                    args0.putParcelableArrayList("kpiCityList", (ArrayList<? extends Parcelable>) kpiInfo.getKPI());
                    args0.putString("kpiName", kpiInfo.getKPIName());
                    args0.putString("date",date);
                    args0.putString("isnum","per123");
                    args0.putString("network","GSM网络");
                    args0.putString("city",location);
                    // Empty here, whereas GSMWLGMFragment puts "gsm_wlgm" in this extra.
                    args0.putString("gsm_wlgm","");
                    intent0.putExtras(args0);
                    context.startActivity(intent0);
                }
            });

            table_viewpager.setAdapter(adapter);
            //用多一个空间监听viewpager 作用在于圆点指示器
            icdivcator.setViewPager(table_viewpager);

        }catch (Exception err){
            Log.i("LTEWLZLFragment","数据异常:"+err.toString());
        }
    }

}
