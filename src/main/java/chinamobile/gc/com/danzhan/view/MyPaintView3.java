/*
 * Paints measurement and walk points onto a floor-plan bitmap and shows that bitmap at the view
 * origin. setBitmap takes the plan, keeps an untouched copy for clear, and plots a list of LTEBean
 * values colored by RSRP, SINR, PCI run or download rate. Outside replay mode the plot is then
 * scaled to 900 by 900, given a legend strip, written as a JPEG, and the callback is told. After
 * setstart(true), each long press ends a segment that is filled with evenly spaced points. A
 * background walker thread passes their indices to the view's Handler, which draws them one by
 * one. The walker and the touch handler share the point list and the thread reference under the
 * list's monitor.
 */
package chinamobile.gc.com.danzhan.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.MotionEventCompat;
import android.support.v7.widget.AppCompatImageView;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.Toast;

import chinamobile.gc.com.R;
import chinamobile.gc.com.danzhan.bean.LTEBean;
import chinamobile.gc.com.danzhan.bean.PointBean;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * onDraw draws the working bitmap at (0,0), so touch coordinates are used directly as bitmap pixel
 * coordinates.
 */
public class MyPaintView3 extends AppCompatImageView {
    // 画笔
    private Paint mBitmapPaint, myPaint, sPaint;
    // 路径
    private Path myPath;
    /**
     * Every mark goes into this bitmap. setBitmap, clear, big and small replace it, and myCanvas
     * is rebuilt each time so later drawing targets the current bitmap.
     */
    private Bitmap myBitmap;
    private Canvas myCanvas;
    /**
     * Position of the latest accepted long press, set by touch_start.
     */
    private float mX, mY;
    private static final float TOUCH_TOLERANCE = 4;
    private Resources myResources;

    /**
     * Previous point, written by touch_up and by setoldtime; public so callers can read it back.
     */
    public float mmX;
    public float mmY;
    /**
     * datetime holds the time of the latest accepted long press as "yyyy-MM-dd HH:mm:ss"; touch_up
     * copies it into oldtime.
     */
    public String datetime, oldtime = null;
    public int sernum = 0;
    private String filename;
    private String floor, taskid, photoName;
    /**
     * While false, long presses are ignored; setstart turns point placing on and off.
     */
    private boolean isstart = false;
    private Context mContext;
    //记录two finger
    private PointF startPoint = new PointF();
    private float startDis;
    private PointF midPoint;

    private Bitmap tempBitmap;//初始化时的bitmap，方便客户重复绘制bitmap
    private Matrix matrix = new Matrix();
    private Matrix currentMatrix = new Matrix();
    private boolean issmall = false;

