/*
 * A screen for publishing a notice. A tap on the update button reads the title and content, takes
 * the user id from the launching intent, adds today's date, encodes all three text values with
 * EncryptUtil.DES3Encode and sends them as query parameters of a POST with client and token
 * headers. The reply is decoded with getDecodeJson and parsed into UpdateBullinBean. On success
 * the screen closes; on failure it stays open with the form still filled.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.UpdateBullinBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class AddBullinActivtiy extends BaseActivity implements View.OnClickListener {


    private EditText et_input_content;
    private EditText et_input_title;
    private Context mContext;
    /**
     * Holds the last parsed reply; it is only read inside onSuccess.
     */
    private UpdateBullinBean updateBullinBean;

    @Override
    public void initView() {
        mContext = this;
        TextView title_content = (TextView) findViewById(R.id.title_content);
        Button update = (Button) findViewById(R.id.update);
        et_input_title = (EditText) findViewById(R.id.et_input_title);
        et_input_content = (EditText) findViewById(R.id.et_input_content);
        final ImageView left_imageview = (ImageView) findViewById(R.id.left_imageview);
        ListView listView = (ListView) findViewById(R.id.lv);
        title_content.setText("信息发布");
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setOnClickListener(this);
        update.setOnClickListener(this);
        left_imageview.setImageResource(R.mipmap.back_arrow);

    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.update:
                // Both fields are trimmed, so input of only spaces is sent as an empty string; no
                // check stops empty fields.
                String title = et_input_title.getText().toString().trim();
                String content = et_input_content.getText().toString().trim();
                // BulletinInfoActivity supplies this extra from its own uid. If the extra is
                // absent, the value is null and string concatenation writes the text null into the
                // URL.
                String uid = getIntent().getStringExtra("uid");
                //获取当前系统时间
                SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MM-dd");
                Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                // The timestamp has day precision only, in the device's default time zone.
                String strTime = dateformat.format(curDate);
                // The loading dialog opened here is closed in onSuccess, onError and onCancelled,
                // since onFinished does nothing.
                showLoading("网络请求中...");
                //加密
                RequestParams params = new RequestParams(URL.getQueryIfpublish() + "?UserId=" + uid + "&content=" + EncryptUtil.DES3Encode(content) + "&title=" + EncryptUtil.DES3Encode(title) + "&Timestamp=" + EncryptUtil.DES3Encode(strTime));
                params.addHeader("clientId", AppInfo.getClientId());
                params.addHeader("tokenId", AppInfo.getToken());

                x.http().request(HttpMethod.POST, params, new Callback.CommonCallback<String>() {
                    @Override
                    public void onSuccess(String result) {
                        String decodeJson = getDecodeJson(result);
                        updateBullinBean = JSON.parseObject(decodeJson, UpdateBullinBean.class);

                        // finish returns to the notice list, whose onResume requests the list
                        // again, so the new notice appears there.
                        if (updateBullinBean.isSuccess() == true) {
                            Toast.makeText(mContext, "信息发布成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // Two toasts follow: a generic failure message, then the server's own
                            // message.
                            Toast.makeText(mContext, "信息发布失败", Toast.LENGTH_SHORT).show();
                            Toast.makeText(mContext, updateBullinBean.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                        dismissLoading();
                    }

                    @Override
                    public void onError(Throwable ex, boolean isOnCallback) {
                        // Network failures are logged under the tag hhh and leave the form filled,
                        // so the user can send it again.
                        Log.e("hhh", "" + ex);
                        Toast.makeText(mContext, "信息发布失败", Toast.LENGTH_SHORT).show();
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
                break;

        }
    }


    @Override
    public int getMainLayout() {
        return R.layout.activity_add_bullin_activtiy;
    }

}
