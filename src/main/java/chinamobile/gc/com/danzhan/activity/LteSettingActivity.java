/*
 * Lets the user edit indoor and outdoor RSRP and SINR thresholds, each shown as three bands (red,
 * yellow, green), and saves them through SharePrefUtil. init reads twelve band strings with
 * defaults and shows them in labels. It then splits out four boundary numbers per measure into
 * edit boxes and attaches watchers that rebuild the labels as the boxes change. The boundary
 * strings live in fields that both the watchers and onClick read. onClick checks that they are
 * integers in strictly rising order, writes the bands back under the keys init reads, and closes
 * the screen.
 */
package chinamobile.gc.com.danzhan.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.utils.SharePrefUtil;
import chinamobile.gc.com.view.TitleBar;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * LTE 设置页面
 */

public class LteSettingActivity extends BaseActivity implements View
        .OnClickListener {


    /**
     * Filled in by the generated binder during ButterKnife.bind in initView; each is null before
     * that, so init must not run earlier.
     */
    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.edt_rsrp_1)
    EditText edt_rsrp_1;
    @Bind(R.id.edt_rsrp_2)
    EditText edt_rsrp_2;
    @Bind(R.id.edt_rsrp_3)
    EditText edt_rsrp_3;
    @Bind(R.id.edt_rsrp_4)
    EditText edt_rsrp_4;
    @Bind(R.id.edt_sinr_1)
    EditText edt_sinr_1;
    @Bind(R.id.edt_sinr_2)
    EditText edt_sinr_2;
    @Bind(R.id.edt_sinr_3)
    EditText edt_sinr_3;
    @Bind(R.id.edt_sinr_4)
    EditText edt_sinr_4;
    @Bind(R.id.edt_rsrp_1_out)
    EditText edt_rsrp_1_out;
    @Bind(R.id.edt_rsrp_2_out)
    EditText edt_rsrp_2_out;
    @Bind(R.id.edt_rsrp_3_out)
    EditText edt_rsrp_3_out;
    @Bind(R.id.edt_rsrp_4_out)
    EditText edt_rsrp_4_out;
    @Bind(R.id.edt_sinr_1_out)
    EditText edt_sinr_1_out;
    @Bind(R.id.edt_sinr_2_out)
    EditText edt_sinr_2_out;
    @Bind(R.id.edt_sinr_3_out)
    EditText edt_sinr_3_out;
    @Bind(R.id.edt_sinr_4_out)
    EditText edt_sinr_4_out;
    @Bind(R.id.btn_confirm)
    Button btn_confirm;
    @Bind(R.id.sinr_textView1)
    TextView sinr_textView1;
    @Bind(R.id.sinr_textView2)
    TextView sinr_textView2;
    @Bind(R.id.sinr_textView3)
    TextView sinr_textView3;
    @Bind(R.id.rsrp_textView1)
    TextView rsrp_textView1;
    @Bind(R.id.rsrp_textView2)
    TextView rsrp_textView2;
    @Bind(R.id.rsrp_textView3)
    TextView rsrp_textView3;
    @Bind(R.id.sinr_textView1_out)
    TextView sinr_textView1_out;
    @Bind(R.id.sinr_textView2_out)
    TextView sinr_textView2_out;
    @Bind(R.id.sinr_textView3_out)
    TextView sinr_textView3_out;
    @Bind(R.id.rsrp_textView1_out)
    TextView rsrp_textView1_out;
    @Bind(R.id.rsrp_textView2_out)
    TextView rsrp_textView2_out;
    @Bind(R.id.rsrp_textView3_out)
    TextView rsrp_textView3_out;

    /**
     * Stored indoor band strings, such as the default "[-140,-105)", held as text exactly as read
     * from preferences.
     */
    private String rsrpRedAres;
    private String rsrpYellowAres;
    private String rsrpGreenAres;

    private String sinrRedAres;
    private String sinrYellowAres;
    private String sinrGreenAres;

    /**
     * Outdoor counterparts of the fields above, read from the keys prefixed with "out".
     */
    private String outRsrpRedAres;
    private String outRrsrpYellowAres;
    private String outRsrpGreenAres;

    private String outSinrRedAres;
    private String outSinrYellowAres;
    private String outSinrGreenAres;

    /**
     * Indoor boundaries as raw text: red covers [rsrp1, rsrp2), yellow covers [rsrp2, rsrp3) and
     * green covers [rsrp3, rsrp4], and the sinr fields follow the same layout. init and the text
     * watchers write them and onClick reads them. They may hold any text the user typed, including
     * an empty string.
     */
    private String rsrp1;
    private String rsrp2;
    private String rsrp3;
    private String rsrp4;
    private String sinr1;
    private String sinr2;
    private String sinr3;
    private String sinr4;

    /**
     * Outdoor boundaries with the same four-point layout, edited only through the _out boxes.
     */
    private String outRsrp1;
    private String outRsrp2;
    private String outRsrp3;
    private String outRsrp4;
    private String outSinr1;
    private String outSinr2;
    private String outSinr3;
    private String outSinr4;

    @Override
    public void initView() {
        // ButterKnife.bind has to come first because it assigns the view fields that init reads
        // and writes.
        ButterKnife.bind(this);
        init();
    }

    public void init() {
        // Left clicks on the title bar are delivered to this activity's onClick.
        titleBar.setLeftOnclickListner(this);

        //室外RSRP和SINR比较的门限取得时候
        outRsrpRedAres = SharePrefUtil.getString(this,"outrsrpR","[-140,-105)");
        // Each band string falls back to its default when its key has never been saved. Indoor and
        // outdoor share the same defaults but use separate keys, so each can be saved to a
        // different value.
        outRrsrpYellowAres = SharePrefUtil.getString(this,"outrsrpY","[-105,-95)");
        outRsrpGreenAres = SharePrefUtil.getString(this,"outrsrpG","[-95,-40]");
        outSinrRedAres = SharePrefUtil.getString(this,"outsinrR","[-20,6)");
        outSinrYellowAres = SharePrefUtil.getString(this,"outsinrY","[6,15)");
        outSinrGreenAres = SharePrefUtil.getString(this,"outsinrG","[15,50]");
        //rsrp测试结果显示
        rsrp_textView1_out.setText(outRsrpRedAres);
        rsrp_textView2_out.setText(outRrsrpYellowAres);
        rsrp_textView3_out.setText(outRsrpGreenAres);
        //sinr测试结果显示
        sinr_textView1_out.setText(outSinrRedAres);
        sinr_textView2_out.setText(outSinrYellowAres);
        sinr_textView3_out.setText(outSinrGreenAres);
        //rsrp4个门限取得时候实时变化
        outRsrp1 = outRsrpRedAres.split(",")[0].replace("[", "");
        // The four boundaries come from the lower bound of each band plus the upper bound of the
        // green band; the red band's upper bound is never read and is taken from the yellow band's
        // lower bound instead. With the default "[-95,-40]", split gives "[-95" and "-40]", and
        // stripping the brackets yields "-95" and "-40". Every stored string needs a comma, or
        // index 1 does not exist and the green lookups throw.
        outRsrp2 = outRrsrpYellowAres.split(",")[0].replace("[", "");
        outRsrp3 = outRsrpGreenAres.split(",")[0].replace("[", "");
        outRsrp4 = outRsrpGreenAres.split(",")[1].replace("]", "");
        //sinr4个门限取得时候实时变化
        outSinr1 = outSinrRedAres.split(",")[0].replace("[", "");
        outSinr2 = outSinrYellowAres.split(",")[0].replace("[", "");
        outSinr3 = outSinrGreenAres.split(",")[0].replace("[", "");
        outSinr4 = outSinrGreenAres.split(",")[1].replace("]", "");
        //RSRP 输入框显示
        edt_rsrp_1_out.setText(outRsrp1 + "");
        // The boxes are seeded before any watcher is attached, so these setText calls do not fire
        // the label updates below; the labels keep showing the stored strings until the user edits
        // a box.
        edt_rsrp_2_out.setText(outRsrp2 + "");
        edt_rsrp_3_out.setText(outRsrp3 + "");
        edt_rsrp_4_out.setText(outRsrp4 + "");
        //SINR 输入跨显示
        edt_sinr_1_out.setText(outSinr1 + "");
        edt_sinr_2_out.setText(outSinr2 + "");
        edt_sinr_3_out.setText(outSinr3 + "");
        edt_sinr_4_out.setText(outSinr4 + "");


        // The indoor bands go through the same steps as the outdoor ones above, using keys without
        // the "out" prefix.
        rsrpRedAres = SharePrefUtil.getString(this, "rsrpR", "[-140,-105)");
        rsrpYellowAres = SharePrefUtil.getString(this, "rsrpY", "[-105,-95)");
        rsrpGreenAres = SharePrefUtil.getString(this, "rsrpG", "[-95,-40]");

        sinrRedAres = SharePrefUtil.getString(this, "sinrR", "[-20,6)");
        sinrYellowAres = SharePrefUtil.getString(this, "sinrY", "[6,15)");
        sinrGreenAres = SharePrefUtil.getString(this, "sinrG", "[15,50]");
        //rsrp测试结果显示
        rsrp_textView1.setText(rsrpRedAres);
        rsrp_textView2.setText(rsrpYellowAres);
        rsrp_textView3.setText(rsrpGreenAres);
        //sinr测试结果显示
        sinr_textView1.setText(sinrRedAres);
        sinr_textView2.setText(sinrYellowAres);
        sinr_textView3.setText(sinrGreenAres);
        //rsrp4个门限取得时候实时变化
        rsrp1 = rsrpRedAres.split(",")[0].replace("[", "");
        // Same parsing as for outdoor: the three lower bounds plus the green band's upper bound.
        rsrp2 = rsrpYellowAres.split(",")[0].replace("[", "");
        rsrp3 = rsrpGreenAres.split(",")[0].replace("[", "");
        rsrp4 = rsrpGreenAres.split(",")[1].replace("]", "");
        //sinr4个门限取得时候实时变化
        sinr1 = sinrRedAres.split(",")[0].replace("[", "");
        sinr2 = sinrYellowAres.split(",")[0].replace("[", "");
        sinr3 = sinrGreenAres.split(",")[0].replace("[", "");
        sinr4 = sinrGreenAres.split(",")[1].replace("]", "");

        //RSRP 输入框显示
        edt_rsrp_1.setText(rsrp1 + "");
        edt_rsrp_2.setText(rsrp2 + "");
        edt_rsrp_3.setText(rsrp3 + "");
        edt_rsrp_4.setText(rsrp4 + "");
        //SINR 输入跨显示
        edt_sinr_1.setText(sinr1 + "");
        edt_sinr_2.setText(sinr2 + "");
        edt_sinr_3.setText(sinr3 + "");
        edt_sinr_4.setText(sinr4 + "");
        // onTextChanged receives the box's whole current text, so the field always mirrors the
        // box. Clearing the box stores "" and shows a label such as "[,-105)", which onClick later
        // rejects.
        edt_rsrp_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rsrp1 = s + "";
                // Only the red band uses rsrp1, so only its label is rebuilt.
                rsrp_textView1.setText("[" + rsrp1 + "," + rsrp2 + ")");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_rsrp_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The second boundary closes red and opens yellow, so both labels change: with the
                // defaults, typing -100 here shows "[-140,-100)" and "[-100,-95)".
                rsrp2 = s + "";
                rsrp_textView1.setText("[" + rsrp1 + "," + rsrp2 + ")");
                rsrp_textView2.setText("[" + rsrp2 + "," + rsrp3 + ")");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_rsrp_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                rsrp3 = s + "";
                rsrp_textView2.setText("[" + rsrp2 + "," + rsrp3 + ")");
                // Green is written with ']' because its upper end, rsrp4, is included, which
                // matches the format init parses.
                rsrp_textView3.setText("[" + rsrp3 + "," + rsrp4 + "]");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_rsrp_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The top boundary appears only in the green label.
                rsrp4 = s + "";
                rsrp_textView3.setText("[" + rsrp3 + "," + rsrp4 + "]");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_sinr_1.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The SINR watchers mirror the RSRP ones band for band, each rebuilding the labels
                // that contain its boundary.
                sinr1 = s + "";
                sinr_textView1.setText("[" + sinr1 + "," + sinr2 + ")");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_sinr_2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // As with rsrp2, this boundary is shared by the SINR red and yellow labels.
                sinr2 = s + "";
                sinr_textView1.setText("[" + sinr1 + "," + sinr2 + ")");
                sinr_textView2.setText("[" + sinr2 + "," + sinr3 + ")");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_sinr_3.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sinr3 = s + "";
                sinr_textView2.setText("[" + sinr2 + "," + sinr3 + ")");
                sinr_textView3.setText("[" + sinr3 + "," + sinr4 + "]");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_sinr_4.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                sinr4 = s + "";
                sinr_textView3.setText("[" + sinr3 + "," + sinr4 + "]");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        //室外变化的EditText
        edt_rsrp_1_out.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The outdoor watchers change only the out* fields and the _out labels, so indoor
                // and outdoor edits never affect each other.
                outRsrp1 = s + "";
                rsrp_textView1_out.setText("[" + outRsrp1 + "," + outRsrp2 + ")");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_rsrp_2_out.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This shared outdoor boundary refreshes both the red and yellow outdoor labels.
                outRsrp2 = s + "";
                rsrp_textView1_out.setText("[" + outRsrp1 + "," + outRsrp2 + ")");
                rsrp_textView2_out.setText("[" + outRsrp2 + "," + outRsrp3 + ")");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_rsrp_3_out.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                outRsrp3 = s + "";
                rsrp_textView2_out.setText("[" + outRsrp2 + "," + outRsrp3 + ")");
                rsrp_textView3_out.setText("[" + outRsrp3 + "," + outRsrp4 + "]");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_rsrp_4_out.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                outRsrp4 = s + "";
                rsrp_textView3_out.setText("[" + outRsrp3 + "," + outRsrp4 + "]");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_sinr_1_out.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                outSinr1 = s + "";
                sinr_textView1_out.setText("[" + outSinr1 + "," + outSinr2 + ")");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_sinr_2_out.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                outSinr2 = s + "";
                sinr_textView1_out.setText("[" + outSinr1 + "," + outSinr2 + ")");
                sinr_textView2_out.setText("[" + outSinr2 + "," + outSinr3 + ")");

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_sinr_3_out.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                outSinr3 = s + "";
                sinr_textView2_out.setText("[" + outSinr2 + "," + outSinr3 + ")");
                sinr_textView3_out.setText("[" + outSinr3 + "," + outSinr4 + "]");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        edt_sinr_4_out.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                outSinr4 = s + "";
                sinr_textView3_out.setText("[" + outSinr3 + "," + outSinr4 + "]");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    /**
     * These lifecycle and loading overrides only call the BaseActivity versions.
     */
    @Override
    public void showLoading(String message) {
        super.showLoading(message);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    @OnClick({R.id.left_imageview, R.id.right_imageview, R.id.btn_confirm})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.left_imageview:
                // Leaving through the left image view saves nothing, so the next init reloads the
                // values stored before these edits.
                HideKeyboard();
                finish();
                break;
            case R.id.btn_confirm:
                // All sixteen boundaries must pass isNumeric before any parseInt below runs, so
                // the parsing here cannot throw. An empty box, a decimal such as 1.5, or a value
                // beyond int range fails this check.
                if (isNumeric(rsrp1) && isNumeric(rsrp2) && isNumeric(rsrp3) && isNumeric(rsrp4) && isNumeric(sinr1) && isNumeric(sinr2) && isNumeric(sinr3) && isNumeric(sinr4)
                        && isNumeric(outRsrp1) && isNumeric(outRsrp2) && isNumeric(outRsrp3) && isNumeric(outRsrp4) && isNumeric(outSinr1) && isNumeric(outSinr2) && isNumeric(outSinr3) && isNumeric(outSinr4)) {

                    // Boundaries must rise strictly: -140, -105, -95, -40 passes, while -105,
                    // -105, -95, -40 fails because two equal values would leave the red band
                    // empty.
                    if (Integer.parseInt(rsrp1) < Integer.parseInt(rsrp2) && Integer.parseInt(rsrp2) < Integer.parseInt(rsrp3) && Integer.parseInt(rsrp3) < Integer.parseInt(rsrp4)) {
                        // The saved strings use the same bracket format and keys that init parses,
                        // so the next visit shows exactly these values.
                        SharePrefUtil.saveString(this, "rsrpR", "[" + rsrp1 + "," + rsrp2 + ")");
                        SharePrefUtil.saveString(this, "rsrpY", "[" + rsrp2 + "," + rsrp3 + ")");
                        SharePrefUtil.saveString(this, "rsrpG", "[" + rsrp3 + "," + rsrp4 + "]");

                        // Checks run in the order indoor RSRP, indoor SINR, outdoor RSRP, outdoor
                        // SINR, and the toast names the first group found out of order.
                        if (Integer.parseInt(sinr1) < Integer.parseInt(sinr2) && Integer.parseInt(sinr2) < Integer.parseInt(sinr3) && Integer.parseInt(sinr3) < Integer.parseInt(sinr4)) {
                            SharePrefUtil.saveString(this, "sinrR", "[" + sinr1 + "," + sinr2 + ")");
                            SharePrefUtil.saveString(this, "sinrY", "[" + sinr2 + "," + sinr3 + ")");
                            SharePrefUtil.saveString(this, "sinrG", "[" + sinr3 + "," + sinr4 + "]");

                            if (Integer.parseInt(outRsrp1) < Integer.parseInt(outRsrp2) && Integer.parseInt(outRsrp2) < Integer.parseInt(outRsrp3) && Integer.parseInt(outRsrp3) < Integer.parseInt(outRsrp4)) {
                                SharePrefUtil.saveString(this, "outrsrpR", "[" + outRsrp1 + "," + outRsrp2 + ")");
                                SharePrefUtil.saveString(this, "outrsrpY", "[" + outRsrp2 + "," + outRsrp3 + ")");
                                SharePrefUtil.saveString(this, "outrsrpG", "[" + outRsrp3 + "," + outRsrp4 + "]");

                                if (Integer.parseInt(outSinr1) < Integer.parseInt(outSinr2) && Integer.parseInt(outSinr2) < Integer.parseInt(outSinr3) && Integer.parseInt(outSinr3) < Integer.parseInt(outSinr4)) {
                                    SharePrefUtil.saveString(this, "outsinrR", "[" + outSinr1 + "," + outSinr2 + ")");
                                    SharePrefUtil.saveString(this, "outsinrY", "[" + outSinr2 + "," + outSinr3 + ")");
                                    SharePrefUtil.saveString(this, "outsinrG", "[" + outSinr3 + "," + outSinr4 + "]");

                                    // The screen closes only after all four groups pass.
                                    HideKeyboard();
                                    finish();

                                } else {
                                    showToast("室外SINR门限需按照从小到大设置");
                                }
                            } else {
                                showToast("室外RSRP门限需按照从小到大设置");
                            }
                        } else {
                            showToast("室内SINR门限需按照从小到大设置");
                        }
                    } else {
                        showToast("室内RSRP门限需按照从小到大设置");
                    }
                } else {
                    // Shown when any of the sixteen boxes holds something other than a plain
                    // integer.
                    showToast("请输入整数");
                }
                break;
        }
    }

    /**
     * This accepts an optional leading minus followed by one or more digits, within int range. Because matches()
     * requires the whole string to match, "", "-", "+5" and " 5" all fail.
     */
    public boolean isNumeric(String str) {
        Pattern pattern = Pattern.compile("^-?[0-9]+");
        Matcher isNum = pattern.matcher(str);
        if (isNum.matches()) {
            // The regex admits any number of digits, so "3000000000" matches but overflows int;
            // parseInt then throws and the catch returns false. A true result therefore means the
            // later parseInt calls succeed. str must not be null, because Pattern.matcher rejects
            // null. The fields passed in always hold strings from split or from onTextChanged.
            try {
                Integer.parseInt(str);
            } catch (NumberFormatException e) {
                return false;
            }
            return true;
        } else {
            return false;
        }
    }


    @Override
    public int getMainLayout() {
        // Layout for this screen. It must contain every id the binder looks up, because each
        // lookup uses findRequiredView.
        return R.layout.acticity_lte_setting;
    }

}
