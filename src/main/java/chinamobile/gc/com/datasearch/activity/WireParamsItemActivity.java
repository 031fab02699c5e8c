/*
 * Shows a one-row summary of the wireless parameters passed in the "wireParamsBean" extra: the
 * cell's friendly name and its ECI from the first result. The city field is reused to show the
 * ECI, and the other two fields are hidden. Tapping the row forwards the whole bean, under the
 * same key, to WireParamsDetailsActivity.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.WireParamsBean;

public class WireParamsItemActivity extends BaseActivity implements View.OnClickListener {
    private WireParamsBean wireParamsBean;
    private Context mContext;

    @Override
    public int getMainLayout() {
        return R.layout.activity_project_params_details;
    }

    @Override
    public void initView() {
        // The bean must have at least one result, because the row text reads element 0 with no
        // check.
        wireParamsBean= (WireParamsBean) getIntent().getSerializableExtra("wireParamsBean");
        TextView title_content = (TextView) findViewById(R.id.title_content);
        ImageView left_imageview = (ImageView) findViewById(R.id.left_imageview);
        title_content.setText("无线参数");
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        left_imageview.setOnClickListener(this);
        RelativeLayout rlItem = (RelativeLayout) findViewById(R.id.rl_item);
        TextView tvCellName = (TextView) findViewById(R.id.tv_cell_name);
        TextView tvCity = (TextView) findViewById(R.id.tv_city);
        tvCity.setVisibility(View.VISIBLE);
        TextView tvJizhan = (TextView) findViewById(R.id.tv_jizhan);
        tvJizhan.setVisibility(View.GONE);
        TextView tvFour = (TextView) findViewById(R.id.tv_four);
        rlItem.setOnClickListener(this);
        tvCellName.setText("小区名:" + wireParamsBean.results.get(0).用户友好名);
        tvCity.setText("ECI:" + wireParamsBean.results.get(0).ECI);
        tvJizhan.setVisibility(View.GONE);
        tvFour.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:{
                finish();
            }
            break;
            case R.id.rl_item:{

                Intent intent = new Intent();
                // The bean is passed on unchanged, so the detail screen sees every result, not
                // only the first one shown here.
                intent.putExtra("wireParamsBean", wireParamsBean);
                intent.setClass(this,WireParamsDetailsActivity.class);
                startActivity(intent);
            }
            break;

        }
    }
}
