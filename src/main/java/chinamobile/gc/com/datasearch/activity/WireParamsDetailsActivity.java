/*
 * Unwraps the WireParamsBean under extra "wireParamsBean" to the first element of its results and
 * lists that element's fields; an empty list throws.
 */
package chinamobile.gc.com.datasearch.activity;

import chinamobile.gc.com.netinfo.bean.WireParamsBean;

/**
 * 无线参数详情: WireParamsItemActivity 传来的无线参数(第一条)的全部字段
 */
public class WireParamsDetailsActivity extends BeanDetailsActivity {

    @Override
    String title() {
        return "无线参数详情";
    }

    @Override
    Object bean() {
        return ((WireParamsBean) getIntent().getSerializableExtra("wireParamsBean")).results.get(0);
    }
}
