/*
 * Cell data lookup screen. The search button opens NoTdDatasearchActivity for a result, and
 * onActivityResult keeps the returned city and the matching cell as state. Every other button
 * needs that cell. Parameters opens the cell's project parameters, neighbour builds a
 * CellInfoModle and opens the map, and each of the six query buttons sends a GET. Each GET carries
 * DES3-encoded type, city, station and cell. It opens the matching result screen with the parsed
 * bean. A loading indicator is shown per request and removed in onFinished.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.CellInfoModle;
import chinamobile.gc.com.netinfo.bean.MRBean;
import chinamobile.gc.com.netinfo.bean.NeighborBeen;
import chinamobile.gc.com.netinfo.bean.PerformanceBean;
import chinamobile.gc.com.netinfo.bean.ResourceDataBean;
import chinamobile.gc.com.netinfo.bean.StrucIndexBean;
import chinamobile.gc.com.netinfo.bean.WarningBean;
import chinamobile.gc.com.netinfo.bean.WireParamsBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;

import java.io.Serializable;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 数据查询: 先搜索小区(NoTdDatasearchActivity 返回 1001), 再查看该小区的工参、LTE邻区，
 * 以及向服务器查询的 MR、性能、告警、无线参数、结构指标、邻区信息。
 */
public class DataSearche2Activity extends BaseActivity implements View.OnClickListener {
    /** 查询项: 按钮、查询类型、结果 bean、结果页读取的 extra 名、结果页，下标一一对应 */
    private static final int[] IDS = {R.id.btn_mr, R.id.btn_performance, R.id.btn_warning, R.id.btn_wire_params, R.id.btn_struc_index, R.id.btn_neighbor_info};
    /**
     * TYPES, BEANS, KEYS and SCREENS are read at the same index as IDS, so adding a query needs an
     * entry at the same position in all five arrays.
     */
    private static final String[] TYPES = {"MR", "性能", "告警", "无线参数", "结构指标", "邻区"};
    private static final Class<?>[] BEANS = {MRBean.class, PerformanceBean.class, WarningBean.class, WireParamsBean.class, StrucIndexBean.class, NeighborBeen.class};
    private static final String[] KEYS = {"mrBean", "performanceBean", "warningBean", "wireParamsBean", "strucIndexBean", "neighborInfoBean"};
    private static final Class<?>[] SCREENS = {MRItemActivity.class, PerformanceItemActivity.class, WarningItemActivity.class, WireParamsItemActivity.class, StrucIndexItemActivity.class, NeighborInfoItemActivity.class};

    private TextView tv_cell;
    private String city;
    /**
     * cell stays null until a search returns a result whose cell name matches.
     */
    private ResourceDataBean.ResultsBean cell;

    @Override
    public int getMainLayout() {
        return R.layout.activity_data_searche2;
    }

