/*
 * Menu of four report screens. Each row starts one check activity through onClick. The title bar
 * is built by hand from left_imageview and title_content, with the back arrow made visible and
 * wired to finish.
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.datasearch.activity.LTEParamsCheckActivity;
import chinamobile.gc.com.datasearch.activity.NetBalanceCheckActivity;
import chinamobile.gc.com.datasearch.activity.NetStrucActivity;
import chinamobile.gc.com.datasearch.activity.ResouceSameCheckActivity;

/**
 * 专题报表: LTE基础数据核查、网络均衡度考核、网络结构、LTE省控参数核查
 */
public class SelectLTEActivity extends BaseActivity implements View.OnClickListener {

    @Override
    public int getMainLayout() {
        return R.layout.activity_select_lte;
    }

    @Override
    public void initView() {
        // These are plain views from the layout, not a TitleBar, so the text, the icon and the
        // visibility are all set here.
        ImageView left_imageview = (ImageView) findViewById(R.id.left_imageview);
        TextView title_content = (TextView) findViewById(R.id.title_content);
        title_content.setText("专题报表");
        // The left image is shown and given the back arrow before it gets the click listener.
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        left_imageview.setOnClickListener(this);
        findViewById(R.id.rl_lte_params).setOnClickListener(this);
        findViewById(R.id.rl_net_balance).setOnClickListener(this);
        findViewById(R.id.rl_net_struc).setOnClickListener(this);
        findViewById(R.id.rl_resource_same).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Only the five registered ids reach this switch. Any other id falls through and does
        // nothing.
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            // Each row opens its screen as a new activity and keeps this menu on the back stack.
            case R.id.rl_lte_params:
                startActivity(new Intent(this, LTEParamsCheckActivity.class));
                break;
            case R.id.rl_net_balance:
                startActivity(new Intent(this, NetBalanceCheckActivity.class));
                break;
            case R.id.rl_net_struc:
                startActivity(new Intent(this, NetStrucActivity.class));
                break;
            case R.id.rl_resource_same:
                startActivity(new Intent(this, ResouceSameCheckActivity.class));
                break;
        }
    }
}
