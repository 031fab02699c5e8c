/*
 * Offline single-site reporting: lists reports saved in the local database and lets the user
 * delete one entry or submit them all. On submit, a background thread FTP-uploads up to four
 * pictures per report while each report's JSON is DES3-encoded and POSTed separately. A report is
 * deleted from the database only when the server's reply message matches the expected text. The
 * pending counter tracks requests still in flight; when the last one finishes, the list is
 * reloaded from the database and the button is re-enabled. Any rows still present at that point
 * are the reports that did not go through.
 */
package chinamobile.gc.com.danzhan.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.APPApplication;
import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.adapter.PlanOfflineAdapter;
import chinamobile.gc.com.danzhan.bean.PlanOffline;
import chinamobile.gc.com.danzhan.bean.PostResult;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.danzhan.ftp.FileTool;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.DecodeJson;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.TitleBar;

import com.alibaba.fastjson.JSON;
import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.util.ArrayList;

import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * 单站离线上报
 */
public class PlanOfflineActivity extends BaseActivity implements View.OnClickListener, PlanOfflineAdapter.OnClickCallBack {

    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.btn_offline)
    Button btn_offline;
    /**
     * Rebuilt with a new list after every change instead of being notified of changes.
     */
    PlanOfflineAdapter adapter;
    /**
     * In-memory copy of the database rows. updateResult and showDig both find a row's database id
     * by its position in this list, so the list must keep the same order as the one the adapter
     * shows.
     */
    private ArrayList<PlanOffline> planOfflines;
    private DatabaseUtil db;
    /**
     * Stays empty; it is shown while uploads are in progress so the user cannot act on rows that
     * are being sent.
     */
    private ArrayList<PlanOffline> noneList;
    /**
     * Number of POST requests not yet finished; set to the row count before any request starts and
     * decremented in each onFinished.
     */
    private int pending;

    @Override
    public void initView() {
        ButterKnife.bind(this);
        init();

    }

    public void init() {
        // The left_imageview branch of onClick is reached only through this listener, because the
        // @OnClick on onClick binds btn_offline alone.
        titleBar.setLeftOnclickListner(this);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setRefreshProgressStyle(22);
        mRecyclerView.setLoadingMoreProgressStyle(7);
        mRecyclerView.setArrowImageView(R.drawable.iconfont_downgrey);
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
            }
        });
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        noneList = new ArrayList<>();
        db = new DatabaseUtil(PlanOfflineActivity.this);
        // Loads the saved reports once here; the list is read again only after a full submit
        // completes.
        planOfflines = db.planOfflineQuery();
        adapter = new PlanOfflineAdapter(PlanOfflineActivity.this, planOfflines, this);
        mRecyclerView.setAdapter(adapter);

    }

    @Override
    @OnClick(R.id.btn_offline)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_imageview:   //返回监聽事件
                finish();
                break;
            case R.id.btn_offline:   //離線提交监听事件
                // With no saved reports the tap does nothing.
                if (planOfflines.size() > 0){
                    // Disabled so a second submit cannot start while requests are pending;
                    // onFinished re-enables it once pending reaches zero.
                    btn_offline.setEnabled(false);
                    // Set before the first request is sent, so the last onFinished brings it to
                    // exactly zero. For example, 3 rows give pending = 3, and the reload happens
                    // on the third onFinished.
                    pending = planOfflines.size();
                    // Picture uploads run on their own thread alongside the POSTs; neither waits
                    // for the other, and the thread does not touch pending.
                    picThread thread = new picThread();
                    thread.start();
                for (int i = 0; i < planOfflines.size(); i++) {
                    // The index is passed along so the callback can look up that row's database id
                    // in planOfflines.
                    updateResult(planOfflines.get(i).getJson(), i);
                }
                // The list shows empty until the last request finishes and the remaining rows are
                // reloaded.
                adapter = new PlanOfflineAdapter(PlanOfflineActivity.this, noneList, this);
                mRecyclerView.setAdapter(adapter);
            }
                break;

        }
    }


    @Override
    public int getMainLayout() {
        return R.layout.activity_plan_offline;
    }


    @Override
    public void showLoading(String message) {
        super.showLoading(message);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onResume() {


        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    /**
     * xutils3  POST请求    扫描结果上报
     */
    public void updateResult(String json, final int number) {
        String jsonString = json.toString();
        // The whole report JSON is encoded and sent as the request body, with the same auth
        // headers as the search request.
        String encode = EncryptUtil.DES3Encode(jsonString);
        String url = URL.getQueryPlanReport();
        RequestParams params = new RequestParams(url);
        HttpMethod method = HttpMethod.POST;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.setBodyContent(encode);
        x.http().post(params, new org.xutils.common.Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(final String result) {
                // The reply is decoded by DecodeJson before it is parsed into a PostResult.
                String json = DecodeJson.getDecodeJson(result);
                PostResult postResult = JSON.parseObject(json, PostResult.class);
                String message = postResult.getMessage();
                // Only an exact match on this message deletes the row; any other reply leaves the
                // report in the database so it is offered again on the next submit.
                if (message.equals("添加成功")){
                    // number must still point at the same row it was sent for. planOfflines is
                    // replaced only in onFinished after pending reaches zero, so it stays
                    // unchanged while any request is outstanding.
                    db.planOfflineDelete(planOfflines.get(number).getId() + "");
                }
                Log.e("hhh", "" + json);


            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // After an error the row stays in the database, and it is counted in the
                // partial-failure toast once all requests finish.
                Log.e("hhh", "" + ex);


            }

            @Override
            public void onCancelled(org.xutils.common.Callback.CancelledException cex) {
                Log.e("hhh", "" + cex);

            }

            @Override
            public void onFinished() {
                // onFinished runs after success, error or cancel alike, so every request
                // decrements once. For example, with 3 rows where 2 are accepted and 1 fails, the
                // third call reloads 1 row from the database and shows the partial-failure toast.
                if (--pending == 0) {
                    planOfflines = db.planOfflineQuery();
                    adapter = new PlanOfflineAdapter(PlanOfflineActivity.this, planOfflines, PlanOfflineActivity.this);
                    mRecyclerView.setAdapter(adapter);
                    btn_offline.setEnabled(true);
                    if (planOfflines.size() > 0) {
                        Toast.makeText(PlanOfflineActivity.this, "部分上报失败，请重新提交", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        });
    }


    /**
     * 列表详情删除AlertDialog提示框
     */
    @Override
    public void showDig(final int position) {
        // Called by the adapter with the tapped row's position; deletion happens only after the
        // user confirms.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage("是否删除选中项？");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The database row is deleted first, then the same position is removed
                        // from the in-memory list, so the list and the database stay in step
                        // before the adapter is rebuilt.
                        db.planOfflineDelete(planOfflines.get(position).getId() + "");
                        planOfflines.remove(position);
                        adapter = new PlanOfflineAdapter(PlanOfflineActivity.this, planOfflines, PlanOfflineActivity.this);
                        mRecyclerView.setAdapter(adapter);
                        dialog.dismiss();
                    }
                });

        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /*
     * 上传图片
     */
    class picThread extends Thread {

        /**
         * For each saved report, uploads every non-empty picture path among pic1 to pic4, together
         * with its matching angle, to the /PLAN/ directory. The FTP host, port, user and password
         * are read from APPApplication settings. Upload results are not fed back into pending or
         * into the list.
         */
        @Override
        public void run() {
            // Keeps the reference taken when the thread starts, so if onFinished later assigns a
            // new list to the field, this loop keeps walking the rows that were submitted.
            ArrayList<PlanOffline> planOfflines = PlanOfflineActivity.this.planOfflines;
            for (int i = 0; i < planOfflines.size(); i++) {
                // An empty path means that picture slot is unused and is skipped.
                if (!planOfflines.get(i).getPic1().equals("")) {
                    Log.e("cccc1111", planOfflines.get(i).getPic1());
                    FileTool.ftpUpload(APPApplication.getSetting("ftp.host"),
                            APPApplication.getSetting("ftp.port"),
                            APPApplication.getSetting("ftp.user"),
                            APPApplication.getSetting("ftp.password"),
                            "/PLAN/",
                            planOfflines.get(i).getPic1(),planOfflines.get(i).getAngle1());
                }
                if (!planOfflines.get(i).getPic2().equals("")) {
                    Log.e("cccc2222", planOfflines.get(i).getPic2());
                    FileTool.ftpUpload(APPApplication.getSetting("ftp.host"),
                            APPApplication.getSetting("ftp.port"),
                            APPApplication.getSetting("ftp.user"),
                            APPApplication.getSetting("ftp.password"),
                            "/PLAN/",
                            planOfflines.get(i).getPic2(),planOfflines.get(i).getAngle2());
                }
                if (!planOfflines.get(i).getPic3().equals("")) {
                    Log.e("cccc3333", planOfflines.get(i).getPic3());
                    FileTool.ftpUpload(APPApplication.getSetting("ftp.host"),
                            APPApplication.getSetting("ftp.port"),
                            APPApplication.getSetting("ftp.user"),
                            APPApplication.getSetting("ftp.password"),
                            "/PLAN/",
                            planOfflines.get(i).getPic3(),planOfflines.get(i).getAngle3());
                }
                if (!planOfflines.get(i).getPic4().equals("")) {
                    Log.e("cccc4444", planOfflines.get(i).getPic4());
                    FileTool.ftpUpload(APPApplication.getSetting("ftp.host"),
                            APPApplication.getSetting("ftp.port"),
                            APPApplication.getSetting("ftp.user"),
                            APPApplication.getSetting("ftp.password"),
                            "/PLAN/",
                            planOfflines.get(i).getPic4(),planOfflines.get(i).getAngle4());
                }

            }
        }
    }
}
