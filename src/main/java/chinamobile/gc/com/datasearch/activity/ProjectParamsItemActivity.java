/*
 * Shows one summary row for a project-parameter record passed in through the launching Intent, and
 * opens the detail screen for that record when the row is tapped. initView stores the record in
 * resultBean, and onClick later forwards it unchanged, so initView has to run before any click can
 * be handled.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.ResourceDataBean;

public class ProjectParamsItemActivity extends BaseActivity implements View.OnClickListener {
    private ResourceDataBean.ResultsBean resultBean;

    @Override
    public void initView() {
        // The "resultBean" extra is required, because its getters are called below with no null
        // check.
        resultBean = (ResourceDataBean.ResultsBean) getIntent().getSerializableExtra("resultBean");
        TextView title_content = (TextView) findViewById(R.id.title_content);
        ImageView left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_content.setText("工程参数");
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        left_imageview.setOnClickListener(this);
        RelativeLayout rl_item = (RelativeLayout) findViewById(R.id.rl_item);
        TextView tv_cell_name = (TextView) findViewById(R.id.tv_cell_name);
        TextView tv_city = (TextView) findViewById(R.id.tv_city);
        TextView tv_jizhan = (TextView) findViewById(R.id.tv_jizhan);
        TextView tv_four = (TextView) findViewById(R.id.tv_four);
        rl_item.setOnClickListener(this);
        tv_cell_name.setText("小区名:" + resultBean.get小区中文名());
        tv_city.setText("ECI:" + resultBean.getCI_ECI());
        // Only the name and ECI lines are used here, so the two extra lines of the shared row
        // layout are hidden with GONE and take no space.
        tv_jizhan.setVisibility(View.GONE);
        tv_four.setVisibility(View.GONE);

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.rl_item:
                Intent intent1 = new Intent();
                intent1.putExtra("resultBean", resultBean);
                // The detail screen gets the same record plus a "flag" extra set to "0".
                intent1.putExtra("flag","0");
                intent1.setClass(this, ProjectParamsDetailsActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public int getMainLayout() {
        // Same layout as StrucIndexItemActivity, which fills in all four text lines.
        return R.layout.activity_project_params_details;
    }
}
