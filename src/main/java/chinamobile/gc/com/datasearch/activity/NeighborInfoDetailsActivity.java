/*
 * Shows six fields of one neighbour relation: the city, name and CGI of both the main cell and the
 * neighbour cell. The entry arrives as a serialized NeighborBeen.ResultsEntity under
 * "neighborInfoBean". initView reads it before initData fills the text views, and the back arrow
 * closes the screen.
 */
package chinamobile.gc.com.datasearch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.NeighborBeen;

public class NeighborInfoDetailsActivity extends BaseActivity implements View.OnClickListener {

    private NeighborBeen.ResultsEntity neighbean;
    private TextView tv1;
    private TextView tv2;
    private TextView tv3;
    private TextView tv4;
    private TextView tv5;
    private TextView tv6;

    @Override
    public int getMainLayout() {
        return R.layout.activity_project_params_single_textview;
    }


    @Override
    public void initView() {
        // A missing extra leaves neighbean null, and initData then throws.
        neighbean = ((NeighborBeen.ResultsEntity) getIntent().getSerializableExtra("neighborInfoBean"));
        TextView text = ((TextView) findViewById(R.id.title_content));
        ImageView left_imageview = ((ImageView) findViewById(R.id.left_imageview));
        text.setText("邻区信息详情");
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        left_imageview.setOnClickListener(this);
        tv1 = ((TextView) findViewById(R.id.tv1));
        tv2 = ((TextView) findViewById(R.id.tv2));
        tv3 = ((TextView) findViewById(R.id.tv3));
        tv4 = ((TextView) findViewById(R.id.tv4));
        tv5 = ((TextView) findViewById(R.id.tv5));
        tv6 = ((TextView) findViewById(R.id.tv6));
        initData();
    }

    private void initData() {

        // Each value is shown after a fixed label; a null field prints as "null".
        tv1.setText("主小区城市:"+neighbean.get主小区城市());
        tv2.setText("主小区名称:"+neighbean.get主小区名称());
        tv3.setText("邻小区城市:"+neighbean.get邻小区城市());
        tv4.setText("邻小区名称:"+neighbean.get邻小区名称());
        tv5.setText("主小区CGI:"+neighbean.get主小区CGI());
        tv6.setText("邻小区CGI:"+neighbean.get邻小区CGI());

    }

    @Override
    public void onClick(View v) {
        finish();
    }
}
