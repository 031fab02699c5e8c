/*
 * Screen for adding a new issue record or editing an existing one; it returns the entered fields
 * to its caller as an Intent result. initView reads the "fromType" extra to choose the list of
 * issue types. When "issueTypeName" is present it also fills the form back in from the extras and
 * switches to edit mode. Choosing a type in the picker sets issueType and relabels or hides the
 * extra input rows. On confirm, isNull validates the fields in a fixed order, packs them into an
 * Intent, and finishes with result code 100 for a new issue or 200 for an edited one.
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.utils.DateUtil;
import chinamobile.gc.com.view.AlertAreaView;
import chinamobile.gc.com.view.TitleBar;

import com.limxing.library.AlertView;
import com.limxing.library.OnConfirmeListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 新增问题
 */
public class IssueActivity extends BaseActivity implements View.OnClickListener {
    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.confirmbtn)
    Button confirmbtn;
    @Bind(R.id.tv_type)
    TextView tv_type;//问题类型
    @Bind(R.id.ll_whole)
    LinearLayout ll_whole;
    @Bind(R.id.ll_layout3)
    LinearLayout ll_layout3;
    @Bind(R.id.ll_layout2)
    LinearLayout ll_layout2;
    @Bind(R.id.tv_special1)
    TextView tv_special1;
    @Bind(R.id.tv_special2)
    TextView tv_special2;
    @Bind(R.id.edt_special2)
    EditText edt_special2;
    @Bind(R.id.edt_special1)
    EditText edt_special1;
    @Bind(R.id.edt_issue)
    EditText edt_issue;//问题描述分析
    @Bind(R.id.edt_scheme)
    EditText edt_scheme;//优化整改方案
    @Bind(R.id.tv_deadline)
    TextView tv_deadline;//整改截止日期
    @Bind(R.id.edt_duty_person)
    EditText edt_duty_person;//负责人
    /**
     * Holds a 1-based position in typeList: the picker index plus one, or the value passed in when
     * editing. For example, picking the third entry gives 3. The value 0 means no type has been
     * chosen.
     */
    private int issueType;//问题类型
    private String issue;//问题描述与分析
    private String scheme;//优化整改方案
    private String deadline;//整改截止日期
    private String special1;//测试位置,楼宇名称等
    private String special2;//测试独立场景
    private String dutyPerson;//负责人
    private List<String> typeList;
    private AlertAreaView typeView;
    private View popView;
    private AlertView alertView;
    /**
     * Read from the "position" extra, defaulting to 0. It is sent back only in edit mode, so the
     * caller can tell which entry to replace.
     */
    private int position;//更新问题的索引
    private String type;//来源类型
    /**
     * Decides the result code and whether position is returned. It is set only when the edit
     * extras are present.
     */
    private boolean isEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void initView() {
        ButterKnife.bind(this);
        // A non-null "issueTypeName" extra is the signal for edit mode. The other extras are
        // copied into the inputs as they are, so any missing one leaves its field empty.
        if (null != getIntent().getStringExtra("issueTypeName")) {//编辑模式回填数据
            isEdit = true;
            issueType = getIntent().getIntExtra("issueType", 0);
            tv_type.setText(getIntent().getStringExtra("issueTypeName"));
            edt_issue.setText(getIntent().getStringExtra("issue"));
            edt_scheme.setText(getIntent().getStringExtra("scheme"));
            tv_deadline.setText(getIntent().getStringExtra("deadline"));
            edt_special1.setText(getIntent().getStringExtra("special1"));
            edt_special2.setText(getIntent().getStringExtra("special2"));
            edt_duty_person.setText(getIntent().getStringExtra("dutyPerson"));
            position = getIntent().getIntExtra("position", 0);
            // Repeats the same label and visibility rules as the picker callback, so a reopened
            // issue shows the rows its type needs.
            if (issueType == 2) {
                ll_layout3.setVisibility(View.VISIBLE);
                tv_special1.setText("楼宇名称");
            } else if (issueType == 1) {
                ll_layout3.setVisibility(View.GONE);
                tv_special1.setText("测试位置");
            } else if (issueType == 3) {
                ll_layout3.setVisibility(View.GONE);
                tv_special1.setText("是否存在外泄");
            } else if (issueType == 4) {
                ll_layout3.setVisibility(View.GONE);
                tv_special1.setText("问题指标名称");
            } else if (issueType == 5) {
                ll_layout3.setVisibility(View.GONE);
                tv_special1.setText("问题类型");
            }
        }

        titleBar.setLeftOnclickListner(this);
        // The "fromType" extra must be present because it is dereferenced without a check. Only
        // the exact string 宏站单站 selects the first list, and every other value selects the second.
        // Both lists have five entries, so issueType ranges from 1 to 5.
        typeList = new ArrayList<String>();
        type = getIntent().getStringExtra("fromType");
        if (type.equals("宏站单站")) {
            typeList.add("性能验收测试情况");
            typeList.add("CQT测试情况");
            typeList.add("DT测试情况");
            typeList.add("网络结构及干扰验收");
            typeList.add("其他遗留问题");
        } else {
            typeList.add("性能验收测试情况");
            typeList.add("遍历性测试情况");
            typeList.add("外泄测试情况");
            typeList.add("网络指标监控");
            typeList.add("其他遗留问题");
        }

        // Runs after the edit-mode block, so for this source type its hiding of both rows and its
        // fixed label override whatever the edit branch set.
        if (type.equals("宏站单站")) {
            ll_layout2.setVisibility(View.GONE);
            ll_layout3.setVisibility(View.GONE);
            tv_special1.setText("问题类型");
        }
        // Inflated once here and later reused by Date_picker to toggle two of its text views.
        popView = View.inflate(this, R.layout.popwindow_like_ios, null);
    }

    @OnClick({R.id.confirmbtn, R.id.left_imageview, R.id.tv_type, R.id.tv_deadline})
    public void onClick(View v) {

        // Every branch first hides the keyboard so it does not cover the picker or linger after
        // the screen closes.
        int id = v.getId();
        if (id == R.id.confirmbtn)//确认
        {
            HideKeyboard();
            isNull();

        } else if (id == R.id.left_imageview)
        {
            HideKeyboard();
            finish();

        } else if (id == R.id.tv_type) //问题类型
        {
            HideKeyboard();
            TypePicker();

        } else if (id == R.id.tv_deadline) //截止日期
        {
            HideKeyboard();
            Date_picker();

        }
    }

    /**
     * Snapshots all the inputs into fields, then runs the checks in order. The first empty one
     * shows a toast and returns, so nothing is sent back. The type name is checked first, and the
     * type-specific fields are checked only for sources other than 宏站单站.
     */
    public void isNull() {
        issue = edt_issue.getText().toString();
        scheme = edt_scheme.getText().toString();
        deadline = tv_deadline.getText().toString();
        special1 = edt_special1.getText().toString();
        special2 = edt_special2.getText().toString();
        dutyPerson = edt_duty_person.getText().toString();
        if (showNullInfo(tv_type.getText().toString(), "问题类型不能为空！")) return;
        // For 宏站单站, special1 and special2 are never required, because those rows are hidden or
        // relabelled for that source.
        if (!type.equals("宏站单站"))
        {
            if (issueType == 2) {
                if (showNullInfo(special1, "楼宇名称不能为空！")) return;
                if (showNullInfo(special2, "测试独立场景不能为空！")) return;
            } else if (issueType == 1) {
                if (showNullInfo(special1, "测试位置不能为空！")) return;
            } else if (issueType == 3) {
                if (showNullInfo(special1, "是否存在外泄不能为空！")) return;
            } else if (issueType == 4) {
                if (showNullInfo(special1, "问题指标名称不能为空！")) return;
            } else if (issueType == 5) {
                if (showNullInfo(special1, "问题类型不能为空！")) return;
            }

        }
        if (showNullInfo(issue, "问题描述与分析不能为空！")) return;
        // The plan is required only for the performance-acceptance type, and only when at least
        // one of the two Constance flags is false. When both are true, an empty plan is accepted.
        if (tv_type.getText().toString().equals("性能验收测试情况")) {

            if (!Constance.angleSuccess || !Constance.xiaqingAngleSuccess) {
                if (showNullInfo(scheme, "优化整改方案不能为空！")) return;

            }
        }
        Intent data = new Intent();
        data.putExtra("issue", issue);//问题描述与分析
        data.putExtra("issueType", issueType);//问题类型
        data.putExtra("issueTypeName", tv_type.getText().toString());
        data.putExtra("scheme", scheme);//优化整改方案
        data.putExtra("deadline", deadline);//整改截止日期
        data.putExtra("special1", special1);
        data.putExtra("special2", special2);
        data.putExtra("dutyPerson", dutyPerson);//负责人
        // The caller tells a new issue (100) from an edited one (200) by the result code, and only
        // the edit result carries position.
        if (isEdit)
        {
            data.putExtra("position", position);
            setResult(200, data);
        } else
        {
            setResult(100, data);
        }
        finish();
    }

    /**
     * 非空判断，为空时提示
     *
     * @param showString 待判断的字符串
     * @param s          为空时的提示
     * @return 为空返回true
     */
    public boolean showNullInfo(String showString, String s) {
        // Only null and "" count as empty, so a value made only of spaces passes as filled.
        if (null == showString || "".equals(showString)) {
            Toast.makeText(IssueActivity.this, s, Toast.LENGTH_SHORT).show();
            return true;
        } else {
            return false;
        }


    }

    public void TypePicker() {
        if (typeList != null) {
            // Builds the picker only once, because the list does not change after initView. Later
            // taps reuse the same instance and its listener.
            if (typeView == null) {
                typeView = new AlertAreaView(this, typeList, new AlertAreaView.OnConfirmListener() {
                    @Override
                    public void result(String result) {
                        tv_type.setText(result);

                    }

                    @Override
                    public void index(int i) {
                        // Shifts the 0-based index to the 1-based code used by the label rules and
                        // by isNull. For example, index 1 becomes 2, which shows the second row
                        // and the 楼宇名称 label.
                        issueType = i;
                        issueType = issueType + 1;

                        // issueType is still updated for this source, but the layout is left in
                        // the fixed state that initView set.
                        if (type.equals("宏站单站")) {  //宏站单站 问题类型
                            return;
                        }
                        if (issueType == 2) {
                            ll_layout3.setVisibility(View.VISIBLE);
                            tv_special1.setText("楼宇名称");
                        } else if (issueType == 1) {
                            ll_layout3.setVisibility(View.GONE);
                            tv_special1.setText("测试位置");
                        } else if (issueType == 3) {
                            ll_layout3.setVisibility(View.GONE);
                            tv_special1.setText("是否存在外泄");
                        } else if (issueType == 4) {
                            ll_layout3.setVisibility(View.GONE);
                            tv_special1.setText("问题指标名称");
                        } else if (issueType == 5) {
                            ll_layout3.setVisibility(View.GONE);
                            tv_special1.setText("问题类型");
                        }
                    }
                });
            }
            // Anchored to the root layout, so the picker appears at the bottom of the screen.
            typeView.showAtLocation(ll_whole, Gravity.BOTTOM, 0, 0);
        }
    }


    /**
     * Converts the picker's raw string with DateUtil before showing it. The same text is later
     * read back as the deadline in isNull.
     */
    private class AlertViewOnConfirmeListener implements OnConfirmeListener {
        @Override
        public void result(String resultString) {

            String date = DateUtil.formatDatePicker(resultString);
            tv_deadline.setText(date);
            if (null != alertView) {
                alertView.dismiss();
            }
        }
    }

    /**
     * 日期选择器
     */
    public void Date_picker() {
        // Runs on every open to set which of the two popup texts is visible.
        popView.findViewById(R.id.tv_popup_chosedate).setVisibility(View.GONE);
        popView.findViewById(R.id.tv_popup_chose).setVisibility(View.VISIBLE);
        // Created only once and reused, so later openings keep the same listener.
        if (null == alertView) {
            alertView = new AlertView("请选择日期", this, 1949, 2050, new AlertViewOnConfirmeListener());
        }

        // Made non-cancelable, so it closes only when the listener dismisses it after a date is
        // chosen.
        alertView.setCancelable(false);
        alertView.show();
    }

    @Override
    public int getMainLayout() {
        return R.layout.activity_issue;
    }
}
