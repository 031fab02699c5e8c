/*
 * Abstract base for fragments: subclasses build the view in initView and load data in initData,
 * which runs once the host activity is created. A Handler turns a pipe-separated string message
 * into a call to the three-argument searchData. A spinner dialog can be shown and dismissed around
 * requests.
 */
package chinamobile.gc.com.base;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

public abstract class BaseFragment extends Fragment {
    public Context context;
    protected boolean isVisible;

    //显示数据进度条
    private ProgressDialog dialog;

    /**
     * Only this constructor sets context; with the no-argument one it stays null.
     */
    public BaseFragment(Context context) {
        this.context = context;
    }

    public BaseFragment() {

    }

    public abstract View initView(LayoutInflater inflater);

    public abstract void initData();

    public abstract void searchData(String searchText,String sortKey);
    public abstract void searchData(String searchText,String sortKey,String ActionName);

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        return initView(inflater);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Called after onCreateView, so views built in initView already exist.
        initData();
    }
    public Handler getHandler(){
        return handler;
    }
    /**
     * Created together with the fragment, so it is bound to the looper of the thread that
     * constructs the fragment.
     */
    public Handler handler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            // 消息内容格式: 参数1|参数2|参数3
            String str=(String) msg.obj;
            // msg.obj must be a String with three parts, e.g. "a|b|c" calls searchData("a", "b",
            // "c"); the third part must be non-empty because split drops trailing empty strings.
            String p=str.split("\\|")[0];
            String s=str.split("\\|")[1];
            String s2 = str.split("\\|")[2];
            searchData(p,s,s2);
        }
    };
    public void showLoading() {

        if (dialog != null && dialog.isShowing())
            return;

        // Uses getActivity(), so the fragment must be attached; the check above keeps dialogs from
        // stacking, as in BaseActivity.
        dialog = new ProgressDialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        dialog.setMessage("请求网络中...");
        dialog.show();
    }
    /**
     * 关闭对话框
     */
    public void dismissLoading() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
