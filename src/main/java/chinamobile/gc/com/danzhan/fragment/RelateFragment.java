/*
 * Shows and saves the on-site test record for one cell in the relation table, and lists the
 * failure notes stored for that cell. newInstance packs the station name, type, city and number
 * into the arguments, and onViewCreated reads them back, binds the views and fills the header,
 * taking the tester from preferences. setEnbInf then supplies device type and RRU count, and
 * setEnbInfo selects the cell and reloads the stored country and address. Both setters write to
 * views, so they must run after onViewCreated. Confirm saves under the key enodebId_cellId,
 * updating an existing row or inserting a new one.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.RelationInfoBean;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.utils.SharePrefUtil;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 相关验证：记录现场测试对象（relation 表），并汇总各项验证结果
 */
public class RelateFragment extends BaseFragment2 implements View.OnClickListener {

    /**
     * deviceType and rruCount start as "", so a save made before setEnbInf stores empty strings
     * rather than null.
     */
    private String enodebName, type, city, enbNo, deviceType = "", rruCount = "";
    /**
     * These are set only by setEnbInfo; onClick treats a null enodebId as "no cell selected yet"
     * and refuses to save.
     */
    private String enodebId, cellId, cellName;
    private TextView tvEnbName, tvType, tvCode, tvDeviceType, tvCof, tvCity, tvTester, tvResult;
    private EditText edtCountry, edtAddress;
    private Button confirmbtn;
    private DatabaseUtil db;

    public static final RelateFragment newInstance(String enodebName, String type, String city, String enbNo, int position) {
        RelateFragment f = new RelateFragment();
        Bundle bundle = new Bundle();
        bundle.putString("enodebName", enodebName);
        bundle.putString("type", type);
        bundle.putString("city", city);
        bundle.putString("enbNo", enbNo);
        bundle.putInt("position", position);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_relate;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enodebName = getArguments().getString("enodebName");
        type = getArguments().getString("type");
        city = getArguments().getString("city");
        enbNo = getArguments().getString("enbNo");
        tvEnbName = (TextView) findViewById(R.id.tv_enb_name);
        tvType = (TextView) findViewById(R.id.tv_type);
        tvCode = (TextView) findViewById(R.id.tv_code);
        tvDeviceType = (TextView) findViewById(R.id.tv_device_type);
        tvCof = (TextView) findViewById(R.id.tv_cof);
        tvCity = (TextView) findViewById(R.id.tv_city);
        tvTester = (TextView) findViewById(R.id.tv_tester);
        tvResult = (TextView) findViewById(R.id.tv_result);
        edtCountry = (EditText) findViewById(R.id.edt_country);
        edtAddress = (EditText) findViewById(R.id.edt_address);
        confirmbtn = (Button) findViewById(R.id.confirmbtn);
        confirmbtn.setOnClickListener(this);
        // db is created only here, so setEnbInfo and onClick depend on the view having been
        // created first.
        db = new DatabaseUtil(getActivity());
        tvEnbName.setText(enodebName);
        tvType.setText(type);
        tvCode.setText(enbNo);
        tvCity.setText(city);
        // The tester name comes from the "username" preference and is "" when none is stored.
        tvTester.setText(SharePrefUtil.getString(getActivity(), "username", ""));
    }

    @Override
    public void initData() {
    }

    /**
     * 功能验证查到规划基站后传入：基站名、设备类型、基站编号、RRU数
     */
    public void setEnbInf(String enodebName, String deviceType, String enbNo, String rruCount) {
        // These values overwrite the station name and number that came in through the arguments.
        this.enodebName = enodebName;
        this.deviceType = deviceType;
        this.enbNo = enbNo;
        this.rruCount = rruCount;
        tvEnbName.setText(enodebName);
        tvCode.setText(enbNo);
        tvDeviceType.setText(deviceType);
        tvCof.setText(rruCount);
    }

    /**
     * 功能验证测到的小区，读出已存的头部信息
     */
    public void setEnbInfo(String enodebId, String cellId, String cellName) {
        this.enodebId = enodebId;
        this.cellId = cellId;
        this.cellName = cellName;
        // The row key joins station and cell with an underscore, e.g. "123456" and "1" give
        // "123456_1", the same key onClick saves under; a bean whose getEnodebId is null means no
        // row exists yet.
        RelationInfoBean bean = db.relationQueryByid(enodebId + "_" + cellId);
        if (bean.getEnodebId() != null) {
            edtCountry.setText(bean.getCountry());
            edtAddress.setText(bean.getAddress());
        }
        showResult();
    }

    /**
     * 各项验证确认时记下的不合格说明（合格时记为空）
     */
    private void showResult() {
        // head is "" until a cell name has been supplied.
        String head = cellName == null ? "" : cellName;
        StringBuilder sb = new StringBuilder(head);
        for (String key : new String[]{"bl", "cqt", "dt"}) {
            // The preference key joins the prefix, station and cell with no separator, e.g. "cqt"
            // + "123456" + "1" gives "cqt1234561"; only non-empty notes are appended, one per
            // line.
            String result = SharePrefUtil.getString(getActivity(), key + enodebId + cellId, "");
            if (!result.equals("")) {
                sb.append("\n").append(result);
            }
        }
        // Anything appended makes sb longer than head, e.g. cell "A" with dt note "x" shows
        // "A\nx"; with no notes it shows "A\n暂无不合格项", and with no cell name only "暂无不合格项".
        tvResult.setText(sb.length() > head.length() ? sb.toString()
                : (head.length() > 0 ? head + "\n" : "") + "暂无不合格项");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmbtn) {
            if (enodebId == null) {
                showToast("请先完成功能验证");
                return;
            }
            String id = enodebId + "_" + cellId;
            RelationInfoBean bean = new RelationInfoBean();
            bean.setId(id);
            bean.setEnodebId(enodebId);
            bean.setEnodebName(enodebName);
            bean.setCellId(cellId);
            bean.setType(type);
            bean.setJizhanCode(enbNo);
            bean.setCountry(edtCountry.getText().toString());
            bean.setDeviceType(deviceType);
            bean.setAddress(edtAddress.getText().toString());
            bean.setCof(rruCount);
            bean.setSignFileName("");
            bean.setPhoneNum(SharePrefUtil.getString(getActivity(), "userPhone", ""));
            bean.setTester(tvTester.getText().toString());
            bean.setCity(city);
            // The save time is the device's local time at the moment confirm is pressed.
            bean.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
            // Querying by the same key first keeps one row per station and cell, so repeated
            // confirms update that row instead of adding duplicates.
            if (db.relationQueryByid(id).getEnodebId() != null) {
                db.relationUpdate(bean, id);
            } else {
                db.relationInsert(bean);
            }
            // Reloads the notes, so any written since setEnbInfo show up after saving.
            showResult();
            HideKeyboard();
            showToast("保存成功");
        }
    }
}