    /**
     * The two paints share color and rounding. myPaint is 15 px wide with round caps, so drawPoint
     * renders a round dot about 15 px across, while sPaint is 1 px.
     */
    private void initialize() {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        myResources = this.getResources();
        myPaint = new Paint();
        myPaint.setAntiAlias(true);//抗锯齿
        myPaint.setDither(true);//防抖动
        myPaint.setColor(myResources.getColor(R.color.greenPoint));
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setStrokeJoin(Paint.Join.ROUND);
        myPaint.setStrokeCap(Paint.Cap.ROUND);
        myPaint.setStrokeWidth(15);

        sPaint = new Paint();
        sPaint.setAntiAlias(true);//抗锯齿
        sPaint.setDither(true);//防抖动
        sPaint.setColor(myResources.getColor(R.color.greenPoint));
        sPaint.setStyle(Paint.Style.STROKE);
        sPaint.setStrokeJoin(Paint.Join.ROUND);
        sPaint.setStrokeCap(Paint.Cap.ROUND);
        sPaint.setStrokeWidth(1);

        myPath = new Path();
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);
    }

    public MyPaintView3(Context context) {
        super(context);
        initialize();
    }

    public MyPaintView3(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MyPaintView3(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * pointNum stays 20 until the first segment computes its own. lastPci and colorType follow PCI
     * runs in the plotted list, and the all* pair does the same for the summary list.
     */
    private int pointNum = 20, lastPci = 0, colorType = 0, allLastPci = 0, allColorType = 0;
    private int mWidth, mHeight;
    private PaintCallBack callback;
    /**
     * SX and SY hold the 1/100 bucket indices of the latest long press, taken from getSX and
     * getSY.
     */
    private int SX, SY, YWidth, YHeight;
    private float swide, slong;

    /**
     * Every generated segment point in order. Entries are only added or marked clicked, so each
     * walk skips points already drawn by checking isClick.
     */
    private ArrayList<PointBean> pointBeanArrayList = new ArrayList<PointBean>();

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Before setBitmap this gives a blank, transparent canvas the size of the view. Once a
        // plan has been supplied (tempBitmap set), size changes keep the plan.
        super.onSizeChanged(w, h, oldw, oldh);
        mWidth = w;
        mHeight = h;
        if (tempBitmap == null) {
            myBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
            myCanvas = new Canvas(myBitmap);
        }
    }

    /**
     * bili is derived from this value inside setBitmap, so it must be set before setBitmap to take
     * effect.
     */
    public void setBuildingLenth(int buildingLenth) {
        this.bulidingLenth = buildingLenth;
    }

    /**
     * 1 selects green, 2 yellow and 3 red. Any other value leaves the color unchanged. The color
     * applies to the next long-press dots and to animated points.
     */
    public void setPointColor(int type) {
        if (type == 1) {
            myPaint.setColor(myResources.getColor(R.color.greenPoint));
        } else if (type == 2) {
            myPaint.setColor(myResources.getColor(R.color.yellowPoint));
        } else if (type == 3) {
            myPaint.setColor(myResources.getColor(R.color.redPoint));
        }

    }

    /**
     * Lets a caller seed the previous point and time, for example when resuming a session.
     */
    public void setoldtime(float x, float y, String time) {
        mmX = x;
        mmY = y;
        oldtime = time;
    }

    /**
     * The press counts as a long press when up minus down is more than 1000 ms.
     */
    private long touchDownTime = 0;
    private long touchUpTime = 0;
    /**
     * Segment endpoints, where (0,0) means "not set yet". setBitmap with flush clears all four.
     */
    private float startX = 0, startY = 0, endX = 0, endY = 0;
    private float tempX = 0, tempY = 0;
    ThreadDrawPoint drawPoint = new ThreadDrawPoint();

    /**
     * Runs on its own thread. For every point not yet marked clicked, it waits 100 ms and then
     * hands the index to handler, so the points appear one after another. For example, 37 points
     * take about 3.7 s. A new segment starts a new walk over the whole list unless a walk is
     * already running, which then continues into the added points. Points already marked
     * clicked are skipped.
     */
    class ThreadDrawPoint implements Runnable {
        /**
         * The size is re-read under the lock on every pass, so points added while a walk is
         * running are picked up by it. The identity check ends a thread that stopClick has
         * cleared.
         */
        @Override
        public void run() {
            for (int i = 0; ; i++) {
                boolean isClick;
                synchronized (pointBeanArrayList) {
                    if (drawThread != Thread.currentThread()) {
                        return;
                    }
                    // drawThread is set to null under the same lock that onTouchEvent uses. A new
                    // segment therefore either sees a live walker that will reach its points or
                    // sees null and starts a new walker, with no gap in which points are missed.
                    if (i >= pointBeanArrayList.size()) {
                        drawThread = null;
                        return;
                    }
                    isClick = pointBeanArrayList.get(i).isClick;
                }
                try {
                    if (!isClick) {
                        // The walker sleeps outside the lock so the touch handler can add points
                        // in the meantime.
                        Thread.sleep(100);
                        Message msg = new Message();
                        msg.what = 1;
                        msg.arg2 = i;
                        synchronized (pointBeanArrayList) {
                            // The walker re-checks under the lock, so once stopClick has cleared
                            // drawThread this thread queues no further messages.
                            if (drawThread != Thread.currentThread()) {
                                return;
                            }
                            handler.sendMessage(msg);
                        }
                    }
                } catch (InterruptedException e) {
                    // stopClick interrupts the sleep, which ends the walk.
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    // The running walker thread, or null. Guarded by pointBeanArrayList.
    private Thread drawThread;


    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread that builds
     * the view. Drawing into myCanvas happens here and not on the walker thread.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 1) {
                PointBean pointBean;
                synchronized (pointBeanArrayList) {
                    // arg2 is the list index. The list only grows, so the index stays valid.
                    pointBean = pointBeanArrayList.get(msg.arg2);
                    pointBean.setClick(true);
                    pointBeanArrayList.set(msg.arg2, pointBean);
                }
                myCanvas.drawPoint(pointBean.getX(), pointBean.getY(), myPaint);
                // The callback is used without a null check, so setCallback must come before any
                // walk or long press.
                callback.getClickPoint(pointBean.getX(), pointBean.getY());
                myPath.reset();
                invalidate();
            }
        }
    };

    /**
     * Loads a plan and plots lteBeanList. type 1 is RSRP, 2 SINR, 3 PCI and 4 download rate; any
     * other type plots nothing. The bitmap is drawn into directly, so it must be mutable. The
     * point list is not cleared here.
     */
    public void setBitmap(Context context, Bitmap bitmap, int type, String fileName, List<LTEBean> lteBeanList, List<LTEBean> allLteBeanList, boolean isReplay, boolean flush) {
        Log.e("www", isReplay + "," + flush);
        // flush makes the next long press start a new chain instead of joining the previous end
        // point.
        if (flush) {
            startX = 0;
            startY = 0;
            endX = 0;
            endY = 0;
        }
        mContext = context;
        photoName = fileName;
        // Resets the PCI run state so the colors restart at green.
        colorType = 0;
        lastPci = 0;
        allColorType = 0;
        allLastPci = 0;
        myBitmap = bitmap;
        // The copy is taken before any plotting, so clear returns to the bare plan.
        tempBitmap = bitmap.copy(bitmap.getConfig(), true);
        // Canvas requires a mutable bitmap and throws IllegalStateException otherwise.
        myCanvas = new Canvas(myBitmap);
        YWidth = myBitmap.getWidth();
        YHeight = myBitmap.getHeight();
        // Both values are int, so the quotient truncates: 1000/20 gives 50, and 1000/30 gives 33.
        bili = YWidth / bulidingLenth;
        invalidate();
        // The non-replay branch plots and also saves a legend image. The replay branch only plots.
        if (isReplay == false) {
            Log.e("www", "isReplay-false");
            if (type == 1) {
                drawRsrpLine(lteBeanList);
            } else if (type == 2) {
                drawSinrLine(lteBeanList);
            } else if (type == 3) {
                drawPciLine(lteBeanList, allLteBeanList);
            } else if (type == 4) {
                drawDownloadLine(lteBeanList);
            }
        } else {
            if (type == 1) {
                rePlayDrawRsrpLine(lteBeanList);
            } else if (type == 2) {
                rePlayDrawSinrLine(lteBeanList);
            } else if (type == 3) {
                rePlayDrawPciLine(lteBeanList, allLteBeanList);
            } else if (type == 4) {
                rePlayDrawDownloadLine(lteBeanList);
            }
            Log.e("www", "isReplay-ture");
        }
    }

    public void setstart(boolean start) {
        isstart = start;
    }

    /**
     * Splits the height into 100 strips. With height 800, swide is 8, so y=20 gives 2 and y=5
     * gives 0. Any y outside the bitmap also gives 0.
     */
    public int getSY(float y) {
        swide = myBitmap.getHeight() / 100;
        if (y >= 0 && y <= myBitmap.getHeight()) {
            return (int) Math.floor(y / swide);
        } else {
            return 0;
        }
    }

    /**
     * Same as getSY across the width. With width 1000, x=350 gives bucket 35.
     */
    public int getSX(float x) {
        slong = myBitmap.getWidth() / 100;
        if (x >= 0 && x <= myBitmap.getWidth()) {
            return (int) Math.floor(x / slong);
        } else {
            return 0;
        }
    }

    boolean networkEnable;
    private int oldpointn;

    private int currentTouchState = 0;

    private static final int TOUCH_STATE_NO = 0;
    private static final int TOUCH_STATE_SCROLL = 1;
    private static final int TOUCH_STATE_SCALE = 2;
    private static final int TOUCH_STATE_ROTATE = 3;
    private static final int TOUCH_STATE_TWO_POINTED = 4;

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        // Masking removes the pointer index bits, so ACTION_POINTER_DOWN matches for any finger.
        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                Log.e("www", "ACTION_DOWN");
                // The down time is kept for the long-press test in ACTION_UP.
                touchDownTime = System.currentTimeMillis();
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                if (event.getPointerCount() == 2) {
                    currentTouchState = TOUCH_STATE_TWO_POINTED;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (isstart) {

                } else {
                    switch (currentTouchState) {
                        case TOUCH_STATE_SCROLL:
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_UP:
                Log.e("www", "ACTION_UP");
                touchUpTime = System.currentTimeMillis();
                if (isstart) {
                    //使用在开始绘制功能下
                    if (touchUpTime - touchDownTime > 1000) {
                        SX = getSX(x);
                        SY = getSY(y);
                        // Bucket 0 covers the first 1% strip along the left or top edge and any
                        // touch outside the bitmap. Such touches are rejected with a toast.
                        if (SX != 0 && SY != 0) {
                            touch_start(x, y);
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                            datetime = sdf.format(new Date(System.currentTimeMillis()));
                            touch_up();
                            invalidate();
                            callback.getClickPoint(x, y);
                            // The first accepted press only stores the start point. Later presses
                            // chain segments: the old end becomes the new start.
                            if (startX == 0 && startY == 0) {
                                startX = x;
                                startY = y;
                            } else {
                                if (endX == 0 && endY == 0) {
                                    endX = x;
                                    endY = y;
                                } else {
                                    startX = endX;
                                    startY = endY;
                                    endX = x;
                                    endY = y;
                                }
                                // Example: start (100,100), end (400,500) and bili 50. The
                                // distance is 500 px, so len is 10, pointNum is 125, and 124 inner
                                // points are spaced 4 px apart.
                                double len = Math.sqrt((endX - startX) * (endX - startX) + (endY - startY) * (endY - startY)) / bili;
                                pointNum = (int) Math.round(12.5 * len);
                                Log.e("xxx", pointNum + ";" + len);
                                int tempPointNum = 1;
                                // Indices run from 1 to pointNum-1, so both endpoints are left out
                                // because touch_start has already dotted them. If pointNum is 0 or
                                // 1, no points are added.
                                for (int i = tempPointNum; i < pointNum; i++) {
                                    PointBean pointBean = new PointBean();
                                    pointBean.setX((endX - startX) / pointNum * i + startX);
                                    pointBean.setY((endY - startY) / pointNum * i + startY);
                                    pointBean.setClick(false);
                                    pointBean.setTime(100);
                                    synchronized (pointBeanArrayList) {
                                        pointBeanArrayList.add(pointBean);
                                    }
                                }
                                if (drawPoint != null) {
                                    handler.removeCallbacks(drawPoint);
                                }
                                // A new walker starts only if none is running. A running walker
                                // reaches the new points by itself.
                                synchronized (pointBeanArrayList) {
                                    if (drawThread == null) {
                                        drawThread = new Thread(drawPoint);
                                        drawThread.start();
                                    }
                                }
                            }
                        } else {
                            Toast.makeText(getContext(), "请在图片中打点", Toast.LENGTH_LONG).show();
                        }
                    }
                }
                break;
        }

        // Returning true for every action keeps the gesture on this view, which is needed for
        // ACTION_UP to arrive after ACTION_DOWN.
        return true;
    }

    /**
     * Euclidean distance; for (0,0) and (3,4) the result is 5.
     */
    public static float getDistanceBetweenTwoPoints(float x1, float y1, float x2, float y2) {
        return (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
    }

    /**
     * Distance between pointers 0 and 1. The event must carry at least two pointers.
     */
    private float distance(MotionEvent event) {
        float x = MotionEventCompat.getX(event, 1) - MotionEventCompat.getX(event, 0);
        float y = MotionEventCompat.getY(event, 1) - MotionEventCompat.getY(event, 0);
        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * Counts and share strings for the RSRP, SINR and download legends, filled by the *Info
     * setters.
     */
    private int rsrpRedNum = 0, rsrpYellowNum = 0, rsrpGreenNum = 0;
    private String rsrpRedNumP = "", rsrpYellowNumP = "", rsrpGreenNumP = "";
    private int sinrRedNum = 0, sinrYellowNum = 0, sinrGreenNum = 0;
    private String sinrRedNumP = "", sinrYellowNumP = "", sinrGreenNumP = "";

    private int downloadRedNum = 0, downloadYellowNum = 0, downloadGreenNum = 0;
    private String downloadRedNumP = "", downloadYellowNumP = "", downloadGreenNumP = "";
    /**
     * Default of 10, used in setBitmap unless setBuildingLenth changes it first.
     */
    private int bulidingLenth = 10;
    private float bili = 0;

    /**
     * Call this before a non-replay RSRP plot, or the legend shows zeros and empty shares. The
     * share strings are printed exactly as given.
     */
    public void rsrpInfo(int greenNum, int yellowNum, int redNum, String greenNumP, String yellowNumP, String redNumP) {
        Log.e("www", "rsrpInfo");
        rsrpGreenNum = greenNum;
        rsrpRedNum = redNum;
        rsrpYellowNum = yellowNum;
        rsrpRedNumP = redNumP;
        rsrpGreenNumP = greenNumP;
        rsrpYellowNumP = yellowNumP;
    }

    public void sinrInfo(int greenNum, int yellowNum, int redNum, String greenNumP, String yellowNumP, String redNumP) {
        sinrGreenNum = greenNum;
        sinrRedNum = redNum;
        sinrYellowNum = yellowNum;
        sinrRedNumP = redNumP;
        sinrGreenNumP = greenNumP;
        sinrYellowNumP = yellowNumP;
    }

    public void downloadInfo(int greenNum, int yellowNum, int redNum, String greenNumP, String yellowNumP, String redNumP) {
        downloadGreenNum = greenNum;
        downloadRedNum = redNum;
        downloadYellowNum = yellowNum;
        downloadRedNumP = redNumP;
        downloadGreenNumP = greenNumP;
        downloadYellowNumP = yellowNumP;
    }

    /**
     * Two fixed decimals, so 33.3333 prints as "33.33".
     */
    DecimalFormat df = new DecimalFormat("0.00");//格式化小数

    /**
     * -120 is red, -100 is yellow and -80 is green. A value outside [-140,-40], such as -30, keeps
     * the color of the previous point.
     */
    public void drawRsrpLine(List<LTEBean> lteBeanList) {
        Log.e("www", "drawRsrpLine");
        for (int i = 0; i < lteBeanList.size(); i++) {
            if ((lteBeanList.get(i).getRsrp() >= -140) && (lteBeanList.get(i).getRsrp() < -105)) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));
            } else if (lteBeanList.get(i).getRsrp() >= -105 && lteBeanList.get(i).getRsrp() < -95) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));
            } else if (lteBeanList.get(i).getRsrp() >= -95 && lteBeanList.get(i).getRsrp() <= -40) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            }
            myCanvas.drawPoint(lteBeanList.get(i).getX(), lteBeanList.get(i).getY(), myPaint);
        }
        // Each legend line shows its range followed by the count and share for that color.
        String TextA = "[-95,-40] (" + rsrpGreenNum + "," + rsrpGreenNumP + ")";
        String TextB = "[-105,-95) (" + rsrpYellowNum + "," + rsrpYellowNumP + ")";
        String TextC = "[-140,-105) (" + rsrpRedNum + "," + rsrpRedNumP + ")";
        // The legend image is built from a scaled copy, so myBitmap keeps its own size.
        addInfoToMap(big(myBitmap, 900, 900), TextA, TextB, TextC, 1);
        invalidate();
    }

    /**
     * Same coloring as drawRsrpLine, but nothing is saved.
     */
    public void rePlayDrawRsrpLine(List<LTEBean> lteBeanList) {
        Log.e("www", "drawRsrpLine");
        for (int i = 0; i < lteBeanList.size(); i++) {
            if ((lteBeanList.get(i).getRsrp() >= -140) && (lteBeanList.get(i).getRsrp() < -105)) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));
            } else if (lteBeanList.get(i).getRsrp() >= -105 && lteBeanList.get(i).getRsrp() < -95) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));
            } else if (lteBeanList.get(i).getRsrp() >= -95 && lteBeanList.get(i).getRsrp() <= -40) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            }
            myCanvas.drawPoint(lteBeanList.get(i).getX(), lteBeanList.get(i).getY(), myPaint);
        }
        invalidate();
    }

    /**
     * Single-bean form used to add one live measurement without a legend or save.
     */
    public void drawRsrpLine(LTEBean bean) {
        if ((bean.getRsrp() >= -140) && (bean.getRsrp() < -105)) {
            myPaint.setColor(myResources.getColor(R.color.redPoint));
        } else if (bean.getRsrp() >= -105 && bean.getRsrp() < -95) {
            myPaint.setColor(myResources.getColor(R.color.yellowPoint));
        } else if (bean.getRsrp() >= -95 && bean.getRsrp() <= -40) {
            myPaint.setColor(myResources.getColor(R.color.greenPoint));
        }
        myCanvas.drawPoint(bean.getX(), bean.getY(), myPaint);
        invalidate();
    }

    //download rate
    public void drawDownloadLine(List<LTEBean> lteBeanList) {
        // 5 is red, 12 is yellow and 30 is green. Unlike RSRP and SINR, any value outside [0,100],
        // such as 150, is drawn in no_color.
        for (int i = 0; i < lteBeanList.size(); i++) {
            if ((lteBeanList.get(i).getDownloadRate() >= 0) && (lteBeanList.get(i).getDownloadRate() < 10)) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));
            } else if (lteBeanList.get(i).getDownloadRate() >= 10 && lteBeanList.get(i).getDownloadRate() < 25) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));
            } else if (lteBeanList.get(i).getDownloadRate() >= 25 && lteBeanList.get(i).getDownloadRate() <= 100) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            } else {
                myPaint.setColor(myResources.getColor(R.color.no_color));
            }
            myCanvas.drawPoint(lteBeanList.get(i).getX(), lteBeanList.get(i).getY(), myPaint);
        }
        String TextA = "[25,100] (" + downloadGreenNum + "," + downloadGreenNumP + ")";
        String TextB = "[10,25) (" + downloadYellowNum + "," + downloadYellowNumP + ")";
        String TextC = "[0,10) (" + downloadRedNum + "," + downloadRedNumP + ")";
        addInfoToMap(big(myBitmap, 900, 900), TextA, TextB, TextC, 4);
        invalidate();
    }

    //rePlay download rate
    public void rePlayDrawDownloadLine(List<LTEBean> lteBeanList) {
        // Same coloring as drawDownloadLine, without a legend or save.
        for (int i = 0; i < lteBeanList.size(); i++) {
            if ((lteBeanList.get(i).getDownloadRate() >= 0) && (lteBeanList.get(i).getDownloadRate() < 10)) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));
            } else if (lteBeanList.get(i).getDownloadRate() >= 10 && lteBeanList.get(i).getDownloadRate() < 25) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));
            } else if (lteBeanList.get(i).getDownloadRate() >= 25 && lteBeanList.get(i).getDownloadRate() <= 100) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            } else {
                myPaint.setColor(myResources.getColor(R.color.no_color));
            }
            myCanvas.drawPoint(lteBeanList.get(i).getX(), lteBeanList.get(i).getY(), myPaint);
        }
        invalidate();
    }

    /**
     * Single-bean form of the download coloring.
     */
    public void drawDownloadLine(LTEBean bean) {
        if ((bean.getDownloadRate() >= 0) && (bean.getDownloadRate() < 10)) {
            myPaint.setColor(myResources.getColor(R.color.redPoint));
        } else if (bean.getDownloadRate() >= 10 && bean.getDownloadRate() < 25) {
            myPaint.setColor(myResources.getColor(R.color.yellowPoint));
        } else if (bean.getDownloadRate() >= 25 && bean.getDownloadRate() <= 100) {
            myPaint.setColor(myResources.getColor(R.color.greenPoint));
        } else {
            myPaint.setColor(myResources.getColor(R.color.no_color));
        }
        myCanvas.drawPoint(bean.getX(), bean.getY(), myPaint);
        invalidate();
    }

    //sinr

    public void drawSinrLine(List<LTEBean> lteBeanList) {
        // 3 is red, 10 is yellow and 20 is green. A value outside [-20,50] keeps the previous
        // point's color.
        for (int i = 0; i < lteBeanList.size(); i++) {
            if ((lteBeanList.get(i).getSinr() >= -20) && (lteBeanList.get(i).getSinr() < 6)) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));
            } else if ((lteBeanList.get(i).getSinr() >= 6) && (lteBeanList.get(i).getSinr() < 15)) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));
            } else if ((lteBeanList.get(i).getSinr() >= 15) && (lteBeanList.get(i).getSinr() <= 50)) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            }
            myCanvas.drawPoint(lteBeanList.get(i).getX(), lteBeanList.get(i).getY(), myPaint);
        }
        String TextA = "[15,50] (" + sinrGreenNum + "," + sinrGreenNumP + ")";
        String TextB = "[6,15) (" + sinrYellowNum + "," + sinrYellowNumP + ")";
        String TextC = "[-20,6) (" + sinrRedNum + "," + sinrRedNumP + ")";
        addInfoToMap(big(myBitmap, 900, 900), TextA, TextB, TextC, 2);
        invalidate();
    }

    //rePlay sinr
    public void rePlayDrawSinrLine(List<LTEBean> lteBeanList) {
        // Same coloring as drawSinrLine, without a legend or save.
        for (int i = 0; i < lteBeanList.size(); i++) {
            if ((lteBeanList.get(i).getSinr() >= -20) && (lteBeanList.get(i).getSinr() < 6)) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));
            } else if ((lteBeanList.get(i).getSinr() >= 6) && (lteBeanList.get(i).getSinr() < 15)) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));
            } else if ((lteBeanList.get(i).getSinr() >= 15) && (lteBeanList.get(i).getSinr() <= 50)) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            }
            myCanvas.drawPoint(lteBeanList.get(i).getX(), lteBeanList.get(i).getY(), myPaint);
        }
        invalidate();
    }

    /**
     * Single-bean SINR form. It also resets the unused path.
     */
    public void drawSinrLine(LTEBean bean) {
        if ((bean.getSinr() >= -20) && (bean.getSinr() < 6)) {
            myPaint.setColor(myResources.getColor(R.color.redPoint));
        } else if ((bean.getSinr() >= 6) && (bean.getSinr() < 15)) {
            myPaint.setColor(myResources.getColor(R.color.yellowPoint));
        } else if ((bean.getSinr() >= 15) && (bean.getSinr() <= 50)) {
            myPaint.setColor(myResources.getColor(R.color.greenPoint));
        }
        myCanvas.drawPoint(bean.getX(), bean.getY(), myPaint);
        myPath.reset();
        invalidate();
    }

    /**
     * Colors by run of equal consecutive PCIs. For 5,5,7,9,9 the colors are green, green, yellow,
     * red, red. A fourth run keeps red. lastPci is not reset here, so a first bean whose PCI
     * equals the previous call's last PCI stays at colorType 0 and keeps the current paint color.
     */
    public void drawPciLine(List<LTEBean> lteBeanList, List<LTEBean> allLteBeanList) {
        colorType = 0;
        allColorType = 0;
        for (int i = 0; i < lteBeanList.size(); i++) {
            if (lastPci != lteBeanList.get(i).getPci()) {
                lastPci = lteBeanList.get(i).getPci();
                colorType++;
            }
            if (colorType == 1) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            } else if (colorType == 2) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));
            } else if (colorType == 3) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));
            }
            myCanvas.drawPoint(lteBeanList.get(i).getX(), lteBeanList.get(i).getY(), myPaint);
        }
