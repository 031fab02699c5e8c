/*
 * Sends GET, POST, PUT and DELETE requests through one static AsyncHttpClient shared by every
 * instance, after a connectivity check that shows a toast and returns without sending when
 * offline. Each request method stores its listener in the instance field and adds identity headers
 * chosen by whether the URL contains "api/User". The inner HttpResponseHandler then relays start,
 * finish, success and failure to that field. Success bodies go through EncryptUtil.DES3Decode,
 * fall back to the raw body when that returns "decode error", and reach the listener only if the
 * parsed ServiceData reports success.
 */
package chinamobile.gc.com.utils;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;

public class HttpClient {
    /**
     * Static, so headers added by any call stay on this client and go out with later requests from
     * every HttpClient instance.
     */
    private static AsyncHttpClient asyncHttpClient = new AsyncHttpClient ();
    private Context context;
    /**
     * Each handler reads this field when its callbacks fire, not at the time its own request was
     * sent.
     */
    private OnRequestSuccessListener listener;

    public HttpClient (Context context){
        this.context = context;
    }

    /**
     * Unlike the other methods, this uses the context passed here for the connectivity check and
     * toast. For non-"api/User" URLs it adds only tokenId, not clientId.
     */
    public void delete(Context context,String url,OnRequestSuccessListener listener){
        if (!CommonUtil.isHaveInternet (context)) {   //判断是否有网络
            Toast.makeText (context, "网络连接异常，请检测网络设置", Toast.LENGTH_SHORT).show ();          //提示用户
            return ;
        }
        this.listener = listener;
        if (!url.contains ("api/User")) {//api/User接口不传tokenId
            asyncHttpClient.addHeader ("tokenId", AppInfo.getToken ());
        }else {
            asyncHttpClient.addHeader ("clientId", AppInfo.getClientId());//只传客户端id
        }
        asyncHttpClient.delete (context,url,new HttpResponseHandler ());

    }


    /**
     * post请求
     */
    public void post(String url, RequestParams params, OnRequestSuccessListener listener) {
        if (!CommonUtil.isHaveInternet (context)) {   //判断是否有网络
            Toast.makeText (context, "网络连接异常，请检测网络设置", Toast.LENGTH_SHORT).show ();          //提示用户
            return ;
        }
        this.listener = listener;
        if (!url.contains ("api/User")) {//api/User接口不传tokenId
            asyncHttpClient.addHeader ("clientId", AppInfo.getClientId ());
            asyncHttpClient.addHeader ("tokenId", AppInfo.getToken ());
            if(url.contains ("NM_QuerstionFeedBack")){
                asyncHttpClient.addHeader ("Content-Length", "0");
            }
        }else {
            asyncHttpClient.addHeader ("clientId", AppInfo.getClientId());//只传客户端id
        }
        asyncHttpClient.post (url, params, new HttpResponseHandler ());
    }

    /**
     * put请求
     */
    public void put(String url, RequestParams params, OnRequestSuccessListener listener) {
        if (!CommonUtil.isHaveInternet (context)) {   //判断是否有网络
            Toast.makeText (context, "网络连接异常，请检测网络设置", Toast.LENGTH_SHORT).show ();          //提示用户
            return ;
        }
        this.listener = listener;
        if (!url.contains ("api/User")) {//api/User接口不传tokenId
            asyncHttpClient.addHeader ("clientId", AppInfo.getClientId ());
            asyncHttpClient.addHeader ("tokenId", AppInfo.getToken ());
        }else {
            asyncHttpClient.addHeader ("clientId", AppInfo.getClientId());//只传客户端id
        }
        asyncHttpClient.put (url, params, new HttpResponseHandler ());
    }

    /**
     * get请求
     */
    public void get(String url, RequestParams params, OnRequestSuccessListener listener) {
        if (!CommonUtil.isHaveInternet (context)) {   //判断是否有网络
            Toast.makeText (context, "网络连接异常，请检测网络设置", Toast.LENGTH_SHORT).show ();          //提示用户
            return ;
        }
        this.listener = listener;
        if (!url.contains ("api/User")) {//api/User接口不传tokenId
            asyncHttpClient.addHeader ("clientId", AppInfo.getClientId ());
            asyncHttpClient.addHeader ("tokenId", AppInfo.getToken ());
        }else {
            asyncHttpClient.addHeader ("clientId", AppInfo.getClientId());//只传客户端id
        }
        asyncHttpClient.get (url, params, new HttpResponseHandler ());
    }


    /**
     * Not static: it reads the enclosing instance's listener and context.
     */
    public class HttpResponseHandler extends AsyncHttpResponseHandler {
        @Override
        public void onStart() {
            if(listener != null)
                listener.onStart();
        }

        @Override
        public void onFinish() {      //在执行完onSuccess或者onFailure方法后执行
            if(listener != null)
                listener.onFinish();
        }

        @Override
        public void onSuccess(int statusCode, String responseString) {

            if (responseString != null) {
                Log.e("Version:",responseString);
            }

            ServiceData data = null;
            // EncryptUtil.DES3Decode signals an undecodable body by returning the string "decode
            // error", which is why both branches below compare against it.
            String decodeString = EncryptUtil.DES3Decode (responseString);
            if (decodeString != null) {
                Log.e ("Version:", decodeString);
            }
            if(decodeString.equals("decode error")){
                data = JSON.parseObject(responseString, ServiceData.class);
            }else{
                data = JSON.parseObject(decodeString, ServiceData.class);

            }
                // There are three outcomes. On success, the body, decoded when possible, goes to
                // onSuccess. A failed result with a non-null message shows nothing and skips
                // onSuccess. Unparsable data, or a failure without a message, shows a generic
                // toast.
                if (data!=null && data.isSuccess()) {
                    if(listener!=null)
                    listener.onSuccess(statusCode,decodeString.equals("decode error") ? responseString : decodeString);
                }else if(data!=null && !data.isSuccess()){
                    if(data.getMessage()==null){
                        Toast.makeText(context, "请求数据失败", Toast.LENGTH_SHORT).show();
                    }

                }
                else {
                    Toast.makeText(context, "请求数据失败", Toast.LENGTH_SHORT).show();
                }
            }

        @Override
        public void onFailure(Throwable arg0, String msg) {
            // An empty message skips the toast, but the listener's onFailure is still called.
            if(!msg.equals(""))
                Toast.makeText (context, "请求异常:" + msg, Toast.LENGTH_SHORT).show ();
            Log.e("vvv",msg);
            if(listener != null)
                listener.onFailure(arg0,msg);
        }

    }

    /**
     * These callbacks are relayed by HttpResponseHandler; onSuccess receives the decoded JSON
     * text, or the raw body when decoding failed.
     */
    public interface OnRequestSuccessListener {
        void onStart();
        void onFinish();

        void onSuccess(int statusCode, String responseString);

        void onFailure(Throwable arg0, String msg);
    }


}
