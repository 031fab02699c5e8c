/*
 * Detail screen titled 性能详情 that lists, field by field, the serializable object passed under extra
 * "perbean".
 */
package chinamobile.gc.com.datasearch.activity;

/**
 * 性能详情: PerformanceItemActivity 所点的一条性能结果的全部字段
 */
public class PerformanceDetailsActivity extends BeanDetailsActivity {

    @Override
    String title() {
        return "性能详情";
    }

    @Override
    Object bean() {
        return getIntent().getSerializableExtra("perbean");
    }
}
