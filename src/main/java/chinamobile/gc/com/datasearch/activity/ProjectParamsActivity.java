/*
 * Shows the cell records passed in through the intent as a list. Each row shows network type,
 * city, cell id, coordinates and site name, and has a button that opens a detail screen for that
 * record. Tapping a row sends that cell's identifiers to the location service. When the reply
 * arrives, the activity returns the row's city, coordinates, cell name and the original extras to
 * its caller through setResult, then finishes. The flag extra picks the result code.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.LocationBean;
import chinamobile.gc.com.netinfo.bean.ResourceDataBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.TitleBar;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProjectParamsActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    private RelativeLayout rl_project_params_item;
    private Context mContext;
    private ListView list;
    private ResourceDataBean resourcedatabean;
    private ResourceDataBean.ResultsBean resultsBean;
    private String networkStr;
    private String resourcename;
    private String _jizhanming;
    /**
     * Copied from the "flag" extra; it chooses result code 1001 (true) or 1002 (false) when a
     * row's lookup succeeds.
     */
    private boolean flag = false;

    /**
     * Runs only after initView has loaded resourcedatabean, because the adapter reads it for its
     * count and rows.
     */
    private void initData() {
        list.setAdapter(new MyADapter());
        list.setOnItemClickListener(this);
    }

    @Override
    public int getMainLayout() {
        return R.layout.activity_project_params;
    }

    /**
     * The caller must supply a "resourcedatabean" extra with a non-empty results list and a "flag"
     * extra: a missing bean or an empty list throws in the get(0) log lines, and a missing flag
     * throws when null is unboxed to boolean.
     */
    @Override
    public void initView() {
        mContext = this;
        TitleBar tb = (TitleBar) findViewById(R.id.title_bar);
        ImageView left = (ImageView) findViewById(R.id.left_imageview);
        View view = View.inflate(mContext, R.layout.activity_project_params_item_new, null);
        rl_project_params_item = (RelativeLayout) view.findViewById(R.id.rl_project_params_item);
        list = (ListView) findViewById(R.id.list_view);

        tb.setLeftOnclickListner(this);
        left.setOnClickListener(this);

        // The remaining extras are kept only to be passed back unchanged in the result intent.
        resourcedatabean = (ResourceDataBean) getIntent().getSerializableExtra("resourcedatabean");
        resourcename = (String) getIntent().getSerializableExtra("ResourcesName");
        _jizhanming = (String) getIntent().getSerializableExtra("jizhanming");
        flag = (Boolean) getIntent().getSerializableExtra("flag");
        System.out.println("传参之后的bean:" + resourcedatabean);
        System.out.println("传参之后的bean:" + resourcedatabean.getResults().get(0).getBSC_RNC());
        System.out.println("城市名称是:" + resourcedatabean.getResults().get(0).get城市());

        initData();

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar:
                finish();
                break;
            case R.id.left_imageview:
                finish();
                break;

        }
    }

    /**
     * The row's network type decides which pair of identifiers is sent. LTE rows send the
     * base-station number and cell number; all other rows are sent as "GSM" with LAC_TAC as
     * enodebid and CI_ECI as cellid. Every value is passed through EncryptUtil.DES3Encode.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
        // 查询出来的小区的详细信息


        final String cityName = resourcedatabean.getResults().get(position).get城市();
        final String enodebId = resourcedatabean.getResults().get(position).get基站号();
        final String cellId = resourcedatabean.getResults().get(position).get小区号();


        String jizhanmingcheng = resourcedatabean.getResults().get(position).getCELLNAME();

        String xiaoqumingcheng = resourcedatabean.getResults().get(position).get小区中文名();


        String bsc = resourcedatabean.getResults().get(position).get基站名();

        String bsc1 = resourcedatabean.getResults().get(position).get基站名();

        final String jizhanlongtitude = resourcedatabean.getResults().get(position).get基站经度();
        final String jizhanlatitude = resourcedatabean.getResults().get(position).get基站纬度();
        String CGI_ECI = resourcedatabean.getResults().get(position).getCI_ECI();

        final String cellname = resourcedatabean.getResults().get(position).getCELLNAME();
        final String LAC_TAC1 = resourcedatabean.getResults().get(position).getLAC_TAC();
        final String CGI_ECI1 = resourcedatabean.getResults().get(position).getCI_ECI();
        // Also stored in the networkStr field, which the success callback puts into the result as
        // "wangluo".
        final String wangluo = networkStr = resourcedatabean.getResults().get(position).get网络制式();

        resultsBean = resourcedatabean.getResults().get(position);

        // The loading indicator is dismissed on success, error and cancel, so none of those paths
        // leaves it on screen.
        showLoading("网络请求中...");
        RequestParams request = new RequestParams(URL.getQueryMapIosLocation());
        HttpMethod method = HttpMethod.GET;
        request.addHeader("clientId", AppInfo.getClientId());//添加请求头
        request.addHeader("tokenId", AppInfo.getToken());
        request.addQueryStringParameter("city",EncryptUtil.DES3Encode(cityName));

        // The test is a substring match, so any type text containing "LTE" takes this branch. A
        // null type throws before the request is sent.
        if (wangluo.contains("LTE")) {
            request.addQueryStringParameter("type",EncryptUtil.DES3Encode("LTE"));
            request.addQueryStringParameter("enodebid",EncryptUtil.DES3Encode(enodebId));
            request.addQueryStringParameter("cellid", EncryptUtil.DES3Encode(cellId));
        } else {
            request.addQueryStringParameter("type",EncryptUtil.DES3Encode("GSM"));
            request.addQueryStringParameter("enodebid",EncryptUtil.DES3Encode(LAC_TAC1));
            request.addQueryStringParameter("cellid",EncryptUtil.DES3Encode(CGI_ECI1));
        }

        x.http().request(method, request, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String s) {
                // The reply goes through getDecodeJson and is parsed into a LocationBean, but the
                // result intent is filled from the tapped row, not from the reply.
                String json = getDecodeJson(s);
                LocationBean locationBean = JSON.parseObject(json, LocationBean.class);
                System.out.println("访问基站信息的json:" + json);

                Intent intent = new Intent();
                intent.putExtra("city", cityName);
                intent.putExtra("longtitude", jizhanlongtitude);
                intent.putExtra("latitude", jizhanlatitude);
                intent.putExtra("cellname", cellname);
                intent.putExtra("resourcedatabean", resourcedatabean);
                intent.putExtra("ResourcesName", resourcename);
                intent.putExtra("jizhanming", _jizhanming);
                intent.putExtra("wangluo", networkStr);
                // Result code 1001 when the flag extra was true, otherwise 1002; both carry the
                // same extras.
                if (flag) {
                    setResult(1001, intent);
                } else {
                    setResult(1002, intent);
                }
                finish();
                dismissLoading();
            }

            @Override
            public void onError(Throwable throwable, boolean b) {

                // A failed lookup only toasts and keeps the activity open, so the user can tap
                // another row.
                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {

                Log.e("hhh", e + "");
                dismissLoading();

            }

            @Override
            public void onFinished() {

            }
        });

    }


    class MyADapter extends BaseAdapter {

        /**
         * Row count and row data both read the intent's results list directly, so the list shows
         * it in its original order.
         */
        @Override
        public int getCount() {
            return resourcedatabean.getResults().size();
        }

        @Override
        public Object getItem(int position) {
            return resourcedatabean.getResults().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }


        /**
         * Uses the usual ViewHolder pattern: a new row view is inflated only when convertView is
         * null, and its holder is stored in the tag for recycled views.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view;
            final ViewHolder holder;
            if (convertView == null) {
                holder = new ViewHolder();
                view = View.inflate(mContext, R.layout.activity_project_params_item_new, null);
                holder.tv_type = (TextView) view.findViewById(R.id.tv_type);
                holder.tv_city = (TextView) view.findViewById(R.id.tv_city);
                holder.tv_cgi = (TextView) view.findViewById(R.id.tv_cgi);
                holder.tv_longtitude = (TextView) view.findViewById(R.id.tv_longtitude);
                holder.tv_latitude = (TextView) view.findViewById(R.id.tv_latitude);
                holder.tv_jizhan = (TextView) view.findViewById(R.id.tv_jizhan);
                holder.bt_show_details = (TextView) view.findViewById(R.id.bt_show_details);
                view.setTag(holder);
            } else {
                view = convertView;
                holder = (ViewHolder) view.getTag();
            }


                holder.tv_type.setText("制式:" + resourcedatabean.getResults().get(position).get网络制式());

                holder.tv_city.setText("城市名:" + resourcedatabean.getResults().get(position).get城市());

                // LTE rows show the ECI alone. Other rows show a CGI of the form LAC_TAC-CI_ECI;
                // for example, LAC 1234 and CI 5678 display as "CGI:1234-5678".
                if (resourcedatabean.getResults().get(position).get网络制式().contains("LTE")) {
                    holder.tv_cgi.setText("ECI:" + resourcedatabean.getResults().get(position).getCI_ECI());
                } else {
                    holder.tv_cgi.setText("CGI:" + resourcedatabean.getResults().get(position).getLAC_TAC() + "-" + resourcedatabean.getResults().get(position).getCI_ECI());
                }

                holder.tv_longtitude.setText("经度:" + resourcedatabean.getResults().get(position).get基站经度());

                holder.tv_latitude.setText("纬度:" + resourcedatabean.getResults().get(position).get基站纬度());

                holder.tv_jizhan.setText("基站名:" + resourcedatabean.getResults().get(position).get基站名());
            // The listener is set again on every bind, so a recycled row opens the record now at
            // its position, not the one it first showed.
            holder.bt_show_details.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // 跳转到参数详情页面
                    Intent intent = new Intent();
                    // The cast selects the Serializable overload of putExtra, passing the whole
                    // result record to ProjectParamsDetailsActivity under "resultBean".
                    intent.putExtra("resultBean", (Serializable) resourcedatabean.getResults().get(position));
                    intent.setClass(ProjectParamsActivity.this, ProjectParamsDetailsActivity.class);
                    startActivity(intent);

                }
            });

            return view;
        }

    }

    /**
     * Static, so it holds no reference to the activity; getView stores one per inflated row in the
     * view's tag.
     */
    static class ViewHolder {
        public TextView tv_city;
        public TextView tv_jizhan;
        public TextView tv_longtitude;
        public TextView tv_latitude;
        public TextView tv_type;
        public TextView tv_cgi;
        public TextView tv_four;
        public TextView bt_show_details;
    }
}
