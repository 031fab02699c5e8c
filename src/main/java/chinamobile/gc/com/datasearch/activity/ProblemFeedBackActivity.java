/*
 * Lets a signed-in user pick a feedback category, type a description under a length cap and post
 * it to the feedback service. The radio buttons write the category into typeString, and the text
 * watcher keeps the input and a counter in line with the cap. The submit button calls
 * submitFeedback, which sends encoded parameters and the session headers, then decodes the reply
 * and reports the result. A main-thread Handler turns message codes into toasts, closing the
 * screen and showing or hiding the progress dialog, so background code can reach the UI only
 * through it.
 */
package chinamobile.gc.com.datasearch.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.netinfo.activity.QuerstionFeedBackListActivity;
import chinamobile.gc.com.utils.AppInfo;
import chinamobile.gc.com.utils.CommonUtil;
import chinamobile.gc.com.utils.EncryptUtil;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.utils.URL;
import chinamobile.gc.com.view.MyProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;
import org.xutils.common.Callback;
import org.xutils.http.HttpMethod;
import org.xutils.http.RequestParams;
import org.xutils.x;

public class ProblemFeedBackActivity extends BaseActivity implements View.OnClickListener{
    private ImageView rirht;
    private TextView textView;

    private Context mContext;
    private EditText mFeedBackEt;
    private Button mSubmitBt;
    private String mUserSuggestContent;
    /**
     * Caret bookkeeping copied from the latest onTextChanged call, so afterTextChanged knows where
     * the edit happened and how many characters it replaced and inserted.
     */
    private int last_start = 0;
    private int last_count = 0;
    private int last_before = 0;
    /**
     * Holds the length already used (from CommonUtil.getByteLength), not what is left; it feeds
     * the "n/500" counter.
     */
    private int remainCharacters = 0;
    private RadioButton net_quality;
    private RadioButton function_advise;
    private RadioButton bug_feed;
    private RadioButton others;
    /**
     * Starts on the same category as the radio button checked in initView, so a submit with no
     * radio click still sends a category that matches the screen.
     */
    private String typeString = "网络质量";
    private RadioGroup group;
    private MyProgressDialog myProgressDialog;
    //***********handler标志值**************  
    private String server_status = "2";
    private final int ISNOT_ANALYSIS_JSON_MSG = 1;
    private final int ISOK_ANALYSIS_JSON_MSG = 2;
    private final int NET_NO_CONNECTION_MSG = 3;
    private final int SHOW_DIALOG_MSG = 4;
    private final int FINISH_DIALOG_MSG = 5;
    /**
     * new Handler() binds to the Looper of the thread building the activity, the main thread, so
     * the Toast, dialog and finish() calls below all run on the UI thread even when a worker
     * thread sends the message.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case ISNOT_ANALYSIS_JSON_MSG:
                    Toast.makeText(mContext, "提交失败,请重试！", Toast.LENGTH_SHORT).show();
                    break;
                // Success here both toasts and closes the activity; the submitFeedback success
                // path stays open and only clears the text.
                case ISOK_ANALYSIS_JSON_MSG:
                    Toast.makeText(mContext, "提交成功", Toast.LENGTH_LONG).show();
                    finish();
                    break;
                case NET_NO_CONNECTION_MSG:
                    if ("1".equals(server_status)) {
                        Toast.makeText(mContext, "网络连接断开，请检查网络设置", Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(mContext, "网络请求失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case SHOW_DIALOG_MSG:
                    showDialog();
                    break;
                case FINISH_DIALOG_MSG:
                    finishDialog();
                    break;

                default:
                    break;

            }
        }
    };


    @Override
    public int getMainLayout() {
        return R.layout.activity_problem_feed_back;
    }

    /**
     * mContext is set first because the handler and the network callbacks use it for toasts and
     * the dialog.
     */
    @Override
    public void initView() {
        mContext = this;
        ImageView left_imageview= (ImageView)findViewById(R.id.left_imageview);
        TextView title_content = (TextView)findViewById(R.id.title_content);
        left_imageview.setVisibility(View.VISIBLE);
        left_imageview.setImageResource(R.mipmap.back_arrow);
        left_imageview.setOnClickListener(this);
        title_content.setText("问题反馈");
        textView=(TextView) findViewById(R.id.right_tv);
        rirht=(ImageView) findViewById(R.id.right_imageview);
        rirht.setVisibility(View.GONE);
        // The list of earlier feedback is offered only when the stored roleName equals the fixed
        // administrator value; for any other role, or none, right_tv keeps its layout visibility
        // and gets no click listener.
        String roleNmae=SharePrefUtil.getString( this,"roleName","");
        if(roleNmae!=null &&  roleNmae.equals("系统管理员")){
            textView.setVisibility(View.VISIBLE);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //查看问题详情列表
                    Intent intent = new Intent(ProblemFeedBackActivity.this, QuerstionFeedBackListActivity.class);
                    startActivity(intent);
                }
            });
        }
        net_quality= (RadioButton) findViewById(R.id.net_quality);
        function_advise= (RadioButton) findViewById(R.id.function_advise);
        bug_feed= (RadioButton) findViewById(R.id.bug_feed);
        others= (RadioButton) findViewById(R.id.others);
        // Checked state shows the choice in the group, while onClick separately toggles each
        // button's selected state.
        net_quality.setChecked(true);
        // 给RadioButton绑定响应事件
        net_quality.setOnClickListener(this);
        function_advise.setOnClickListener(this);
        bug_feed.setOnClickListener(this);
        others.setOnClickListener(this);
        final TextView limitNumTv = (TextView)findViewById(R.id.letters_num_limit);
        mFeedBackEt = (EditText)findViewById(R.id.descriptions_question_suggestion);
        mFeedBackEt.setHint("请简要描述您的问题和意见，以便我们更好的改进");
        mFeedBackEt.setHighlightColor(getResources().getColor(R.color.black_color_b5b5b5));
        // Enforces a 500-unit cap as measured by CommonUtil.getByteLength, refreshing the counter
        // on each change and trimming in afterTextChanged.
        mFeedBackEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                last_start = start;
                last_before = before;
                last_count = count;
                remainCharacters = CommonUtil.getByteLength(s + "");
                limitNumTv.setText(String.valueOf(remainCharacters)+"/500");
            }

            @Override
            public void afterTextChanged(Editable s) {
                int ii = CommonUtil.getByteLength(s.toString());
                // Over the cap, the text is replaced by CommonUtil.getCutString(text, 500) and the
                // caret goes back to the end of the edit, clamped to the shortened text.
                if ( ii> 500) {
                    String subStr = CommonUtil.getCutString(s.toString(),500);
                    int seletionNum = last_start + last_count;
                    // setText makes Android call this watcher again with the shortened text, so
                    // the counter and the caret are worked out once more for it.
                    mFeedBackEt.setText(subStr);
                    // Clamping keeps setSelection in range. For example, an edit ending at offset
                    // 520 with a 498-character result puts the caret at 498.
                    mFeedBackEt.setSelection((seletionNum >= subStr.length() ? subStr.length() : seletionNum));
                } else {
                    // Under the cap, the caret ends at start + count. Typing 3 characters at
                    // offset 10 gives 13; deleting 2 at offset 10 (before=2, count=0) first sets
                    // 8, then 10.
                    if(last_before > 0) {
                        int selectionNum = last_start - last_before;
                        mFeedBackEt.setSelection(selectionNum <= 0 ? 0 : selectionNum);
                    }
                    mFeedBackEt.setSelection(last_start + last_count);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

        });

        // Consumes only hardware or soft key events whose key code is Enter, so no line break can
        // be typed. IME actions that arrive with a null event fall through and return false.
        mFeedBackEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // 屏蔽回车键
                if(event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {

                    return true;
                }
                return false;
            }

        });

        mSubmitBt = (Button) findViewById(R.id.feedback_submit);
        mSubmitBt.setOnClickListener(this);

    }

    /**
     * A single listener serves the four category buttons, the back arrow and the submit button,
     * told apart by view id.
     */
    @Override
    public void onClick(View view) {
       switch (view.getId()){
           case R.id.net_quality:

               typeString="网络质量";
               // Each category case sets typeString and marks exactly one of the four buttons
               // selected, so the selected state always matches the category that will be sent.
               net_quality.setSelected(true);
               function_advise.setSelected(false);
               bug_feed.setSelected(false);
               others.setSelected(false);
               break;
           case R.id.function_advise:
               typeString="功能建议";
               net_quality.setSelected(false);
               function_advise.setSelected(true);
               bug_feed.setSelected(false);
               others.setSelected(false);
               break;
           case R.id.bug_feed:
               typeString="bug反馈";
               net_quality.setSelected(false);
               function_advise.setSelected(false);
               bug_feed.setSelected(true);
               others.setSelected(false);
               break;
           case R.id.others:
               typeString="其他";
               net_quality.setSelected(false);
               function_advise.setSelected(false);
               bug_feed.setSelected(false);
               others.setSelected(true);
               break;
           // Hides the keyboard before finishing so it does not stay up over the previous screen.
           case R.id.left_imageview:
               HideKeyboard();
               finish();
               break;
           case R.id.feedback_submit:
               submitFeedback();
               break;
       }
    }

    /**
     * Builds the progress dialog lazily on first use and reuses that instance after that.
     */
    private void showDialog()  {
        if (myProgressDialog == null) {
            myProgressDialog = new MyProgressDialog(mContext, true, "正在加载，请稍候...");
        }
        myProgressDialog.show();
    }
    /**
     * Dismisses only a dialog that exists and is showing, so calling it before showDialog or twice
     * does nothing.
     */
    private void finishDialog() {
        if (myProgressDialog != null && myProgressDialog.isShowing()) {
            myProgressDialog.dismiss();
        }
    }

    /**
     * Shows the dialog, then checks connectivity on a worker thread. Every UI effect goes through
     * the handler: with no connection it flags server_status and posts the error and the dismiss;
     * otherwise it posts the success message, which toasts and finishes.
     */
    private void requestData(final String content) {
        handler.sendEmptyMessage(SHOW_DIALOG_MSG);
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                   Boolean netState = CommonUtil.isHaveInternet(ProblemFeedBackActivity.this);
                    if (!netState) {
                        // Written before the message is sent so the handler finds "1" when it
                        // picks the toast text.
                        server_status = "1";
                        handler.sendEmptyMessage(NET_NO_CONNECTION_MSG);
                        handler.sendEmptyMessage(FINISH_DIALOG_MSG);
                        return;
                    }
                    handler.sendEmptyMessage(ISOK_ANALYSIS_JSON_MSG);
                } catch (Exception e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(FINISH_DIALOG_MSG);
                }
            }
        }).start();
    }

    /**
     * 拦截物理系统按键事件
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is routed through onBackPressed and consumed; every other key keeps its default
        // handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            onBackPressed();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 用户问问题反馈，数据提交xUtils
     */
    public void submitFeedback(){
        // Builds a POST whose parameters travel in the URL query: Uid as stored, type and
        // QuestionInfo passed through EncryptUtil.DES3Encode. The clientId and tokenId headers
        // come from AppInfo. A missing uid is sent as the empty default.
        String baseUrl= URL.getQuerstionFeedBackUrl();
        String uid=SharePrefUtil.getString(this, "uid","");
        String type=typeString;
        // Trimmed, so whitespace at the ends is not sent; an empty field is still submitted.
        String informationText=mFeedBackEt.getText().toString().trim();
        String argsUid="Uid="+uid;
        String argsType="&type="+ EncryptUtil.DES3Encode(type);
        String argsQuesInfo="&QuestionInfo="+EncryptUtil.DES3Encode(informationText);
        Log.e("requestData_volley",argsUid);
        Log.e("requestData_volley","&type="+type);
        Log.e("requestData_volley","&QuestionInfo="+informationText);
        String urlInterface=baseUrl+"?"+argsUid+argsType+argsQuesInfo;
        final RequestParams params = new RequestParams(urlInterface);
        HttpMethod method= HttpMethod.POST;
        params.addHeader("clientId", AppInfo.getClientId());//添加请求头
        params.addHeader("tokenId",AppInfo.getToken());
        x.http().request(method, params, new Callback.CommonCallback<String>() {

            @Override
            public void onSuccess(String inResultsBeanInfo) {
                // An empty reply shows nothing at all; only a non-empty reply is decoded and
                // parsed.
                if("".equals(inResultsBeanInfo) || inResultsBeanInfo==null){

                }else {
                    try {
                        // The reply body is decrypted with EncryptUtil.DES3Decode before parsing;
                        // it must hold a string "message" and a boolean "success", or
                        // getString/getBoolean throw JSONException.
                        JSONObject inResultsBeanInfoJSONObject = new JSONObject(EncryptUtil.DES3Decode(inResultsBeanInfo));
                        String message = inResultsBeanInfoJSONObject.getString("message");
                        boolean flag = inResultsBeanInfoJSONObject.getBoolean("success");
                       // On success the server's own message is toasted and the field is cleared,
                       // but the activity stays open.
                       if(flag){
                           Toast.makeText(mContext,message,Toast.LENGTH_SHORT).show();
                           mFeedBackEt.setText("");
                       } else {
                           // A false success flag and a reply that is not valid JSON both end in
                           // the same "submit failed, try again" toast.
                           handler.sendEmptyMessage(ISNOT_ANALYSIS_JSON_MSG);
                       }

                    } catch (JSONException e) {
                        e.printStackTrace();
                        handler.sendEmptyMessage(ISNOT_ANALYSIS_JSON_MSG);
                    }
                }

            }

            @Override
            public void onError(Throwable throwable, boolean b) {
                Log.e("hhh", throwable+"");
                // Transport errors are toasted with the throwable's text; cancellation is only
                // logged.
                Toast.makeText(mContext,"请求异常："+throwable,Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onCancelled(Callback.CancelledException e) {
                Log.e("hhh", e+"");
            }

            @Override
            public void onFinished() {


            }


        });
    }
}
