/*
 * Shows a one-row summary of an MRBean received through the intent extra mrBean and, when that row
 * is tapped, opens MRDetailsActivity with the same bean. initView reads the bean, sets up the back
 * arrow and fills the row from the first element of results, so the extra must be present and
 * results non-empty or the screen fails when it opens.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.MRBean;

public class MRItemActivity extends BaseActivity implements View.OnClickListener{
    private MRBean mrBean;
    private RelativeLayout rl_item;

    private TextView title;
    private ImageView back;
    private TextView tv_cell_name;
    private TextView tv_city;
    private TextView tv_jizhan;
    private TextView tv_four;

    @Override
    public void initView() {
        mrBean = (MRBean) getIntent().getSerializableExtra("mrBean");
        title = (TextView) findViewById(R.id.title_content);
        back = (ImageView) findViewById(R.id.left_imageview);
        title.setText("MR");
        back.setVisibility(View.VISIBLE);
        back.setImageResource(R.mipmap.back_arrow);
        back.setOnClickListener(this);

        tv_cell_name= (TextView) findViewById(R.id.tv_cell_name);
        tv_city = (TextView) findViewById(R.id.tv_city);
        tv_jizhan= (TextView) findViewById(R.id.tv_jizhan);
        tv_four= (TextView) findViewById(R.id.tv_four);
        rl_item= (RelativeLayout) findViewById(R.id.rl_item);
        // The third text line is hidden; only the cell name and ECI lines are shown.
        tv_jizhan.setVisibility(View.GONE);
        rl_item.setOnClickListener(this);

        tv_cell_name.setText("小区名:"+mrBean.results.get(0).小区名);
        // ECI is shown as 基站号 and 小区号 joined by a hyphen; for example 12345 and 3 give
        // ECI:12345-3.
        tv_city.setText("ECI:"+mrBean.results.get(0).基站号+"-"+mrBean.results.get(0).小区号);
    }

    @Override
    public int getMainLayout() {
        return R.layout.activity_project_params_details;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview://返回
                finish();
                break;
            case R.id.rl_item://到详情
                Intent intent = new Intent();
                // The whole bean, not just its first row, is passed on under the same extra key.
                intent.putExtra("mrBean", mrBean);
                intent.setClass(this, MRDetailsActivity.class);
                startActivity(intent);
                break;
        }
    }
}
