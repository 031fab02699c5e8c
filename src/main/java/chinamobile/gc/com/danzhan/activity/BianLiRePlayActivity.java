/*
 * Replays a recorded walk of LTE measurement points over a floor background, which is either a
 * stored picture or a generated grid drawn by MyPaintView. The intent's "position" extra picks the
 * record from Constance.rePlayBianliInfo. Pressing start launches a worker thread that posts one
 * point index every 100 ms to the main-thread handler, and the handler draws that point in the
 * active mode: RSRP, SINR, PCI or download. The replayRun counter is shared by the button, the
 * workers, the handler and onDestroy, so only the newest run draws. The top-right dialog picks the
 * mode and rebuilds the background.
 */
package chinamobile.gc.com.danzhan.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseActivity;
import chinamobile.gc.com.danzhan.adapter.BaseAdapter;
import chinamobile.gc.com.danzhan.adapter.BaseViewHolder;
import chinamobile.gc.com.danzhan.adapter.LteListAdapter;
import chinamobile.gc.com.danzhan.bean.BianLiInfoBean;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.config.Constance;
import chinamobile.gc.com.danzhan.view.MyPaintView;
import chinamobile.gc.com.utils.MiPictureHelper;
import chinamobile.gc.com.view.TitleBar;

import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.jiang.android.indicatordialog.IndicatorBuilder;
import com.jiang.android.indicatordialog.IndicatorDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Acts as its own click listener: the title bar's left button, the right image and the start
 * button all end up in onClick.
 */
public class BianLiRePlayActivity extends BaseActivity implements View.OnClickListener
{
    @Bind(R.id.iv_photo)
    MyPaintView paintView;
    @Bind(R.id.titlebar1)
    TitleBar titleBar;
    @Bind(R.id.recyclerview)
    XRecyclerView mRecyclerView;
    @Bind(R.id.btn_start)
    Button btnStart;
    private float mX, mY;
    private int mWidth;
    private int mHeight;
    private String building;
    public String floor;

    /**
     * Grid divisions per side, overwritten from the "tableNum" extra. A value of 0 means no grid
     * lines, and 50 or more skips resizing the view to the screen width.
     */
    private int tableNum = 10;
    private LteListAdapter adapter;
    private String taskid;
    private String scene;

    /**
     * Semi-transparent grey fill of the generated background; LINE_COLOR is the fainter white used
     * for its grid lines.
     */
    public int BACKGROUND_COLOR = Color.argb(200, 128, 128, 128);
    public float mmX, mmY;
    /**
     * bitmap holds the latest background built by drawBackground and is recycled in onDestroy.
     */
    private Bitmap bitmap, mBitmap;
    private Bitmap alteredBitmap;
    private int LINE_COLOR = Color.argb(100, 255, 255, 255);
    private int Pointnum = 0;
    private final int IMAGE_CODE = 0;
    private int sHeight;
    private int sWidth;
    private List<String> mLists = new ArrayList<String>();
    /**
     * Recomputed in init from the number of points to replay.
     */
    public int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0L;
    /**
     * lteList is stepped through point by point during replay, while alllteList feeds the
     * on-screen list.
     */
    private ArrayList<LTEBean> lteList;
    private ArrayList<LTEBean> alllteList;

    /**
     * Binding comes first so titleBar, paintView and mRecyclerView are non-null when init uses
     * them. The permission request is only started here, and init runs whatever its outcome.
     */
    @Override
    public void initView() {
        ButterKnife.bind(this);
        if (hasPermission(PERMISSIONS))
            doYourNeedDo();
        else
            requestPermission(11111, PERMISSIONS);
        init();
        initListView();
    }

