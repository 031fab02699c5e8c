/*
 * Displays the stored user's profile, read from shared preferences. After ButterKnife binds the
 * title bar and five text views, init copies the stored username, phone, mail, role name and
 * organization name into them. Tapping the left title image closes the screen.
 */
package chinamobile.gc.com.danzhan.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.view.TitleBar;

public class UserActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.tv_name)
    TextView tv_name;
    @Bind(R.id.tv_phone)
    TextView tv_phone;
    @Bind(R.id.tv_mail)
    TextView tv_mail;
    @Bind(R.id.tv_role)
    TextView tv_role;
    @Bind(R.id.tv_organization)
    TextView tv_organization;

    @Override
    public int getMainLayout() {
        return R.layout.acticity_user;
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        init();
    }

    @Override
    public void showLoading(String string) {
        super.showLoading(string);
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
     * Each value falls back to an empty string when its key is absent, so a missing preference
     * shows blank text instead of failing. The values are read only once, during initView, so
     * later changes to the preferences do not show on a screen that is already open.
     */
    public void init() {
        titleBar.setLeftOnclickListner(this);
        tv_name.setText(SharePrefUtil.getString(this,"username",""));
        tv_phone.setText(SharePrefUtil.getString(this,"phone",""));
        tv_mail.setText(SharePrefUtil.getString(this,"mail",""));
        tv_role.setText(SharePrefUtil.getString(this,"roleName",""));
        tv_organization.setText(SharePrefUtil.getString(this,"organizationName",""));
    }

    @OnClick(R.id.left_imageview)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_imageview:
                finish();
                break;

        }
    }
}
