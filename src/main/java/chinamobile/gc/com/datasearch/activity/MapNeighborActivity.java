/*
 * Shows a serving cell and one chosen neighbour cell, then asks the server for that neighbour's
 * LTE neighbours and lists them. initView fills the header from the intent: the serving cell comes
 * as a serialized CellInfoModle and the neighbour as string extras. It then attaches an empty
 * adapter and starts retuestData. That request sends DES3-encoded query values and parses the
 * reply into mapNeighborBean. That field is shared by the adapter and onItemClick and stays null
 * until a successful reply arrives. onItemClick returns a cell name to the caller with result code
 * 1003.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Context;
import android.content.Intent;
import android.telephony.CellInfo;
import android.telephony.CellInfoLte;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.CellInfoModle;
import chinamobile.gc.com.netinfo.bean.MapNeighborBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class MapNeighborActivity extends BaseActivity implements View.OnClickListener, AdapterView.OnItemClickListener {


    private TextView tv_lte;
    /**
     * Serving cell passed by the caller; initView dereferences it at once, so the extra must be
     * present.
     */
    private CellInfoModle cellInfoModle;
    private int distance;
    private TelephonyManager mTelMgr;
    private TextView tv_enodeb;
    private TextView tv_cellid;
    private TextView tv_jd;
    private TextView tv_wd;
    private TextView tv_pci;
    private TextView tv_rsrp;
    private TextView tv_rsrq;
    private TextView tv_service_cellname;
    private TextView tv_cgi;
    private TextView tv_distance;
    private TextView tv_sinr;
    private TextView tv_longtitude;
    private TextView tv_latitude;
    private ListView list_view;
    private Context mContext;
    /**
     * Null until onSuccess parses a reply; every adapter method and onItemClick read the first
     * result's LTE neighbour list from it.
     */
    private MapNeighborBean mapNeighborBean;
    private MyAdapter adapter;
    private TextView tv_lte_nei;

    @Override
    public int getMainLayout() {
        return R.layout.activity_map_neighbor;
    }


    @Override
    public void initView() {
        mContext = this;
        // The key "cellinfomoler" must match the one used by the sender; a missing extra gives
        // null and the setText calls below throw.
        cellInfoModle = ((CellInfoModle) (getIntent().getSerializableExtra("cellinfomoler")));
        distance = getIntent().getIntExtra("dis", 0);
        ImageView left_imageview = (ImageView) findViewById(R.id.left_imageview);
        TextView title_content = (TextView) findViewById(R.id.title_content);


        title_content.setText("表格");
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        left_imageview.setOnClickListener(this);

        tv_lte = ((TextView) findViewById(R.id.tv_lte_local));
        tv_enodeb = ((TextView) findViewById(R.id.tv_enodeb));
        tv_cellid = ((TextView) findViewById(R.id.tv_cellid));
        tv_jd = ((TextView) findViewById(R.id.tv_jd));
        tv_wd = ((TextView) findViewById(R.id.tv_wd));
        tv_pci = ((TextView) findViewById(R.id.tv_pci));
        tv_rsrp = ((TextView) findViewById(R.id.tv_rsrp));
        tv_rsrq = ((TextView) findViewById(R.id.tv_rsrq));
        tv_service_cellname = ((TextView) findViewById(R.id.tv_service_cellname));
        tv_cgi = ((TextView) findViewById(R.id.tv_cgi));
        tv_distance = ((TextView) findViewById(R.id.tv_distance));
        tv_sinr = ((TextView) findViewById(R.id.tv_sinr));
        tv_longtitude = ((TextView) findViewById(R.id.tv_longtitude));
        tv_latitude = ((TextView) findViewById(R.id.tv_latitude));
        list_view = ((ListView) findViewById(R.id.list_view));
        tv_lte_nei = ((TextView) findViewById(R.id.tv_lte));
        tv_lte.setText(cellInfoModle.getNetwork());
        tv_enodeb.setText(cellInfoModle.getEnobid());
        tv_cellid.setText(cellInfoModle.getCellid());
        tv_pci.setText("    " + cellInfoModle.getPCI());
        tv_rsrp.setText("  " + cellInfoModle.getRSRP());
        tv_rsrq.setText("   " + cellInfoModle.getRSRQ());
        tv_sinr.setText(cellInfoModle.getSINR());
        tv_longtitude.setText(cellInfoModle.getJD());
        tv_latitude.setText(cellInfoModle.getWD());
        tv_lte_nei.setText("制式：LTE");

        String NeighborrName = getIntent().getStringExtra("NeighborrName");
        String NeighborEnodebid = getIntent().getStringExtra("NeighborEnodebid");
        String NeighborCellId = getIntent().getStringExtra("NeighborCellId");
        String NeighborJD = getIntent().getStringExtra("NeighborJD");
        String NeighborWD = getIntent().getStringExtra("NeighborWD");
        // The enodeb id and cell id are joined with a hyphen, so "123" and "4" show as
        // "ECI:123-4"; an absent extra prints as "null".
        tv_cgi.setText("ECI:" + NeighborEnodebid+"-"+NeighborCellId);
        tv_jd.setText("经度:" + NeighborJD);
        tv_wd.setText("纬度:" + NeighborWD);
        tv_service_cellname.setText("小区名称:" + NeighborrName);

        // The adapter is attached before any data exists, so getCount reports 0 rows until
        // onSuccess stores a bean and calls notifyDataSetChanged.
        adapter = new MyAdapter();
        list_view.setAdapter(adapter);
        retuestData();


    }

    /**
     * Logs each entry returned by getAllCellInfo under the tag "cellinfo"; the null check matters
     * because that call can return null.
     */
    private void getNeighborInfo() {

        mTelMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        List<CellInfo> cellinfo = mTelMgr.getAllCellInfo();
        if (cellinfo != null && cellinfo.size()>=0) {
            for (CellInfo info : cellinfo) {
                Log.v("cellinfo", info.toString());
                if (info instanceof CellInfoLte) {
                    ((CellInfoLte) info).getCellIdentity();
                }

            }
        }

    }

    /**
     * Rereads the same neighbour extras as initView, plus "RequestCity". It sends each value
     * DES3-encoded, with the network fixed to "LTE".
     */
    private void retuestData() {

        String city = getIntent().getStringExtra("RequestCity");
        String NeighborEnodebid = getIntent().getStringExtra("NeighborEnodebid");
        String NeighborCellId = getIntent().getStringExtra("NeighborCellId");
        String NeighborJD = getIntent().getStringExtra("NeighborJD");
        String NeighborWD = getIntent().getStringExtra("NeighborWD");




        // onSuccess, onError and onCancelled each call dismissLoading, and onFinished does
        // nothing, so the indicator is closed in those three callbacks.
        showLoading("网络请求中...");
        RequestParams requestParams = new RequestParams(URL.getQueryMapNeighbor());
        HttpMethod method = HttpMethod.GET;
        // Client id and token come from AppInfo and go as headers, not as query values.
        requestParams.addHeader("clientId", AppInfo.getClientId());
        requestParams.addHeader("tokenId", AppInfo.getToken());
        requestParams.addQueryStringParameter("city", EncryptUtil.DES3Encode(city));
        requestParams.addQueryStringParameter("network", EncryptUtil.DES3Encode("LTE"));
        requestParams.addQueryStringParameter("enobid",EncryptUtil.DES3Encode(NeighborEnodebid));
        requestParams.addQueryStringParameter("cellid", EncryptUtil.DES3Encode(NeighborCellId));
        requestParams.addQueryStringParameter("JD", EncryptUtil.DES3Encode(NeighborJD));
        requestParams.addQueryStringParameter("wd", EncryptUtil.DES3Encode(NeighborWD));
        requestParams.addQueryStringParameter("ADDRESS", EncryptUtil.DES3Encode(""));


        x.http().request(method, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw response passes through getDecodeJson before fastjson parses it into
                // MapNeighborBean.
                String json = getDecodeJson(result);
                mapNeighborBean = JSON.parseObject(json, MapNeighborBean.class);
                dismissLoading();
                // A reply without results shows the server's message and the list stays empty.
                // Otherwise the adapter redraws from the new bean.
                if (mapNeighborBean.getResults() == null) {
                    Toast.makeText(mContext, mapNeighborBean.getMessage(), Toast.LENGTH_SHORT).show();

                } else {

                    adapter.notifyDataSetChanged();
                }

            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
                Toast.makeText(MapNeighborActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", "" + cex);
                dismissLoading();
            }

            @Override
            public void onFinished() {

            }
        });


    }

    /**
     * Only the back arrow registers this listener, so any click here closes the screen.
     */
    @Override
    public void onClick(View v) {
        finish();
    }


    /**
     * Caches the three row TextViews in the row's tag so a recycled row skips findViewById.
     */
    static class ViewHolder {
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
    }


    class MyAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            // Zero rows when there is no bean, no results or an empty results list. Otherwise only
            // the first result's LTE neighbours are counted, and any later results are not shown.
            if (mapNeighborBean == null || mapNeighborBean.getResults() == null || mapNeighborBean.getResults().isEmpty()) {
                return 0;
            } else {
                return mapNeighborBean.getResults().get(0).getLTENeighbor().size();
            }
        }

        @Override
        public Object getItem(int position) {
            return mapNeighborBean.getResults().get(0).getLTENeighbor().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when no recycled view is offered; recycled views already
            // carry their holder in the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(MapNeighborActivity.this, R.layout.activity_mapneighbor_item, null);
                holder.tv_1 = ((TextView) convertView.findViewById(R.id.tv_1));
                holder.tv_2 = ((TextView) convertView.findViewById(R.id.tv_2));
                holder.tv_3 = ((TextView) convertView.findViewById(R.id.tv_3));
                convertView.setTag(holder);
            } else {
                holder = ((ViewHolder) convertView.getTag());

            }

            holder.tv_1.setText("小区名:" + mapNeighborBean.getResults().get(0).getLTENeighbor().get(position).getCellName());
            holder.tv_2.setText("ECI:" + mapNeighborBean.getResults().get(0).getLTENeighbor().get(position).getCgi());
            // The distance is formatted by CommonUtil.getFormatValue2 and shown in metres.
            holder.tv_3.setText("距离:" + (CommonUtil.getFormatValue2(mapNeighborBean.getResults().get(0).getLTENeighbor().get(position).getDistance())) + "米");

            return convertView;
        }
    }


    /**
     * Puts the chosen row's cell name under "cellname", sets result code 1003 and finishes. The
     * position indexes the same first-result list the adapter shows.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String cellName = mapNeighborBean.getResults().get(0).getLTENeighbor().get(position).getCellName();
        Intent intent = new Intent();
        intent.putExtra("cellname",cellName);
        setResult(1003, intent);
        finish();

    }
}
