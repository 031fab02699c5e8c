/*
 * Shows TD traffic-volume KPIs for one scan date. It fetches encrypted JSON from the backend,
 * fills five summary text views, and builds a swipeable table pager with one page per KPI.
 * requestData always asks for the whole region, and searchData asks for a chosen city. Each starts
 * a GET request whose success callback stores the parsed DataModel in model. It then calls
 * bindData to fill the text views and orderedList, and only after that LoadViewPagerData, which
 * builds a new TableAdapter over that list. The pager and the EasyRadioGroup tabs follow each
 * other through the page-change and tab-select callbacks, and tapping a page opens
 * CityDataDetailActivity for that KPI.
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
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseFragment;
import chinamobile.gc.com.netinfo.activity.CityDataDetailActivity;
import chinamobile.gc.com.netinfo.adapter.TableAdapter;
import chinamobile.gc.com.netinfo.bean.CityPerformanceInfo;
import chinamobile.gc.com.netinfo.bean.DataModel;
import chinamobile.gc.com.netinfo.bean.KPIInfo;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.EasyRadioGroup;

import com.alibaba.fastjson.JSON;

import java.util.ArrayList;
import java.util.List;

import me.relex.circleindicator.CircleIndicator;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * TD业务量
 */
@SuppressLint("ValidFragment")
public class TDYWLFragment extends BaseFragment implements ViewPager.OnPageChangeListener,
        EasyRadioGroup.OnTabSelectListener {
    /**
     * Root view returned by initView; every other view field is looked up inside it.
     */
    private View tdYwlFragment;
    private CircleIndicator circleIndicator;
    private EasyRadioGroup easy_radiogroup;
    private ViewPager table_viewpager;
    /**
     * Taking a Context argument leaves the fragment without the default constructor the
     * ValidFragment lint check expects, which the class-level annotation suppresses.
     */
    public TDYWLFragment(Context context) {
        super(context);
    }
    private TextView  psyzywl_size,sxywl_size,xxywl_size,yyhwl_size,sphwl_size;
    /**
     * KPIs in page order: index i must match title i in LoadViewPagerData and the position the
     * pager click handler receives.
     */
    private List<KPIInfo> orderedList;
    /**
     * Last parsed response; replaced on each successful request and left unchanged when a request
     * fails or is cancelled.
     */
    private DataModel model;
    private TableAdapter adapter;
    @Override
    public View initView(LayoutInflater inflater) {
        tdYwlFragment = inflater.inflate(R.layout.fragment_td_ywl,null);
        circleIndicator= (CircleIndicator) tdYwlFragment.findViewById(R.id.icdivcator);
        table_viewpager= (ViewPager) tdYwlFragment.findViewById(R.id.table_viewpager);
        easy_radiogroup= (EasyRadioGroup) tdYwlFragment.findViewById(R.id.easy_radiogroup);
        psyzywl_size= (TextView) tdYwlFragment.findViewById(R.id.psyzywl_size);
        sxywl_size= (TextView) tdYwlFragment.findViewById(R.id.sxywl_size);
        xxywl_size= (TextView) tdYwlFragment.findViewById(R.id.xxywl_size);
        yyhwl_size= (TextView) tdYwlFragment.findViewById(R.id.yyhwl_size);
        sphwl_size= (TextView) tdYwlFragment.findViewById(R.id.sphwl_size);
        // Two-way link: swiping a page moves the tab highlight through onPageSelected, and tapping
        // a tab moves the pager through onSelect.
        table_viewpager.setOnPageChangeListener(this);
        easy_radiogroup.setOnTabSelectListener(this);
        return tdYwlFragment;
    }

    /**
     * Nothing is loaded on creation; data arrives only when requestData or searchData is called.
     */
    @Override
    public void initData() {}

    public void requestData(final String date, final String type) {
        showLoading();
        // Region-wide request: the date and city are each DES3-encoded before going into the query
        // string, while the client id and token travel as headers.
        RequestParams params = new RequestParams(URL.getQueryLTE());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("TdScanDate", EncryptUtil.DES3Encode(date));
        params.addQueryStringParameter("TdCity", EncryptUtil.DES3Encode(type));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The body goes through DecodeJson before fastjson parses it; the whole-region
                // view is bound first so orderedList is filled before the adapter is built on it.
                String decodeJson = DecodeJson.getDecodeJson(s);
                model = JSON.parseObject(decodeJson, DataModel.class);
                bindData("全区");
                LoadViewPagerData("",date);
                dismissLoading();
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissLoading();
            }
            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("hhh",""+e);
                dismissLoading();
            }
            @Override
            public void onFinished() {}
        });
    }

    /**
     * "全区" reads the region-level value through getKPICity; any other name is read through
     * getKPICountry. Any exception (empty results, a missing KPI, a null city entry) is logged,
     * the KPI values are cleared and orderedList is emptied, so the pager shows no pages.
     */
    public void bindData(String city) {
        orderedList = new ArrayList<>();
        // Resets the tab highlight to the first KPI before the values are refreshed.
        easy_radiogroup.setPosition(0);
        try {
            // Only the first CityPerformanceInfo in the results is read; an empty result list
            // throws here and falls into the catch block.
            CityPerformanceInfo cityPerformanceInfo = model.getResults().get(0);
            KPIInfo kpiInfo;
            String kpicountry;
            //PS域业务量
            kpiInfo=cityPerformanceInfo.getYWLKPIInfo("PS域总业务量");
            // Example: city "全区" takes the region-level value from getKPICity("全区"), while a name
            // such as "包头" takes getKPICountry("包头") instead.
            if (city.equals("全区")) {
                kpicountry=kpiInfo.getKPICity(city).getKpi();
            }else {
                kpicountry=kpiInfo.getKPICountry(city).getKpi();
            }
            psyzywl_size.setText(CommonUtil.NumberFormatTranferTwo(kpicountry));
            // Adding in this fixed order (PS total, uplink, downlink, voice, video) keeps list
            // positions aligned with the page titles.
            orderedList.add(kpiInfo);
            //上行业务量
            kpiInfo=cityPerformanceInfo.getYWLKPIInfo("上行业务量");
            if (city.equals("全区")) {
                kpicountry=kpiInfo.getKPICity(city).getKpi();
            }else {
                kpicountry=kpiInfo.getKPICountry(city).getKpi();
            }
            sxywl_size.setText(CommonUtil.NumberFormatTranferTwo(kpicountry));
            orderedList.add(kpiInfo);
            //下行业务量
            kpiInfo=cityPerformanceInfo.getYWLKPIInfo("下行业务量");
            if (city.equals("全区")) {
                kpicountry=kpiInfo.getKPICity(city).getKpi();
            }else {
                kpicountry=kpiInfo.getKPICountry(city).getKpi();
            }

            xxywl_size.setText(CommonUtil.NumberFormatTranferTwo(kpicountry));
            orderedList.add(kpiInfo);
            //语音话务量
            kpiInfo=cityPerformanceInfo.getYWLKPIInfo("语音话务量");
            if (city.equals("全区")) {
                kpicountry=kpiInfo.getKPICity(city).getKpi();
            }else {
                kpicountry=kpiInfo.getKPICountry(city).getKpi();
            }
            yyhwl_size.setText(CommonUtil.NumberFormatTranferTwo(kpicountry));
            orderedList.add(kpiInfo);
            //视频话务量
            kpiInfo=cityPerformanceInfo.getYWLKPIInfo("视频话务量");
            if (city.equals("全区")) {
                kpicountry=kpiInfo.getKPICity(city).getKpi();
            }else {
                kpicountry=kpiInfo.getKPICountry(city).getKpi();
            }
            sphwl_size.setText(CommonUtil.NumberFormatTranferTwo(kpicountry));
            orderedList.add(kpiInfo);
        } catch (Exception e) {
            Log.i("TDYWLFragment", "数据异常:" + e.toString());
            orderedList.clear();
            psyzywl_size.setText("");
            sxywl_size.setText("");
            xxywl_size.setText("");
            yyhwl_size.setText("");
            sphwl_size.setText("");
        }
    }
    private void LoadViewPagerData(final String city, final String date) {
        // Titles by position; they must stay in the same order bindData adds KPIs to orderedList,
        // because the adapter pairs them by index.
        String[] pageTitle=new String[]{"PS域总业务量","上行业务量","下行业务量","语音话务量","视频话务量"};
        // A fresh adapter is built on every successful load, so it always wraps the list bindData
        // just built; city is passed blank for the whole region.
        adapter=new TableAdapter(orderedList, pageTitle, context, city, false,false);
        adapter.setOnItemClickListner(new TableAdapter.OnViewPagerIteamClickListner() {
            @Override
            public void onClick(int position) {
                // position indexes orderedList directly, so pages and list entries must correspond
                // one to one.
                KPIInfo kpiInfo = orderedList.get(position);
                Bundle bundle=new Bundle();
                Intent intent=new Intent(context, CityDataDetailActivity.class);
                // The cast needs getKPI() to return an ArrayList of Parcelable items; any other
                // List type throws ClassCastException on tap.
                bundle.putParcelableArrayList("kpiCityList", (ArrayList<? extends Parcelable>) kpiInfo.getKPI());
                bundle.putString("kpiName", kpiInfo.getKPIName());
                bundle.putString("date", date);
                bundle.putString("network", "TD网络");
                bundle.putString("city",city);
                bundle.putString("td_wlgm", "");
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
        table_viewpager.setAdapter(adapter);
        // The indicator is reattached after setAdapter so its dots follow the new adapter's pages.
        circleIndicator.setViewPager(table_viewpager);
    }
    /**
     * The date-range variant does nothing in this fragment.
     */
    @Override
    public void searchData(String startDate, String endDate, String type) {}

    @Override
    public void searchData(final String startDate, final String type) {
        showLoading();
        RequestParams params;
        // The whole region reuses the LTE query endpoint and any named city goes to the search
        // endpoint; type must be non-null since equals is called on it.
        if (type.equals("全区")) {
            params = new RequestParams(URL.getQueryLTE());
        } else {
            params = new RequestParams(URL.getQuerySearch());
        }
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId",AppInfo.getClientId());
        params.addHeader("tokenId",AppInfo.getToken());
        params.addQueryStringParameter("TdScanDate", EncryptUtil.DES3Encode(startDate));
        params.addQueryStringParameter("TdCity",EncryptUtil.DES3Encode(type));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                String decodeJson = DecodeJson.getDecodeJson(s);
                model= JSON.parseObject(decodeJson,DataModel.class);
                // Example: type "包头" binds with getKPICountry("包头") and passes "包头" as the pager
                // city. "全区" binds region values and passes a blank city, as requestData does.
                bindData(type);
                LoadViewPagerData(type.equals("全区")?"":type,startDate);
                dismissLoading();
            }
            @Override
            public void onError(Throwable throwable, boolean b) {
                dismissLoading();

            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("hhh",""+e);
                dismissLoading();
            }
            @Override
            public void onFinished() {}
        });
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }
    @Override
    public void onPageSelected(int position) {
        // Keeps the tab highlight on the page reached by swiping.
        easy_radiogroup.setPosition(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
    @Override
    public void onSelect(View view, int pos) {
        // Moves the pager to the page at the tapped tab's index.
        table_viewpager.setCurrentItem(pos);
    }
}
