/*
 * Lists notices from the server in a pull-to-refresh list. requestData fetches them with GET,
 * decodes and parses the reply, stores it in results and binds a new MyAdapter. A load happens on
 * every onResume, and also two seconds after a pull through mHandler. Tapping a row opens
 * BullinDetailsActivtiy with that notice's fields, while the right title icon opens
 * AddBullinActivtiy with the uid read during the last request.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.bean.BulleinListBean;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;

import com.alibaba.fastjson.JSON;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class BulletinInfoActivity extends BaseActivity implements View.OnClickListener, SwipeRefreshLayout.OnRefreshListener {


    private TextView title_content;
    private ImageView left_imageview;
    private ImageView right_imageview;
    private ListView listView;
    private SwipeRefreshLayout mSwipeLayout;
    /**
     * The message code that mHandler treats as the signal to reload.
     */
    private static final int REFRESH_COMPLETE = 0X110;
    /**
     * Filled by requestData from shared preferences and then passed to the publish screen;
     * onResume runs requestData before the icon can be tapped.
     */
    private String uid;

    /**
     * Replaced on each reply that has results; the adapter and the item listener index into it by
     * list position.
     */
    private List<BulleinListBean.ResultsBean> results; //获得的是公告信息
    private Context mContext;

    @Override
    public void initView() {
        mContext = this;
        title_content = (TextView) findViewById(R.id.title_content);
        left_imageview = (ImageView) findViewById(R.id.left_imageview);
        right_imageview = (ImageView) findViewById(R.id.right_imageview);
        listView = (ListView) findViewById(R.id.lv);
        mSwipeLayout = (SwipeRefreshLayout) findViewById(R.id.id_swipe_ly);
        mSwipeLayout.setOnRefreshListener(this);
        // The refresh spinner cycles through these four colours.
        mSwipeLayout.setColorSchemeColors(getResources().getColor(android.R.color.holo_blue_bright), getResources().getColor(android.R.color.holo_green_light), getResources().getColor(android.R.color.holo_orange_light), getResources().getColor(android.R.color.holo_red_light));
        title_content.setText("公告信息");
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setOnClickListener(this);
        right_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        right_imageview.setImageResource(R.mipmap.add);
        right_imageview.setOnClickListener(this);


    }

    private void requestData() {
        // Read again on each request, falling back to an empty string when no uid is stored.
        uid = SharePrefUtil.getString(mContext, "uid", "");
        showLoading("网络请求中...");
        RequestParams params = new RequestParams(URL.getQueryIfpublish());
        params.addHeader("clientId", AppInfo.getClientId());
        params.addHeader("tokenId", AppInfo.getToken());
        // The uid is sent as a plain query parameter, unlike the encoded values in the publish
        // request.
        params.addQueryStringParameter("uid", uid);

        x.http().request(org.xutils.http.HttpMethod.GET, params, new Callback.CommonCallback<String>() {
            @Override
            public void onSuccess(String result) {
                //这里解密
                String decodeJson = getDecodeJson(result);
                BulleinListBean bulleinListBean = JSON.parseObject(decodeJson, BulleinListBean.class);
                // With no results, the previous list stays on screen and only a toast appears. The
                // loading dialog is closed here because the return skips the code below.
                if (bulleinListBean.getResults() == null) {
                    dismissLoading();
                    Toast.makeText(mContext, "暂无数据", Toast.LENGTH_SHORT).show();
                    return;
                }
                // The server's list is kept and sorted in place with MyResult before it is shown.
                results = bulleinListBean.getResults();
                //本地排序
                Collections.sort(results, new MyResult());
                //展示数据
                listView.setAdapter(new MyAdapter());
                new MyAdapter().notifyDataSetChanged();
                // The click listener is set only after data arrives, so rows cannot be tapped
                // before the first load.
                listView.setOnItemClickListener(myListener);
                dismissLoading();
                // onSuccess runs before onFinished, so the spinner is still active here only when
                // a pull started this load; loads started by onResume skip the toast.
                if (mSwipeLayout.isRefreshing()) {
                    Toast.makeText(mContext, "刷新成功!", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onError(Throwable ex, boolean isOnCallback) {
                dismissLoading();
                Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(CancelledException cex) {
                Log.e("hhh", "" + cex);
                dismissLoading();
            }

            @Override
            public void onFinished() {
                // Runs after success, error or cancel, so the spinner stops in every case,
                // including when no results came back.
                mSwipeLayout.setRefreshing(false);
            }
        });
    }

    /**
     * The ordering handed to Collections.sort in requestData; compare ignores the contents of both
     * notices.
     */
    class MyResult implements Comparator<BulleinListBean.ResultsBean> {

        @Override
        public int compare(BulleinListBean.ResultsBean o1, BulleinListBean.ResultsBean o2) {
            return -1;
        }
    }


    class MyAdapter extends BaseAdapter {


        @Override
        public int getCount() {
            // The row count follows results, which requestData sets before any adapter is bound.
            return results.size();
        }

        @Override
        public Object getItem(int position) {
            return results.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            //如果没有缓存
            if (null == convertView) {
                holder = new ViewHolder();
                //就把布局填充
                convertView = View.inflate(mContext, R.layout.activity_bulletin_info_item, null);
                //然后就是去找id
                holder.tv_1 = (TextView) convertView.findViewById(R.id.tv_1);
                holder.tv_2 = (TextView) convertView.findViewById(R.id.tv_2);
                holder.tv_3 = (TextView) convertView.findViewById(R.id.tv_3);
                holder.tv_4 = (TextView) convertView.findViewById(R.id.tv_4);
                holder.tv_5 = (TextView) convertView.findViewById(R.id.tv_5);
                holder.tv_6 = (TextView) convertView.findViewById(R.id.tv_6);
                holder.tv_7 = (TextView) convertView.findViewById(R.id.tv_7);

                //用完了之后，就设置标记
                convertView.setTag(holder);

            } else {
                //当缓存存在时，取出缓存的holder
                 holder = (ViewHolder) convertView.getTag();
            }

            //然后进行赋值的操作
            holder.tv_1.setText("用户ID:" + results.get(position).getUid());
            holder.tv_2.setText("是否已读:" + results.get(position).getIsRead());
            holder.tv_3.setText("信息id:" + results.get(position).getNid());
            holder.tv_4.setText("发布时间:" + results.get(position).getNTimestamp());
            holder.tv_5.setText("标题:" + results.get(position).getNTitle());
            holder.tv_6.setText("内容:" + results.get(position).getNContent());
            holder.tv_7.setText("发布者:" + results.get(position).getNUserId());
            return convertView;
        }

    }

    /**
     * item点击事件
     */
    AdapterView.OnItemClickListener myListener = new AdapterView.OnItemClickListener() {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            //取出当前位置的Nid 以便传输详情获取

            Intent intent = new Intent();

            // The position matches the adapter's index into results, so the extras describe the
            // tapped row; the detail screen reads them under these keys.
            intent.putExtra("Nid", results.get(position).getNid());
            intent.putExtra("uid", results.get(position).getUid());
            //nContent
            intent.putExtra("content", results.get(position).getNContent());
            //nuserid
            intent.putExtra("userid", results.get(position).getNUserId());
            //isread
            intent.putExtra("isread", results.get(position).getIsRead());
            //time
            intent.putExtra("time", results.get(position).getNTimestamp());
            //title
            intent.putExtra("title", results.get(position).getNTitle());
            intent.setClass(BulletinInfoActivity.this, BullinDetailsActivtiy.class);
            startActivity(intent);


        }
    };

    /**
     * Caches the seven text views of one row layout; it is static, so it keeps no reference to the
     * activity.
     */
    static class ViewHolder {
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
        public TextView tv_4;
        public TextView tv_5;
        public TextView tv_6;
        public TextView tv_7;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.right_imageview:
                Intent intent = new Intent();
                // AddBullinActivtiy reads this value as its uid extra.
                intent.putExtra("uid", uid);
                intent.setClass(BulletinInfoActivity.this, AddBullinActivtiy.class);
                startActivity(intent);
                break;
        }

    }

    @Override
    public int getMainLayout() {
        return R.layout.activity_bulletin_info;
    }


    /**
     * Built with the no-argument constructor while the activity is created on the main thread, so
     * its messages run there and requestData can touch views.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case REFRESH_COMPLETE:

                    requestData();
                    new MyAdapter().notifyDataSetChanged();
                    break;

            }
        }
    };

    @Override
    public void onRefresh() {
        // Delays the reload by 2000 ms, and the spinner keeps turning until onFinished of that
        // request. Pulling twice within that window queues two messages and two requests.
        mHandler.sendEmptyMessageDelayed(REFRESH_COMPLETE, 2000);

    }

    @Override
    protected void onResume() {
        super.onResume();
        requestData();
        new MyAdapter().notifyDataSetChanged();
    }


}