    @Override
    public void initView() {
        ImageView left_imageview = (ImageView) findViewById(R.id.left_imageview);
        TextView title_content = (TextView) findViewById(R.id.title_content);
        title_content.setText("数据查询");
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        left_imageview.setOnClickListener(this);
        tv_cell = (TextView) findViewById(R.id.tv_cell);
        findViewById(R.id.btn_search).setOnClickListener(this);
        findViewById(R.id.btn_params).setOnClickListener(this);
        findViewById(R.id.btn_neighbor).setOnClickListener(this);
        for (int id : IDS) {
            findViewById(id).setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View v) {
        // Back and search are handled before the cell check, so they work before any cell is
        // chosen.
        if (v.getId() == R.id.left_imageview) {
            finish();
            return;
        }
        if (v.getId() == R.id.btn_search) {
            startActivityForResult(new Intent(this, NoTdDatasearchActivity.class), 1001);
            return;
        }
        if (cell == null) {
            Toast.makeText(this, "请先搜索小区", Toast.LENGTH_SHORT).show();
            return;
        }
        switch (v.getId()) {
            case R.id.btn_params:
                Intent params = new Intent(this, ProjectParamsItemActivity.class);
                params.putExtra("resultBean", cell);
                startActivity(params);
                break;
            case R.id.btn_neighbor:
                CellInfoModle info = new CellInfoModle();
                info.setNetwork(cell.get网络制式());
                info.setEnobid(cell.get基站号());
                info.setCellid(cell.get小区号());
                info.setJD(cell.get基站经度());
                info.setWD(cell.get基站纬度());
                info.setCellName(cell.getCELLNAME());
                // the searched cell carries no signal values: the neighbour screen shows them empty
                info.setPCI("");
                info.setRSRP("");
                info.setRSRQ("");
                Intent neighbor = new Intent(this, MapNeighborActivity.class);
                neighbor.putExtra("cellinfomoler", info);
                neighbor.putExtra("RequestCity", city);
                neighbor.putExtra("NeighborrName", cell.getCELLNAME());
                neighbor.putExtra("NeighborEnodebid", cell.get基站号());
                neighbor.putExtra("NeighborCellId", cell.get小区号());
                neighbor.putExtra("NeighborJD", cell.get基站经度());
                neighbor.putExtra("NeighborWD", cell.get基站纬度());
                startActivity(neighbor);
                break;
            default:
                // The loop turns the clicked id into its array index; an id not in IDS does
                // nothing.
                for (int i = 0; i < IDS.length; i++) {
                    if (IDS[i] == v.getId()) {
                        requestData(i);
                    }
                }
        }
    }

    /** 查询所选小区的一项数据，有结果时打开该项的结果页 */
    private void requestData(final int index) {
        showLoading("网络请求中...");
        RequestParams params = new RequestParams(URL.getQueryCellData());
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        // Every query value is DES3-encoded, and the clientId and tokenId headers go with each
        // request.
        params.addQueryStringParameter("type", EncryptUtil.DES3Encode(TYPES[index]));
        params.addQueryStringParameter("city", EncryptUtil.DES3Encode(city));
        params.addQueryStringParameter("enodebid", EncryptUtil.DES3Encode(cell.get基站号()));
        params.addQueryStringParameter("cellid", EncryptUtil.DES3Encode(cell.get小区号()));
        x.http().request(HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // An empty decoded string ends the callback without a toast or a new screen.
                String json = getDecodeJson(result);
                if ("".equals(json)) {
                    return;
                }
                // An empty results array shows a toast instead of opening a result screen.
                if (JSON.parseObject(json).getJSONArray("results").isEmpty()) {
                    Toast.makeText(DataSearche2Activity.this, "未查询到信息", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The JSON is parsed into the bean class for this index. Only StrucIndexBean is
                // cut down to its first result here; the MR and wireless-parameter screens receive
                // the whole bean and take the first result themselves.
                Object bean = JSON.parseObject(json, BEANS[index]);
                if (bean instanceof StrucIndexBean) {
                    bean = ((StrucIndexBean) bean).getResults().get(0);
                }
                Intent intent = new Intent(DataSearche2Activity.this, SCREENS[index]);
                // Every class in BEANS, and the first StrucIndexBean result, must be Serializable
                // or this cast throws.
                intent.putExtra(KEYS[index], (Serializable) bean);
                startActivity(intent);
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are logged under the tag "hhh" and the user sees a network-failure toast.
                Log.e("hhh", "" + ex);
                Toast.makeText(DataSearche2Activity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", "" + cex);
            }

            @Override
            public void onFinished() {
                // onFinished follows success, error and cancel alike, so the loading indicator is
                // removed in every case.
                dismissLoading();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The search screen reports success with result code 1001 rather than RESULT_OK, and
        // requestCode is not checked. Any other result code leaves the earlier city and cell
        // unchanged.
        if (resultCode != 1001) {
            return;
        }
        city = data.getStringExtra("city");
        String cellname = data.getStringExtra("cellname");
        ResourceDataBean resourceDataBean = (ResourceDataBean) data.getSerializableExtra("resourcedatabean");
        // The last entry whose name matches wins; if none matches, cell keeps its previous value.
        for (ResourceDataBean.ResultsBean bean : resourceDataBean.getResults()) {
            if (bean.getCELLNAME().equals(cellname)) {
                cell = bean;
            }
        }
        // For example, cell "A", city "X" and standard "LTE" show "小区名:A" on one line and "城市:X
        // 制式:LTE" on the next.
        tv_cell.setText("小区名:" + cellname + "\n城市:" + city + "  制式:" + data.getStringExtra("wangluo"));
    }
}