//数据打点图
        int colorA = 0, colorB = 0, colorC = 0;
        int pciA = 0, pciB = 0, pciC = 0;
        for (int i = 0; i < allLteBeanList.size(); i++) {
            if (allLastPci != allLteBeanList.get(i).getPci()) {
                allLastPci = allLteBeanList.get(i).getPci();
                allColorType++;
            }
            if (allColorType == 1) {
                pciA = allLastPci;
                colorA++;
            } else if (allColorType == 2) {
                pciB = allLastPci;
                colorB++;
            } else if (allColorType == 3) {
                pciC = allLastPci;
                colorC++;
            }
        }
        // The shares are taken over the three counted runs only, so they add up to 100%. With A=2,
        // B=1, C=1 they are 50.00%, 25.00% and 25.00%. An empty list gives 0.00% each.
        String colorAP = df.format(colorA / ((double) Math.max(1, colorA + colorB + colorC)) * 100) + "%";
        String colorBP = df.format(colorB / ((double) Math.max(1, colorA + colorB + colorC)) * 100) + "%";
        String colorCP = df.format(colorC / ((double) Math.max(1, colorA + colorB + colorC)) * 100) + "%";

        invalidate();
        // Each legend line shows the PCI of the run, its count and its share.
        addInfoToMap(big(myBitmap, 900, 900), pciA + " (" + colorA + "," + colorAP + ")", pciB + " (" + colorB + "," + colorBP + ")", pciC + " (" + colorC + "," + colorCP + ")", 3);
    }

    /**
     * Same run coloring as drawPciLine. The shares are computed but no legend is drawn or saved.
     */
    public void rePlayDrawPciLine(List<LTEBean> lteBeanList, List<LTEBean> allLteBeanList) {
        colorType = 0;
        allColorType = 0;
        for (int i = 0; i < lteBeanList.size(); i++) {
            if (lastPci != lteBeanList.get(i).getPci()) {
                lastPci = lteBeanList.get(i).getPci();
                colorType++;
            }
            if (colorType == 1) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            } else if (colorType == 2) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));
            } else if (colorType == 3) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));
            }
            myCanvas.drawPoint(lteBeanList.get(i).getX(), lteBeanList.get(i).getY(), myPaint);
        }
