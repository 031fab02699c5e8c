/*
 * Lists only the first entry of the results of the MRBean passed under extra "mrBean"; an empty
 * list throws.
 */
package chinamobile.gc.com.datasearch.activity;

import chinamobile.gc.com.netinfo.bean.MRBean;

/**
 * MR详情: MRItemActivity 传来的 MR 结果(第一条)的全部字段
 */
public class MRDetailsActivity extends BeanDetailsActivity {

    @Override
    String title() {
        return "MR详情";
    }

    @Override
    Object bean() {
        return ((MRBean) getIntent().getSerializableExtra("mrBean")).results.get(0);
    }
}
