/*
 * Shows one summary row for a structural-indicator record passed in through the launching Intent
 * under "strucIndexBean". Tapping the row opens StrucIndexDetailsActivity with that same record,
 * and the back arrow closes the screen, with onClick reading the record that initView stored in
 * resultBean.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.StrucIndexBean;

public class StrucIndexItemActivity extends BaseActivity implements View.OnClickListener {
    private StrucIndexBean.ResultsBean resultBean;

    @Override
    public void initView() {
        // This extra is required, because its getters are called below with no null check.
        resultBean = (StrucIndexBean.ResultsBean) getIntent().getSerializableExtra("strucIndexBean");
        TextView title_content = (TextView) findViewById(R.id.title_content);
        ImageView left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_content.setText("结构指标");
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        left_imageview.setOnClickListener(this);
        RelativeLayout rl_item = (RelativeLayout) findViewById(R.id.rl_item);
        TextView tv_cell_name = (TextView) findViewById(R.id.tv_cell_name);
        TextView tv_city = (TextView) findViewById(R.id.tv_city);
        TextView tv_jizhan = (TextView) findViewById(R.id.tv_jizhan);
        TextView tv_four = (TextView) findViewById(R.id.tv_four);
        rl_item.setOnClickListener(this);
        tv_cell_name.setText("小区名:" + resultBean.get小区名());
        // The ECI text joins the base-station and cell numbers with a dash, so station 123 and
        // cell 4 show as "ECI:123-4".
        tv_city.setText("ECI:" + resultBean.get基站号()+"-"+resultBean.get小区号());
        tv_jizhan.setText("基站号:" + resultBean.get基站号());
        tv_four.setText("小区号:" + resultBean.get小区号());

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.rl_item:
                Intent intent1 = new Intent();
                intent1.putExtra("strucIndexBean", resultBean);
                // Unlike ProjectParamsItemActivity, no "flag" extra is added.
                intent1.setClass(this, StrucIndexDetailsActivity.class);
                startActivity(intent1);
                break;
        }
    }

    @Override
    public int getMainLayout() {
        // Same layout as ProjectParamsItemActivity, but here all four text lines are filled in.
        return R.layout.activity_project_params_details;
    }
}
