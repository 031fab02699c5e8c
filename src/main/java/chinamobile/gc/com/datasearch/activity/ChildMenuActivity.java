/*
 * Sets up a two-tab screen whose TabLayout is linked to a NoScrollViewPager. It then replaces each
 * tab's default view with an inflated layout holding a text label and an icon, taken from the
 * parallel titles and imageResId arrays.
 */
package chinamobile.gc.com.datasearch.activity;

import android.support.design.widget.TabLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.view.NoScrollViewPager;
import chinamobile.gc.com.view.TitleBar;

public class ChildMenuActivity extends BaseActivity {

    private TitleBar title_bar;
    private TabLayout tabLayout;
    private NoScrollViewPager noScrollViewPager;


    /**
     * Indexed in step with imageResId; both hold two entries, so tab positions must be 0 or 1.
     */
    final String[] titles = {"表格", "图形"};

    private int[] imageResId = {//Tab的图标数组
            R.mipmap.ic_table,
            R.mipmap.ic_table_chart

    };

    @Override
    public int getMainLayout() {
        return R.layout.activity_child_meun;
    }

    @Override
    public void initView() {


        title_bar = (TitleBar) findViewById(R.id.title_bar);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        noScrollViewPager = (NoScrollViewPager) findViewById(R.id.noScrollViewPager);

        // Linking first creates the tabs from the pager, so the loop below sees their final count.
        tabLayout.setupWithViewPager(noScrollViewPager);

        //给每个Tab设置图标icon
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            tabLayout.getTabAt(i).setCustomView(getTabView(i));
        }

    }

    public View getTabView(int currentPosition) {

        // Inflated without a parent, so the layout is handed to the tab as a standalone custom
        // view.
        View view = LayoutInflater.from(this).inflate(R.layout.tab_item, null);

        TextView tv_item_tab = (TextView) view.findViewById(R.id.tv_item_tab);

        tv_item_tab.setText(titles[currentPosition]);

        ImageView imageView = (ImageView) view.findViewById(R.id.iv_tab);
        imageView.setImageResource(imageResId[currentPosition]);

        return view;

    }

}
