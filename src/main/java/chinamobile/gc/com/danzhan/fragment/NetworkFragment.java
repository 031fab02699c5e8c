/*
 * Fetches four check outcomes for one base-station id from a server, shows them with any 不合格
 * outcome in red, and saves them with the user's note to a local table before moving the host
 * activity to the next tab. newInstance packs the arguments, and onViewCreated reads them back and
 * binds the views. The host then calls setEnbInfo, which starts the request and fills the views
 * from any saved row; the reply later overwrites test1–test4. The confirm button leads through
 * onClick to saveInfo, which reads the shared fields test1–test4, pass, comment and phoneNum.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.activity.DanZhanActivity;
import chinamobile.gc.com.danzhan.bean.NetWorkBean;
import chinamobile.gc.com.danzhan.bean.NetWorkModel;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class NetworkFragment extends BaseFragment2 implements View.OnClickListener {


    private String enodebName, type, city, latl, longl;
    private int position;
    private Button confirmbtn;
    private TextView tvResult1, tvResult2, tvResult3, tvResult4;
    /**
     * Text colour that tvResult1 had when the view was bound; resetResultColors gives it back to
     * all four result views.
     */
    private int resultColor;
    private EditText edtContent;
    /**
     * test1–test4 hold the outcomes as last shown. They start empty, so with nothing loaded
     * onClick saves without asking and saveInfo sets pass to 否.
     */
    private String test1 = "", test2 = "", test3 = "", test4 = "", comment = "", pass = "是", result = "通过", phoneNum = "";
    private DatabaseUtil db;
    private String enodebId;
    private String cellId;
    private String country;
    private String antennaHigh;

    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Each value goes into the arguments bundle under its own key and is read back in
     * onViewCreated; note that longl comes before latl in this parameter list.
     */
    public static final NetworkFragment newInstance(String enodebName, String type, String city, String longl, String latl, int position) {
        NetworkFragment f = new NetworkFragment();
        Bundle bundle = new Bundle();
        bundle.putString("enodebName", enodebName);
        bundle.putString("type", type);
        bundle.putString("city", city);
        bundle.putInt("position", position);
        bundle.putString("longl", longl);
        bundle.putString("latl", latl);
        f.setArguments(bundle);
        return f;
    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_network;
    }

    public void setAntennaHigh(String antennaHigh) {
    }

    /**
     * Must run after onViewCreated, since it writes to the result views and edtContent. The
     * request is asynchronous, so a saved row is shown first and a successful server reply
     * replaces it when it arrives.
     */
    public void setEnbInfo(String enodebId, String cellRegionNetId, String enodebName, String country1, String baiduLatitude, String baiduLongitude) {
        this.enodebId = enodebId;
        this.cellId = cellRegionNetId;
        getCheckResult(enodebId, baiduLongitude, baiduLatitude);
        db = new DatabaseUtil(getActivity());
        NetWorkBean tb = db.netWorkQueryByEnb(enodebId);
        // A row whose enbId is null is treated as no saved row.
        if (tb != null && tb.getEnbId() != null) {
            test1 = tb.getTest1();
            test2 = tb.getTest2();
            test3 = tb.getTest3();
            test4 = tb.getTest4();
            tvResult1.setText(test1);
            tvResult2.setText(test2);
            tvResult3.setText(test3);
            tvResult4.setText(test4);
            this.enodebId = tb.getEnbId();
            pass = tb.getPass();
            comment = tb.getResult();
            phoneNum = tb.getPhoneNum();
            // Clearing the colours first means a red left from an earlier load does not stay on a
            // view whose outcome now passes.
            resetResultColors();
            if (test1.equals("不合格")) {
                tvResult1.setTextColor(Color.RED);
            }
            if (test2.equals("不合格")) {
                tvResult2.setTextColor(Color.RED);
            }
            if (test3.equals("不合格")) {
                tvResult3.setTextColor(Color.RED);
            }
            if (test4.equals("不合格")) {
                tvResult4.setTextColor(Color.RED);
            }
            edtContent.setText(comment);
        }
    }

    /** A result shown red for 不合格 turns back to the normal colour before new results are shown. */
    private void resetResultColors() {
        tvResult1.setTextColor(resultColor);
        tvResult2.setTextColor(resultColor);
        tvResult3.setTextColor(resultColor);
        tvResult4.setTextColor(resultColor);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        enodebName = getArguments().getString("enodebName");
        type = getArguments().getString("type");
        city = getArguments().getString("city");
        latl = getArguments().getString("latl");
        longl = getArguments().getString("longl");
        position = getArguments().getInt("position");
        confirmbtn = (Button) findViewById(R.id.confirmbtn);
        edtContent = (EditText) findViewById(R.id.edt_content);
        tvResult1 = (TextView) findViewById(R.id.tv_result_1);
        tvResult2 = (TextView) findViewById(R.id.tv_result_2);
        tvResult3 = (TextView) findViewById(R.id.tv_result_3);
        tvResult4 = (TextView) findViewById(R.id.tv_result_4);
        // Read before anything can turn red, so this is the layout's default colour.
        resultColor = tvResult1.getCurrentTextColor();
        confirmbtn.setOnClickListener(this);
        // Default sender number from preferences; a saved row loaded in setEnbInfo replaces it.
        phoneNum = SharePrefUtil.getString(getActivity(), "userPhone", "");
        db = new DatabaseUtil(getActivity());
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.confirmbtn) {
            // With outcomes 合格, 不合格, 合格, 合格 the dialog appears; 确定 saves, while 取消 only closes the
            // dialog, so nothing is stored and the tab stays.
            if (test1.equals("不合格") || test2.equals("不合格") || test3.equals("不合格") || test4.equals("不合格")) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(getActivity())
                        .setMessage("部分测试数据不合格，是否保存？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                saveInfo();
                            }
                        })
                        .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                dialog.create().show();
            } else {
                saveInfo();
            }
        }
    }

    private void saveInfo() {
        // pass is 是 only when all four outcomes equal 合格 exactly; an empty or any other outcome
        // gives 否.
        if (test1.equals("合格") && test2.equals("合格") && test3.equals("合格") && test4.equals("合格")) {
            pass = "是";
        } else {
            pass = "否";
        }
        comment = edtContent.getText().toString();
        //存数据库操作
        db.netWorkDelete(enodebId);
        // Deleting first leaves at most one row per enodebId, holding the latest save. The user's
        // note goes into the bean's result field, and its comment field is stored empty.
        NetWorkBean ToolsBean = new NetWorkBean();
        ToolsBean.setEnbId(enodebId);
        ToolsBean.setTest1(test1);
        ToolsBean.setTest2(test2);
        ToolsBean.setTest3(test3);
        ToolsBean.setTest4(test4);
        ToolsBean.setPass(pass);
        ToolsBean.setResult(comment);
        ToolsBean.setPhoneNum(phoneNum);
        ToolsBean.setComment("");
        db.netWorkInsert(ToolsBean);
        // After hiding the keyboard it moves to the tab after this fragment's position, which
        // needs the host to be a DanZhanActivity.
        HideKeyboard();
        ((DanZhanActivity) getActivity()).swichTab(position + 1);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * showLoading here is matched by dismissLoading in onSuccess, onError and onCancelled. The id
     * and both coordinates are each DES3-encoded before they go into the query string.
     */
    public void getCheckResult(String enodebNo, String enodebLongitude, String enodebLatitude) {
        showLoading();
        RequestParams params = new RequestParams(URL.getQueryDanYan());
        HttpMethod httpMethod = HttpMethod.GET;
        // Both headers come from AppInfo on every call, so the current client id and token are
        // sent.
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("EnodebNo", EncryptUtil.DES3Encode(enodebNo));
        params.addQueryStringParameter("EnodebLongitude", EncryptUtil.DES3Encode(enodebLongitude));
        params.addQueryStringParameter("EnodebLatitude", EncryptUtil.DES3Encode(enodebLatitude));
        Log.e("xxxcxc", "enodebLongitude");
        // Runs asynchronously; the fields and views change only when the callback fires, after
        // setEnbInfo has returned.
        x.http().request(httpMethod, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The body is decoded by the base class helper before fastjson maps it onto
                // NetWorkModel.
                result = getDecodeJson2(result);
                Log.e("xxxcxc", "xxxcxc" + result);
                NetWorkModel netWorkModel = JSON.parseObject(result, NetWorkModel.class);
                // Only the first entry of results is read. When the reply is not a success, the
                // views and test1–test4 keep what they showed, such as a saved row.
                if (netWorkModel.isSuccess()) {
                    tvResult1.setText(netWorkModel.getResults().get(0).getEnodebHighQualified());
                    tvResult2.setText(netWorkModel.getResults().get(0).getNewAntennaQualified());
                    tvResult3.setText(netWorkModel.getResults().get(0).getAntennaHighQualified());
                    tvResult4.setText(netWorkModel.getResults().get(0).getEnodebDistanceQualified());
                    // This reset works as it does in setEnbInfo, so a reply that passes a check
                    // clears the red an earlier saved row left on it.
                    resetResultColors();
                    if (netWorkModel.getResults().get(0).getEnodebHighQualified().equals("不合格")) {
                        tvResult1.setTextColor(Color.RED);
                    }
                    if (netWorkModel.getResults().get(0).getNewAntennaQualified().equals("不合格")) {
                        tvResult2.setTextColor(Color.RED);
                    }
                    if (netWorkModel.getResults().get(0).getAntennaHighQualified().equals("不合格")) {
                        tvResult3.setTextColor(Color.RED);
                    }
                    if (netWorkModel.getResults().get(0).getEnodebDistanceQualified().equals("不合格")) {
                        tvResult4.setTextColor(Color.RED);
                    }
                    // The mapping is test1 EnodebHigh, test2 NewAntenna, test3 AntennaHigh and
                    // test4 EnodebDistance. Storing them here lets onClick and saveInfo act on the
                    // server's outcomes.
                    test1 = netWorkModel.getResults().get(0).getEnodebHighQualified();
                    test2 = netWorkModel.getResults().get(0).getNewAntennaQualified();
                    test3 = netWorkModel.getResults().get(0).getAntennaHighQualified();
                    test4 = netWorkModel.getResults().get(0).getEnodebDistanceQualified();
                }
                // The spinner is dismissed whether or not the reply reported success.
                dismissLoading();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Failures are only logged; the views keep whatever was already shown.
                Log.e("hhh", "" + ex);
                dismissLoading();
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

}
