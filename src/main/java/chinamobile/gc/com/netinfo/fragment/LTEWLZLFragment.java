/*
 * Loads one day's LTE KPI data for a location and shows the WLZL list of the first result in two
 * linked pagers. requestData and the two-argument searchData send a GET with DES3-encoded date and
 * location query parameters plus clientId and tokenId headers. On success they decode the body,
 * store it in model and call bindData, while the three-argument searchData parses JSON the caller
 * already holds. bindData fills ltewlzl_circleViewPager with grid pages of eight KPI cells and
 * table_viewpager with one TableAdapter over the same list. Tapping a grid cell moves the table,
 * and tapping a table page opens CityDataDetailActivity; initView must run first because it looks
 * up every view bindData uses.
 */
package chinamobile.gc.com.netinfo.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;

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
public class LTEWLZLFragment extends BaseFragment {
    /**
     * Grid pager of KPI cells, eight per page, given a new GridViewPagerAdapter on each bind.
     */
    private ViewPager ltewlzl_circleViewPager;

    /**
     * The context goes to BaseFragment; bindData later uses the inherited context to build
     * adapters and start the detail activity.
     */
    public LTEWLZLFragment(Context context) {
        super(context);
    }

    public CircleIndicator icdivcator;
    public ViewPager table_viewpager;
    public TableAdapter adapter;
    /**
     * Last parsed response; each request or searchData call replaces it before bindData reads it.
     */
    public DataModel model;

    /**
     * Nothing is prepared here; data only arrives through requestData or searchData.
     */
    @Override
    public void initData() {
    }

    @Override
    public View initView(LayoutInflater inflater) {//加载页面布局
        View view = inflater.inflate(R.layout.fragment_lte_wlzl, null);
        icdivcator = (CircleIndicator) view.findViewById(R.id.icdivcator);
        table_viewpager = (ViewPager) view.findViewById(R.id.table_viewpager);
        ltewlzl_circleViewPager = (ViewPager) view.findViewById(R.id.ltewlzl_circleViewPager);
        return view;
    }

