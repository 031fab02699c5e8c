/*
 * Runs a walk-through LTE test on a floor plan drawn by MyPaintView, over either a generated grid
 * or an album photo. While a test runs, a looping FTP download supplies the speed. Each RSSITest
 * result is joined with the signal values that the phone-state listener leaves in Constance, then
 * filtered and stored in lteList, the database and the visible list. Confirm turns the samples
 * into band counts, pass strings and figures for the three most frequent PCIs. saveTestResult then
 * chains handler messages and view callbacks through four redraw modes, after which an upload
 * thread sends the images and finishes with result code 200.
 */
package chinamobile.gc.com.danzhan.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.PhoneStateListener;
import android.telephony.SignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.text.InputType;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.ftp.AppConfig;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.adapter.BaseAdapter;
import chinamobile.gc.com.danzhan.adapter.BaseViewHolder;
import chinamobile.gc.com.danzhan.adapter.BianLiLteListAdapter;
import chinamobile.gc.com.danzhan.bean.BianLiInfoBean;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.db.DatabaseUtil;
import chinamobile.gc.com.danzhan.ftp.FileTool;
import chinamobile.gc.com.danzhan.ftp.RoundUtils;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.rssi.RSSITest;
import chinamobile.gc.com.danzhan.rssi.RSSITestListener;
import chinamobile.gc.com.danzhan.rssi.RSSITestResult;
import chinamobile.gc.com.danzhan.view.MyPaintView;
import chinamobile.gc.com.utils.DrawTable;
import chinamobile.gc.com.utils.MiPictureHelper;
import chinamobile.gc.com.view.TitleBar;

import com.arialyy.annotations.Download;
import com.arialyy.aria.core.Aria;
import com.arialyy.aria.core.download.DownloadTask;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;

import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.xutils.common.util.DensityUtil;

public class BianLiActivity extends BaseActivity implements View.OnClickListener,MyPaintView.PaintCallBack{

    Date curDate;
    /**
     * Only the time of day goes into each sample's time field; the date part is not kept.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");//设置系统日期格式
    private String building = "";
    private String scene = "";
    private String coverRate = "";
    private String coverSuccess = "";
    private String downloadRate = "";
    private String downloadSuccess = "";

    /**
     * Built fresh by saveTestResult and handed on through Constance.bianliInfo once every image
     * upload has finished.
     */
    private BianLiInfoBean bianliInfo;
    /**
     * Counts samples whose download rate is at least 10 Mbps. It is reset on every confirm and
     * divided by the sample count to give downloadRate.
     */
    private int downloadSuccessNum = 0;
    /**
     * Counts samples with RSRP of at least -105 and SINR of at least 6, the condition that
     * coverRate is built from.
     */
    private int coverSuccessNum = 0;
    /**
     * Whole-test band counts, filled on confirm from lteList. Each matching ...P string holds that
     * count as a percent of all samples with two decimals, for example 7 of 40 gives 17.50%.
     */
    private int rsrpGreenNum = 0;
    private int rsrpYellowNum = 0;
    private int rsrpRedNum = 0;
    private int rsrpTotleNum = 0;
    private String rsrpGreenNumP = "";
    private String rsrpYellowNumP = "";
    private String rsrpRedNumP = "";

    private int sinrGreenNum = 0;
    private int sinrYellowNum = 0;
    private int sinrRedNum = 0;
    private int sinrTotleNum = 0;
    private String sinrGreenNumP = "";
    private String sinrYellowNumP = "";
    private String sinrRedNumP = "";

    private int downloadGreenNum = 0;
    private int downloadYellowNum = 0;
    private int downloadRedNum = 0;
    private String downloadGreenNumP = "";
    private String downloadYellowNumP = "";
    private String downloadRedNumP = "";
    private String rsrpPic = "";
    private String sinrPic = "";
    private String pciPic = "";
    private String downloadPic = "";

    /**
     * The Top1, Top2 and Top3 groups repeat the same red, yellow and green bands for the samples
     * of the first, second and third most frequent PCI, which are read back from the database on
     * confirm.
     */
    private int rsrpTop1GreenNum = 0;
    private int rsrpTop1YellowNum = 0;
    private int rsrpTop1RedNum = 0;
    private int rsrpTop1TotleNum = 0;
    private String rsrpTop1GreenNumP = "";
    private String rsrpTop1YellowNumP = "";
    private String rsrpTop1RedNumP = "";

    private int sinrTop1GreenNum = 0;
    private int sinrTop1YellowNum = 0;
    private int sinrTop1RedNum = 0;
    private int sinrTop1TotleNum = 0;
    private String sinrTop1GreenNumP = "";
    private String sinrTop1YellowNumP = "";
    private String sinrTop1RedNumP = "";

    private int downloadTop1GreenNum = 0;
    private int downloadTop1YellowNum = 0;
    private int downloadTop1RedNum = 0;

    private String downloadTop1GreenNumP = "";
    private String downloadTop1YellowNumP = "";
    private String downloadTop1RedNumP = "";

    private int rsrpTop2GreenNum = 0;
    private int rsrpTop2YellowNum = 0;
    private int rsrpTop2RedNum = 0;
    private int rsrpTop2TotleNum = 0;
    private String rsrpTop2GreenNumP = "";
    private String rsrpTop2YellowNumP = "";
    private String rsrpTop2RedNumP = "";

    private int sinrTop2GreenNum = 0;
    private int sinrTop2YellowNum = 0;
    private int sinrTop2RedNum = 0;
    private int sinrTop2TotleNum = 0;
    private String sinrTop2GreenNumP = "";
    private String sinrTop2YellowNumP = "";
    private String sinrTop2RedNumP = "";

    private int downloadTop2GreenNum = 0;
    private int downloadTop2YellowNum = 0;
    private int downloadTop2RedNum = 0;

    private String downloadTop2GreenNumP = "";
    private String downloadTop2YellowNumP = "";
    private String downloadTop2RedNumP = "";

    private int rsrpTop3GreenNum = 0;
    private int rsrpTop3YellowNum = 0;
    private int rsrpTop3RedNum = 0;
    private int rsrpTop3TotleNum = 0;
    private String rsrpTop3GreenNumP = "";
    private String rsrpTop3YellowNumP = "";
    private String rsrpTop3RedNumP = "";

    private int sinrTop3GreenNum = 0;
    private int sinrTop3YellowNum = 0;
    private int sinrTop3RedNum = 0;
    private int sinrTop3TotleNum = 0;
    private String sinrTop3GreenNumP = "";
    private String sinrTop3YellowNumP = "";
    private String sinrTop3RedNumP = "";

    private int downloadTop3GreenNum = 0;
    private int downloadTop3YellowNum = 0;
    private int downloadTop3RedNum = 0;

    private String downloadTop3GreenNumP = "";
    private String downloadTop3YellowNumP = "";
    private String downloadTop3RedNumP = "";

    /**
     * Per-PCI cover counts and their percent strings, using the same RSRP and SINR condition as
     * coverSuccessNum.
     */
    private int top1CoverSuccessNum = 0;
    private int top2CoverSuccessNum = 0;
    private int top3CoverSuccessNum = 0;

    private String top1CoverRate = "";
    private String top2CoverRate = "";
    private String top3CoverRate = "";

    @Bind(R.id.ll_finish)LinearLayout llFinish;
    /**
     * Registered for signal-strength updates in onResume and unregistered in onStop.
     */
    TelephonyManager phoneManager; //电话管理器
    @Bind(R.id.btn_start) Button btnStart;
    @Bind(R.id.btn_stop) Button btnStop;
    @Bind(R.id.titlebar1) TitleBar titleBar;
    @Bind(R.id.recyclerview) XRecyclerView mRecyclerView; // 显示汇总数据
    @Bind(R.id.container) RelativeLayout container;
    @Bind(R.id.btn_confirm) Button btnConfirm;
    @Bind(R.id.btn_retest) Button btnRetest;
    @Bind(R.id.tv_title2) TextView tv_title2;

    public String floor;//楼层
    public float mmX;
    public float mmY;
    public String datetime;
    private String taskid;
    private int YWidth;
    private int YHeight;
    private float mX;
    private float mY;
    boolean networkEnable;
    private boolean flag = true;
    private boolean isstart = false;//测试状态(是否是开始测试状态)
    private int Pointnum = 0;
    /**
     * Polled on a background thread started in initListView. Its results arrive in
     * rssiTestListener, and it is stopped in onDestroy.
     */
    private RSSITest rssiTest;
    private LTEBean serverCellInfo;
    private ArrayList<LTEBean> lteList; //服务小区，汇总信息
    private ArrayList<LTEBean> clickLteList; //打点数据
    private ArrayList<LTEBean> templteList; //列表展示
    /**
     * Shows templteList. New samples are inserted at position 0, so the newest one stays on top.
     */
    private BianLiLteListAdapter adapter;

    /**
     * Last values read by rssiTestListener, copied into each LTEBean while a test is running.
     */
    private int tempPci;
    private int tempRsrp;
    private int tempRsrq;
    private int tempSinr;
    private int tempEnodbid;
    private int tempCId;
    private int tempTac;
    private int tempCi;

    /**
     * Set once a grid size is accepted or an album photo is decoded. While it is true, Start
     * begins the test without asking for the distance again.
     */
    private boolean isInputNum;

    @Bind(R.id.iv_photo) MyPaintView paintView;
    private final int IMAGE_CODE = 0; // 这里的IMAGE_CODE是自己任意定义的
    private boolean isGetPhoto = false;

    /**
     * Measured size of paintView, refreshed by the pre-draw listener registered in init before
     * every draw.
     */
    private int newHeight;
    private int newWidth;

    private SharedPreferences nmSharedPrefrences;

    public int sernum = 0;
    public String oldtime = null;

    /**
     * Set by getClickPoint when the view reports placed points. Confirm refuses to compute results
     * until it is true, and Retest clears it.
     */
    private boolean isClick;

    private PointF startPoint = new PointF();

