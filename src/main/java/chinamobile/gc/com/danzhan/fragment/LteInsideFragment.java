/*
 * Runs an indoor LTE walk test over a floor-plan photo: the user picks a gallery image, a worker
 * thread decodes and halves it, and the handler hands it to MyPaintView2 with the tapped points
 * and the current display mode. An RSSITest started on a background thread feeds readings to
 * rssiTestListener, which keeps the newest values in the temp fields, records a bean per reading
 * while a test runs on a loaded photo, adds one to the visible list at most about every three
 * seconds, and picks the path colour from the RSRP or SINR bands read in onResume or from PCI
 * changes. Taps reported through getClickPoint pair the newest reading with a position. Stopping a
 * test names the result after the current second and steps the handler through messages 4, 5 and
 * 6, reloading the plan in RSRP, SINR and PCI modes in turn, while the path getters build file
 * paths from that same name.
 */
package chinamobile.gc.com.danzhan.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.telephony.TelephonyManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.TextView;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.adapter.BaseAdapter;
import chinamobile.gc.com.danzhan.adapter.BaseViewHolder;
import chinamobile.gc.com.danzhan.adapter.LteListAdapter;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.helper.ConnectivityHelper;
import chinamobile.gc.com.danzhan.helper.TelephoneHelper;
import chinamobile.gc.com.danzhan.rssi.RSSITest;
import chinamobile.gc.com.danzhan.rssi.RSSITestListener;
import chinamobile.gc.com.danzhan.rssi.RSSITestResult;
import chinamobile.gc.com.danzhan.view.MyPaintView2;
import chinamobile.gc.com.utils.MiPictureHelper;
import chinamobile.gc.com.utils.SharePrefUtil;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class LteInsideFragment extends BaseFragment2 implements View.OnClickListener, MyPaintView2.PaintCallBack {
    /**
     * Stamps each recorded reading and tap with the time of day only, in 24-hour form, so beans
     * from different days can carry the same label.
     */
    SimpleDateFormat formatter = new SimpleDateFormat("HH:mm:ss");
    MyPaintView2 paintView;
    private LteListAdapter adapter;
    /**
     * Every reading captured while a test runs on a loaded photo; insideStop saves only when it
     * holds at least one entry, and insideRetest empties it.
     */
    private ArrayList<LTEBean> lteList;
    /**
     * Tapped positions with the reading current at tap time; this list object is handed to the
     * paint view on each bitmap reload and cleared on retest.
     */
    private ArrayList<LTEBean> clickLteList;
    private RSSITest rssiTest;
    /**
     * Replaced by a new bean before every reading and tap is stored, so beans already in the lists
     * are not changed afterwards.
     */
    private LTEBean serverCellInfo;
    public int sernum = 0;
    public String oldtime = null;
    ImageView iv_add_icon;
    TextView tv_add_icon;
    ImageView iv_more;
    public String datetime;
    Date curDate;
    /**
     * Set true by insideStart and insideRetest and false by insideStop; the listener records
     * readings only while this and isGetPhoto are both true.
     */
    private boolean isstart = false;
    private String taskid;
    private Bitmap mBitmap;
    private Bitmap alteredBitmap;
    private Bitmap bitmap;//获取原始的Bitmap
    /**
     * Holds "_" until a test is stopped with data; the path getters treat "_" as no saved result
     * and return an empty string.
     */
    private String fileName = "_";//其他信息


    private final int IMAGE_CODE = 0;
    private int mWidth,mHeight ;
    /**
     * Filled in onResume from the display metrics and passed to paintView.mreset together with
     * floor and taskid.
     */
    private int sWidth,sHeight ;//屏幕宽高
    private float mX;
    private float mY;
    public float mmX;
    public float mmY;

    public  String floor;
    private Uri uri;
    /**
     * Set once a gallery image is returned; it gates recording, passing the start state to the
     * paint view, and every bitmap reload on a mode change.
     */
    private boolean isGetPhoto = false;
    /**
     * rsrp三个颜色色块
     */
    private TextView rsrp_textView1;
    private TextView rsrp_textView2;
    private TextView rsrp_textView3;

    /**
     * sinr三个颜色色块
     */
    private TextView sinr_textView1;
    private TextView sinr_textView2;
    private TextView sinr_textView3;
    /**
     * Band edges parsed in onResume: red covers [rsrp1, rsrp2), yellow [rsrp2, rsrp3) and green
     * [rsrp3, rsrp4], so only the lower bound of the red and yellow strings is read.
     */
    private  int rsrp1;
    private  int rsrp2;
    private  int rsrp3;
    private  int rsrp4;
    /**
     * Same layout for SINR: red [sinr1, sinr2), yellow [sinr2, sinr3), green [sinr3, sinr4].
     */
    private  int sinr1;
    private  int sinr2;
    private  int sinr3;
    private  int sinr4;


    /**
     * Display mode flags; each switch sets exactly one of them, and changePhotoToBitmap turns the
     * set one into msg.arg1 values 1, 2 or 3.
     */
    private boolean isRsrp = true;
    private boolean isSinr = false;
    private boolean isPci = false;
    private String rsrpRedAres;
    private String rsrpYellowAres;
    private String rsrpGreenAres;
    private String sinrRedAres;
    private String sinrYellowAres;
    private String sinrGreenAres;
    /**
     * Latest reading from the listener; getClickPoint copies these into a tap bean, so a tap
     * before the first reading stores zeros.
     */
    private int tempRsrp;
    private int tempRsrq;
    private int tempPci;
    private int tempEnodbid;
    private int tempCId;
    private int tempTac;
    private int tempCi;
    private int tempSinr;
    /**
     * PCI of the previous reading seen in PCI mode; it starts at 0, so the first nonzero PCI
     * already counts as a change.
     */
    private int lastPci = 0;
    /**
     * Steps 0, 1, 2, 0 on each PCI change and maps to point colours 1, 3 and 2 respectively; reset
     * to 0 whenever PCI mode is chosen.
     */
    private int colorType= 0 ;
    /**
     * Labels and check icons for the mode menu, refilled on every showTopDialog call so the icons
     * follow the current mode.
     */
    private List<String> mLists = new ArrayList<>();
    private List<Integer> mICons = new ArrayList<>();
    private IndicatorDialog dialog;
    /**
     * Bound to the looper of the thread that constructs the fragment; it receives message 1 from
     * the decoder thread and messages 4, 5 and 6 from the save chain.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    // arg1 carries the mode (1 RSRP, 2 SINR, 3 PCI) read when the decode ran, not
                    // the flags as they are now.
                    mBitmap = (Bitmap) msg.obj;
                    int w = mBitmap.getWidth();
                    int h = mBitmap.getHeight();
                    Log.e("ooo", "h:" + newHeight);
                    Log.e("ooo", "w:" + newWidth);

                    // Wider-than-tall images are compared with the view width captured in
                    // onPreDraw and others with its height; both branches hand a copy of the
                    // decoded bitmap to the view.
                    if (w > h) {
                        float rate = (float) newWidth / (float) w;
                        Matrix matrix = new Matrix();//创建Matrix矩阵
                        matrix.postScale(rate, rate);//设置Matrix的缩放比例
                        Log.e("", "width" + w);
                        Log.e("", "height" + h);
                        Log.e("", "scale" + rate);

                        alteredBitmap = Bitmap.createBitmap(mBitmap);
                        // The paint view receives the tapped points and the current fileName
                        // together with the bitmap and mode.
                        paintView.setBitmap(getActivity(),alteredBitmap, msg.arg1,fileName,clickLteList,false);
                    } else {

                        float rate = (float) newHeight / (float) h;
                        Matrix matrix = new Matrix();//创建Matrix矩阵
                        matrix.postScale(rate, rate);//设置Matrix的缩放比例

                        alteredBitmap = Bitmap.createBitmap(mBitmap);
                        paintView.setBitmap(getActivity(),alteredBitmap, msg.arg1,fileName,clickLteList,false);
                    }
                    // Colour code 2 is applied after each load and stays until a reading falls
                    // inside a band and sets its own colour.
                    paintView.setPointColor(2);

                    break;
                // Save chain step one: switch to RSRP mode, reload the plan so it redraws in that
                // mode, then start the thread that posts message 5 after a pause.
                case 4:
                    isRsrp = true;
                    isSinr = false;
                    isPci = false;
                    if(isGetPhoto){
                        changePhotoToBitmap();
                    }
                    new Thread(new ThreadSINRScreenshot()).start();

                    break;
                // Step two: SINR mode, reload, then schedule message 6.
                case 5:
                    isRsrp = false;
                    isSinr = true;
                    isPci = false;
                    if(isGetPhoto){
                        changePhotoToBitmap();
                    }
                    new Thread(new ThreadPCIScreenshot()).start();

                    break;
                // Last step: PCI mode with the colour cycle restarted and a final reload; the mode
                // stays on PCI when the chain ends.
                case 6:
                    isRsrp = false;
                    isSinr = false;
                    isPci = true;
                    colorType = 0;
                    if(isGetPhoto){
                        changePhotoToBitmap();
                    }
                    dismissLoading();

                    break;

            }

        }
    };

    /**
     * Time of the last visible-list insert; starting at 0 means the first recorded reading is
     * always shown.
     */
    private long BEG = 0;
    private int Pointnum = 0;
    private int newHeight;
    private int YWidth;
    private int YHeight;
    private int newWidth;
    XRecyclerView mRecyclerView;
    private double latlon[];
    private PointF startPoint = new PointF();
	
    
    public static final LteInsideFragment newInstance() {
        LteInsideFragment fragment = new LteInsideFragment();
        return fragment;
    }

    @Override
    public void initData() {

    }

    @Override
    protected int setContentView() {
        return R.layout.fragment_lte_inside;
    }

    /**
     * init must run before initListView, which starts the test on the rssiTest that init creates.
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init();

        initListView();

    }

    /**
     * The adapter is bound to templteList rather than lteList, so the visible list grows only
     * through the throttled inserts in the listener, while lteList keeps every reading.
     */
    public void init() {
        paintView = (MyPaintView2) findViewById(R.id.iv_photo);
        mRecyclerView = (XRecyclerView) findViewById(R.id.recyclerview);
        iv_add_icon = (ImageView) findViewById(R.id.iv_add_icon);
        tv_add_icon = (TextView) findViewById(R.id.tv_add_icon);
        iv_more = (ImageView) findViewById(R.id.iv_more);
        rsrp_textView1 = (TextView) findViewById(R.id.rsrp_textView1);
        rsrp_textView2 = (TextView) findViewById(R.id.rsrp_textView2);
        rsrp_textView3 = (TextView) findViewById(R.id.rsrp_textView3);
        sinr_textView1 = (TextView) findViewById(R.id.sinr_textView1);
        sinr_textView2 = (TextView) findViewById(R.id.sinr_textView2);
        sinr_textView3 = (TextView) findViewById(R.id.sinr_textView3);

        iv_add_icon.setOnClickListener(this);
        tv_add_icon.setOnClickListener(this);
        iv_more.setOnClickListener(this);
        rssiTest = new RSSITest();

        rssiTest.setListener(rssiTestListener);
        serverCellInfo = new LTEBean();

        lteList = new ArrayList<>();
        clickLteList = new ArrayList<>();
        templteList = new ArrayList<>();
        adapter = new LteListAdapter(templteList);
        mRecyclerView.setAdapter(adapter);
        paintView.setCallback(this);
        // The pre-draw listener stays registered and refreshes newWidth and newHeight before every
        // frame, so the handler uses the latest pre-draw size; returning true lets the frame draw.
        ViewTreeObserver vto = paintView.getViewTreeObserver();
        vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            public boolean onPreDraw() {
                newHeight = paintView.getMeasuredHeight();
                newWidth = paintView.getMeasuredWidth();

                return true;
            }
        });
    }

    /**
     * Sets up a vertical list with pull-refresh and load-more off, then runs rssiTest.exec off the
     * main thread; onDestroy calls rssiTest.stop.
     */
    public void initListView() {
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(mLayoutManager);
        //关闭加载更多和下拉刷新
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
        new Thread() {
            @Override
            public void run() {
                rssiTest.exec();
            }
        }.start();
    }

    /**
     * Choosing a new image clears an earlier plan and resets the paint view before the gallery
     * opens; the menu button opens the mode chooser anchored on itself.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_add_icon:
            case R.id.tv_add_icon:
                // The paint view is cleared only when a bitmap has already been loaded.
                if(mBitmap!=null){
                    if (paintView != null) {
                        paintView.clear();
                    }
                    mBitmap = null;
                }
                paintView.mreset(floor,taskid,sWidth,sHeight);
                getImageFromAlbum();
                break;
            case R.id.iv_more:
                showTopDialog(v, 0.9f, 689);
                break;
        }
    }

    /**
     * 开始测试
     */
    public void insideStart() {
        // The paint view learns the start state now only if a plan is loaded; otherwise
        // onActivityResult passes it when the image arrives.
        isstart = true;
        if(isGetPhoto){
            paintView.setstart(isstart);
        }
    }

    /**
     * 停止测试
     */
    public void insideStop() {
        // If any reading was recorded, the result is named after the current epoch second, e.g.
        // getIntegralTime 1700000000 gives fileName "1700000000", and the save chain starts.
        isstart = false;
        paintView.setstart(isstart);

        if (lteList.size() > 0) {
            fileName = "" + getIntegralTime();//给一个文件名
            saveTestResult();
        }

    }

    /**
     * 重新测试
     */
    public void insideRetest() {
        // Returns to the pick-an-image state and drops all data; isstart is left true while the
        // view is told false, so the next picked image starts recording straight away through
        // onActivityResult.
        isGetPhoto = false;
        iv_add_icon.setVisibility(View.VISIBLE);
        tv_add_icon.setVisibility(View.VISIBLE);
        paintView.setVisibility(View.GONE);
        fileName = "_";
        lteList.clear();
        clickLteList.clear();
        templteList.clear();
        adapter.notifyDataSetChanged();
        isstart = true;
        paintView.setstart(false);
    }

    /**
     * 保存测试结果
     */
    private void saveTestResult() {
        // The worker posts message 4 at once, and the remaining steps run through the handler.
        showLoading("图片保存中...");
        new Thread(new ThreadRSRPScreenshot()).start();
        // The loading indicator is closed when the chain reaches message 6.
    }

    /**
     * Request code 0 matches the check in onActivityResult.
     */
    protected void getImageFromAlbum() {// 打开手机中的相册

        Intent intent = new Intent("android.intent.action.PICK");// Pick an item
        // from data,返回被选中项的URI
        intent.setType("image/*");// 得到所有image类型的图片
        // 调用onActivityResult()得到返回的图片相册
        startActivityForResult(intent, 0);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful pick with request code 0 is handled.
        if (requestCode == 0 && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                iv_add_icon.setVisibility(View.GONE);
                tv_add_icon.setVisibility(View.GONE);
                isGetPhoto = true;
                // The view receives the current start state, so a test started before the pick
                // begins drawing at once.
                paintView.setstart(isstart);
                paintView.setVisibility(View.VISIBLE);
                uri = data.getData();
                picUri = uri.toString();

            }
            changePhotoToBitmap();
        }

    }

    /**
     * Resolves the file path on the calling thread, then decodes on a worker thread and posts
     * message 1 with the bitmap and mode; it runs on a pick, on each menu choice and at each
     * save-chain step.
     */
    public void changePhotoToBitmap(){
        String path = MiPictureHelper.getPath(getActivity(), uri);//获取图片路径

        new Thread(new Runnable() {
            @Override
            public void run() {

                //利用Handler更新UI
                Message msg = new Message();
                msg.what = 1;
                // 讲一些参数传递到主线程
                if (isRsrp) {
                    msg.arg1 = 1;
                }
                if(isSinr){
                    msg.arg1 = 2;
                }
                if(isPci){
                    msg.arg1 = 3;
                }


                BitmapFactory.Options Options = new BitmapFactory.Options();
                // A sample size of 0 is treated like 1, so the file is decoded once at full
                // resolution.
                Options.inJustDecodeBounds = true;//只读取大小
                Options.inJustDecodeBounds = false;//必须再次设为false才能创建bitmap
                Options.inSampleSize = 0;//读取bitmap的采样率
                Bitmap decoded = BitmapFactory.decodeFile(path, Options);
                // An unreadable path yields null, and then no message is posted, so the view keeps
                // its old plan.
                if (decoded == null) {
                    return;
                }
                // The copy is mutable and uses ARGB_4444, two bytes per pixel instead of the four
                // of ARGB_8888.
                bitmap = decoded.copy(Bitmap.Config.ARGB_4444, true);//获取原始的Bitmap

                int bw = bitmap.getWidth();
                int bh = bitmap.getHeight();

                //创建一个matrix进行缩放
                Matrix mtx = new Matrix();
                // The matrix halves both sides, e.g. a 4000 x 3000 image becomes 2000 x 1500, a
                // quarter of the pixels.
                mtx.preScale(0.5f, 0.5f);
                bitmap = Bitmap.createBitmap(bitmap, 0, 0, bw, bh, mtx, false);

                msg.obj = bitmap;
                handler.sendMessage(msg);

            }
        }).start();

    }

    @Override
    public void showLoading(String title) {
        super.showLoading(title);
    }


    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    /**
     * Stops the reading thread and releases the pixel memory of all three bitmaps before clearing
     * the paint view.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        rssiTest.stop();
        if (alteredBitmap != null) {
            alteredBitmap.recycle();
        }
        if (bitmap != null) {
            bitmap.recycle();
        }
        if (mBitmap != null) {
            mBitmap.recycle();
        }

        paintView.clean();
    }

    @Override
    public void onResume() {
        super.onResume();
        DisplayMetrics mDisplayMetrics = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(mDisplayMetrics);//获取屏幕的宽高
        sWidth = mDisplayMetrics.widthPixels;
        sHeight = mDisplayMetrics.heightPixels;
        // 直接获取floor
        floor= "11";
        if(!floor.isEmpty()){
            paintView.mreset(floor,taskid,sWidth,sHeight);
        }

        // Defaults apply when nothing is stored; each string is shown as-is in a legend view and
        // then parsed.
        rsrpRedAres = SharePrefUtil.getString(getActivity(),"rsrpR","[-140,-105)");
        rsrpYellowAres =  SharePrefUtil.getString(getActivity(),"rsrpY","[-105,-95)");
        rsrpGreenAres =  SharePrefUtil.getString(getActivity(),"rsrpG","[-95,-40]");
        sinrRedAres =  SharePrefUtil.getString(getActivity(),"sinrR","[-20,6)");
        sinrYellowAres =  SharePrefUtil.getString(getActivity(),"sinrY","[6,15)");
        sinrGreenAres =  SharePrefUtil.getString(getActivity(),"sinrG","[15,50]");

        rsrp_textView1.setText(rsrpRedAres);
        rsrp_textView2.setText(rsrpYellowAres);
        rsrp_textView3.setText(rsrpGreenAres);
        sinr_textView1.setText(sinrRedAres);
        sinr_textView2.setText(sinrYellowAres);
        sinr_textView3.setText(sinrGreenAres);

        // Parsing takes the text before the comma without "[", e.g. "[-140,-105)" gives -140; the
        // green string also yields its upper bound, "[-95,-40]" giving -40. A stored string
        // without a comma or with other text makes parseInt throw.
        rsrp1 = Integer.parseInt(rsrpRedAres.split(",")[0].replace("[",""));
        rsrp2 = Integer.parseInt(rsrpYellowAres.split(",")[0].replace("[",""));
        rsrp3 = Integer.parseInt(rsrpGreenAres.split(",")[0].replace("[",""));
        rsrp4 = Integer.parseInt(rsrpGreenAres.split(",")[1].replace("]",""));

        // With the default SINR strings the edges are -20, 6, 15 and 50.
        sinr1 = Integer.parseInt(sinrRedAres.split(",")[0].replace("[",""));
        sinr2 = Integer.parseInt(sinrYellowAres.split(",")[0].replace("[",""));
        sinr3 = Integer.parseInt(sinrGreenAres.split(",")[0].replace("[",""));
        sinr4 = Integer.parseInt(sinrGreenAres.split(",")[1].replace("]",""));

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }



    /**
     * 记录touch点的小区信息
     *
     * @param xLocationValue X坐标点
     * @param yLocationValue Y坐标点
     */
    @Override
    public void getClickPoint(float xLocationValue, float yLocationValue) {

        // Records a tap with the latest reading; the position comes from the paint view, latitude
        // and longitude are stored as 0, and the bean joins the list object the paint view
        // receives on reloads.
        curDate = new Date(System.currentTimeMillis());
        String time = formatter.format(curDate);
        serverCellInfo = new LTEBean();
        serverCellInfo.setX(xLocationValue);
        serverCellInfo.setY(yLocationValue);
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
        serverCellInfo.setTime(time);
        clickLteList.add(serverCellInfo);
    }

    // 获取右上角的筛选菜单
   private void showTopDialog(View anchorView, float arrowRectage, int gravity) {
       // Text and icon lists are refilled so entry i of each matches; the checked icon marks the
       // current mode.
       mLists.clear();
       mICons.clear();
       mLists.add("RSRP轨迹");
       mLists.add("SINR轨迹");
       mLists.add("PCI轨迹");
       if (isRsrp) {
           mICons.add(R.mipmap.checked);
           mICons.add(R.mipmap.uncheck);
           mICons.add(R.mipmap.uncheck);
       }
       if (isSinr) {
           mICons.add(R.mipmap.uncheck);
           mICons.add(R.mipmap.checked);
          mICons.add(R.mipmap.uncheck);
       }
       if (isPci) {
           mICons.add(R.mipmap.uncheck);
           mICons.add(R.mipmap.uncheck);
           mICons.add(R.mipmap.checked);
       }
        int height = getResources().getDisplayMetrics().heightPixels;
        dialog = new IndicatorBuilder(getActivity())
                .width(400)//Dialog的宽度
                .height((int) (height * 0.5))
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .ArrowDirection(12)//箭头的朝向
                .bgColor(Color.WHITE)//内容的背景颜色
                .gravity(gravity)
                .dimEnabled(true)//对话框弹出后，除对话框外的地方颜色变暗
                .ArrowRectage(arrowRectage)// 箭头偏移率
                .radius(18) //内容区域的圆角半径
                .layoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false))//内容区域布局
                .adapter(new BaseAdapter() {
                    @Override
                    public void onBindView(BaseViewHolder holder, final int position) {
                        TextView itemTv = (TextView) holder.getView(R.id.item_add);
                        itemTv.setText(mLists.get(position));
                        itemTv.setCompoundDrawablesWithIntrinsicBounds(mICons.get(position), 0, 0, 0);

                        // The divider is hidden under the last entry only.
                        if (position == mLists.size() - 1) {
                            holder.setVisibility(R.id.item_line, View.GONE);
                        } else {
                            holder.setVisibility(R.id.item_line, View.VISIBLE);
                        }
                    }

                    @Override
                    public void onItemClick(View view, int position) {
                        // Choosing an entry switches the mode and, when a plan is loaded, reloads
                        // it so the view redraws in that mode; PCI also restarts its colour cycle.
                        if (position == 0) {
                            isRsrp = true;
                            isSinr = false;
                            isPci = false;
                        }else if (position == 1) {
                            isRsrp = false;
                            isSinr = true;
                            isPci = false;
                        }else if (position == 2) {
                            isRsrp = false;
                            isSinr = false;
                            isPci = true;
                            colorType = 0;
                        }
                        if(isGetPhoto){
                            changePhotoToBitmap();
                        }
                        dialog.dismiss();
                    }

                    @Override
                    public int getItemCount() {
                        return mLists.size();
                    }

                    @Override
                    public boolean clickable() {
                        return true;
                    }
                    @Override
                    public int getLayoutID(int position) {
                        return R.layout.item;
                    }
                })
                .create();
        dialog.setCanceledOnTouchOutside(true);
        dialog.show(anchorView);

    }

    /**
     * Posts message 4 straight away, which starts the save chain.
     */
    class ThreadRSRPScreenshot implements Runnable {
        @Override
        public void run() {
            try {

                Message message = new Message();
                message.what = 4;

                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    class ThreadSINRScreenshot implements Runnable {
        @Override
        public void run() {
            try {
                // The pause gives the reload started by message 4 time to come back as message 1
                // before message 5 moves the mode to SINR.
                Thread.sleep(2500);
                Message message = new Message();
                message.what = 5;

                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    class ThreadPCIScreenshot implements Runnable {
        @Override
        public void run() {
            try {
                // Same pause before PCI mode, after the SINR reload.
                Thread.sleep(2500);
                Message message = new Message();
                message.what = 6;

                handler.sendMessage(message);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
    private RSSITestListener rssiTestListener = new RSSITestListener() {
        @Override
        public void onReceive(RSSITestResult result) {

            // Called with each reading from RSSITest; a null result is ignored.
            if (result == null) {
                return;
            }
            TelephoneHelper.getInstance().getNetworkName();
            ConnectivityHelper.getInstance().getTestNetworkType();
            // Signal values come from the shared Constance fields, while PCI and TAC come from the
            // result itself.
            int rsrp = Constance.LTERsrp;
            int rsrq = Constance.LTERsrq;
            int sinr = Constance.LTESinr;
            // This exact value is replaced by -1 before it is stored or coloured; with the default
            // bands -1 falls in red, colour 3.
            if (214748364 == sinr) {
                sinr = -1;
            }

            int pci = result.getCid();
            int lac = result.getLac();
            // Nothing is stored or coloured while the fragment has no activity.
            if (getActivity() != null) {
                TelephonyManager tm = (TelephonyManager) getActivity()
                        .getSystemService(Context.TELEPHONY_SERVICE);
                int ci = getCI(tm);
                int enodbid = getENodeB(ci);
                int cId = getCellId(ci);

                tempSinr = sinr;
                tempPci = pci;
                tempRsrp = rsrp;
                tempRsrq = rsrq;
                tempEnodbid = enodbid;
                tempCId = cId;
                tempTac = lac;
                tempCi = ci;

                // Every such reading goes to lteList, but the visible list gets one only when more
                // than 3000 ms passed since the last insert; e.g. with a reading each second, one
                // in four is shown.
                if(isstart && isGetPhoto){
                    curDate = new Date(System.currentTimeMillis());
                    String time = formatter.format(curDate);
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
                    serverCellInfo.setTime(time);
                    lteList.add(serverCellInfo);

                    long END = System.currentTimeMillis();
                    long timecost = END - BEG;
                    if (timecost > 3000) {
                        BEG = System.currentTimeMillis();
                        // insert at top
                        adapter.add(serverCellInfo, 0);
                        mRecyclerView.smoothScrollToPosition(0);//列表滚到顶部
                    }

                }

                // With default bands an RSRP of -100 is in [-105, -95) and gives colour 2, -90
                // gives 1 and -110 gives 3; a value outside all three bands keeps the previous
                // colour.
                if(isRsrp){
                    if (Constance.LTERsrp >= rsrp1 && Constance.LTERsrp < rsrp2) {
                        paintView.setPointColor(3);
                    }else if(Constance.LTERsrp >= rsrp2 &&Constance.LTERsrp < rsrp3 ){
                        paintView.setPointColor(2);
                    } else if(Constance.LTERsrp >= rsrp3 &&Constance.LTERsrp <= rsrp4 ){
                        paintView.setPointColor(1);
                    }

                }
                // SINR uses the local value after the sentinel swap; with defaults 10 gives colour
                // 2 and 20 gives 1.
                if(isSinr){
                    if (sinr >= sinr1 && sinr < sinr2) {
                        paintView.setPointColor(3);
                    }else if(sinr >= sinr2 && sinr < sinr3){
                        paintView.setPointColor(2);
                    } else if(sinr >= sinr3 &&sinr <= sinr4 ){
                        paintView.setPointColor(1);
                    }
                }

                if(isPci){
                    // 按照pci变化改变轨迹颜色
                    if(lastPci != result.getCid()){
                        lastPci = result.getCid();
                        colorType++;
                        if(colorType==3){
                            colorType = 0;
                        }
                    }

                    if(colorType == 1){
                        paintView.setPointColor(3);
                    }
                   else if(colorType == 2){
                        paintView.setPointColor(2);
                    }
                   else if(colorType == 0){
                        paintView.setPointColor(1);
                    }
                }

                Log.e("xxx", "" + tempSinr);
            }
        }

        @Override
        public void onStart() {

        }

        @Override
        public void onFinish(List<RSSITestResult> results) {

        }
    };
    /**
     * Backing list of the visible adapter; it receives only the throttled inserts and is cleared
     * on retest.
     */
    private ArrayList<LTEBean> templteList;
    private String picUri;//获取的图片URL

    @Override
    public int getIntegralTime() {
        Calendar c = Calendar.getInstance();
        return (int) (c.getTimeInMillis() / 1000);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    /**
     * Builds the RSRP image path under external storage from fileName, e.g. "1700000000" gives
     * ".../ZSWY/BL_RSRP/1700000000.png"; returns "" before any save or after a retest.
     */
    public String getRsrpPicPath() {
        if (fileName.equals("_")) {
            return "";
        } else {
            return Environment.getExternalStorageDirectory() + "/ZSWY/BL_RSRP" + "/" + fileName + ".png";
        }

    }

    /**
     * Same rule as getRsrpPicPath, under BL_SINR.
     */
    public String getSinrPicPath() {
        if (fileName.equals("_")) {
            return "";
        } else {
            return Environment.getExternalStorageDirectory() + "/ZSWY/BL_SINR" + "/" + fileName + ".png";
        }
    }
    /**
     * Same rule as getRsrpPicPath, under BL_PCI.
     */
    public String getPciPicPath() {
        if (fileName.equals("_")) {
            return "";
        } else {
            return Environment.getExternalStorageDirectory() + "/ZSWY/BL_PCI" + "/" + fileName + ".png";
        }

    }
}
