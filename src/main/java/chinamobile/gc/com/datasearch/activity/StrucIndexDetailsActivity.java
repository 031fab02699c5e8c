/*
 * Lists the object under extra "strucIndexBean" exactly as passed; unlike the MR and
 * wireless-parameter screens, no list is unwrapped here.
 */
package chinamobile.gc.com.datasearch.activity;

/**
 * 结构指标详情: StrucIndexItemActivity 传来的结构指标的全部字段
 */
public class StrucIndexDetailsActivity extends BeanDetailsActivity {

    @Override
    String title() {
        return "结构指标详情";
    }

    @Override
    Object bean() {
        return getIntent().getSerializableExtra("strucIndexBean");
    }
}