//数据打点图
        int colorA = 0, colorB = 0, colorC = 0;
        int pciA = 0, pciB = 0, pciC = 0;
        for (int i = 0; i < allLteBeanList.size(); i++) {
            if (allLastPci != allLteBeanList.get(i).getPci()) {
                allLastPci = allLteBeanList.get(i).getPci();
                allColorType++;
            }
            if (allColorType == 1) {
                pciA = allLastPci;
                colorA++;
            } else if (allColorType == 2) {
                pciB = allLastPci;
                colorB++;
            } else if (allColorType == 3) {
                pciC = allLastPci;
                colorC++;
            }
        }
        String colorAP = df.format(colorA / ((double) Math.max(1, colorA + colorB + colorC)) * 100) + "%";
        String colorBP = df.format(colorB / ((double) Math.max(1, colorA + colorB + colorC)) * 100) + "%";
        String colorCP = df.format(colorC / ((double) Math.max(1, colorA + colorB + colorC)) * 100) + "%";
        invalidate();
    }

    /**
     * Cycles the colors green, yellow, red on each PCI change. From colorType 0, PCIs 5, 7, 9 and
     * 11 give 1, 2, 0 and 1, so the colors are green, yellow, red and green.
     */
    public void drawPciLine(LTEBean bean) {
        if (lastPci != bean.getPci()) {
            lastPci = bean.getPci();
            colorType++;
            if (colorType == 3) {
                colorType = 0;
            }
        }
        if (colorType == 1) {
            myPaint.setColor(myResources.getColor(R.color.greenPoint));
        } else if (colorType == 2) {
            myPaint.setColor(myResources.getColor(R.color.yellowPoint));
        } else if (colorType == 0) {
            myPaint.setColor(myResources.getColor(R.color.redPoint));
        }
        myCanvas.drawPoint(bean.getX(), bean.getY(), myPaint);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws the working bitmap at its own pixel size, after whatever the image view itself
        // drew.
        canvas.drawBitmap(myBitmap, 0, 0, mBitmapPaint);
    }

    /**
     * Clears the current and previous points and stores the size limits that big uses. For floor
     * "3", filename becomes "3.jpg".
     */
    public void mreset(String floor1, String taskid1, int width, int height) {
        mX = mY = 0;
        mmX = mmY = 0;
        floor = floor1;
        taskid = taskid1;
        sWidth = width;
        sHeight = height;
        filename = floor + ".jpg";
    }

    //startdraw
    private void touch_start(float x, float y) {
        // Draws a round dot with myPaint at the press position.
        mX = x;
        mY = y;
        myCanvas.drawPoint(mX, mY, myPaint);
        myPath.reset();
    }

    /**
     * Stores the latest point and time as the previous point and time.
     */
    private void touch_up() {
        if (mmX == 0 && mmY == 0) {
            mmX = mX;
            mmY = mY;
            oldtime = datetime;
        } else {
            oldtime = datetime;
            mmX = mX;
            mmY = mY;
        }
    }

    //放大
    private int sWidth, sHeight;

    /**
     * Grows the bitmap by 10% (400 px becomes 440 px) while it still fits within the sWidth by
     * sHeight limits from mreset. Marks are scaled along with it.
     */
    private void big() {
        if (myBitmap.getWidth() <= sWidth && myBitmap.getHeight() <= sHeight) {
            issmall = true;
            Matrix matrix = new Matrix();
            matrix.postScale((float) 1.1, (float) 1.1); //长和宽放大缩小的比例
            myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
            myCanvas = new Canvas(myBitmap);
            invalidate();
        }
    }

    //缩小
    private void small() {
        // Shrinks the bitmap by 20% (500 px becomes 400 px) only while both sides are above 50 px.
        if (50 < myBitmap.getWidth() && 50 < myBitmap.getHeight()) {
            issmall = false;
            Matrix matrix = new Matrix();
            matrix.postScale((float) 0.8, (float) 0.8);
            myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
            myCanvas = new Canvas(myBitmap);
            invalidate();
        }
    }

    /**
     * 清除所有图形
     */
    public void clear() {
        if (myBitmap == null) {
            return;
        }
        // Restores a fresh mutable copy of the plan from setBitmap, which removes plotted and
        // long-press marks alike. Without a plan it returns a blank bitmap of the same size.
        myBitmap = tempBitmap != null ? tempBitmap.copy(tempBitmap.getConfig(), true) : Bitmap.createBitmap(myBitmap.getWidth(), myBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        myCanvas = new Canvas(myBitmap);
        invalidate();
    }

    /**
     * 停止绘制
     */
    public void stopClick() {
        // Stops the walker thread and drops its pending point messages.
        if (drawPoint != null) {
            handler.removeCallbacks(drawPoint);
        }
        synchronized (pointBeanArrayList) {
            if (drawThread != null) {
                // The interrupt wakes the walker from its sleep so it returns at once.
                drawThread.interrupt();
                drawThread = null;
            }
        }
        // Drops messages that are already queued. Points left unclicked stay in the list, and the
        // next segment's walk starts from index 0 and draws them too.
        handler.removeMessages(1);
    }

    public void addInfoToMap(Bitmap mapBitmap, String str1, String str2, String str3, int type) {
        Log.e("www", "addInfoToMap");
        // 50 px is added below the map for the legend strip. With the 900 by 900 input the result
        // is 900 by 950.
        Bitmap scaleBitmap = Bitmap.createBitmap(mapBitmap.getWidth(), mapBitmap.getHeight() + 50, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(scaleBitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        paint.setTextSize(20);
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLACK);

        canvas.drawBitmap(mapBitmap, 0, 0, null);
        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.FILL);
        // Three 30 px swatches sit at x 20, 280 and 520. Each label starts 10 px to the right,
        // with its baseline 30 px below the map.
        canvas.drawRect(20, mapBitmap.getHeight() + 10, 50, mapBitmap.getHeight() + 40, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(str1, 60, mapBitmap.getHeight() + 30, paint);

        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(280, mapBitmap.getHeight() + 10, 310, mapBitmap.getHeight() + 40, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(str2, 320, mapBitmap.getHeight() + 30, paint);

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(520, mapBitmap.getHeight() + 10, 550, mapBitmap.getHeight() + 40, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(str3, 560, mapBitmap.getHeight() + 30, paint);
        // type chooses the save folder and callback: 1 RSRP, 2 SINR, 3 PCI and 4 download. Any
        // other type draws the image but does not save it.
        switch (type) {
            case 1:
                saveRsrpPic(scaleBitmap);
                break;
            case 2:
                saveSinrPic(scaleBitmap);
                break;
            case 3:
                savePciPic(scaleBitmap);
                break;
            case 4:
                saveDownloadPic(scaleBitmap);
                break;
            default:
                break;
        }
    }

    /**
     * 放大缩小图 bmp
     */
    public Bitmap big(Bitmap bitmap, float newWigth, float newHigth) { //参数是原图,新传入的宽高
        // Scales each axis separately to the requested size, so aspect is not kept. 1800 by 1200
        // becomes 900 by 900 with factors 0.5 and 0.75.
        int width = bitmap.getWidth();
        int hight = bitmap.getHeight();
        Matrix matrix = new Matrix();
        float scaleWidth = newWigth / width;
        float scaleHeight = newHigth / hight;
        matrix.postScale(scaleWidth, scaleHeight);
        Bitmap resizeBmp = Bitmap.createBitmap(bitmap, 0, 0, width, hight, matrix, true);

        return resizeBmp;
    }

    private void saveRsrpPic(Bitmap bitmap) {
        Log.e("www", "saveRsrpPic");
        // Makes sure the parent folder exists before the RSRP subfolder is created.
        File myfile = new File(Environment.getExternalStorageDirectory() + "/ZSWY");
        if (!myfile.exists()) {
            myfile.mkdirs();
        }
        File fileDir;
        try {
            FileOutputStream fout;
            //存储路径
            fileDir = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_RSRP/");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            // The file is named after the fileName given to setBitmap, and any earlier file with
            // that name is deleted first.
            File file = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_RSRP/" + photoName + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            fout = new FileOutputStream(file);
            // Writes JPEG at quality 100.
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)) {
                fout.flush();
                fout.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The callback runs in finally, so it is told even when writing fails.
            callback.rsrpSnapshot();
        }
    }

    /**
     * Same steps as saveRsrpPic, writing to the SINR subfolder and then calling sinrSnapshot.
     */
    private void saveSinrPic(Bitmap bitmap) {
        Log.e("www", "saveSinrPic");
        File myfile = new File(Environment.getExternalStorageDirectory() + "/ZSWY");
        if (!myfile.exists()) {
            myfile.mkdirs();
        }
        File fileDir;
        try {
            FileOutputStream fout;
            //存储路径
            fileDir = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_SINR/");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_SINR/" + photoName + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            fout = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)) {
                fout.flush();
                fout.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            callback.sinrSnapshot();
        }
    }

    /**
     * Same steps as saveRsrpPic, writing to the PCI subfolder and then calling pciSnapshot.
     */
    private void savePciPic(Bitmap bitmap) {
        Log.e("www", "savePciPic");
        File myfile = new File(Environment.getExternalStorageDirectory() + "/ZSWY");
        if (!myfile.exists()) {
            myfile.mkdirs();
        }
        File fileDir;
        try {
            FileOutputStream fout;
            //存储路径
            fileDir = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_PCI/");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_PCI/" + photoName + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            fout = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)) {
                fout.flush();
                fout.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            callback.pciSnapshot();
        }
    }

    /**
     * Same steps as saveRsrpPic, writing to the download subfolder and then calling
     * downloadSnapshot.
     */
    private void saveDownloadPic(Bitmap bitmap) {
        Log.e("www", "saveDownloadPic");
        File myfile = new File(Environment.getExternalStorageDirectory() + "/ZSWY");
        if (!myfile.exists()) {
            myfile.mkdirs();
        }
        File fileDir;
        try {
            FileOutputStream fout;
            //存储路径
            fileDir = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_DOWNLOAD/");
            if (!fileDir.exists()) {
                fileDir.mkdirs();
            }
            File file = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_DOWNLOAD/" + photoName + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            fout = new FileOutputStream(file);
            if (bitmap.compress(Bitmap.CompressFormat.JPEG, 100, fout)) {
                fout.flush();
                fout.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            callback.downloadSnapshot();
        }
    }

    /**
     * Receiver for view events. getClickPoint is called for each accepted long press and each
     * animated segment point. Each snapshot method is called after its legend image has been
     * attempted.
     */
    public interface PaintCallBack {
        void getClickPoint(float x, float y);

        void rsrpSnapshot();

        void sinrSnapshot();

        void pciSnapshot();

        void downloadSnapshot();
    }

    /**
     * Must be called before any plot, save or long press, since the callback is used without a
     * null check.
     */
    public void setCallback(PaintCallBack Callback) {
        this.callback = Callback;
    }

    private String getInnerSDCardPath() {
        return null;
    }
}
