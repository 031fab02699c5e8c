/*
 * Base for the result detail screens. Subclasses supply a title and a result object, and initView
 * turns that object into a fastjson JSONObject. Each property is then written as "key:value" on
 * its own line in one TextView, with the trailing newline trimmed. The header's back arrow
 * finishes the screen.
 */
package chinamobile.gc.com.datasearch.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.util.Map;

/**
 * 查询结果详情页的共同部分: 把结果 bean 的每个字段按 "名称:值" 逐行列出。
 */
abstract class BeanDetailsActivity extends BaseActivity implements View.OnClickListener {

    /** 页标题 */
    abstract String title();

    /** 要列出的结果，取自打开本页的 extra */
    abstract Object bean();

    @Override
    public int getMainLayout() {
        return R.layout.activity_bean_details;
    }

    @Override
    public void initView() {
        ImageView left_imageview = (ImageView) findViewById(R.id.left_imageview);
        ((TextView) findViewById(R.id.title_content)).setText(title());
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        left_imageview.setOnClickListener(this);
        StringBuilder text = new StringBuilder();
        // JSON.toJSON turns a bean's properties into map entries; the cast needs bean() to return
        // a bean or map, because a list or plain value does not convert to a JSONObject.
        for (Map.Entry<String, Object> field : ((JSONObject) JSON.toJSON(bean())).entrySet()) {
            text.append(field.getKey()).append(":").append(field.getValue()).append("\n");
        }
        ((TextView) findViewById(R.id.tv_details)).setText(text.toString().trim());
    }

    @Override
    public void onClick(View v) {
        // Only the back arrow is registered, so any click closes the screen.
        finish();
    }
}
