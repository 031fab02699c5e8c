/*
 * Collects search criteria for a network cell, queries a server, and hands a matching result to a
 * parameters screen. It then relays whatever that screen returns to this activity's own caller.
 * The user picks a city, fills up to five criteria and taps select. For the LTE type, initData
 * reads the trimmed fields and validation runs; the values are then saved to preferences, and
 * requestData issues a GET whose query parameters are each DES3-encoded. A non-empty result starts
 * ProjectParamsActivity. When that screen answers with result code 1002, onActivityResult copies
 * its extras into a new Intent, sets result 1001 and closes.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

public class DataActivtiy extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, View.OnFocusChangeListener {

    /**
     * City names for the SelectPopupWindow; an item's list position indexes this array, whose
     * order differs from the list built in LocationPicker.
     */
    private String[] citys = new String[]{"呼和浩特", "包头", "乌海", "赤峰", "通辽", "鄂尔多斯", "呼伦贝尔", "巴彦淖尔", "乌兰察布", "锡林郭勒", "阿拉善", "兴安盟"};

    private RadioButton lte, gsm, td;
    private TextView tv_enndbid, tv_cellid, city;
    private ImageView btn_clear_city, btn_clear_cell, btn_clear_enendbid, btn_clear_cellid, btn_clear_longtitude, btn_clear_latitude;

    private EditText cellName, enendbid, cellid, longtitude, latitude;
    private RadioGroup type;

    /**
     * Snapshot of the form taken by initData; requestData sends these values, not the live field
     * text.
     */
    private String mCity, mCellName, mEnendbid, mCellid, mLongtitude, mLatitude;
    private Context mContext;
    private Button select;
    private LinearLayout area_select;
    private LinearLayout layout;
    private View popView;
    private SelectPopupWindow popup;
    private PopWindowUtil popWindowUtil;

    private View view;
    private ResourceDataBean resourceDataBean;

    /**
     * Created on the first LocationPicker call and reused after that.
     */
    private AlertAreaView areaView;
    private List<String> cityList;

    private RelativeLayout rl_layout;


    /**
     * Trimming means input of only spaces counts as empty in the checks that follow, e.g. a cell
     * name of "  " becomes "".
     */
    private void initData() {

        mCity = city.getText().toString().trim();
        mCellName = cellName.getText().toString().trim();
        mEnendbid = enendbid.getText().toString().trim();
        mCellid = cellid.getText().toString().trim();

        mLongtitude = longtitude.getText().toString().trim();
        mLatitude = latitude.getText().toString().trim();

    }


    private void requestData() {

        // Each criterion is DES3-encoded before being added as a query parameter, and the clientId
        // and tokenId headers are attached; all six parameters are added even when a criterion is
        // empty.
        RequestParams params = new RequestParams(URL.getQueryMapDataSearch());

        HttpMethod method = HttpMethod.GET;

        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());

        params.addQueryStringParameter("city", EncryptUtil.DES3Encode(mCity));
        params.addQueryStringParameter("ResourcesName", EncryptUtil.DES3Encode(mCellName));
        params.addQueryStringParameter("ResourcesEnodebid", EncryptUtil.DES3Encode(mEnendbid));
        params.addQueryStringParameter("ResourcesCellId", EncryptUtil.DES3Encode(mCellid));
        params.addQueryStringParameter("ResourcesJD", EncryptUtil.DES3Encode(mLongtitude));
        params.addQueryStringParameter("ResourcesWD", EncryptUtil.DES3Encode(mLatitude));

        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The body is decoded with getDecodeJson and parsed by GsonUtil; a null bean ends
                // the callback without further action.
                String decodeJson = getDecodeJson(result);

                resourceDataBean = GsonUtil.jsonToBean(decodeJson, ResourceDataBean.class);
                if (resourceDataBean == null) {
                    return;
                }
                // An empty results list only shows a toast and stays on this screen.
                if (resourceDataBean.getResults().size() == 0) {
                    Toast.makeText(DataActivtiy.this, "未查询到信息", Toast.LENGTH_SHORT).show();

                    return;
                }

                // Only the first result supplies the cell-name and station-name extras, while the
                // whole bean travels along. The screen is started for a result, and
                // onActivityResult acts on its reply when the result code is 1002.
                Intent intent = new Intent();
                intent.putExtra("resourcedatabean", resourceDataBean);
                intent.putExtra("ResourcesName", resourceDataBean.getResults().get(0).get小区中文名());
                intent.putExtra("jizhanming", resourceDataBean.getResults().get(0).get基站名());
                intent.putExtra("flag", false);
                intent.setClass(DataActivtiy.this, ProjectParamsActivity.class);
                startActivityForResult(intent, 1001);
                dismissLoading();

            }

            // Cancellation is only logged, while errors show a retry toast; both hide the loading
            // indicator.
            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh", "" + cex);
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
                Toast.makeText(DataActivtiy.this, "查询失败，请稍后重试", Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onFinished() {
            }
        });
    }


    /**
     * The content view is set here and initView is called directly, after mContext is assigned.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        mContext = this;
        initView();


    }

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
        // The city field starts with a default value, so the city check passes unless the user
        // clears it.
        city.setText("呼和浩特");

        // All six inputs share onFocusChange, which toggles the matching clear icon; the city
        // field has no case there.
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


        ImageView left_imageview = (ImageView) findViewById(R.id.left_imageview);
        TextView title_content = (TextView) findViewById(R.id.title_content);
        title_content.setText("搜索");
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        left_imageview.setOnClickListener(this);

        // LTE is checked before the listener is attached, so onCheckedChanged does not run for
        // this initial state and the labels keep what the layout defines.
        lte.setChecked(true);

        type.setOnCheckedChangeListener(this);

        // onItemClickListener is an instance field initialiser, so it is already set when this
        // runs even though it is declared below.
        popup = new SelectPopupWindow(this, onItemClickListener);


    }


    /**
     * Copies the name at the chosen position of citys into the city field and closes the popup.
     */
    AdapterView.OnItemClickListener onItemClickListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            city.setText(citys[position]);
            popup.dismiss();
        }
    };


    /**
     * Switches the two identifier labels and hints between the LTE pair (enodebid, cellid) and the
     * GSM pair (LAC, CI); the typed values are kept.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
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


            default:
                break;
        }

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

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


            case R.id.select:

                // Only the LTE type reaches the server; the other branch shows a no-result toast
                // without any request.
                if (lte.isChecked()) {
                    initData();
                    // The city is required, and at least one of the five other criteria must be
                    // non-empty; e.g. a city with all five fields blank stops here with a prompt.
                    if (TextUtils.isEmpty(mCity)) {
                        Toast.makeText(DataActivtiy.this, "请城市名称", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    if (mCellName.equals("") && mEnendbid.equals("") && mCellid.equals("") && mLongtitude.equals("") && mLatitude.equals("")) {

                        Toast.makeText(DataActivtiy.this, "请输入查询条件", Toast.LENGTH_SHORT).show();
                        return;
                    }

                    // The accepted criteria are saved under request_* keys before the request, so
                    // they persist whether or not it succeeds.
                    SharePrefUtil.saveString(DataActivtiy.this, "request_city", mCity);
                    SharePrefUtil.saveString(DataActivtiy.this, "request_cell", mCellName);
                    SharePrefUtil.saveString(DataActivtiy.this, "request_cellid", mCellid);
                    SharePrefUtil.saveString(DataActivtiy.this, "request_enendbid", mEnendbid);
                    SharePrefUtil.saveString(DataActivtiy.this, "request_latitude", mLatitude);
                    SharePrefUtil.saveString(DataActivtiy.this, "request_longtitude", mLongtitude);

                    requestData();
                } else if (gsm.isChecked() || td.isChecked()) {
                    Toast.makeText(DataActivtiy.this, "未查询到结果", Toast.LENGTH_SHORT).show();
                }
                break;

            // Tapping this row opens the AlertAreaView picker for the city.
            case R.id.layout:
                LocationPicker(v);
                break;

            case R.id.left_imageview:
                finish();
                break;
        }

    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {

        switch (v.getId()) {

            case R.id.et_cell_name:
                // Each clear icon is visible only while its field has focus and is hidden when
                // focus leaves.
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

            default:
                break;
        }


    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Acts only when the parameters screen answers with result code 1002; any other code
        // leaves this screen open.
        if (resultCode == 1002) {

            String stringExtra = data.getStringExtra("city");
            String longtitude = data.getStringExtra("longtitude");
            String latitude = data.getStringExtra("latitude");
            String cellname = data.getStringExtra("cellname");
            resourceDataBean = (ResourceDataBean) data.getSerializableExtra("resourcedatabean");

            String resourcename = (String) data.getSerializableExtra("ResourcesName");
            String jizhanming = (String) data.getSerializableExtra("jizhanming");

            System.out.println("resourcename=" + resourcename);

            // The city, coordinates, cell name, bean, names and network extras are copied one by
            // one into a new Intent and returned with result code 1001. This passes the parameters
            // screen's answer on to this activity's caller.
            Intent intent = new Intent();
            intent.putExtra("city", stringExtra);
            intent.putExtra("longtitude", longtitude);
            intent.putExtra("latitude", latitude);
            intent.putExtra("cellname", cellname);
            intent.putExtra("resourcedatabean", resourceDataBean);
            intent.putExtra("ResourcesName", resourcename);
            intent.putExtra("jizhanming", jizhanming);
            intent.putExtra("wangluo", data.getStringExtra("wangluo"));

            setResult(1001, intent);
            finish();


        }
    }


    /**
     * Builds a fresh twelve-name list on each call but creates the AlertAreaView only once, so the
     * picker keeps the list from the first call; the picker's confirmed text is written into the
     * city field.
     */
    public void LocationPicker(View view) {


        cityList = new ArrayList<>();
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
                    public void result(String time) {
                        city.setText(time);
                    }

                    @Override
                    public void index(int index) {
                    }

                });
            }
            // Shown anchored to the bottom of the window that holds the tapped view, with no
            // offset.
            areaView.showAtLocation(view, Gravity.BOTTOM, 0, 0);
        }


    }
}
