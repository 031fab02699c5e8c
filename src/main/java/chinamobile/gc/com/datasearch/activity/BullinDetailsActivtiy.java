/*
 * Shows one bulletin's fields, all taken from the launching Intent's extras, and lets its
 * publisher delete it. initView binds the title bar and seven text views, then requestData fills
 * them. When the DES3-encoded publisher id matches the cached "uid" preference, requestData also
 * reveals a delete icon. Tapping that icon opens a confirmation dialog whose positive button sends
 * an HTTP DELETE for the bulletin's nid. A successful decoded reply closes the screen, while a
 * failed reply or an error leaves it open with a toast.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.UpdateBullinBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BullinDetailsActivtiy extends BaseActivity implements View.OnClickListener {


    private ImageView right_imageview;

    private Context mContext;

    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_3;
    private TextView tv_4;
    private TextView tv_5;
    private TextView tv_6;
    private TextView tv_7;

    /**
     * Holds the parsed reply of the last delete request; only its success flag is read.
     */
    private UpdateBullinBean updateBullinBean;
    /**
     * Bulletin id read from the "Nid" extra, defaulting to 0 when absent; kept as a field because
     * the delete callback builds its URL from it.
     */
    private int nid;

    @Override
    public int getMainLayout() {
        return R.layout.activity_bulletin_info_details;
    }


    @Override
    public void initView() {

        // Set before requestData runs, since that method passes mContext to SharePrefUtil, and the
        // dialog and toasts also use it.
        mContext = this;

        TextView title_content = (TextView) findViewById(R.id.title_content);
        ImageView left_imageview = (ImageView) findViewById(R.id.left_imageview);

        right_imageview = (ImageView) findViewById(R.id.right_imageview);

        title_content.setText("公告信息详情");

        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setOnClickListener(this);
        left_imageview.setImageResource(R.mipmap.back_arrow);

        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        tv_3 = (TextView) findViewById(R.id.tv_3);
        tv_4 = (TextView) findViewById(R.id.tv_4);
        tv_5 = (TextView) findViewById(R.id.tv_5);
        tv_6 = (TextView) findViewById(R.id.tv_6);
        tv_7 = (TextView) findViewById(R.id.tv_7);

        // Called last so every text view and the right icon are already bound when requestData
        // writes to them.
        requestData();

    }

    private void requestData() {

        Intent intent = getIntent();
        nid = intent.getIntExtra("Nid", 0);
        String uid = intent.getStringExtra("uid");
        String cache_uid = SharePrefUtil.getString(mContext, "uid", "");
        String content = intent.getStringExtra("content");
        String userid = intent.getStringExtra("userid");
        String isread = intent.getStringExtra("isread");
        String time = intent.getStringExtra("time");
        String title = intent.getStringExtra("title");

        // The raw "userid" extra is encoded and compared with the stored "uid"; only on a match
        // does the delete icon appear and get a click listener, so on any other screen the delete
        // branch of onClick is never reached.
        if (EncryptUtil.DES3Encode(userid).equals(cache_uid)) {
            right_imageview.setVisibility(View.VISIBLE);
            right_imageview.setImageResource(R.mipmap.delete);
            right_imageview.setOnClickListener(this);
        }

        // Each value follows a fixed label; a missing string extra is concatenated as the text
        // "null", and a missing nid shows 0.
        tv_1.setText("用户ID:" + uid);
        tv_2.setText("是否已读:" + isread);
        tv_3.setText("信息id:" + nid);
        tv_4.setText("发布时间:" + time);
        tv_5.setText("标题:" + title);
        tv_6.setText("内容:" + content);
        tv_7.setText("发布者:" + userid);

    }


    @Override
    public void onClick(View v) {

        switch (v.getId()) {

            case R.id.left_imageview:
                finish();
                break;

            case R.id.right_imageview:

                // Deletion waits for confirmation; the negative button only cancels the dialog.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(mContext);
                alertDialog.setTitle("提示");
                alertDialog.setMessage("确定要删除吗?");
                alertDialog.setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.cancel();
                            }
                        });

                alertDialog.setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int which) {

                                showLoading("网络请求中...");

                                // The bulletin id is turned into text, DES3-encoded and appended
                                // as one path segment, e.g. nid 42 gives URL.getQueryIfpublish() +
                                // "/" + DES3Encode("42").
                                RequestParams params = new RequestParams(URL.getQueryIfpublish() + "/" + EncryptUtil.DES3Encode(nid + ""));
                                HttpMethod method = HttpMethod.DELETE;

                                // The same clientId and tokenId headers that the search request
                                // sends accompany this call.
                                params.addHeader("clientId", AppInfo.getClientId());
                                params.addHeader("tokenId", AppInfo.getToken());

                                x.http().request(method, params, new Callback.CommonCallback<String>() {

                                    @Override
                                    public void onCancelled(Callback.CancelledException arg0) {
                                        Log.e("hhh", "" + arg0);

                                        dismissLoading();

                                    }

                                    @Override
                                    public void onError(Throwable arg0, boolean arg1) {

                                        dismissLoading();
                                        Toast.makeText(mContext, "删除公告失败!", Toast.LENGTH_SHORT).show();

                                    }

                                    @Override
                                    public void onFinished() {


                                    }

                                    @Override
                                    public void onSuccess(String result) {


                                        // The reply body is passed through getDecodeJson before
                                        // fastjson parses it into UpdateBullinBean.
                                        String decodeJson = getDecodeJson(result);
                                        updateBullinBean = JSON.parseObject(decodeJson, UpdateBullinBean.class);


                                        // On success the activity closes after the toast; on a
                                        // false flag it stays open. dismissLoading runs in both
                                        // branches.
                                        if (updateBullinBean.isSuccess()) {
                                            Toast.makeText(mContext, "删除公告成功!", Toast.LENGTH_SHORT).show();
                                            finish();
                                        } else {
                                            Toast.makeText(mContext, "删除公告失败!", Toast.LENGTH_SHORT).show();
                                        }


                                        dismissLoading();
                                    }

                                });
                            }
                        });
                alertDialog.show();
                break;
            default:

                break;
        }

    }
}
