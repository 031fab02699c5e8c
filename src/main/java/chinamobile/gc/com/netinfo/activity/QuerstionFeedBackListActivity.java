/*
 * Shows a list of feedback entries fetched from a server, each with a user id, a type and a detail
 * text. initView sets the title and a back arrow that closes the screen. Each onResume fetches
 * again, showing a loading indicator until the request ends. A successful response is decoded,
 * parsed into querstionBeen and shown through MyADapter, or replaced by a toast when it has no
 * results. The onSuccess, onError and onCancelled paths each dismiss the indicator.
 */
package chinamobile.gc.com.netinfo.activity;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.QuerstionBeen;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.GsonUtil;
import chinamobile.gc.com.utils.URL;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

/**
 * getMainLayout supplies the layout, and the findViewById calls in initView only work once that
 * layout is set.
 */
public class QuerstionFeedBackListActivity extends BaseActivity {

    private TextView title_content;
    private ListView listView;
    private Context mContext;
    /**
     * Holds the most recent parsed response. MyADapter reads it on every call rather than keeping
     * its own copy.
     */
    private QuerstionBeen querstionBeen;
    private ImageView left_imageview;

    @Override
    public void initView() {
        mContext = this;
        title_content = (TextView) findViewById(R.id.title_content);
        title_content.setText("问题反馈结果");
        listView = (ListView) findViewById(R.id.listview);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        left_imageview.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refetching on every resume means the list is reloaded each time the screen comes back to
        // the foreground.
        initdata();
    }


    private void initdata() {

        // Each callback except onFinished dismisses this indicator, so every way the request can
        // end also hides it.
        showLoading("网络请求中...");
        String rpcUrl = URL.getQuerstionFeedBackUrl();
        RequestParams params = new RequestParams(rpcUrl);
        //关联xutils 网络获取的内容
        HttpMethod method = HttpMethod.GET;
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        params.addQueryStringParameter("userName", EncryptUtil.DES3Encode(""));
        params.addQueryStringParameter("type", EncryptUtil.DES3Encode(""));

        x.http().request(method, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                // The raw response goes through getDecodeJson first, and only the decoded text is
                // handed to Gson.
                String decodeJson = getDecodeJson(result);
                Log.e("json", decodeJson);
                querstionBeen = GsonUtil.jsonToBean(decodeJson, QuerstionBeen.class);
                // With no results, the user gets a toast and no new adapter is set.
                if (querstionBeen.getResults().size() == 0) {
                    dismissLoading();
                    Toast.makeText(mContext, "暂无反馈信息", Toast.LENGTH_SHORT).show();
                } else {
                    // A new adapter is attached after every successful load with results.
                    listView.setAdapter(new MyADapter());
                    dismissLoading();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                Log.e("hhh", "request error", ex);
                dismissLoading();
                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException cex) {
                Log.e("hhh", "" + cex);
                dismissLoading();
            }

            @Override
            public void onFinished() {
            }
        });

    }


    @Override
    public int getMainLayout() {
        return R.layout.querstion_list_layout;
    }


    /**
     * The count and items come straight from querstionBeen.getResults(), and the item id is simply
     * the position.
     */
    class MyADapter extends BaseAdapter {
        @Override
        public int getCount() {
            return querstionBeen.getResults().size();
        }

        @Override
        public Object getItem(int position) {
            return querstionBeen.getResults().get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {


            // On the first use of a row, its layout is inflated once and its three text views are
            // cached in the tag. Recycled rows reuse those cached views and skip the lookups.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                //2.填充新的布局
                convertView = View.inflate(mContext, R.layout.activity_project_params_item3, null);
                //3.通过convertView去找到每一个孩子控件
                holder.tv_cell_name = (TextView) convertView.findViewById(R.id.tv_cell_name);
                holder.tv_city = (TextView) convertView.findViewById(R.id.tv_city);
                holder.tv_jizhan = (TextView) convertView.findViewById(R.id.tv_jizhan);
                //4.将控件id绑定在当前布局中
                convertView.setTag(holder);
            } else {
                //5.重用
                holder = (ViewHolder) convertView.getTag();
            }

            //6.给控件赋值
            holder.tv_cell_name.setText("用户:"+querstionBeen.getResults().get(position).getUID());
            // For position 2, the third result fills the row: its UID, type and question info
            // appear after the labels 用户:, 类型: and 详情:.
            holder.tv_city.setText("类型:"+querstionBeen.getResults().get(position).getType());

            holder.tv_jizhan.setText("详情:"+querstionBeen.getResults().get(position).getQuestionInfo());

            return convertView;
        }
    }

    /**
     * Static, so it holds no reference to the activity. Its three fields match the three ids
     * looked up in the row layout.
     */
    static class ViewHolder {
        public TextView tv_cell_name;
        public TextView tv_city;
        public TextView tv_jizhan;
    }
}
