/*
 * Shows a per-cell list for one indicator. initView reads the date, network, indicator name,
 * county and display mode from the launching intent and labels the second column with a unit
 * chosen from the indicator name. It then calls requestData, which sends an authenticated GET with
 * encoded query values. The callback decodes the reply into KPIModel and binds its results to the
 * list through a DataListAdapter in the chosen display mode.
 */
package chinamobile.gc.com.netinfo.activity;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.adapter.DataListAdapter;
import chinamobile.gc.com.netinfo.bean.KPICity;
import chinamobile.gc.com.netinfo.bean.KPIModel;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.TitleBar;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class CellDataDetailActivity extends BaseActivity implements View.OnClickListener{

	private TitleBar titleBar;				          //自己定义头文件
	private ListView listView;						  //列表



	private String kpiName;                                              //指标的名称  获取传来数据的类型

	private String network;                                              //网络制式


	private String date;                                                 //时间



	private String county;                                               //县的名称



	private String isNum;                                               //数值的显示方式
	/**
	 * Null until onSuccess stores the server results here.
	 */
	private List<KPICity> kpiCityList;


	@Override
	public void initView() {

		titleBar = (TitleBar) findViewById(R.id.titlebar);
		listView = (ListView) findViewById(R.id.list_view);

		titleBar.setLeftOnclickListner(this);


		// The launching intent must carry extras, and "kpiName" must be present, because its value
		// is compared with equals below.
		Bundle bundle = this.getIntent().getExtras();

		date = bundle.getString("date");
		network = bundle.getString("network");
		kpiName = bundle.getString("kpiName");
		county = bundle.getString("county");
		isNum = bundle.getString("isnum");

		String dateTitle = bundle.getString("dateTitle");              //上面的大标题


		TextView title02 = (TextView) findViewById(R.id.title_02);      //判断是区县或者是小区的名称
		TextView title03 = (TextView) findViewById(R.id.title_03);

		title02.setText("小区名");

		// The unit is picked by exact name match. For example, "流量" gives the header "流量(MB)",
		// "语音话务量" gives "语音话务量(Erl)", and any unlisted name is shown without a unit.
		if (kpiName.equals("空口业务总字节数") || kpiName.equals("小区用户面上行字节数") || kpiName.equals("小区用户面下行字节数")){
			title03.setText(kpiName+"(MB)");
		}else {
			if (kpiName.equals("VoLTE语音话务量") || kpiName.equals("VoLTE视频话务量")
					|| kpiName.equals("语音话务量") || kpiName.equals("视频话务量")){
				title03.setText(kpiName+"(Erl)");
			}else{
				if (kpiName.equals("流量") || kpiName.equals("VoLTE语音总流量") || kpiName.equals("VoLTE视频总流量")
						|| kpiName.equals("PS域总业务量") || kpiName.equals("上行业务量") || kpiName.equals("下行业务量")){
					title03.setText(kpiName+"(MB)");
				}else{
					title03.setText(kpiName);
				}
			}
		}

		titleBar.setTitle_content(CommonUtil.getFromatString(dateTitle, 10));
		// The request is started last, so the headers and title are already set while the loading
		// dialog shows.
		requestData();
	}
	// 服务器链接信息
	public void requestData() {
		// The loading dialog is dismissed in onSuccess, onError and onCancelled; onFinished leaves
		// it alone.
		showLoading("网络请求中...");
		RequestParams params = new RequestParams(URL.getQueryCelldown());
		HttpMethod method = HttpMethod.GET;
		params.addHeader("clientId", AppInfo.getClientId());
		params.addHeader("tokenId", AppInfo.getToken());
		// Every query value goes through EncryptUtil.DES3Encode, and the indicator name is sent
		// under the key "KPI".
		params.addQueryStringParameter("network", EncryptUtil.DES3Encode(network));
		params.addQueryStringParameter("date", EncryptUtil.DES3Encode(date));

        params.addQueryStringParameter("county", EncryptUtil.DES3Encode(county));

		params.addQueryStringParameter("KPI", EncryptUtil.DES3Encode(kpiName));

		System.out.println("network：" + network);
		System.out.println("date："+date);
		System.out.println("CityDataDetail："+county);
		System.out.println("CityDataDetail："+kpiName);
		System.out.println("CityDataDetail："+kpiName);
		System.out.println("ACTIVITY：" + "CEll");
		System.out.println("URL："  + URL.getQueryCelldown());

		x.http().request(method, params, new Callback.CommonCallback<String>() {
			@Override
			public void onSuccess(String arg0) {

				// The body is passed through getDecodeJson before fastjson maps it onto KPIModel,
				// whose results become the list rows.
				String jsonArg0 = getDecodeJson(arg0);
				KPIModel kpiModel = JSON.parseObject(jsonArg0, KPIModel.class);
				kpiCityList = kpiModel.getResults();        //转数据读到列表

				// When there are no results, the dialog closes and the list stays empty with no
				// message to the user.
				if(kpiCityList == null )
				{
					dismissLoading();
					return;
				}

				// The isnum extra picks the adapter mode. "num", "per" and "per123" pass through
				// unchanged, while null or any other value gives "". For example, a missing extra
				// yields mode "". Every branch uses list_view_item and the label "小区".
				if (isNum != null && isNum.equals("num")) {
					listView.setAdapter(new DataListAdapter("num",kpiCityList, CellDataDetailActivity.this,
							R.layout.list_view_item, "小区"));

				} else if (isNum != null && isNum.equals("per")) {
					listView.setAdapter(new DataListAdapter("per",kpiCityList, CellDataDetailActivity.this,
							R.layout.list_view_item, "小区"));

				} else if (isNum != null && isNum.equals("per123")) {
					listView.setAdapter(new DataListAdapter("per123",kpiCityList, CellDataDetailActivity.this,
							R.layout.list_view_item, "小区"));

				} else {
					listView.setAdapter(new DataListAdapter("",kpiCityList, CellDataDetailActivity.this,
							R.layout.list_view_item, "小区"));
				}

					dismissLoading();

			}

			@Override
			public void onFinished() {
			}

			@Override
			public void onError(Throwable arg0, boolean arg1) {
				Log.e("hhh", arg0 + "");
				dismissLoading();
				Toast.makeText(CellDataDetailActivity.this, "网络请求失败", Toast.LENGTH_SHORT).show();
			}

			@Override
			public void onCancelled(Callback.CancelledException arg0) {
				// Unlike onError, a cancelled request only logs and closes the dialog, with no
				// toast.
				Log.e("hhh", arg0 + "");
				dismissLoading();
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		// The title bar's left image, wired in initView through setLeftOnclickListner, closes this
		// screen.
		case R.id.left_imageview:
			finish();
			break;
		default:
			break;
		}
	}

	@Override
	public int getMainLayout() {
		// This layout must contain the titlebar, list_view, title_02 and title_03 ids that
		// initView looks up.
		return R.layout.activity_data_list;
	}
}
