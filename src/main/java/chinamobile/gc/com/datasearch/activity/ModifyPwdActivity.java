/*
 * Changes the user's password after local checks and a server call. initView loads the stored uid
 * and password from SharePrefUtil, and onClick validates the three fields against that stored
 * password. submitNewPassword then sends a PUT carrying the uid and the DES3-encoded new password.
 * The reply is DES3-decoded, its message is shown, and the screen closes only when the server
 * reports success.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.ModifyPwdBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ModifyPwdActivity extends BaseActivity implements View.OnClickListener {

    private EditText et_old_pwd;
    private EditText et_new_pwd;
    private EditText et_confirm_pwd;
    private Context mContext;
    private String uidOld;
    private String pwdOld;
    private ModifyPwdBean modifyPwdBean;
    private String oldPwd;
    private String newPwd;
    private String confirmPwd;

    @Override
    public int getMainLayout() {
        return R.layout.activity_modify_pwd;
    }


    @Override
    public void initView() {
        mContext = this;
        ImageView left = (ImageView) findViewById(R.id.left_imageview);
        TextView title_content = (TextView) findViewById(R.id.title_content);
        et_old_pwd = (EditText) findViewById(R.id.et_old_pwd);
        et_new_pwd = (EditText) findViewById(R.id.et_new_pwd);
        et_confirm_pwd = (EditText) findViewById(R.id.et_confirm_pwd);
        Button modify = (Button) findViewById(R.id.modify);

        left.setVisibility(View.VISIBLE);
        left.setImageResource(R.mipmap.back_arrow);
        left.setOnClickListener(this);
        title_content.setText("修改密码");


        modify.setOnClickListener(this);

        // Both values default to "" when absent. The uid is later sent as stored, while the old
        // password is compared with what the user types.
        uidOld = SharePrefUtil.getString(mContext, "uid", "");
        pwdOld = SharePrefUtil.getString(mContext, "pwd", "");
        System.out.println("uidOld：" + EncryptUtil.DES3Decode(uidOld));

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.modify:
                oldPwd = et_old_pwd.getText().toString().trim();
                newPwd = et_new_pwd.getText().toString().trim();
                confirmPwd = et_confirm_pwd.getText().toString().trim();
                // Checks run in a fixed order: any empty field, wrong old password, new password
                // equal to the old one, then confirmation mismatch. The first failure shows its
                // toast and returns. With stored "a1", old "a1" and new "a1", the third check
                // stops the request.
                if (TextUtils.isEmpty(oldPwd) || TextUtils.isEmpty(newPwd) || TextUtils.isEmpty(confirmPwd)) {
                    Toast.makeText(mContext, "请将内容填写完整", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!oldPwd.equals(pwdOld)) {
                    Toast.makeText(mContext, "原密码输入错误", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (newPwd.equals(pwdOld)) {
                    Toast.makeText(mContext, "新旧密码不能一致", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (!newPwd.equals(confirmPwd)) {
                    Toast.makeText(mContext, "两次密码输入不一致，请检查", Toast.LENGTH_SHORT).show();
                    return;
                }
                submitNewPassword();
                break;
        }
    }


    public void submitNewPassword() {


        // The query string is appended to the base URL by concatenation; only the new password is
        // encoded here.
        String addr = URL.getQueryModifyPwd() + "?uid=" + uidOld + "&pwd=" + EncryptUtil.DES3Encode(newPwd);
        RequestParams requestParams = new RequestParams(addr);

        // A PUT carrying the same clientId and tokenId headers used by the app's other requests.
        HttpMethod method = HttpMethod.PUT;
        requestParams.addHeader("clientId", AppInfo.getClientId());
        requestParams.addHeader("tokenId", AppInfo.getToken());
        x.http().request(method, requestParams, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // A null or empty reply returns quietly with no toast, and the screen stays open.
                if ("".equals(result) || result == null) {
                    return;
                }


                try {
                    // The body is DES3-decoded before parsing and must hold a "message" string and
                    // a "success" boolean. A missing key throws JSONException, which is only
                    // printed, so no toast appears.
                    JSONObject jsonObject = new JSONObject(EncryptUtil.DES3Decode(result));
                    String message = jsonObject.getString("message");
                    Boolean success = jsonObject.getBoolean("success");

                    Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show();

                    // On failure the server's message has already been shown and the user stays on
                    // the form.
                    if (success) {

                        finish();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            // The exception's text is shown to the user as well as logged.
            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", "" + ex);
                Toast.makeText(mContext, "请求异常：" + ex, Toast.LENGTH_SHORT).show();

            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", "" + cex);

            }

            @Override
            public void onFinished() {

            }
        });


    }


}