    //1：rsrp  2:sinr  3:pci  4:downloadRate
    private boolean isRsrp = true;
    /**
     * Together with isRsrp above, exactly one of these mode flags is true at a time.
     * showTopDialog's item click sets all four together, and the mode number 1 to 4 passed to
     * changePhotoToBitmap follows the same order.
     */
    private boolean isSinr = false;
    private boolean isPci = false;
    private boolean isDownlaod = false;
    /**
     * lastPci and colorType drive PCI-mode colouring: colorType steps 0, 1, 2 and back to 0 each
     * time the reported PCI changes, so neighbouring PCI runs get different colours.
     */
    private int lastPci = 0;
    private int colorType = 0;

    /**
     * bitmap is also assigned inside drawBackground and changePhotoToBitmap(). Once either has
     * run, it holds the latest grid or photo, and the redraw paths reuse it instead of drawing a
     * new grid.
     */
    private Bitmap bitmap;//底图
    private Bitmap tableBitmap;//底图
    private Bitmap alteredBitmap;
    private int mWidth;
    private int mHeight;
    private int sWidth;
    private int sHeight;

    /**
     * fileName and the four per-mode names all hold the URL-encoded building_scene string set in
     * changePhotoToBitmap. The local image for each mode is fileName plus .jpg in that mode's
     * folder under ZSWY.
     */
    private String fileName;
    private String rsrpFileName;
    private String pciFileName;
    private String sinrFileName;
    private String downloadFileName;

    /**
     * Remote names built on confirm as the encoded name, an underscore, seconds since the epoch
     * and .jpg, for example name_<seconds>.jpg.
     */
    private String savePciPicName;
    private String saveRsrpPicName;
    private String saveSinrPicName;
    private String saveDownloadPicName;

    /**
     * Latest download speed in Mbps, written by the Aria running callback and copied into every
     * sample. lastDownloadSpeed is the speed of the previous non-zero sample and is used to drop
     * some samples.
     */
    private float tempDownloadSpeed = 0.0f;
    private float lastDownloadSpeed = 0.0f;

    /**
     * Album photo chosen in onActivityResult. When it is set, saveTestResult stores its string
     * form and a table number of 0 instead of tableNum.
     */
    private Uri uri;

    /**
     * Scene type from the intent, compared on confirm, where both branches apply the same 95%
     * cover threshold.
     */
    private String type;

    /**
     * Menu labels and icons for showTopDialog, rebuilt each time the menu opens.
     */
    private List<String> mLists = new ArrayList<>();
    private List<Integer> mICons = new ArrayList<>();
    private IndicatorDialog dialog;

    private String unitSpeed;
    private String enbId;
    private String cellId;
    private int testCount;

    /**
     * Position in the PCI list sorted by sample count; entries 0 to 2 fill top1List to top3List.
     */
    private int pciPosition = 0;

    private List<LTEBean> top1List = new ArrayList<>();
    private List<LTEBean> top2List = new ArrayList<>();
    private List<LTEBean> top3List = new ArrayList<>();

    private int top1Pci;
    private int top2Pci;
    private int top3Pci;

    private Boolean isStartDownload = false;

    //默认背景色
    public int BACKGROUND_COLOR = Color.argb(200, 128, 128, 128);
    /**
     * Grid colours for drawBackground: a semi-transparent grey fill and faint white lines.
     */
    private int LINE_COLOR = Color.argb(100, 255, 255, 255);

    /**
     * Number of grid cells across the generated background, also passed to paintView as the
     * building length. It is replaced by the distance entered in the dialog.
     */
    private int tableNum = 10;

    /**
     * Side of the generated grid bitmap in dp. It stays 1000 for distances of 50 or more and
     * becomes the screen width in dp for smaller ones.
     */
    private int plWidth = 1000;

    /**
     * Each screenshot thread only posts one message to handler. They are started one after another
     * by saveTestResult and the snapshot callbacks.
     */
    private ThreadDownloadScreenshot downloadThread;
    private ThreadPCIScreenshot pciThread;
    private ThreadSINRScreenshot sinrThread;
    private ThreadRSRPScreenshot rsrpThread;

    /**
     * Restarted from taskComplete while a test runs, so downloads continue back to back and the
     * running callback keeps reporting a speed. The same URL is used to stop and cancel it.
     */
    private final String URL = "ftp://" + AppConfig.FTP_TEST_SERVER_URL + ":" + AppConfig.FTP_TEST_SERVER_PORT + "/500M.doc";
    /**
     * Holds this test's samples for grouping by PCI. It is cleared in init and on Retest, filled
     * per accepted sample, and grouped by PCI on confirm.
     */
    DatabaseUtil db;

    /**
     * Registers this activity with Aria so the annotated download callbacks below are delivered.
     * It then binds the views, checks permissions, builds the screen through init and starts RSSI
     * polling through initListView.
     */
    @Override
    public void initView() {
        Aria.download(this).register();
        ButterKnife.bind(this);
        if (hasPermission(PERMISSIONS)) {
            doYourNeedDo();
        } else {
            requestPermission(11111, PERMISSIONS);
        }

        init();
        initListView();
    }

    /**
     * This accepts an optional leading "+" or "-" followed by digits, within int range. An empty
     * string also matches, which is why callers test for "" first.
     */
    public boolean isInteger(String input){
        Matcher mer = Pattern.compile("^[-\\+]?[\\d]*$").matcher(input);
        // The parse is tried only for non-empty input. "+" or "-" alone passes the regex but fails
        // here, and so does a digit string beyond int range such as 3000000000.
        if (mer.matches() && !input.isEmpty()) {
            try {
                Integer.parseInt(input);
            } catch (NumberFormatException e) {
                return false;
            }
        }
        return mer.matches();
    }

    /**
     * Reads the test context from the intent, wires up the sampler, lists and paint view, clears
     * earlier database rows and opens the distance dialog. The dialog's album button leads to
     * onActivityResult instead.
     */
    public void init(){
        building = getIntent().getStringExtra("building");
        scene = getIntent().getStringExtra("scene");
        enbId = getIntent().getStringExtra("enbId");
        cellId = getIntent().getStringExtra("cellId");
        type = getIntent().getStringExtra("type");

        this.titleBar.setLeftOnclickListner(this);

        rssiTest = new RSSITest();
        rssiTest.setListener(rssiTestListener);

        serverCellInfo = new LTEBean();
        lteList = new ArrayList<>();
        clickLteList = new ArrayList<>();
        templteList = new ArrayList<>();
        // Constance.tempLte is a shared list of samples since the last click report. It is
        // recreated here, appended by rssiTestListener and cleared by getClickPoint.
        Constance.tempLte = new ArrayList<>();
        adapter = new BianLiLteListAdapter(templteList);
        mRecyclerView.setAdapter(adapter);

        paintView.setCallback(this);

        // Records the measured size on every pre-draw and returns true so drawing goes ahead;
        // changePhotoToBitmap reads these values.
        paintView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {

            @Override
            public boolean onPreDraw() {
                newHeight = paintView.getMeasuredHeight();
                newWidth = paintView.getMeasuredWidth();
                return true;
            }
        });

        db = new DatabaseUtil(this);
        // Starts from an empty sample table so the PCI grouping on confirm sees only this test.
        db.bianLiDelete();

        unitSpeed = "Mbps";

