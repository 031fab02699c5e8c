/*
 * Lists the complaint tests that the user's secondMenuList allows and opens the chosen one. Each
 * TESTS row holds a menu name, a display name, a screen and a type. Rows whose menu name is in the
 * list are copied, in table order, into tests, with their display names going into the adapter. A
 * tap at position p starts the screen of tests.get(p) with its type as the "type" extra.
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.view.TitleBar;

/**
 * Description : 投诉测试入口，按用户的二级菜单列出可做的测试（小区信息、FTP上传/下载、CSFB/Volte呼叫）
 */
public class SelectTestActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 每项：二级菜单名、列表显示名、打开的界面、传入的type
     */
    private static final Object[][] TESTS = {
            {"小区信息", "小区信息", LteInfoActivity.class, null},
            {"FTP测试", "FTP上传测试", FtpTestActivity.class, "update"},
            {"FTP测试", "FTP下载测试", FtpTestActivity.class, "download"},
            {"VoLTE测试", "CSFB测试", VolteTestActivity.class, "csfb"},
            {"VoLTE测试", "Volte测试", VolteTestActivity.class, "volte"},
    };
    /**
     * Kept index-aligned with the adapter's names, since both are filled in the same loop.
     */
    private ArrayList<Object[]> tests = new ArrayList<>();

    @Override
    public int getMainLayout() {
        return R.layout.activity_select_test;
    }

    @Override
    public void initView() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.titlebar1);
        titleBar.setLeftOnclickListner(this);
        ArrayList<String> secondMenuList = getIntent().getStringArrayListExtra("secondMenuList");
        ArrayList<String> names = new ArrayList<>();
        // One menu name can unlock several rows. For example, ["FTP测试"] gives FTP上传测试 and FTP下载测试,
        // and position 1 opens FtpTestActivity with type "download". A missing list gives an empty
        // menu.
        for (Object[] test : TESTS) {
            if (secondMenuList != null && secondMenuList.contains(test[0])) {
                tests.add(test);
                names.add((String) test[1]);
            }
        }
        ListView listView = (ListView) findViewById(R.id.listView);
        listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Object[] test = tests.get(position);
                Intent intent = new Intent(SelectTestActivity.this, (Class<?>) test[2]);
                // The 小区信息 row has a null type, so its screen receives a "type" extra whose value
                // is null.
                intent.putExtra("type", (String) test[3]);
                startActivity(intent);
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the title bar's back control is handled. Any other id does nothing.
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
        }
    }
}
