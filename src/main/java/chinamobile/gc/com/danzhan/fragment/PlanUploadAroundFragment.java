/*
 * Queries the neighbour cells around one eNodeB cell and coordinate, then lists them in a
 * RecyclerView. newInstance stores enbId, cellId, lat, lon and an isUpload flag in the arguments.
 * initData reads them back, encodes each with EncryptUtil.DES3Encode and sends them in an xUtils
 * GET with clientId and tokenId headers. getDecodeJson turns the reply into JSON text, which
 * fastjson parses into NeighborBeen for PlanAroundAdapter.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.adapter.PlanAroundAdapter;
import chinamobile.gc.com.netinfo.bean.NeighborBeen;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 周边小区：上报小区的邻区，按与上报位置的距离由近到远
 */
public class PlanUploadAroundFragment extends BaseFragment2 {

    /**
     * Values go through a Bundle so they survive the system recreating the fragment; these keys
     * must match the ones initData reads.
     */
    public static final PlanUploadAroundFragment newInstance(String enbId, String cellId, String lat, String lon, boolean isUpload) {
        PlanUploadAroundFragment fragment = new PlanUploadAroundFragment();
        Bundle bundle = new Bundle();
        bundle.putString("EnbId", enbId);
        bundle.putString("CellId", cellId);
        bundle.putString("Lat", lat);
        bundle.putString("Lon", lon);
        bundle.putBoolean("isUpload", isUpload);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_plan_upload_around;
    }

    @Override
    public void initData() {
        RequestParams rp = new RequestParams(URL.getQueryMapNeighbor());
        rp.addHeader("clientId", AppInfo.getClientId());
        rp.addHeader("tokenId", AppInfo.getToken());
        // Each argument is encoded before it is sent. JD carries the Lon argument and wd carries
        // Lat, so swapping the keys would swap the coordinates sent.
        rp.addQueryStringParameter("enobid", EncryptUtil.DES3Encode(getArguments().getString("EnbId")));
        rp.addQueryStringParameter("cellid", EncryptUtil.DES3Encode(getArguments().getString("CellId")));
        rp.addQueryStringParameter("JD", EncryptUtil.DES3Encode(getArguments().getString("Lon")));
        rp.addQueryStringParameter("wd", EncryptUtil.DES3Encode(getArguments().getString("Lat")));
        x.http().get(rp, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null reply, a null list or an empty list all end with the same toast and leave
                // the list view untouched.
                NeighborBeen neighborBeen = JSON.parseObject(getDecodeJson(result), NeighborBeen.class);
                if (neighborBeen == null || neighborBeen.getResults() == null || neighborBeen.getResults().size() == 0) {
                    showToast("周边无邻区信息");
                    return;
                }
                // The layout manager and adapter are set only after a non-empty reply, so the
                // RecyclerView shows nothing before then.
                RecyclerView recyclerView = findViewById(R.id.recyclerview);
                recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
                recyclerView.setAdapter(new PlanAroundAdapter(getActivity(), neighborBeen.getResults()));
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", "" + ex);
                // The getActivity check skips the toast when the fragment is no longer attached by
                // the time the callback arrives.
                if (getActivity() != null) showToast("周边邻区加载失败");
            }

            @Override
            public void onCancelled(CancelledException cex) {
                // A cancelled request is only logged, with no toast.
                Log.e("hhh", "" + cex);
            }

            @Override
            public void onFinished() {
            }
        });
    }
}