        testCount = 1;
        EditText inputServer = new EditText(this);
        inputServer.setFocusable(true);
        inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
        AlertDialog.Builder builder2 = new AlertDialog.Builder(BianLiActivity.this);
        builder2.setTitle("请输入测试场景的距离（单位：米）").setView(inputServer);
        builder2.setNegativeButton("相册", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                getImageFromAlbum();
            }
        });
        builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if("".equals(inputServer.getText().toString())){
                    showToast("请输入数字");
                }else {
                    if (!isInteger(inputServer.getText().toString())) {
                        showToast("请输入数字");
                    } else {
                        // Any value that parses to zero is rejected here. Any other accepted
                        // integer is used as the grid size.
                        if (Integer.parseInt(inputServer.getText().toString()) == 0) {
                            showToast("请输入非零的值");
                        } else {
                            isInputNum = true;

                            int inputLength = Integer.parseInt(inputServer.getText().toString());

                            // At 50 or more, the grid keeps a plWidth of 1000 dp and is drawn at
                            // once; for example, 60 gives 60 cells across.
                            if (inputLength >= 50) {
                                tableNum = inputLength;
                                paintView.setBuildingLenth(tableNum);
                                tableBitmap = drawBackground(tableNum, DrawTable.dip2px(BianLiActivity.this, plWidth), DrawTable.dip2px(BianLiActivity.this, plWidth));
                                changePhotoToBitmap(1, true, true);
                                HideKeyboard(inputServer);
                            } else {
                                // For smaller distances, paintView is first made a square as wide
                                // as the screen, and plWidth becomes that width in dp; for
                                // example, 1080 px at density 3.0 gives 360 dp. Drawing waits 200
                                // ms so the new layout params can take effect before the grid is
                                // set.
                                WindowManager wm1 = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
                                int width = wm1.getDefaultDisplay().getWidth();
                                RelativeLayout.LayoutParams para1 = (RelativeLayout.LayoutParams) paintView.getLayoutParams();
                                para1.width = width;
                                para1.height = width;
                                plWidth = DensityUtil.px2dip(width);
                                paintView.setLayoutParams(para1);
                                HideKeyboard(inputServer);
                                new Handler().postDelayed(new Runnable() {
                                    public void run() {
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                tableNum = inputLength;
                                                paintView.setBuildingLenth(tableNum);
                                                tableBitmap = drawBackground(tableNum, DrawTable.dip2px(BianLiActivity.this, plWidth), DrawTable.dip2px(BianLiActivity.this, plWidth));
                                                changePhotoToBitmap(1, true, true);
                                            }
                                        });
                                    }
                                }, 200);
                            }
                        }
                    }
                }
            }
        });
        builder2.show();
    }

    /**
     * Sets up a plain vertical list without pull-to-refresh or load-more. It then runs
     * rssiTest.exec on its own thread, off the UI thread, and results come back through
     * rssiTestListener.
     */
    public void initListView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);

        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false); //不去加载
        new Thread() {
            @Override
            public void run() {
                rssiTest.exec();
            }
        }.start();
    }

    /**
     * Aria lifecycle callbacks; apart from running and taskComplete they only log.
     */
    @Download.onPre
    protected void onPre(DownloadTask task) {
        Log.e("ggg","ftp pre");
    }

    @Download.onTaskPre
    protected void onTaskPre(DownloadTask task) {
        Log.e("ggg","ftp task pre");
    }

    @Download.onTaskStart
    void taskStart(DownloadTask task) {
        Log.e("ggg","ftp task start");

    }

    /**
     * Converts Aria's speed string to Mbps: mb/s values are multiplied by 8, and kb/s values are
     * divided by 1024 and then multiplied by 8. So 1.5mb/s gives 12.0 and 512kb/s gives 4.0. A
     * null string, or one with neither unit, keeps the previous value.
     */
    @Download.onTaskRunning
    protected void running(DownloadTask task) {
        Log.e("task.getConvertSpeed(", "" + task.getConvertSpeed());
        if(task.getConvertSpeed() != null){
            String tempSpeed = task.getConvertSpeed();
            if(task.getConvertSpeed().contains("mb/s")){
                tempDownloadSpeed = Float.parseFloat(tempSpeed.replace("mb/s","")) * 8;
            }else if(task.getConvertSpeed().contains("kb/s")){
                tempDownloadSpeed = Float.parseFloat(tempSpeed.replace("kb/s","")) / 1024 * 8;
            }
        }
        // Rounding runs on every callback, half up to two decimals, so for example 4.0546875
        // becomes 4.05.
        tempDownloadSpeed  = RoundUtils.round(tempDownloadSpeed,2,BigDecimal.ROUND_HALF_UP);
    }

    @Download.onTaskResume
    void taskResume(DownloadTask task) {
        Log.e("ggg","ftp task resume");
    }

    @Download.onTaskStop
    void taskStop(DownloadTask task) {
        Log.e("ggg","ftp task stop");
    }

    @Download.onTaskCancel
    void taskCancel(DownloadTask task) {
    }

    @Download.onTaskFail
    void taskFail(DownloadTask task) {
        Log.e("ggg","ftp task fail");
    }

    /**
     * Starts the same download again while the test is on, so the file is fetched back to back
     * until Stop, Confirm or leaving the screen cancels it.
     */
    @Download.onTaskComplete
    void taskComplete(DownloadTask task) {
        Log.e("ggg","ftp task finish");
        if(isstart){
            Aria.download(this)
                    .loadFtp(URL)
                    .charSet("gbk")
                    .login(AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD)
                    .setDownloadPath(Environment.getExternalStorageDirectory() + "/ZSWY/")
                    .start();
        }
    }

    /**
     * Handles the title bar images and the four test buttons, all bound by ButterKnife; the title
     * bar's left listener also points here.
     */
    @Override
    @OnClick({R.id.btn_stop, R.id.btn_start, R.id.btn_confirm, R.id.btn_retest,R.id.left_imageview,R.id.right_imageview})
    public void onClick(View v) {
        switch (v.getId()) {
            // Back clears the test flag first so taskComplete cannot restart the download, then
            // stops and cancels it and closes the screen.
            case R.id.left_imageview:
                isstart = false;
                Aria.download(this)
                        .loadFtp(URL)
                        .stop();
                Aria.download(this)
                        .loadFtp(URL)
                        .cancel();
                finish();
                break;
            case R.id.right_imageview:
                // Opens the mode menu anchored to the right title image.
                showTopDialog(v,0.9f, 689);
                break;
            case R.id.btn_confirm://确定测试
                // The download is cancelled before anything else. The image names are fixed now so
                // that the stored paths and the later upload use the same names.
                Aria.download(this)
                        .loadFtp(URL)
                        .cancel();

                saveRsrpPicName = rsrpFileName + "_" + getIntegralTime() + ".jpg";
                rsrpPic = "/BL_RSRP/" + saveRsrpPicName;
                saveSinrPicName = sinrFileName + "_" + getIntegralTime() + ".jpg";
                sinrPic = "/BL_SINR/" + saveSinrPicName;
                savePciPicName = pciFileName + "_" + getIntegralTime() + ".jpg";
                pciPic = "/BL_PCI/" + savePciPicName;
                saveDownloadPicName = downloadFileName + "_" + getIntegralTime() + ".jpg";
                downloadPic = "/BL_DOWNLOAD/" + saveDownloadPicName;

                // Stopping here also stops recording, since rssiTestListener stores samples only
                // while isstart is true.
                isstart = false;
                paintView.setstart(isstart);
                rsrpTotleNum = lteList.size();
                sinrTotleNum = lteList.size();

                // Without a reported click nothing is computed, although the test flag is already
                // off at this point.
                if(!isClick){
                    Toast.makeText(BianLiActivity.this,"请按测试轨迹在图片区域长按打点测试",Toast.LENGTH_LONG).show();
                    return;
                }

                if (rsrpTotleNum > 0) {
                    DecimalFormat df = new DecimalFormat("0.00");

                    coverSuccessNum = 0;
                    downloadSuccessNum = 0;
                    // The band counts are taken afresh on each confirm.
                    rsrpRedNum = rsrpYellowNum = rsrpGreenNum = sinrRedNum = sinrYellowNum = sinrGreenNum = 0;
                    downloadRedNum = downloadYellowNum = downloadGreenNum = 0;

                    // Bands include their lower bound, so RSRP -105 falls in yellow and -95 in
                    // green. RSRP outside -140 to -40, SINR outside -20 to 50 or speeds above 100
                    // fall in no band, so the three percentages can sum to less than 100%.
                    for (int j = 0; j < rsrpTotleNum; j++) {
                        int rsrp = lteList.get(j).getRsrp();
                        int Sinr = lteList.get(j).getSinr();
                        float downloadRate = lteList.get(j).getDownloadRate();

                        // A sample counts as covered when RSRP is at least -105 and SINR at least
                        // 6: -100 with 8 counts, -100 with 5 does not.
                        if(rsrp >= -105){
                            if(Sinr >= 6){
                                coverSuccessNum = coverSuccessNum + 1;
                            }
                        }

                        if (-140 <= rsrp && rsrp < -105) {
                            rsrpRedNum += 1;
                        } else if (-105 <= rsrp && rsrp < -95) {
                            rsrpYellowNum += 1;
                        } else if (-95 <= rsrp && rsrp <= -40) {
                            rsrpGreenNum += 1;
                        }

                        if (-20 <= Sinr && Sinr < 6) {
                            sinrRedNum += 1;
                        } else if (6 <= Sinr && Sinr < 15) {
                            sinrYellowNum += 1;
                        } else if (15 <= Sinr && Sinr <= 50) {
                            sinrGreenNum += 1;
                        }

                        if(0 <= downloadRate && downloadRate < 10){
                            downloadRedNum += 1;
                        }else if (10 <= downloadRate && downloadRate < 25) {
                            downloadYellowNum += 1;
                        } else if (25 <= downloadRate && downloadRate <= 100) {
                            downloadGreenNum += 1;
                        }

                        // Speeds of 10 Mbps or more count towards the download success rate.
                        if(downloadRate >= 10){
                            downloadSuccessNum += 1;
                        }
                    }

                    // Download passes only when strictly above 95%: 39 of 40 samples gives 97.50%
                    // and passes, while 38 of 40 gives exactly 95.00% and fails. The cover check
                    // below passes at 95% or more.
                    downloadRate = df.format(((double) downloadSuccessNum / rsrpTotleNum) * 100) + "%";
                    if(((double)downloadSuccessNum / rsrpTotleNum) * 100 > 95){
                        downloadSuccess = "合格";
                    }else{
                        downloadSuccess = "不合格";
                    }

                    // Maps each PCI to its sample count in the database, then sorts the entries by
                    // count, highest first. Collections.sort is stable, so ties keep the map's
                    // iteration order.
                    Map<Integer, Integer> map = db.bianLiQueryGroupByPci();
                    List<Map.Entry<Integer, Integer>> list = new ArrayList<Map.Entry<Integer, Integer>>(map.entrySet());

                    Collections.sort(list, new Comparator<Map.Entry<Integer, Integer>>() {
                        public int compare(Map.Entry<Integer, Integer> o1, Map.Entry<Integer, Integer> o2) {
                            return o2.getValue().compareTo(o1.getValue());
                        }
                    });
                    // The top lists and counters are reset on each confirm, so a rank with no PCI
                    // this time does not keep older samples.
                    pciPosition = 0;
                    top1List = new ArrayList<>();
                    top2List = new ArrayList<>();
                    top3List = new ArrayList<>();

                    top1CoverSuccessNum = 0;
                    top2CoverSuccessNum = 0;
                    top3CoverSuccessNum = 0;
                    rsrpTop1RedNum = rsrpTop1YellowNum = rsrpTop1GreenNum = sinrTop1RedNum = sinrTop1YellowNum = sinrTop1GreenNum = 0;
                    rsrpTop2RedNum = rsrpTop2YellowNum = rsrpTop2GreenNum = sinrTop2RedNum = sinrTop2YellowNum = sinrTop2GreenNum = 0;
                    rsrpTop3RedNum = rsrpTop3YellowNum = rsrpTop3GreenNum = sinrTop3RedNum = sinrTop3YellowNum = sinrTop3GreenNum = 0;
                    downloadTop1RedNum = downloadTop1YellowNum = downloadTop1GreenNum = downloadTop2RedNum = downloadTop2YellowNum = 0;
                    downloadTop2GreenNum = downloadTop3RedNum = downloadTop3YellowNum = downloadTop3GreenNum = 0;

                    /**
                     * 显示排名前3的小区
                     */
                    for(Map.Entry<Integer, Integer> pciValue : list) {
                        // Only the first three entries are used; later PCIs just advance
                        // pciPosition. With fewer than three PCIs, the remaining lists stay empty
                        // from the reset above.
                        if(pciPosition == 0){
                            top1Pci =  pciValue.getKey();
                            top1List = db.bianLiQueryByPci(top1Pci + "");
                        }else if(pciPosition == 1){
                            top2Pci =  pciValue.getKey();
                            top2List = db.bianLiQueryByPci(top2Pci + "");
                        }else if(pciPosition == 2){
                            top3Pci =  pciValue.getKey();
                            top3List = db.bianLiQueryByPci(top3Pci + "");
                        }
                        pciPosition += 1;
                    }


                    // Each top list is banded with the same thresholds as the whole test, using
                    // its own size as the total.
                    rsrpTop1TotleNum = top1List.size();
                    sinrTop1TotleNum = top1List.size();
                    if (rsrpTop1TotleNum > 0) {
                        for (int j = 0; j < rsrpTop1TotleNum; j++) {
                            int rsrp = top1List.get(j).getRsrp();
                            int Sinr = top1List.get(j).getSinr();
                            float downloadRate = top1List.get(j).getDownloadRate();

                            if(rsrp >= -105){
                                if(Sinr >= 6){
                                    top1CoverSuccessNum = top1CoverSuccessNum + 1;
                                }
                            }

                            if (-140 <= rsrp && rsrp < -105) {
                                rsrpTop1RedNum += 1;
                            } else if (-105 <= rsrp && rsrp < -95) {
                                rsrpTop1YellowNum += 1;
                            } else if (-95 <= rsrp && rsrp <= -40) {
                                rsrpTop1GreenNum += 1;
                            }

                            if (-20 <= Sinr && Sinr < 6) {
                                sinrTop1RedNum += 1;
                            } else if (6 <= Sinr && Sinr < 15) {
                                sinrTop1YellowNum += 1;
                            } else if (15 <= Sinr && Sinr <= 50) {
                                sinrTop1GreenNum += 1;
                            }

                            if(0 <= downloadRate && downloadRate < 10){
                                downloadTop1RedNum += 1;
                            }else if (10 <= downloadRate && downloadRate < 25) {
                                downloadTop1YellowNum += 1;
                            } else if (25 <= downloadRate && downloadRate <= 100) {
                                downloadTop1GreenNum += 1;
                            }

                        }
                    }

                    rsrpTop2TotleNum = top2List.size();
                    sinrTop2TotleNum = top2List.size();
                    if (rsrpTop2TotleNum > 0) {
                        for (int j = 0; j < rsrpTop2TotleNum; j++) {
                            int rsrp = top2List.get(j).getRsrp();
                            int Sinr = top2List.get(j).getSinr();
                            float downloadRate = top2List.get(j).getDownloadRate();

                            if(rsrp >= -105){
                                if(Sinr >= 6){
                                    top2CoverSuccessNum = top2CoverSuccessNum + 1;
                                }
                            }

                            if (-140 <= rsrp && rsrp < -105) {
                                rsrpTop2RedNum += 1;
                            } else if (-105 <= rsrp && rsrp < -95) {
                                rsrpTop2YellowNum += 1;
                            } else if (-95 <= rsrp && rsrp <= -40) {
                                rsrpTop2GreenNum += 1;
                            }

                            if (-20 <= Sinr && Sinr < 6) {
                                sinrTop2RedNum += 1;
                            } else if (6 <= Sinr && Sinr < 15) {
                                sinrTop2YellowNum += 1;
                            } else if (15 <= Sinr && Sinr <= 50) {
                                sinrTop2GreenNum += 1;
                            }

                            if(0 <= downloadRate && downloadRate < 10){
                                downloadTop2RedNum += 1;
                            }else if (10 <= downloadRate && downloadRate < 25) {
                                downloadTop2YellowNum += 1;
                            } else if (25 <= downloadRate && downloadRate <= 100) {
                                downloadTop2GreenNum += 1;
                            }
                        }
                    }

                    rsrpTop3TotleNum = top3List.size();
                    sinrTop3TotleNum = top3List.size();
                    if (rsrpTop3TotleNum > 0) {
                        for (int j = 0; j < rsrpTop3TotleNum; j++) {
                            int rsrp = top3List.get(j).getRsrp();
                            int Sinr = top3List.get(j).getSinr();
                            float downloadRate = top3List.get(j).getDownloadRate();

                            if(rsrp >= -105){
                                if(Sinr >= 6){
                                    top3CoverSuccessNum = top3CoverSuccessNum + 1;
                                }
                            }

                            if (-140 <= rsrp && rsrp < -105) {
                                rsrpTop3RedNum += 1;
                            } else if (-105 <= rsrp && rsrp < -95) {
                                rsrpTop3YellowNum += 1;
                            } else if (-95 <= rsrp && rsrp <= -40) {
                                rsrpTop3GreenNum += 1;
                            }

                            if (-20 <= Sinr && Sinr < 6) {
                                sinrTop3RedNum += 1;
                            } else if (6 <= Sinr && Sinr < 15) {
                                sinrTop3YellowNum += 1;
                            } else if (15 <= Sinr && Sinr <= 50) {
                                sinrTop3GreenNum += 1;
                            }

                            if(0 <= downloadRate && downloadRate < 10){
                                downloadTop3RedNum += 1;
                            }else if (10 <= downloadRate && downloadRate < 25) {
                                downloadTop3YellowNum += 1;
                            } else if (25 <= downloadRate && downloadRate <= 100) {
                                downloadTop3GreenNum += 1;
                            }
                        }
                    }

                    // All whole-test percentages divide by the full sample count, not by the
                    // number inside any band.
                    rsrpRedNumP = df.format(((double) rsrpRedNum / rsrpTotleNum) * 100) + "%";
                    rsrpYellowNumP = df.format(((double) rsrpYellowNum / rsrpTotleNum) * 100) + "%";
                    rsrpGreenNumP = df.format(((double) rsrpGreenNum / rsrpTotleNum) * 100) + "%";

                    sinrRedNumP = df.format(((double) sinrRedNum / rsrpTotleNum) * 100) + "%";
                    sinrYellowNumP = df.format(((double) sinrYellowNum / rsrpTotleNum) * 100) + "%";
                    sinrGreenNumP = df.format(((double) sinrGreenNum / rsrpTotleNum) * 100) + "%";

                    downloadRedNumP = df.format(((double) downloadRedNum / rsrpTotleNum) * 100) + "%";
                    downloadYellowNumP = df.format(((double) downloadYellowNum / rsrpTotleNum) * 100) + "%";
                    downloadGreenNumP = df.format(((double) downloadGreenNum / rsrpTotleNum) * 100) + "%";

                    rsrpTop1RedNumP = df.format(((double) rsrpTop1RedNum / rsrpTop1TotleNum) * 100) + "%";
                    rsrpTop1YellowNumP = df.format(((double) rsrpTop1YellowNum / rsrpTop1TotleNum) * 100) + "%";
                    rsrpTop1GreenNumP = df.format(((double) rsrpTop1GreenNum / rsrpTop1TotleNum) * 100) + "%";

                    sinrTop1RedNumP = df.format(((double) sinrTop1RedNum / rsrpTop1TotleNum) * 100) + "%";
                    sinrTop1YellowNumP = df.format(((double) sinrTop1YellowNum / rsrpTop1TotleNum) * 100) + "%";
                    sinrTop1GreenNumP = df.format(((double) sinrTop1GreenNum / rsrpTop1TotleNum) * 100) + "%";

                    downloadTop1RedNumP = df.format(((double) downloadTop1RedNum / rsrpTop1TotleNum) * 100) + "%";
                    downloadTop1YellowNumP = df.format(((double) downloadTop1YellowNum / rsrpTop1TotleNum) * 100) + "%";
                    downloadTop1GreenNumP = df.format(((double) downloadTop1GreenNum / rsrpTop1TotleNum) * 100) + "%";

                    top1CoverRate = df.format(((double) top1CoverSuccessNum / rsrpTop1TotleNum)*100) + "%";


                    // A PCI rank with no samples gets "0%" everywhere instead of a division by
                    // zero.
                    if(rsrpTop2TotleNum == 0){
                        rsrpTop2RedNumP = "0%";
                        rsrpTop2YellowNumP = "0%";
                        rsrpTop2GreenNumP = "0%";

                        sinrTop2RedNumP = "0%";
                        sinrTop2YellowNumP = "0%";
                        sinrTop2GreenNumP = "0%";

                        downloadTop2RedNumP = "0%";
                        downloadTop2YellowNumP = "0%";
                        downloadTop2GreenNumP = "0%";

                        top2CoverRate = "0%";
                    }else{
                        rsrpTop2RedNumP = df.format(((double) rsrpTop2RedNum / rsrpTop2TotleNum) * 100) + "%";
                        rsrpTop2YellowNumP = df.format(((double) rsrpTop2YellowNum / rsrpTop2TotleNum) * 100) + "%";
                        rsrpTop2GreenNumP = df.format(((double) rsrpTop2GreenNum / rsrpTop2TotleNum) * 100) + "%";

                        sinrTop2RedNumP = df.format(((double) sinrTop2RedNum / rsrpTop2TotleNum) * 100) + "%";
                        sinrTop2YellowNumP = df.format(((double) sinrTop2YellowNum / rsrpTop2TotleNum) * 100) + "%";
                        sinrTop2GreenNumP = df.format(((double) sinrTop2GreenNum / rsrpTop2TotleNum) * 100) + "%";

                        downloadTop2RedNumP = df.format(((double) downloadTop2RedNum / rsrpTop2TotleNum) * 100) + "%";
                        downloadTop2YellowNumP = df.format(((double) downloadTop2YellowNum / rsrpTop2TotleNum) * 100) + "%";
                        downloadTop2GreenNumP = df.format(((double) downloadTop2GreenNum / rsrpTop2TotleNum) * 100) + "%";

                        top2CoverRate = df.format(((double) top2CoverSuccessNum / rsrpTop2TotleNum)*100) + "%";
                    }

                    if(rsrpTop3TotleNum == 0){
                        rsrpTop3RedNumP = "0%";
                        rsrpTop3YellowNumP = "0%";
                        rsrpTop3GreenNumP = "0%";

                        sinrTop3RedNumP = "0%";
                        sinrTop3YellowNumP = "0%";
                        sinrTop3GreenNumP = "0%";

                        downloadTop3RedNumP = "0%";
                        downloadTop3YellowNumP = "0%";
                        downloadTop3GreenNumP = "0%";

                        top3CoverRate = "0%";
                    }else{
                        rsrpTop3RedNumP = df.format(((double) rsrpTop3RedNum / rsrpTop3TotleNum) * 100) + "%";
                        rsrpTop3YellowNumP = df.format(((double) rsrpTop3YellowNum / rsrpTop3TotleNum) * 100) + "%";
                        rsrpTop3GreenNumP = df.format(((double) rsrpTop3GreenNum / rsrpTop3TotleNum) * 100) + "%";

                        sinrTop3RedNumP = df.format(((double) sinrTop3RedNum / rsrpTop3TotleNum) * 100) + "%";
                        sinrTop3YellowNumP = df.format(((double) sinrTop3YellowNum / rsrpTop3TotleNum) * 100) + "%";
                        sinrTop3GreenNumP = df.format(((double) sinrTop3GreenNum / rsrpTop3TotleNum) * 100) + "%";

                        downloadTop3RedNumP = df.format(((double) downloadTop3RedNum / rsrpTop3TotleNum) * 100) + "%";
                        downloadTop3YellowNumP = df.format(((double) downloadTop3YellowNum / rsrpTop3TotleNum) * 100) + "%";
                        downloadTop3GreenNumP = df.format(((double) downloadTop3GreenNum / rsrpTop3TotleNum) * 100) + "%";

                        top3CoverRate = df.format(((double) top3CoverSuccessNum / rsrpTop3TotleNum)*100) + "%";
                    }

                    // The saved red, yellow and green RSRP and SINR counts stay those taken over
                    // every sample, the same population as the percentages above.
                    double number = ((double) coverSuccessNum / rsrpTotleNum) * 100;
                    // Cover rate uses the whole sample count; for example, 36 covered of 40 gives
                    // 90.00%, which is below the 95% threshold.
                    coverRate = df.format(number) + "%";
                    if(type.equals("室内型")){
                        if(number >= 95){
                            coverSuccess = "合格";
                        }else{
                            coverSuccess = "不合格";
                        }
                    }else{
                        if(number >= 95){
                            coverSuccess = "合格";
                        }else{
                            coverSuccess = "不合格";
                        }
                    }

                    // A download failure is asked about first. A cover failure is asked about only
                    // when download passed, and saving starts straight away when both pass.
                    // Cancelling just closes the dialog, and the next Confirm recomputes
                    // everything.
                    if(downloadSuccess.equals("不合格")){
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(BianLiActivity.this);
                        builder1.setMessage("下载速率不合格，是否保存？");
                        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                saveTestResult();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert1 = builder1.create();
                        alert1.show();
                    }else if(coverSuccess.equals("不合格")){
                        AlertDialog.Builder builder1 = new AlertDialog.Builder(BianLiActivity.this);
                        builder1.setMessage("覆盖率不合格，是否保存？");
                        builder1.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                saveTestResult();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int id) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert1 = builder1.create();
                        alert1.show();
                    }else{
                        saveTestResult();
                    }
                } else {
                    // Reached when clicks were reported but no sample passed the speed filter, so
                    // lteList is empty.
                    Toast toast = Toast.makeText(this, "请在图片上打点测试", Toast.LENGTH_LONG);
                    toast.show();
                }
                break;
            case R.id.btn_retest://重新测试
                // Retest wipes the database rows and all three lists and redraws the current mode
                // on the last background with both flags true. It then starts recording and the
                // download again without asking for the distance.
                isClick = false;
                db.bianLiDelete();
                lteList.clear();
                clickLteList.clear();
                templteList.clear();
                adapter.notifyDataSetChanged();

                if(bitmap != null){
                    tableBitmap = bitmap;
                }else{
                    tableBitmap = drawBackground(tableNum , DrawTable.dip2px(BianLiActivity.this,plWidth),DrawTable.dip2px(BianLiActivity.this,plWidth));
                }

                if(isRsrp){
                    changePhotoToBitmap(1 , true, true);
                }else if(isSinr){
                    changePhotoToBitmap(2 , true, true);
                }else if(isPci){
                    changePhotoToBitmap(3 , true, true);
                }else if(isDownlaod){
                    changePhotoToBitmap(4 , true, true);
                }

                isstart = true;//测试状态
                paintView.setstart(isstart);

                btnStop.setVisibility(View.VISIBLE);
                btnStart.setVisibility(View.GONE);
                llFinish.setVisibility(View.GONE);

                Aria.download(this)
                        .loadFtp(URL)
                        .charSet("gbk")
                        .login(AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD)
                        .setDownloadPath(Environment.getExternalStorageDirectory() + "/ZSWY/")
                        .start();

                break;
            case R.id.btn_start://开始测试
                // Once a size or photo is known, Start just turns recording on and starts the
                // looping download. Otherwise it asks for the distance with the same dialog as
                // init, and Start must be pressed again afterwards.
                if(isInputNum){
                    isstart = true;//测试状态
                    paintView.setstart(isstart);

                    btnStop.setVisibility(View.VISIBLE);
                    btnStart.setVisibility(View.GONE);
                    llFinish.setVisibility(View.GONE);

                    Aria.download(this)
                            .loadFtp(URL)
                            .charSet("gbk")
                            .login(AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD)
                            .setDownloadPath(Environment.getExternalStorageDirectory() + "/ZSWY/")
                            .start();

                    break;
                }
                EditText inputServer = new EditText(BianLiActivity.this);
                inputServer.setFocusable(true);
                inputServer.setInputType(InputType.TYPE_CLASS_NUMBER);
                AlertDialog.Builder builder2 = new AlertDialog.Builder(BianLiActivity.this);
                builder2.setTitle("请输入测试场景的距离（单位：米）").setView(inputServer);

                builder2.setNegativeButton("相册", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        getImageFromAlbum();
                    }
                });
                builder2.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if("".equals(inputServer.getText().toString())){
                            showToast("请输入数字");
                        }else{
                            if(!isInteger(inputServer.getText().toString())){
                                showToast("请输入数字");
                            }else if(Integer.parseInt(inputServer.getText().toString()) == 0){
                                showToast("请输入非零的值");
                            }else {
                                isInputNum = true;
                                int inputLength = Integer.parseInt(inputServer.getText().toString());

                                if(inputLength >= 50){
                                    tableNum = inputLength;
                                    paintView.setBuildingLenth(tableNum);
                                    tableBitmap = drawBackground(tableNum , DrawTable.dip2px(BianLiActivity.this,plWidth),DrawTable.dip2px(BianLiActivity.this,plWidth));
                                    changePhotoToBitmap(1 , true,true);
                                    HideKeyboard(inputServer);
                                }else{
                                    WindowManager wm1 = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
                                    int width = wm1.getDefaultDisplay().getWidth();
                                    RelativeLayout.LayoutParams para1 = (RelativeLayout.LayoutParams)paintView.getLayoutParams();
                                    para1.width = width;
                                    para1.height = width;
                                    plWidth = DensityUtil.px2dip(width);
                                    paintView.setLayoutParams(para1);
                                    HideKeyboard(inputServer);
                                    new Handler().postDelayed(new Runnable(){
                                        public void run() {
                                            runOnUiThread(new Runnable() {
                                                @Override
                                                public void run() {
                                                    tableNum = inputLength;
                                                    paintView.setBuildingLenth(tableNum);
                                                    tableBitmap = drawBackground(tableNum , DrawTable.dip2px(BianLiActivity.this,plWidth),DrawTable.dip2px(BianLiActivity.this,plWidth));
                                                    changePhotoToBitmap(1 , true, true);
                                                }
                                            });
                                        }
                                    }, 200);
                                }
                            }
                        }
                    }
                });
                builder2.show();
                break;
            case R.id.btn_stop://停止测试
                // Stop ends recording first, then stops and cancels the download, so taskComplete
                // cannot start it again.
                isstart = false;
                paintView.setstart(isstart);

                btnStop.setVisibility(View.GONE);
                btnStart.setVisibility(View.GONE);
                llFinish.setVisibility(View.VISIBLE);

                Aria.download(this)
                        .loadFtp(URL)
                        .stop();
                Aria.download(this)
                        .loadFtp(URL)
                        .cancel();

                break;
            default:
                break;

        }
    }

    /**
     * Copies every computed figure, both sample lists and the image paths into a new
     * BianLiInfoBean. It then shows a loading dialog and starts the screenshot chain with the RSRP
     * thread; the bean is published only after the upload succeeds.
     */
    private void saveTestResult(){

        bianliInfo = new BianLiInfoBean();
        bianliInfo.setBuilding(building);
        bianliInfo.setScene(scene);

        bianliInfo.setCoverRate(coverRate);
        bianliInfo.setCoverSuccess(coverSuccess);

        bianliInfo.setDownloadRate(downloadRate);
        bianliInfo.setCoverSuccessNum(coverSuccessNum);
        bianliInfo.setDownloadSuccess(downloadSuccess);

        bianliInfo.setRsrpGreenNum(rsrpGreenNum);
        bianliInfo.setRsrpYellowNum(rsrpYellowNum);
        bianliInfo.setRsrpRedNum(rsrpRedNum);
        bianliInfo.setRsrpTotleNum(rsrpTotleNum);
        bianliInfo.setRsrpGreenNumP(rsrpGreenNumP);
        bianliInfo.setRsrpYellowNumP(rsrpYellowNumP);
        bianliInfo.setRsrpRedNumP(rsrpRedNumP);

        bianliInfo.setSinrGreenNum(sinrGreenNum);
        bianliInfo.setSinrYellowNum(sinrYellowNum);
        bianliInfo.setSinrRedNum(sinrRedNum);
        bianliInfo.setSinrTotleNum(sinrTotleNum);
        bianliInfo.setSinrGreenNumP(sinrGreenNumP);
        bianliInfo.setSinrYellowNumP(sinrYellowNumP);
        bianliInfo.setSinrRedNumP(sinrRedNumP);

        bianliInfo.setDownloadGreenNum(downloadGreenNum);
        bianliInfo.setDownloadYellowNum(downloadYellowNum);
        bianliInfo.setDownloadRedNum(downloadRedNum);
        bianliInfo.setDownloadGreenNumP(downloadGreenNumP);
        bianliInfo.setDownloadYellowNumP(downloadYellowNumP);
        bianliInfo.setDownloadRedNumP(downloadRedNumP);

        bianliInfo.setRsrpPic(rsrpPic);
        bianliInfo.setSinrPic(sinrPic);
        bianliInfo.setPciPic(pciPic);
        bianliInfo.setDownloadPic(downloadPic);

        // clickLteList holds the points the view reported, while lteList, set below, holds every
        // accepted sample.
        bianliInfo.setLteDetail(clickLteList);

        bianliInfo.setRsrpTop1GreenNum(rsrpTop1GreenNum);
        bianliInfo.setRsrpTop1YellowNum(rsrpTop1YellowNum);
        bianliInfo.setRsrpTop1RedNum(rsrpTop1RedNum);
        bianliInfo.setRsrpTop1TotleNum(rsrpTop1TotleNum);
        bianliInfo.setRsrpTop1GreenNumP(rsrpTop1GreenNumP);
        bianliInfo.setRsrpTop1YellowNumP(rsrpTop1YellowNumP);
        bianliInfo.setRsrpTop1RedNumP(rsrpTop1RedNumP);

        bianliInfo.setSinrTop1GreenNum(sinrTop1GreenNum);
        bianliInfo.setSinrTop1YellowNum(sinrTop1YellowNum);
        bianliInfo.setSinrTop1RedNum(sinrTop1RedNum);
        bianliInfo.setSinrTop1TotleNum(sinrTop1TotleNum);
        bianliInfo.setSinrTop1GreenNumP(sinrTop1GreenNumP);
        bianliInfo.setSinrTop1YellowNumP(sinrTop1YellowNumP);
        bianliInfo.setSinrTop1RedNumP(sinrTop1RedNumP);


        bianliInfo.setDownloadTop1GreenNum(downloadTop1GreenNum);
        bianliInfo.setDownloadTop1YellowNum(downloadTop1YellowNum);
        bianliInfo.setDownloadTop1RedNum(downloadTop1RedNum);
        bianliInfo.setDownloadTop1GreenNumP(downloadTop1GreenNumP);
        bianliInfo.setDownloadTop1YellowNumP(downloadTop1YellowNumP);
        bianliInfo.setDownloadTop1RedNumP(downloadTop1RedNumP);


        bianliInfo.setRsrpTop2GreenNum(rsrpTop2GreenNum);
        bianliInfo.setRsrpTop2YellowNum(rsrpTop2YellowNum);
        bianliInfo.setRsrpTop2RedNum(rsrpTop2RedNum);
        bianliInfo.setRsrpTop2TotleNum(rsrpTop2TotleNum);
        bianliInfo.setRsrpTop2GreenNumP(rsrpTop2GreenNumP);
        bianliInfo.setRsrpTop2YellowNumP(rsrpTop2YellowNumP);
        bianliInfo.setRsrpTop2RedNumP(rsrpTop2RedNumP);

        bianliInfo.setSinrTop2GreenNum(sinrTop2GreenNum);
        bianliInfo.setSinrTop2YellowNum(sinrTop2YellowNum);
        bianliInfo.setSinrTop2RedNum(sinrTop2RedNum);
        bianliInfo.setSinrTop2TotleNum(sinrTop2TotleNum);
        bianliInfo.setSinrTop2GreenNumP(sinrTop2GreenNumP);
        bianliInfo.setSinrTop2YellowNumP(sinrTop2YellowNumP);
        bianliInfo.setSinrTop2RedNumP(sinrTop2RedNumP);

        bianliInfo.setDownloadTop2GreenNum(downloadTop2GreenNum);
        bianliInfo.setDownloadTop2YellowNum(downloadTop2YellowNum);
        bianliInfo.setDownloadTop2RedNum(downloadTop2RedNum);
        bianliInfo.setDownloadTop2GreenNumP(downloadTop2GreenNumP);
        bianliInfo.setDownloadTop2YellowNumP(downloadTop2YellowNumP);
        bianliInfo.setDownloadTop2RedNumP(downloadTop2RedNumP);

        bianliInfo.setRsrpTop3GreenNum(rsrpTop3GreenNum);
        bianliInfo.setRsrpTop3YellowNum(rsrpTop3YellowNum);
        bianliInfo.setRsrpTop3RedNum(rsrpTop3RedNum);
        bianliInfo.setRsrpTop3TotleNum(rsrpTop3TotleNum);
        bianliInfo.setRsrpTop3GreenNumP(rsrpTop3GreenNumP);
        bianliInfo.setRsrpTop3YellowNumP(rsrpTop3YellowNumP);
        bianliInfo.setRsrpTop3RedNumP(rsrpTop3RedNumP);

        bianliInfo.setSinrTop3GreenNum(sinrTop3GreenNum);
        bianliInfo.setSinrTop3YellowNum(sinrTop3YellowNum);
        bianliInfo.setSinrTop3RedNum(sinrTop3RedNum);
        bianliInfo.setSinrTop3TotleNum(sinrTop3TotleNum);
        bianliInfo.setSinrTop3GreenNumP(sinrTop3GreenNumP);
        bianliInfo.setSinrTop3YellowNumP(sinrTop3YellowNumP);
        bianliInfo.setSinrTop3RedNumP(sinrTop3RedNumP);

        bianliInfo.setDownloadTop3GreenNum(downloadTop3GreenNum);
        bianliInfo.setDownloadTop3YellowNum(downloadTop3YellowNum);
        bianliInfo.setDownloadTop3RedNum(downloadTop3RedNum);
        bianliInfo.setDownloadTop3GreenNumP(downloadTop3GreenNumP);
        bianliInfo.setDownloadTop3YellowNumP(downloadTop3YellowNumP);
        bianliInfo.setDownloadTop3RedNumP(downloadTop3RedNumP);

        bianliInfo.setTop1CoverSuccessNum(top1CoverSuccessNum);
        bianliInfo.setTop2CoverSuccessNum(top2CoverSuccessNum);
        bianliInfo.setTop3CoverSuccessNum(top3CoverSuccessNum);

        bianliInfo.setTop1CoverRate(top1CoverRate);
        bianliInfo.setTop2CoverRate(top2CoverRate);
        bianliInfo.setTop3CoverRate(top3CoverRate);

        bianliInfo.setCellId(cellId);
        bianliInfo.setEnbId(enbId);
        bianliInfo.setAllLteDetail(lteList);

        // A photo background is recorded by its URI with table number 0; a grid is recorded by its
        // cell count.
        if(uri!= null){
            String temp = uri.toString();
            bianliInfo.setUriStr(temp);
            bianliInfo.setTableNum(0);
        }else{
            bianliInfo.setUriStr("");
            bianliInfo.setTableNum(tableNum);
        }
        showLoading("图片保存中...");
        rsrpThread = new ThreadRSRPScreenshot();
        rsrpThread.start();//截图
    }

    /**
     * 修改背景图
     */
    public void changePhotoToBitmap(int temp , boolean isFirst , boolean isNewBackgroud) {
        // Draws tableBitmap into paintView in mode temp (1 RSRP, 2 SINR, 3 PCI, 4 download) with
        // both sample lists, after refreshing the encoded file names, then sets the point colour
        // to 2. Callers pass true,true for a new background or retest, true,false from the mode
        // menu, and false,false from the save chain.
        int mBmpW = tableBitmap.getWidth();
        int mBmpH = tableBitmap.getHeight();

        try {
            // URL encoding turns building_scene into a name for the image paths. Java guarantees
            // UTF-8 support, so the catch is not expected to run.
            fileName = URLEncoder.encode(building+"_"+scene, "utf-8");
            rsrpFileName = URLEncoder.encode(building+"_"+scene, "utf-8");
            sinrFileName = URLEncoder.encode(building+"_"+scene, "utf-8");
            pciFileName = URLEncoder.encode(building+"_"+scene, "utf-8");
            downloadFileName = URLEncoder.encode(building+"_"+scene, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (mBmpW <= mBmpH) {
            float y = (float) newHeight / mBmpH;
            Matrix m = new Matrix();
            m.postScale(y, y);
            paintView.setBitmap(this,tableBitmap,temp,fileName,clickLteList,lteList, isFirst,isNewBackgroud);
        } else {
            float x = (float) newWidth / mBmpW;
            Matrix matrix = new Matrix();
            matrix.postScale(x, x);//缩放的比例
            paintView.setBitmap(this,tableBitmap,temp,fileName,clickLteList,lteList, isFirst,isNewBackgroud);
        }
        paintView.setPointColor(2);
    }

    /**
     * 绘制网格底图
     */
    public Bitmap drawBackground(int num, int height, int width) {
        // Fills a width-by-height ARGB_4444 bitmap with grey and draws lines every width/num
        // pixels both ways, edges included; width 3000 and num 50 give 60-pixel cells and 51 lines
        // each way. When num exceeds width, the cell size is 0 and only the fill is drawn. The
        // result is also stored in the bitmap field.
        int cellSize = width / num;//每格的像素宽度
        bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bitmap);
        Paint paint = new Paint();
        paint.setColor(BACKGROUND_COLOR);
        canvas.drawRect(0, 0, width, height, paint);
        paint.setAntiAlias(true);
        paint.setColor(LINE_COLOR);
        if (cellSize != 0) {
            for (int col = 0; col <= width / cellSize; col++) {
                float x = cellSize * col;
                canvas.drawLine(x, 0, x, height, paint);
            }
            for (int row = 0; row <= height / cellSize; row++) {
                float y = cellSize * row;
                canvas.drawLine(0, y, width, y, paint);
            }
        }
        return bitmap;
    }

    @Override
    public void showLoading(String content) {
        super.showLoading(content);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    /**
     * Stops RSSI polling, cancels the download and frees the bitmaps before clearing the paint
     * view's own bitmap; tableBitmap and bitmap can be the same object.
     */
    @Override
    protected void onDestroy() {
        Log.e("xxx","onDestroy");

        super.onDestroy();
        rssiTest.stop();
        if(alteredBitmap != null){
            alteredBitmap.recycle();
        }
        Aria.download(this)
                .loadFtp(URL)
                .cancel();
        if(tableBitmap != null){
            tableBitmap.recycle();
        }
        if(bitmap != null){
            bitmap.recycle();
        }
        paintView.cleanBitmap();
    }

    /**
     * Rechecks permissions, passes the screen size in pixels to paintView.mreset and starts
     * signal-strength updates on every resume.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (hasPermission(PERMISSIONS)) {
            doYourNeedDo();
        } else {
            requestPermission(11111, PERMISSIONS);
        }
        // 获取 分辨率
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        sWidth = dm.widthPixels;
        sHeight = dm.heightPixels;
        floor = "11";
        if (!floor.isEmpty()) {
            paintView.mreset(floor, taskid, sWidth, sHeight);
        }
        phoneManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneManager.listen(pStateListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Removes the listener added in onResume, so Constance keeps the last values until updates
        // resume.
        phoneManager.listen(pStateListener, PhoneStateListener.LISTEN_NONE);
    }

    @Override
    public int getMainLayout() {
        return R.layout.acticity_bian_li;
    }

    /**
     * Called through the paint view callback with the points just placed. They are appended to
     * clickLteList, the shared Constance.tempLte list is emptied, and isClick unlocks Confirm.
     */
    @Override
    public void getClickPoint(ArrayList<LTEBean> clickDot) {
        clickLteList.addAll(clickDot);
        Constance.tempLte.clear();
        isClick = true;
    }

    /**
     * Builds the four-entry mode menu with the current mode checked. Only one mode flag is true,
     * so mICons gets exactly four icons to match mLists.
     */
    private void showTopDialog(View v,float alpha, int gravity) {
        mLists.clear();
        mICons.clear();

        // 添加列表项
        mLists.add("RSRP轨迹");
        mLists.add("SINR轨迹");
        mLists.add("PCI轨迹");
        mLists.add("下载轨迹");

        if(isRsrp){
            mICons.add(R.mipmap.checked);
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.uncheck);
        }
        if(isSinr){
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.checked);
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.uncheck);
        }
        if(isPci){
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.checked);
            mICons.add(R.mipmap.uncheck);
        }
        if(isDownlaod){
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.checked);
        }

        int maxHeight = (int) (getResources().getDisplayMetrics().heightPixels * 0.5);

        // 设置适配器
        dialog = new IndicatorBuilder(this).width(400).height(maxHeight).height(-1)
                .ArrowDirection(12)//箭头方向
                .bgColor(Color.WHITE)//背景颜色
                .gravity(gravity)//位置
                .dimEnabled(true)//昏暗度
                .ArrowRectage(alpha)//箭头位置
                .radius(18)//圆角大小
                .layoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .adapter(new BaseAdapter() {
                    @Override
                    public void onBindView(BaseViewHolder holder, final int position) {
                        TextView textView = (TextView) holder.getView(R.id.item_add);
                        textView.setText(mLists.get(position));
                        textView.setCompoundDrawablesWithIntrinsicBounds(mICons.get(position), 0, 0, 0);
                        // The divider under the last item is hidden.
                        if (position == mLists.size() - 1) {
                            holder.setVisibility(R.id.item_line, View.GONE);
                        } else {
                            holder.setVisibility(R.id.item_line, View.VISIBLE);
                        }
                    }

                    @Override
                    public void onItemClick(View v, int position) {
                        // Positions 0 to 3 select RSRP, SINR, PCI or download, and the view is
                        // redrawn in mode position + 1 on the current background. Choosing PCI
                        // also restarts the colour cycle.
                        if(position == 0){
                            isRsrp = true;
                            isSinr = false;
                            isPci = false;
                            isDownlaod = false;

                        }else if(position == 1){
                            isRsrp = false;
                            isSinr = true;
                            isPci = false;
                            isDownlaod = false;

                        }else if(position == 2){
                            isRsrp = false;
                            isSinr = false;
                            isPci = true;
                            isDownlaod = false;
                            colorType = 0;
                        }else if(position == 3){
                            isRsrp = false;
                            isSinr = false;
                            isPci = false;
                            isDownlaod = true;
                        }

                        if(bitmap != null){
                            tableBitmap = bitmap;
                        }else{
                            tableBitmap = drawBackground(tableNum , DrawTable.dip2px(BianLiActivity.this,plWidth),DrawTable.dip2px(BianLiActivity.this,plWidth));
                        }
                        changePhotoToBitmap(position + 1 , true,false);

                        dialog.dismiss();
                    }

                    @Override
                    public int getItemCount() {
                        return mLists.size(); 
                    }

                    @Override
                    public int getLayoutID(int viewType) {
                        return R.layout.item;
                    }

                    @Override
                    public boolean clickable() {
                        return true;
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(true);

        dialog.show(v);

    }

    /**
     * Converts each signal-strength update with the base class helpers and publishes RSRP, SINR
     * and RSRQ through Constance for rssiTestListener. A SINR equal to 214748364 is stored as -1.
     */
    private PhoneStateListener pStateListener = new PhoneStateListener() {
        @Override
        public void onSignalStrengthsChanged(SignalStrength signalStrength) {
            super.onSignalStrengthsChanged(signalStrength);
            int sinr = getSnr(signalStrength);
            if (214748364 == sinr) {
                sinr = -1;
            }
            int rsrp = getLteRsrp(signalStrength);
            int rsrq = getLteRsrq(signalStrength);
            Constance.LTERsrp = rsrp;
            Constance.LTESinr = sinr;
            Constance.LTERsrq = rsrq;
            Log.e("vv3",Constance.LTERsrp + "," + Constance.LTESinr + "," + Constance.LTERsrq);
        }
    };


    /**
     * For a picked photo, keeps its URI, decodes it as the new background and draws it in RSRP
     * mode. A failure is only logged and leaves the earlier background in place.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片
        if (requestCode == IMAGE_CODE) {
            // 当选择的图片不为空的话，在获取到图片的途径
            if (resultCode == RESULT_OK && null != data) {
                try {
                    isGetPhoto = true;
                    uri = data.getData();

                    tableBitmap = changePhotoToBitmap();
                    changePhotoToBitmap(1,true, true);//设置底图
                } catch (Exception e) {
                    Log.e("e", "" + e);
                }
            }
        }
    }

    /**
     * Opens an image picker; the choice comes back to onActivityResult under IMAGE_CODE.
     */
    protected void getImageFromAlbum() {
        Intent i = new Intent(Intent.ACTION_PICK);
        i.setType("image/*");// 相片类型
        startActivityForResult(i, IMAGE_CODE);
    }

    /**
     * Resolves the URI to a file path, decodes the full image into a mutable ARGB_4444 copy, then
     * shrinks it to 60%, so a 4000 by 3000 photo becomes 2400 by 1800. The result replaces the
     * bitmap field and marks the size as known, so Start needs no distance.
     */
    public Bitmap changePhotoToBitmap() {
        String photoPath = MiPictureHelper.getPath(this, uri);
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = 0;   //设置缩放比例
        bitmap = BitmapFactory.decodeFile(photoPath, opts).copy(Bitmap.Config.ARGB_4444,true);
        isInputNum = true;
        int mBmpW = bitmap.getWidth();
        int mBmpH = bitmap.getHeight();
        Matrix matrix = new Matrix();
        matrix.preScale(0.6f, 0.6f);
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, mBmpW, mBmpH, matrix, false);
        return bitmap;
    }

    /**
     * Seconds since the epoch as an int, used as the suffix that keeps image names distinct
     * between confirms.
     */
    @Override
    public int getIntegralTime() {
        Calendar cal = Calendar.getInstance();
        return (int) (cal.getTimeInMillis() / 1000);
    }

    /**
     *开辟一个线程用于后台截取屏幕保存图片
     */
    class ThreadRSRPScreenshot extends Thread{

        /**
         * Each screenshot thread sends one message to handler. handler was created on the main
         * thread, so the drawing happens there; what values 4 to 7 select RSRP, SINR, PCI and
         * download.
         */
        @Override
        public void run() {
            try{
                Message msg = new Message();
                msg.what = 4;
                handler.sendMessage(msg);

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ThreadSINRScreenshot extends Thread{

        @Override
        public void run() {
            try{
                Message msg = new Message();
                msg.what = 5;
                handler.sendMessage(msg);

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ThreadPCIScreenshot extends Thread{

        @Override
        public void run() {
            try{
                Message msg = new Message();
                msg.what = 6;
                handler.sendMessage(msg);

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ThreadDownloadScreenshot extends Thread{

        @Override
        public void run() {
            try{
                Message msg = new Message();
                msg.what = 7;
                handler.sendMessage(msg);

            }catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Each snapshot callback from paintView starts the thread for the next mode. The four redraws
     * therefore run in the order RSRP, SINR, PCI, download, each after the previous callback.
     */
    @Override
    public void rsrpSnapshot() {
        sinrThread = new ThreadSINRScreenshot();
        sinrThread.start();//截图
    }

    @Override
    public void sinrSnapshot() {
        pciThread = new ThreadPCIScreenshot();
        pciThread.start();//截图
    }

    @Override
    public void pciSnapshot() {
        downloadThread = new ThreadDownloadScreenshot();
        downloadThread.start();//截图
    }

    /**
     * The last callback starts the upload instead of another redraw.
     */
    @Override
    public void downloadSnapshot() {

        picUploadThread picUploadThread = new picUploadThread();
        picUploadThread.start();
    }

    /**
     * Uploads the four local images, each named fileName.jpg in its mode folder under ZSWY, to the
     * matching remote folder under the name fixed on confirm. On success it publishes the bean in
     * Constance.bianliInfo, returns the encoded building_scene name with result code 200 and
     * finishes.
     */
    class picUploadThread extends Thread {

        @Override
        public void run() {
            try {
                // The uploads run one after another, so an exception in any of them skips the
                // later ones and the finishing block; only the loading dialog is dismissed and the
                // screen stays open.
                FileTool.ftpUpload(AppConfig.FTP_TEST_SERVER_URL, "" + AppConfig.FTP_TEST_SERVER_PORT, AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD,"/BL_RSRP/",
                        Environment.getExternalStorageDirectory() + "/ZSWY/BL_RSRP/",fileName + ".jpg",saveRsrpPicName);
                FileTool.ftpUpload(AppConfig.FTP_TEST_SERVER_URL, "" + AppConfig.FTP_TEST_SERVER_PORT, AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD,"/BL_SINR/",
                        Environment.getExternalStorageDirectory() + "/ZSWY/BL_SINR/",fileName + ".jpg",saveSinrPicName);
                FileTool.ftpUpload(AppConfig.FTP_TEST_SERVER_URL, "" + AppConfig.FTP_TEST_SERVER_PORT, AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD,"/BL_PCI/",
                        Environment.getExternalStorageDirectory() + "/ZSWY/BL_PCI/",fileName + ".jpg",savePciPicName);
                FileTool.ftpUpload(AppConfig.FTP_TEST_SERVER_URL, "" + AppConfig.FTP_TEST_SERVER_PORT, AppConfig.FTP_TEST_SERVER_NAME, AppConfig.FTP_TEST_SERVER_PWD,"/BL_DOWNLOAD/",
                        Environment.getExternalStorageDirectory() + "/ZSWY/BL_DOWNLOAD/",fileName + ".jpg",saveDownloadPicName);

                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Intent intent = new Intent();
                        Constance.bianliInfo = bianliInfo;
                        try {
                            intent.putExtra("fileName",URLEncoder.encode(building+"_"+scene, "utf-8"));
                        } catch (UnsupportedEncodingException e) {
                            Log.e("",""+ e);
                            e.printStackTrace();
                        }
                        dismissLoading();
                        setResult(200, intent);
                        finish();
                    }
                });
            } catch (Exception e) {
                Log.e("picUpload", "" + e);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

        }
    }

    /**
     * Runs on the main thread. For each mode it hands the band figures to paintView (PCI has
     * none), reuses the current background or draws a new grid, and redraws with both flags false.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 4://截图
                    paintView.rsrpInfo(rsrpGreenNum,rsrpYellowNum,rsrpRedNum,rsrpGreenNumP,rsrpYellowNumP,rsrpRedNumP);
                    if(bitmap != null){
                        tableBitmap = bitmap;
                    }else{
                        tableBitmap = drawBackground(tableNum , DrawTable.dip2px(BianLiActivity.this,plWidth),DrawTable.dip2px(BianLiActivity.this,plWidth));
                    }
                    changePhotoToBitmap(1 , false, false);
                    break;
                case 5://截图
                    Log.e("rsrpSnapshot","rsrpSnapshot");
                    paintView.sinrInfo(sinrGreenNum,sinrYellowNum,sinrRedNum,sinrGreenNumP,sinrYellowNumP,sinrRedNumP);
                    if(bitmap != null){
                        tableBitmap = bitmap;
                    }else{
                        tableBitmap = drawBackground(tableNum , DrawTable.dip2px(BianLiActivity.this,plWidth),DrawTable.dip2px(BianLiActivity.this,plWidth));
                    }
                    changePhotoToBitmap(2 , false, false);
                    break;
                case 6://截图
                    Log.e("sinrSnapshot","sinrSnapshot");
                    // PCI colouring restarts from colour 0 for the saved image.
                    colorType = 0;
                    if(bitmap != null){
                        tableBitmap = bitmap;
                    }else{
                        tableBitmap = drawBackground(tableNum , DrawTable.dip2px(BianLiActivity.this,plWidth),DrawTable.dip2px(BianLiActivity.this,plWidth));
                    }
                    changePhotoToBitmap(3 , false, false);

                    break;
                case 7://截图
                    Log.e("pciSnapshot","pciSnapshot");
                    paintView.downloadInfo(downloadGreenNum,downloadYellowNum,downloadRedNum,downloadGreenNumP,downloadYellowNumP,downloadRedNumP);
                    if(bitmap != null){
                        tableBitmap = bitmap;
                    }else{
                        tableBitmap = drawBackground(tableNum , DrawTable.dip2px(BianLiActivity.this,plWidth),DrawTable.dip2px(BianLiActivity.this,plWidth));
                    }
                    changePhotoToBitmap(4 , false, false);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Receives each RSSITest result and works out the serving cell ids. It records a sample while
     * a test runs, and sets the colour of the next point for the active mode even when not
     * recording.
     */
    private RSSITestListener rssiTestListener = new RSSITestListener() {
        @Override
        public void onStart() {

        }

        @Override
        public void onReceive(RSSITestResult result) {
            if (result == null) {
                return;
            }
            TelephoneHelper.getInstance().getNetworkName();
            ConnectivityHelper.getInstance().getTestNetworkType();
            int sinr = Constance.LTESinr;//得到的是对应手机的sinr
            if (214748364 == sinr) {
                sinr = -1;
            }
            TelephonyManager mTelephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // getCI, getENodeB and getCellId come from the base class. When the first gives -1,
            // the GSM cell location is tried, and any failure there keeps whatever was computed
            // before it.
            int cid = getCI(mTelephonyManager);
            int enodebid = getENodeB(cid);               //基站ID
            int cId = getCellId(cid);                  //小区ID

            if (cid == -1) {
                try {
                    if (flag) {
                        flag = false;
                    }

                    GsmCellLocation location = (GsmCellLocation) mTelephonyManager.getCellLocation();
                    cid = location.getCid();
                    try{
                        enodebid = getENodeB(cid);
                        try {
                            cId = getCellId(cid);
                        }catch (Exception e){}
                    }catch (Exception e){}

                } catch (Exception e) {

                }
            }

            // LTE PCI (物理小区号)
            tempSinr = sinr;
            // The PCI stored is result.getCid() and the TAC is result.getLac(); RSRP and RSRQ come
            // from the last phone-state update.
            tempPci = result.getCid();
            tempRsrp = Constance.LTERsrp;//RSRP
            tempRsrq = Constance.LTERsrq;//RSRQ
            tempEnodbid = enodebid;
            tempCId = cId;
            tempTac = result.getLac();
            tempCi = cid;//cid 小区id


            // Nothing is stored unless a test is running; the colouring below still runs.
            if (isstart) {
                curDate = new Date(System.currentTimeMillis());//获取当前时间
                String timeStr = formatter.format(curDate);
                /**
                 * 数据入库
                 */
                serverCellInfo = new LTEBean();
                serverCellInfo.setSinr(tempSinr);
                serverCellInfo.setPci(tempPci);
                serverCellInfo.setRsrp(tempRsrp);
                serverCellInfo.setRsrq(tempRsrq);
                serverCellInfo.setEnodbid(tempEnodbid);
                serverCellInfo.setCId(tempCId);
                serverCellInfo.setCurrentLat(0);
                serverCellInfo.setCurrentLon(0);
                serverCellInfo.setTac(tempTac);
                serverCellInfo.setCi(tempCi);
                serverCellInfo.setTime(timeStr);

                serverCellInfo.setDownloadRate(tempDownloadSpeed);

                // Zero-speed samples are never stored. A sample is also dropped when the previous
                // non-zero speed was above 10 and this one is below 10, e.g. 12.5 then 3.2.
                // lastDownloadSpeed updates for every non-zero sample, so a following low reading
                // such as 2.0 is kept.
                if(tempDownloadSpeed == 0.0f || tempDownloadSpeed == 0){

                }else{
                    if(lastDownloadSpeed > 10.0f && tempDownloadSpeed < 10.0f){

                    }else{
                        // An accepted sample goes to the summary list, the shared Constance list,
                        // the database used for the PCI ranking, and the top of the visible list.
                        lteList.add(serverCellInfo);
                        Constance.tempLte.add(serverCellInfo);

                        db.bianLiInsert(serverCellInfo);

                        adapter.add(serverCellInfo,0);
                        mRecyclerView.smoothScrollToPosition(0);
                    }
                    lastDownloadSpeed = tempDownloadSpeed;
                }
            }

            // Point colours use the same bands as Confirm: 1 green, 2 yellow, 3 red. A reading
            // outside every band keeps the previous colour.
            if(isRsrp){
                if (Constance.LTERsrp >= -140 && Constance.LTERsrp < -105) {
                    // 红色
                    paintView.setPointColor(3);
                } else if (Constance.LTERsrp >= -105 && Constance.LTERsrp < -95) {
                    // 黄色
                    paintView.setPointColor(2);
                } else if (Constance.LTERsrp >= -95 && Constance.LTERsrp <= -40) {
                    // 绿色
                    paintView.setPointColor(1);
                }
            }

            if(isSinr){
                if (sinr  >= -20 && sinr < 6) {
                    // 红色
                    paintView.setPointColor(3);
                } else if (sinr  >= 6 && sinr < 15) {
                    // 黄色
                    paintView.setPointColor(2);
                } else if (sinr  >= 15 && sinr <= 50) {
                    // 绿色
                    paintView.setPointColor(1);
                }
            }

            // With lastPci 0 and colorType 0, PCIs 100, 100, 205, 310, 100 give colorType 1, 1, 2,
            // 0, 1, which is red, red, yellow, green, red.
            if(isPci){
                if(lastPci != result.getCid()){
                    lastPci = result.getCid();
                    colorType += 1;
                    if(colorType == 3){
                        colorType = 0;
                    }
                }

                if(colorType == 1){
                    paintView.setPointColor(3);
                }else if(colorType == 2){
                    paintView.setPointColor(2);
                }else if(colorType == 0){
                    paintView.setPointColor(1);
                }
            }

            if(isDownlaod){
                if(tempDownloadSpeed >= 0 && tempDownloadSpeed < 10){
                    // 红色
                    paintView.setPointColor(3);
                }else if(tempDownloadSpeed >= 10 && tempDownloadSpeed < 25){
                    // 黄色
                    paintView.setPointColor(2);
                }else if(tempDownloadSpeed >= 25 && tempDownloadSpeed <= 100){
                    // 绿色
                    paintView.setPointColor(1);
                }
            }
        }

        @Override
        public void onFinish(List<RSSITestResult> list) {

        }
    };
}