    /**
     * Always queries the getQueryLTE endpoint and binds as "全区", whatever location is passed; the
     * location still goes into the LteCity parameter.
     */
    public void requestData(final String date, String location) {//请求数据，按全区绑定
        // showLoading is paired with dismissLoading in onSuccess, onError and onCancelled;
        // onFinished does nothing.
        showLoading();

        RequestParams params = new RequestParams(URL.getQueryLTE());//定义请求类型
        HttpMethod method = HttpMethod.GET;//定义请求方式
        params.addHeader("clientId", AppInfo.getClientId());//定义请求头
        params.addHeader("tokenId", AppInfo.getToken());//定义请求头
        params.addQueryStringParameter("LteScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("LteCity", EncryptUtil.DES3Encode(location));
        x.http().request(method, params, new Callback.CommonCallback<String>() {//发送网络请求，获取解码数据
            @Override
            public void onSuccess(String result) {
                // The body is decoded by DecodeJson first, and only the decoded string is parsed
                // by fastjson into DataModel.
                String json_String = DecodeJson.getDecodeJson(result);//接收返回的值
                model = JSON.parseObject(json_String, DataModel.class);//JSON字符串变model对象
                bindData("全区",date);

                // bindData catches its own exceptions, so a bad model does not stop the indicator
                // from being dismissed here.
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh", cex + "");
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * location must be non-null because equals is called on it. "全区" uses the getQueryLTE endpoint
     * and any other value uses getQuerySearch, with the same headers and parameters in both cases.
     */
    public void searchData(final String date, final String location) {//搜索数据
        showLoading();

        RequestParams params = null;
        if(location.equals("全区")){
            params = new RequestParams(URL.getQueryLTE());//定义请求类型
        }else{
            params = new RequestParams(URL.getQuerySearch());//定义请求类型
        }

        HttpMethod method = HttpMethod.GET;//定义请求方式
        params.addHeader("clientId", AppInfo.getClientId());//定义请求头
        params.addHeader("tokenId", AppInfo.getToken());//定义请求头
        params.addQueryStringParameter("LteScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("LteCity", EncryptUtil.DES3Encode(location));
        x.http().request(method, params, new Callback.CommonCallback<String>() {//发送网络请求，获取解码数据
            @Override
            public void onSuccess(String result) {
                String json_String = DecodeJson.getDecodeJson(result);//接收返回的值
                Log.e("LTEWLZLF_JSON",json_String);

                // Logcat cuts off long entries, so a body over 4000 chars is logged in 4000-char
                // slices tagged with their start offset. For a 9000-char body the slices start at
                // 0, 4000 and 8000, and the last is 1000 chars.
                if(json_String.length() > 4000) {
                    for (int i = 0; i < json_String.length(); i += 4000) {
                        //当前截取的长度<总长度则继续截取最大的长度来打印
                        if (i + 4000 < json_String.length()) {
                            Log.i("LTEWLZLF_JS_" + i, json_String.substring(i, i + 4000));
                        } else {
                            Log.i("LTEWLZLF_JS_" + i, json_String.substring(i, json_String.length()));
                        }
                    }
                }

                model = JSON.parseObject(json_String, DataModel.class);//JSON字符串变model对象
                // This reads results.get(0) outside bindData's try, so an empty or missing results
                // list throws inside this callback.
                Log.e("LTEWLZLF_JSON",model.getResults().get(0).getWLZL().toString());

                // The real location is passed, so bindData picks district values when it is not
                // "全区".
                bindData(location,date);
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh", cex + "");
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });
    }

    /**
     * Binds JSON the caller has already decoded, with no request and no loading indicator; the
     * chunked logging matches the network version.
     */
    public void searchData(String date, String location,String json_String){//用已有的JSON数据绑定
        Log.e("LTEWLZLF_JSON",json_String);

        if(json_String.length() > 4000) {
            for (int i = 0; i < json_String.length(); i += 4000) {
                //当前截取的长度<总长度则继续截取最大的长度来打印
                if (i + 4000 < json_String.length()) {
                    Log.i("LTEWLZLF_JS_" + i, json_String.substring(i, i + 4000));
                } else {
                    Log.i("LTEWLZLF_JS_" + i, json_String.substring(i, json_String.length()));
                }
            }
        }


        model = JSON.parseObject(json_String, DataModel.class);//JSON字符串变model对象
        bindData(location,date);
    }

    //数据绑定
    private void bindData(String location,String date) {//绑定数据

        try {
            // Only the first CityPerformanceInfo is read. Any exception in this block is logged by
            // the catch at the end, and binding stops at that point.
            List<CityPerformanceInfo> data = model.getResults();
            final List<KPIInfo> VolteWLGM = data.get(0).getWLZL();
            List<List<KPICity>> result = new ArrayList<>();

            // Filled with KPI names at the same indexes as VolteWLGM and handed to TableAdapter as
            // page titles.
            String[] titles = new String[VolteWLGM.size()];

            // Eight KPIs per grid page, rounded up. 10 KPIs give 2 pages (8 and 2), while 16
            // give 2 full pages.
            int page = (VolteWLGM.size() + 7) / 8;//一个界面8个代表值

            for (int i = 0; i < page; i++) {
                List<KPICity> ywlkpis = new ArrayList<>();
                // On a partial last page j runs past the list end. get then throws
                // IndexOutOfBoundsException, which is caught below to end that page early. titles
                // is sized to the list, so it is never written at such an index.
                for (int j = i * 8; j < i * 8 + 8; j++) {
                    try {
                        final KPIInfo kpiInfo = VolteWLGM.get(j);
                        titles[j] = kpiInfo.getKPIName();

                        KPICity kpiCity;
                        // For "全区" the city-level value comes from getKPICity, otherwise
                        // getKPICountry with the district name. If either returns null, setKpiName
                        // throws and the outer catch ends the bind.
                        if (location.equals("全区")) {
                            kpiCity = kpiInfo.getKPICity(location);//全区获得全区代表值
                        } else {
                            kpiCity = kpiInfo.getKPICountry(location);//其他取到的是区的代表值
                        }
                        // Copies the KPI name onto the cell that the grid adapter receives.
                        kpiCity.setKpiName(kpiInfo.getKPIName());
                        ywlkpis.add(kpiCity);
                    } catch (IndexOutOfBoundsException e) {
                        break;
                    }
                }
                // Each page is added even when it is short. An empty KPI list gives page = 0, so
                // result stays empty and the grid has no pages.
                result.add(ywlkpis);
            }

            GridViewPagerAdapter adapter = new GridViewPagerAdapter(result, context);
            adapter.setOnGridViewItemClickListener(new GridViewAdapter.OnGridViewItemClickListener() {
                @Override
                public void onClick(int position) {
                    // The grid's position is used directly as the table page index; a position
                    // equal to the list size is skipped.
                    if (VolteWLGM.size() != position) {
                        table_viewpager.setCurrentItem(position);
                    }

                }
            });

            ltewlzl_circleViewPager.setAdapter(adapter);

            // Only the district case passes the location to TableAdapter. The "per" mode given
            // here is also sent as isnum to the detail activity.
            if (location.equals("全区")) {
                this.adapter = new TableAdapter("per",VolteWLGM, titles, context, true);
            } else {
                this.adapter = new TableAdapter("per",VolteWLGM, titles, context, location, true);
            }
            this.adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
                @Override
                public void onClick(int position) {
                    // position indexes VolteWLGM. The activity gets that KPI's per-city list, its
                    // name, the date, the location and fixed network and mode strings.
                    KPIInfo kpiInfo = VolteWLGM.get(position);
                    Bundle bundle = new Bundle();
                    Intent intent = new Intent(context, CityDataDetailActivity.class);
                    bundle.putParcelableArrayList("kpiCityList", (ArrayList) kpiInfo.getKPI());
                    bundle.putString("kpiName", kpiInfo.getKPIName());
                    bundle.putString("date", date);
                    bundle.putString("network", "LTE网络");
                    bundle.putString("isnum", "per");
                    bundle.putString("city", location);
                    bundle.putString("lte_wlgm","");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });
            table_viewpager.setAdapter(this.adapter);

            // Attached after setAdapter, because the indicator takes its page count from the
            // pager's current adapter.
            icdivcator.setViewPager(table_viewpager);

        }catch (Exception e){
            Log.i("LTEWLZLFragment","数据异常:" + e.toString());
        }
    }

}
