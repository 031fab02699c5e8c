/*
 * Detail screen titled 告警详情 that lists the single alarm object passed under extra "resultsBean".
 */
package chinamobile.gc.com.datasearch.activity;

/**
 * 告警详情: WarningItemActivity 所点的一条告警的全部字段
 */
public class WarningDetailsActivity extends BeanDetailsActivity {

    @Override
    String title() {
        return "告警详情";
    }

    @Override
    Object bean() {
        return getIntent().getSerializableExtra("resultsBean");
    }
}
