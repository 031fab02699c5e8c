/*
 * Collects search criteria for a cell lookup: network type, city, cell name, two IDs, longitude
 * and latitude. It sends them as query parameters of a GET request with client and token headers,
 * each value passed through EncryptUtil.DES3Encode, and opens ProjectParamsActivity with the
 * parsed result. A click on the select button runs initData to copy the trimmed field text into
 * the m* fields. It then validates them, saves them to shared preferences and calls requestData,
 * which reads those same fields. When ProjectParamsActivity comes back with result code 1002, its
 * extras are passed on to this activity's caller with result code 1001 and this screen closes.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.ResourceDataBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.GsonUtil;
import chinamobile.gc.com.utils.PopWindowUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.AlertAreaView;
import chinamobile.gc.com.view.SelectPopupWindow;

import java.util.ArrayList;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NoTdDatasearchActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener, View.OnFocusChangeListener {

    private EditText cellName;
    private EditText enendbid;
    private EditText cellid;
    private EditText longtitude;
    private EditText latitude;
    private TextView tv_enndbid;
    private TextView tv_cellid;
    private TextView city;
    private LinearLayout layout;
    private Button select;
    private RadioGroup type;
    private RelativeLayout rl_layout;
    private LinearLayout area_select;
    /**
     * Indexed by list position in onItemClickListener to turn a tapped row of the
     * SelectPopupWindow into city text.
     */
    private String[] citys = {"呼和浩特","包头", "乌海", "赤峰", "通辽", "鄂尔多斯", "呼伦贝尔", "巴彦淖尔", "乌兰察布", "锡林郭勒", "阿拉善", "兴安盟"};
    /**
     * Copies of the trimmed field text, filled by initData and read by the checks in onClick and
     * by requestData; they hold old values until initData runs again.
     */
    private String mCity;
    private String mCellName;
    private String mEnendbid;
    private String mCellid;
    private String mLongtitude;
    private String mLatitude;
    private ImageView btn_clear_city;
    private ImageView btn_clear_cell;
    private ImageView btn_clear_enendbid;
    private ImageView btn_clear_cellid;
    private ImageView btn_clear_longtitude;
    private ImageView btn_clear_latitude;
    private RadioButton lte;
    private RadioButton gsm;
    private Context mContext;
    private View popView;
    private List<String> cityList;
    private SelectPopupWindow popup;
    private View view;
    private PopWindowUtil popWindowUtil;
    /**
     * Created on the first LocationPicker call and reused afterwards, so later calls show the same
     * picker built with the first city list.
     */
    private AlertAreaView areaView;
    /**
     * Holds the last parsed search response, or the bean handed back from ProjectParamsActivity in
     * onActivityResult.
     */
    private ResourceDataBean resourceDataBean;

    @Override
    public int getMainLayout() {
        return R.layout.activity_search;
    }

    @Override
    public void initView() {
        rl_layout = (RelativeLayout) findViewById(R.id.rl_search);
        type = (RadioGroup) findViewById(R.id.rg_type);
        lte = (RadioButton) findViewById(R.id.rb_lte);
        gsm = (RadioButton) findViewById(R.id.rb_gsm);
        tv_enndbid = (TextView) findViewById(R.id.tv_enndbid);
        tv_cellid = (TextView) findViewById(R.id.tv_cellid);
        city = (TextView) findViewById(R.id.et_city);
        cellName = (EditText) findViewById(R.id.et_cell_name);
        enendbid = (EditText) findViewById(R.id.et_enendbid);
        cellid = (EditText) findViewById(R.id.et_cellid);
        longtitude = (EditText) findViewById(R.id.et_longtitude);
        latitude = (EditText) findViewById(R.id.et_latitude);
        select = (Button) findViewById(R.id.select);
        area_select = (LinearLayout) findViewById(R.id.area_select);
        select.setOnClickListener(this);
        layout = (LinearLayout) findViewById(R.id.layout);
        layout.setOnClickListener(this);

        // Starts with a default city, so the required-city check in onClick passes without any
        // input.
        city.setText("呼和浩特");
        // onFocusChange has no case for et_city, so focus changes on the city field have no
        // effect.
        city.setOnFocusChangeListener(this);
        cellName.setOnFocusChangeListener(this);
        enendbid.setOnFocusChangeListener(this);
        cellid.setOnFocusChangeListener(this);
        longtitude.setOnFocusChangeListener(this);
        latitude.setOnFocusChangeListener(this);

        btn_clear_city = (ImageView) findViewById(R.id.btn_clear_city);
        btn_clear_cell = (ImageView) findViewById(R.id.btn_clear_cell);
        btn_clear_enendbid = (ImageView) findViewById(R.id.btn_clear_enendbid);
        btn_clear_cellid = (ImageView) findViewById(R.id.btn_clear_cellid);
        btn_clear_longtitude = (ImageView) findViewById(R.id.btn_clear_longtitude);
        btn_clear_latitude = (ImageView) findViewById(R.id.btn_clear_latitude);

        btn_clear_cell.setOnClickListener(this);
        btn_clear_enendbid.setOnClickListener(this);
        btn_clear_cellid.setOnClickListener(this);
        btn_clear_longtitude.setOnClickListener(this);
        btn_clear_latitude.setOnClickListener(this);

        ImageView leftImageView = (ImageView) findViewById(R.id.left_imageview);
        TextView titleContext = (TextView) findViewById(R.id.title_content);
        titleContext.setText("搜索");
        leftImageView.setVisibility(View.VISIBLE);
        leftImageView.setImageResource(R.mipmap.back_arrow);
        leftImageView.setOnClickListener(this);

        // LTE is checked before the change listener is attached, so onCheckedChanged does not run
        // for this first selection and the labels keep their layout values.
        lte.setChecked(true);
        type.setOnCheckedChangeListener(this);
        mContext=this;
        // The popup reports taps through onItemClickListener, which writes the chosen entry from
        // citys and dismisses the popup.
        popup = new SelectPopupWindow(this, onItemClickListener);


    }

    /**
     * Must run before requestData, because the request parameters come only from these fields;
     * trimming means text made only of spaces counts as empty.
     */
    private void initData() {
        mCity = city.getText().toString().trim();
        mCellName = cellName.getText().toString().trim();
        mEnendbid = enendbid.getText().toString().trim();
        mCellid = cellid.getText().toString().trim();
        mLongtitude = longtitude.getText().toString().trim();
        mLatitude = latitude.getText().toString().trim();
    }

    /**
     * Every criterion is sent, even an empty one, and the type parameter follows the radio
     * selection; the loading indicator shown here is dismissed in onFinished, and also in onError
     * and onCancelled.
     */
    private void requestData() {
        showLoading("网络请求中...");
        RequestParams params = new RequestParams(URL.getQueryMapDataSearch());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        if (lte.isChecked()) {
            params.addQueryStringParameter("type", EncryptUtil.DES3Encode("LTE"));
        } else {
            params.addQueryStringParameter("type", EncryptUtil.DES3Encode("GSM"));
        }
        params.addQueryStringParameter("city", EncryptUtil.DES3Encode(mCity));
        params.addQueryStringParameter("ResourcesName", EncryptUtil.DES3Encode(mCellName));
        params.addQueryStringParameter("ResourcesEnodebid", EncryptUtil.DES3Encode(mEnendbid));
        params.addQueryStringParameter("ResourcesCellId", EncryptUtil.DES3Encode(mCellid));
        params.addQueryStringParameter("ResourcesWD", EncryptUtil.DES3Encode(mLatitude));
        params.addQueryStringParameter("ResourcesJD", EncryptUtil.DES3Encode(mLongtitude));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // getDecodeJson from BaseActivity turns the response body into JSON before Gson
                // parsing; if parsing gives a null bean, the callback ends with no message.
                String decodeJson = getDecodeJson(result);
                resourceDataBean = GsonUtil.jsonToBean(decodeJson, ResourceDataBean.class);
                if (resourceDataBean == null) {
                    return;
                }
                // An empty result list shows a not-found toast. Otherwise the whole bean, plus the
                // first result's cell name and base-station name, goes to ProjectParamsActivity
                // under request code 1001.
                if (resourceDataBean.getResults().size() == 0) {
                    Toast.makeText(NoTdDatasearchActivity.this, "未查询到信息", Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.putExtra("resourcedatabean",resourceDataBean);
                    intent.putExtra("ResourcesName",resourceDataBean.getResults().get(0).get小区中文名());
                    intent.putExtra("jizhanming",resourceDataBean.getResults().get(0).get基站名());
                    intent.putExtra("flag",false);
                    intent.setClass(NoTdDatasearchActivity.this, ProjectParamsActivity.class);
                    startActivityForResult(intent, 1001);
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", "" + ex);
                Toast.makeText(NoTdDatasearchActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
                dismissLoading();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh","" + cex);
                dismissLoading();
            }

            @Override
            public void onFinished() {
// Runs after success, error or cancel, so the loading indicator is closed on every path.
dismissLoading();
            }
        });
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Relabels the two ID fields for the chosen network: enodebid and cellid for LTE, LAC and
        // CI for GSM. Only labels and hints change; any text already typed stays.
        switch (checkedId) {
            case R.id.rb_lte:
                tv_enndbid.setText("enodebid");
                tv_cellid.setText("cellid");
                enendbid.setHint("请输入enodebid");
                cellid.setHint("请输入cellid");
                break;
            case R.id.rb_gsm:
                tv_enndbid.setText("LAC");
                tv_cellid.setText("CI");
                enendbid.setHint("请输入LAC");
                cellid.setHint("请输入CI");
                break;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.select:
                initData();
                // City is required; TextUtils.isEmpty also catches a city field that has been
                // cleared.
                if (TextUtils.isEmpty(mCity)) {
                    Toast.makeText(this, "请输入城市名称", Toast.LENGTH_SHORT).show();
                    return;
                }
                // Besides the city, at least one other criterion must be non-empty; for example, a
                // latitude of 40.8 with every other field blank passes.
                if (mCellName.equals("") && mEnendbid.equals("") && mCellid.equals("") && mLongtitude.equals("") && mLatitude.equals("")) {
                    Toast.makeText(this, "请输入查询条件", Toast.LENGTH_SHORT).show();
                    return;
                }
                //将查询条件保存
                SharePrefUtil.saveString(mContext, "request_city", mCity);
                // The values are saved under fixed keys before the request is sent, so they stay
                // saved even if the request then fails.
                SharePrefUtil.saveString(mContext, "request_cell", mCellName);
                SharePrefUtil.saveString(mContext, "request_cellid", mCellid);
                SharePrefUtil.saveString(mContext, "request_enendbid", mEnendbid);
                SharePrefUtil.saveString(mContext, "request_latitude", mLatitude);
                SharePrefUtil.saveString(mContext, "request_longtitude", mLongtitude);
                requestData();
                break;
            case R.id.btn_clear_city:
                city.setText("");
                break;
            case R.id.btn_clear_cell:
                cellName.setText("");
                break;
            case R.id.btn_clear_enendbid:
                enendbid.setText("");
                break;
            case R.id.btn_clear_cellid:
                cellid.setText("");
                break;
            case R.id.btn_clear_longtitude:
                longtitude.setText("");
                break;
            case R.id.btn_clear_latitude:
                latitude.setText("");
                break;
            // Tapping the city row opens the bottom city picker instead of the keyboard.
            case R.id.layout:
                LocationPicker(v);

                break;
        }
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        // Shows a field's clear button only while that field has focus, and hides it again when
        // focus leaves.
        switch (v.getId()) {
            case R.id.et_cell_name:
                btn_clear_cell.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;
            case R.id.et_enendbid:
                btn_clear_enendbid.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;
            case R.id.et_cellid:
                btn_clear_cellid.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;
            case R.id.et_longtitude:
                btn_clear_longtitude.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;
            case R.id.et_latitude:
                btn_clear_latitude.setVisibility(hasFocus ? View.VISIBLE : View.GONE);
                break;
        }
    }

    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // Writes the tapped entry into the city field and closes the popup.
            city.setText(citys[position]);
            popup.dismiss();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result code 1002 is handled; any other result leaves this screen open. Each extra
        // is copied into a new intent, including wangluo, and returned with result code 1001
        // before finishing.
        if(resultCode == 1002) {
            String city = data.getStringExtra("city");
            String longtitude = data.getStringExtra("longtitude");
            String latitude = data.getStringExtra("latitude");
            String cellname = data.getStringExtra("cellname");
            resourceDataBean = (ResourceDataBean) data.getSerializableExtra("resourcedatabean");
            String resourcename = (String) data.getSerializableExtra("ResourcesName");
            String jizhanming = (String) data.getSerializableExtra("jizhanming");
            System.out.println("resourcename="+resourcename);
            Intent intent = new Intent();
            intent.putExtra("city", city);
            intent.putExtra("longtitude", longtitude);
            intent.putExtra("latitude", latitude);
            intent.putExtra("cellname", cellname);
            intent.putExtra("resourcedatabean",resourceDataBean);
            intent.putExtra("ResourcesName",resourcename);
            intent.putExtra("jizhanming",jizhanming);
            intent.putExtra("wangluo", data.getStringExtra("wangluo"));
            setResult(1001, intent);
            finish();

        }
    }

    /**
     * Builds the fixed 12-city list and inflates popView, setting which of its two header texts is
     * visible. The picker actually shown is the AlertAreaView, and the city it confirms is written
     * into the city field; index callbacks are ignored.
     */
    public void LocationPicker(View view) {
        cityList = new ArrayList<String>();
        cityList.add("阿盟");
        cityList.add("巴彦淖尔");
        cityList.add("包头");
        cityList.add("赤峰");
        cityList.add("鄂尔多斯");
        cityList.add("呼和浩特");
        cityList.add("呼伦贝尔");
        cityList.add("通辽");
        cityList.add("乌海");
        cityList.add("乌兰察布");
        cityList.add("锡盟");
        cityList.add("兴安盟");
        popView = View.inflate(this, R.layout.popwindow_like_ios, null);
        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.VISIBLE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.GONE);
        if (cityList != null) {

                if (areaView == null) {
                    areaView = new AlertAreaView(this, cityList, new AlertAreaView.OnConfirmListener() {
                        @Override
                        public void result(String result) {
                           city.setText(result);
                        }

                        @Override
                        public void index(int index) {

                        }
                    });
                }
                // Gravity.BOTTOM with zero offsets places the picker at the bottom of the window
                // that holds the given view.
                areaView.showAtLocation(view, Gravity.BOTTOM, 0, 0);


        }
    }
}
