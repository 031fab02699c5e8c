/*
 * Lets the user unbind a phone number. onClick checks that the entered text is non-empty and
 * exactly 11 characters, hides the keyboard and passes the text to unbind. unbind sends an
 * asynchronous GET with the client and token headers and the encoded number. It then shows the
 * message from the decoded reply, and on failure it shows a network error.
 */
package chinamobile.gc.com.danzhan.activity;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.bean.EnbIdBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.TitleBar;

import com.alibaba.fastjson.JSON;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class UnBindActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.edt_key)
    EditText edt_key;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;

    @Override
    public int getMainLayout() {
        return R.layout.activity_unbind;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        titleBar.setLeftOnclickListner(this);
    }

    @OnClick({R.id.left_imageview, R.id.btn_confirm})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.btn_confirm:
                // Empty input and input of the wrong length get separate toasts. The length check
                // only counts characters, so any 11-character text passes.
                if (!edt_key.getText().toString().equals("")) {
                    if (edt_key.getText().toString().length() == 11) {
                        HideKeyboard();
                        unbind(edt_key.getText().toString());
                    } else {
                        Toast.makeText(this,"请输入11位手机号", Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(this,"请输入要解绑的手机号", Toast.LENGTH_LONG).show();
                }
                break;
        }
    }
    /**
     * The request is queued through xUtils and its callbacks run later, so this method returns
     * before any result arrives.
     */
    public void unbind(String key){
        RequestParams params = new RequestParams(URL.getQueryDanYan());
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        // The raw number is not sent; the UserPhone query parameter carries its
        // EncryptUtil.DES3Encode output instead.
        params.addQueryStringParameter("UserPhone", EncryptUtil.DES3Encode(key));
        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw body goes through getDecodeJson before fastjson maps it onto EnbIdBean,
                // and the bean's message is shown as returned.
                EnbIdBean bean = JSON.parseObject(getDecodeJson(result), EnbIdBean.class);
                Toast.makeText(UnBindActivity.this, bean.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                // Errors are logged and the user is told the unbind failed.
                Log.e("hhh", ex + "");
                Toast.makeText(UnBindActivity.this, "解绑失败，请检查网络后重试", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", cex + "");
            }

            @Override
            public void onFinished() {
                // xUtils calls onFinished after success, error and cancellation alike, so the
                // loading indicator is dismissed in each case.
                dismissLoading();
            }
        });
    }
}