    /**
     * Loads the selected record and delays the background build until paintView has been measured.
     * Constance.rePlayBianliInfo must already hold an entry at the intent's "position" (default
     * 0), or the list lookup throws.
     */
    public void init() {

        lteList = new ArrayList<LTEBean>();
        alllteList= new ArrayList<>();
        building = getIntent().getStringExtra("building");
        scene = getIntent().getStringExtra("scene");

        alllteList= Constance.rePlayBianliInfo.get( getIntent().getIntExtra("position",0)).getAllLteDetail();
        lteList=Constance.rePlayBianliInfo.get( getIntent().getIntExtra("position",0)).getLteDetail();
        // A missing "tableNum" extra yields 0, which later produces a plain grey background
        // without grid lines.
        tableNum = getIntent().getIntExtra("tableNum",0);
        // Equals the full replay length at 100 ms per point; for example, 50 points give 5000 ms.
        MIN_CLICK_DELAY_TIME=lteList.size()*100;
        titleBar.setLeftOnclickListner(this);
        // The list shows every recorded point, while the replay draws only the entries of lteList.
        adapter=new LteListAdapter(alllteList);
        mRecyclerView.setAdapter(adapter);
        // The pre-draw listener stays registered and fires before every frame, and isFirstLoad
        // limits the background build to the first pass.
        paintView.getViewTreeObserver().addOnPreDrawListener(
                new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {

                        //获取imageView的实际高度
                        newHeight = paintView.getMeasuredHeight();
                        //获取imageView的实际宽度
                        newWidth = paintView.getMeasuredWidth();

                        if (isFirstLoad) {
                            // With tableNum 0 or at least 50, the square background uses the
                            // measured width directly. For 1 to 49, the view is first resized to a
                            // square as wide as the screen, and the build runs 200 ms after that
                            // layout request.
                            if(tableNum==0){
                                changePhotoToBitmap(drawBackground(tableNum, newWidth, newWidth), 1);
                            }else {
                                if (tableNum >= 50) {
                                    changePhotoToBitmap(drawBackground(tableNum, newWidth, newWidth), 1);
                                } else {
                                    WindowManager wms = (WindowManager) getSystemService(Context.WINDOW_SERVICE);//获得窗口服务
                                    Display display = wms.getDefaultDisplay();   //获取默认显示器
                                    int width = display.getWidth();             //获取显示器的宽

                                    newWidth = width;  //设置图片的显示宽度
                                    RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) paintView.getLayoutParams();
                                    params.width = width;
                                    params.height = width;
                                    paintView.setLayoutParams(params);
                                    new Handler().postDelayed(new Runnable() {
                                        @Override
                                        public void run() {
                                            changePhotoToBitmap(drawBackground(tableNum, newWidth, newWidth), 1);
                                        }
                                    }, 200);
                                }
                            }
                            // Cleared right after scheduling, so later pre-draw passes do not
                            // start another build.
                            isFirstLoad = false;
                        }
                        // Returning true lets the current frame go on drawing.
                        return true;
                    }
                });
    }

    /**
     * A vertical list with pull-to-refresh and load-more both turned off, since all points come
     * from the record at once.
     */
    public void initListView(){
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setLoadingMoreEnabled(false);
        mRecyclerView.setPullRefreshEnabled(false);
    }



    @Override
    @OnClick({R.id.right_imageview,R.id.left_imageview,R.id.btn_start })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.left_imageview:
                finish();
                break;
            case R.id.right_imageview:
                showTopDialog(v, 0.9f, 689);
                break;
            case R.id.btn_start:
                Calendar.getInstance().getTimeInMillis();
                // Bumping replayRun before creating a worker makes any earlier worker stop at its
                // next check, and makes the handler drop the messages it has already queued. For
                // example, the first press sets 1 and a second press sets 2, so the run-1 worker
                // returns and its pending messages with arg1 = 1 are ignored.
                replayRun++;
                if (rsrpThread != null) {
                    handler.removeCallbacks(rsrpThread);
                }
                if (sinrThread != null) {
                    handler.removeCallbacks(sinrThread);
                }
                if (pciThread != null) {
                    handler.removeCallbacks(pciThread);
                }
                if (downloadThread != null) {
                    handler.removeCallbacks(downloadThread);
                }
                // The dialog always sets exactly one mode flag, and isRsrp starts as the only true
                // one, so each press starts exactly one worker.
                if (isRsrp) {
                    rsrpThread = new ThreadRSRPScreenshot();
                    new Thread(rsrpThread).start();
                }
                if (isSinr) {
                    sinrThread = new ThreadSINRScreenshot();
                    new Thread(sinrThread).start();
                }
                if (isPci) {
                    pciThread = new ThreadPCIScreenshot();
                    new Thread(pciThread).start();
                }
                if (isDownlaod) {
                    downloadThread = new ThreadDownloadScreenshot();
                    new Thread(downloadThread).start();
                }
                break;
            default:
                break;
        }
    }

    private ThreadRSRPScreenshot rsrpThread;
    private ThreadSINRScreenshot sinrThread;
    private ThreadPCIScreenshot pciThread;
    private ThreadDownloadScreenshot downloadThread;
    private boolean isRsrp = true, isSinr = false, isPci = false, isDownlaod = false;
    /**
     * Written on the main thread and read in the worker loops; volatile makes each increment
     * visible to their checks.
     */
    private volatile int replayRun;
    /**
     * Created along with the activity on the main thread, so paintView is drawn on the UI thread.
     * arg1 carries the run id, what selects the mode (4 RSRP, 5 SINR, 6 PCI, 7 download), and arg2
     * is the index into lteList.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.arg1 != replayRun) {
                return;
            }
            switch (msg.what) {
                case 4:
                    Log.e("yyy","2");
                    paintView.drawRsrpLine(lteList.get(msg.arg2));
                    break;
                case 5:
                    Log.e("yyy","3");
                    paintView.drawSinrLine(lteList.get(msg.arg2));
                    break;
                case 6:
                    Log.e("yyy","4");
                    paintView.drawPciLine(lteList.get(msg.arg2));
                    break;
                case 7:
                    Log.e("yyy","5");
                    paintView.drawDownloadLine(lteList.get(msg.arg2));
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Waits 100 ms before posting each index, so n points take about n × 100 ms. The worker
     * returns early when its mode is switched off or a newer run starts.
     */
    class ThreadRSRPScreenshot implements Runnable {
        /**
         * This initializer runs at construction, after onClick has bumped replayRun, so it records
         * the run this worker belongs to.
         */
        private final int runId = replayRun;
        public void run() {
            Log.e("yyy","0"+lteList.size());
            for (int index = 0; index < lteList.size(); index++) {
                try {
                    // The check comes before the sleep, so a worker overtaken by a new run during
                    // its sleep still sends one more message, which the handler drops by its run
                    // id.
                    if (!isRsrp || runId != replayRun) {
                        return;
                    }
                    Thread.sleep(100); // 运行一段暂停一段
                    Message message = new Message();
                    message.what = 4;
                    message.arg1 = runId;
                    message.arg2=index;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Same loop as the RSRP worker, gated by isSinr and posting what = 5.
     */
    class ThreadSINRScreenshot implements Runnable {
        private final int runId = replayRun;
        public void run() {

            for (int index = 0; index < lteList.size(); index++) {
                try {
                    if (!isSinr || runId != replayRun) {
                        return;
                    }
                    Thread.sleep(100); // 运行一段暂停一段
                    Message message = new Message();
                    message.what = 5;
                    message.arg1 = runId;
                    message.arg2=index;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Same loop as the RSRP worker, gated by isPci and posting what = 6.
     */
    class ThreadPCIScreenshot implements Runnable {
        private final int runId = replayRun;
        public void run() {

            for (int index = 0; index < lteList.size(); index++) {
                try {
                    if (!isPci || runId != replayRun) {
                        return;
                    }
                    Thread.sleep(100); // 运行一段暂停一段
                    Message message = new Message();
                    message.what = 6;
                    message.arg1 = runId;
                    message.arg2=index;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }
    /**
     * Same loop as the RSRP worker, gated by isDownlaod and posting what = 7.
     */
    class ThreadDownloadScreenshot implements Runnable {
        private final int runId = replayRun;
        public void run() {

            for (int index = 0; index < lteList.size(); index++) {
                try {
                    if (!isDownlaod || runId != replayRun) {
                        return;
                    }
                    Thread.sleep(100); // 运行一段暂停一段
                    Message message = new Message();
                    message.what = 7;
                    message.arg1 = runId;
                    message.arg2=index;
                    handler.sendMessage(message);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }


    /**
     * Hands the background to paintView together with both point lists and a "building_scene"
     * label. COLOR_ANJIAN is 1 on the first load, and 1 to 4 after a dialog pick, matching the
     * chosen row plus one.
     */
    public void changePhotoToBitmap(final Bitmap bitmap, final int COLOR_ANJIAN) {
        // The 200 ms delayed builds can fire after onDestroy has set paintView to null; in that
        // case nothing is drawn.
        if (paintView == null) {
            return;
        }
        int w1 = bitmap.getWidth(), h1 = bitmap.getHeight();
        // Kept here so onDestroy can recycle it.
        this.alteredBitmap = bitmap;

        if (w1 <= h1) {

            float scanleheight = ((float) newHeight) / (h1);
            Matrix matrix2 = new Matrix();
            matrix2.postScale(scanleheight, scanleheight);
            paintView.setBitmap(this, this.alteredBitmap, COLOR_ANJIAN, building + "_" + scene, lteList, alllteList, true, false);
        } else {
            paintView.setBitmap(this, this.alteredBitmap, COLOR_ANJIAN, building + "_" + scene, lteList, alllteList, true, false);
        }
        paintView.setPointColor(2);
    }

    @Override
    public void showLoading(String msg) {
        super.showLoading(msg);
    }

    @Override
    public void dismissLoading() {
        super.dismissLoading();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Recycling frees the pixel memory; none of these bitmaps may be drawn afterwards.
        if (alteredBitmap != null) {
            alteredBitmap.recycle();
        }

        if (bitmap != null) {
            bitmap.recycle();
        }

        if (mBitmap != null) {
            mBitmap.recycle();
        }

        // Makes a running worker return and makes the handler ignore queued draw messages once
        // paintView is gone.
        replayRun++;
        paintView.cleanBitmap();
        paintView = null;
    }

    /**
     * Re-reads the screen size on every resume and resets paintView with it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (hasPermission(PERMISSIONS)) {
            doYourNeedDo();
        } else {
            requestPermission(11111, PERMISSIONS);
        }
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        sWidth = dm.widthPixels;
        sHeight = dm.heightPixels;
        // floor is fixed to "11" here, so the emptiness check always passes and mreset runs on
        // every resume.
        floor="11";
        if (!floor.isEmpty())
            paintView.mreset(floor, taskid, sWidth, sHeight);

    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    private IndicatorDialog dialog;

    private List<Integer> mICons = new ArrayList<Integer>();

    /**
     * Rebuilds the four mode labels and their check icons each time the dialog opens. Exactly one
     * mode flag is true, so exactly four icons are added, one per label, and the checked one marks
     * the active mode.
     */
    private void showTopDialog(View v, float location, int gravity) {
        mLists.clear();
        mICons.clear();
        mLists.add("RSRP轨迹");
        mLists.add("SINR轨迹");
        mLists.add("PCI轨迹");
        mLists.add("下载轨迹");

        if (isRsrp) {
            mICons.add(R.mipmap.checked);
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.uncheck);
        }
        if (isSinr) {
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.checked);
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.uncheck);
        }
        if (isPci) {
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.checked);
            mICons.add(R.mipmap.uncheck);
        }
        if (isDownlaod) {
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.uncheck);
            mICons.add(R.mipmap.checked);
        }


        int height = getResources().getDisplayMetrics().heightPixels;

        dialog = new IndicatorBuilder(this)
                //设置弹窗宽度
                .width(400)
                //设置弹窗高度
                .height((int) (height * 0.50))
                .height(ViewGroup.LayoutParams.MATCH_PARENT)
                .ArrowDirection(12)
                .bgColor(Color.WHITE)
                //设置触发布局的位置
                .gravity(gravity)
                // 是否昏暗屏幕
                .dimEnabled(true)
                .ArrowRectage(location)
                .radius(18)
                .layoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false))
                .adapter(new BaseAdapter() {

                    @Override
                    public void onBindView(BaseViewHolder holder, int position) {
                        TextView textView = (TextView) holder.getView(R.id.item_add);
                        textView.setText(mLists.get(position));//写入数据
                        textView.setCompoundDrawablesWithIntrinsicBounds(mICons.get(position), 0, 0, 0);
                        // The divider line is hidden under the last row only.
                        if (position == mLists.size() - 1) {
                            holder.setVisibility(R.id.item_line, View.GONE);
                        } else {
                            holder.setVisibility(R.id.item_line, View.VISIBLE);
                        }
                    }

                    @Override
                    public void onItemClick(View view, final int position) {
                        // Picking a mode does not restart a replay in progress: a running worker
                        // sees its own flag turn false and returns. The background is rebuilt
                        // after 200 ms with colour code position + 1.
                        if (position == 0) {
                            isRsrp = true;
                            isSinr = false;
                            isPci = false;
                            isDownlaod = false;
                        } else if (position == 1) {
                            isRsrp = false;
                            isSinr = true;
                            isPci = false;
                            isDownlaod = false;
                        } else if (position == 2) {
                            isRsrp = false;
                            isSinr = false;
                            isPci = true;
                            isDownlaod = false;
                        } else if (position == 3) {
                            isRsrp = false;
                            isSinr = false;
                            isPci = false;
                            isDownlaod = true;
                        }
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                changePhotoToBitmap(drawBackground(tableNum, newWidth, newWidth), position + 1);
                            }
                        }, 200);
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
        dialog.show(v);
    }




    /**
     * newHeight and newWidth hold paintView's measured size from onPreDraw; newWidth becomes the
     * screen width when the view is resized.
     */
    private boolean isFirstLoad = true;
    private int newHeight, newWidth;
    /**
     * Returns either the stored picture scaled to 60% or a generated grid, and also keeps the
     * result in the bitmap field. Callers pass newWidth for both size arguments, so the grid comes
     * out square.
     */
    public Bitmap drawBackground(int tableNum, int height, int width) {
        ArrayList<BianLiInfoBean> list = Constance.rePlayBianliInfo;
        // A non-empty URI string selects the picture, which MiPictureHelper resolves to a file
        // path.
        if (!"".equals(list.get(getIntent().getIntExtra("position",0)).getUriStr())) {
            String picPath = MiPictureHelper.getPath(this, Uri.parse(Constance.rePlayBianliInfo.get(getIntent().getIntExtra("position",0)).getUriStr()));
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = false;

            // An inSampleSize below 1 is treated as 1, so the file is decoded at full resolution.
            options.inSampleSize = 0;
            // copy produces a mutable ARGB_4444 bitmap. If the file cannot be decoded, decodeFile
            // returns null and the copy call throws.
            bitmap = BitmapFactory.decodeFile(picPath, options).copy(Bitmap.Config.ARGB_4444, true);//得到bitmap
            //获取图片宽、高

            int width2 = bitmap.getWidth();
            int height2 = bitmap.getHeight();

            Matrix matrix2 = new Matrix();
            matrix2.preScale(0.60f, 0.60f);


            // Example: a 2000 × 1500 picture comes out as 1200 × 900.
            bitmap = Bitmap.createBitmap(bitmap, 0, 0, width2, height2, matrix2, false);
        } else {
            // without a table size no grid is drawn
            int cellSize = tableNum != 0 ? width / tableNum : 0;

            // Grid example: width 1080 and tableNum 10 give 108 px cells, with 11 lines each way
            // at 0 to 1080. Integer division makes cellSize 0 when tableNum exceeds width, and
            // then no lines are drawn.
            bitmap = Bitmap.createBitmap(width, height,
                    Bitmap.Config.ARGB_4444);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setColor(BACKGROUND_COLOR);
            // The grey fill covers the whole bitmap before the lines are drawn over it.
            canvas.drawRect(0, 0, width, height, paint);

            paint.setAntiAlias(true);
            paint.setColor(LINE_COLOR);
            if (cellSize != 0) {
                int i = 0;
                // When width is not a multiple of cellSize, the last line falls short of the edge.
                // For example, width 1000 with tableNum 3 gives 333 px cells and lines at 0, 333,
                // 666 and 999.
                for (i = 0; i <= width / cellSize; i++) {
                    canvas.drawLine(i * cellSize, 0, i * cellSize, height,
                            paint);
                }
                for (i = 0; i <= height / cellSize; i++) {
                    canvas.drawLine(0, i * cellSize, width, i * cellSize,
                            paint);
                }
            }
        }
        return bitmap;
    }
    @Override
    public int getMainLayout() {
        return R.layout.acticity_bian_li_replay;
    }
}
