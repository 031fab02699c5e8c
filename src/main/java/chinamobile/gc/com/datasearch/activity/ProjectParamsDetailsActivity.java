/*
 * Lists the object under extra "resultBean", the same key DataSearche2Activity uses when it hands
 * the selected cell to ProjectParamsItemActivity.
 */
package chinamobile.gc.com.datasearch.activity;

/**
 * 工参详情: ProjectParamsActivity / ProjectParamsItemActivity 传来的一个小区的全部工参
 */
public class ProjectParamsDetailsActivity extends BeanDetailsActivity {

    @Override
    String title() {
        return "工参详情";
    }

    @Override
    Object bean() {
        return getIntent().getSerializableExtra("resultBean");
    }
}
