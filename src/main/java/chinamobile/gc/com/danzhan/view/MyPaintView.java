/*
 * Draws drive-test measurement tracks onto a floor-plan bitmap shown in an image view, and exports
 * colour-coded result maps as JPEG files. A caller supplies the plan and sample beans through
 * setBitmap, which picks one of four metric drawers (RSRP, SINR, PCI, download rate). Each drawer
 * joins consecutive samples with blue lines and colours each sample dot by the band its value
 * falls in; the non-replay drawers then scale the drawing to 900×900, append a legend strip fed by
 * the matching ...Info call, write the image under the external-storage ZSWY folder and notify the
 * PaintCallBack. While setstart(true) is in effect, long presses on the plan mark walk endpoints,
 * and the samples in Constance.tempLte are spread evenly between the last two marks and handed
 * back through getClickPoint. All drawing goes into the shared myBitmap through myCanvas, which
 * onDraw paints over the view.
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
import chinamobile.gc.com.danzhan.config.Constance;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 显示地图
 */
public class MyPaintView extends AppCompatImageView {

    private int SX, SY;
    private String floor;
    private String taskid;
    private String filename;
    public int sernum = 0;
    /**
     * Timestamp text of the last accepted long press, copied from datetime by touch_up; setoldtime
     * can also set it from outside.
     */
    public String oldtime = null;
    /**
     * Gates point marking: onTouchEvent acts on a long press only while this is true; it is set
     * through setstart.
     */
    private boolean isstart = false;
    private PointF startPoint = new PointF();
    private PointF midPoint;// 记录两根手指的中间点
    private Matrix matrix = new Matrix();
    private Matrix currentMatrix = new Matrix();
    private boolean issmall = false;
    private int sWidth, sHeight;
    private String photoName;
    boolean networkEnable;

    /**
     * Touch mode; within this class only ACTION_POINTER_DOWN with exactly two pointers changes it,
     * to TOUCH_STATE_TWO_POINTED.
     */
    private int currentTouchState = TOUCH_STATE_NO;
    private static final int TOUCH_STATE_NO = 0;
    private static final int TOUCH_STATE_SCROLL = 1;
    private static final int TOUCH_STATE_SCALE = 2;
    private static final int TOUCH_STATE_ROTATE = 3;
    private static final int TOUCH_STATE_TWO_POINTED = 4;


    //PCI
    private int lastPci = 0;
    private int allColorType = 0;
    private int allLastPci = 0;

    /**
     * Current PCI colour index. drawPciLine(LTEBean) cycles it 1, 2, 0, meaning green, yellow,
     * red; the list-based PCI drawers overwrite it with a 1-based position in their distinct-PCI
     * list, so a later single-sample draw continues from whatever they left. setBitmap resets it
     * to 0 together with lastPci.
     */
    private int colorType = 0;

    /**
     * Drawing surface shared by every draw method and painted by onDraw. onSizeChanged, setBitmap,
     * clear, big() and small() replace it, and each of those paths also builds a new myCanvas so
     * that later draws land in the new bitmap.
     */
    private Bitmap myBitmap;
    private Bitmap tempBitmap;
    private Canvas myCanvas;
    private Path myPath;
    /**
     * Paint for sample dots: a 15px stroke with a round cap, so drawPoint renders a round dot; its
     * colour is reset per sample by the band checks.
     */
    private Paint myPaint;
    /**
     * Blue 5px stroke for the track lines. In each drawing loop a sample's outgoing line is drawn
     * before its dot, so dots sit on top of the lines that touch them.
     */
    private Paint linePaint;
    private Paint sPaint;
    private Resources myResources;
    private Paint mBitmapPaint;

    /**
     * Receives snapshot notices and the interpolated click points. It is called without a null
     * check, so setCallback must run before a long press completes a segment or a non-replay draw
     * runs.
     */
    private PaintCallBack callback;
    private Context mContext;

    /**
     * Press and release times in milliseconds; onTouchEvent treats a gap of more than 1000 ms as a
     * long press.
     */
    private long touchDownTime = 0;
    private long touchUpTime = 0;

    /**
     * Endpoints of the current walk segment in view pixels. (0,0) means not set, which cannot
     * clash with a real mark because getSX/getSY return 0 for x or y of 0 and such presses are
     * rejected. setBitmap clears them when isNewTask is true.
     */
    private float startX = 0;
    private float startY = 0;
    private float endX = 0;
    private float endY = 0;

    private float tempX = 0;
    private float tempY = 0;

    //两点之间打点总数
    private int pointNum = 20;

    private ArrayList<PointBean> pointBeanArrayList = new ArrayList<PointBean>();


    /**
     * Per-band sample counts and percentage texts, supplied by rsrpInfo, sinrInfo and downloadInfo
     * and printed in the legend of the exported maps; they must be set before the matching
     * non-replay draw, which reads them.
     */
    private int rsrpRedNum = 0;//弱
    private int rsrpYellowNum = 0;//中
    private int rsrpGreenNum = 0;//好
    private String rsrpRedNumP = "";//弱
    private String rsrpYellowNumP = "";//中
    private String rsrpGreenNumP = "";//好

    private int sinrRedNum = 0;//差
    private int sinrYellowNum = 0;//中
    private int sinrGreenNum = 0;//好
    private String sinrRedNumP = "";//差
    private String sinrYellowNumP = "";//中
    private String sinrGreenNumP = "";//好

    private int downloadRedNum = 0;//0-10
    private int downloadYellowNum = 0;//10-25
    private int downloadGreenNum = 0;//25以上
    private String downloadRedNumP = "";//0-10
    private String downloadYellowNumP = "";//10-25
    private String downloadGreenNumP = "";//25以上

    /**
     * Building length in the caller's unit. setBitmap computes bili = bitmap width / this in
     * integer arithmetic, so a 1000px-wide plan with the default 10 gives 100, and 1005px also
     * gives 100.
     */
    private int bulidingLenth = 10;
    private int YWidth;
    private int YHeight;
    private float bili = 0;

    /**
     * Formats the PCI share percentages with two decimals, e.g. one third of 100 becomes 33.33.
     */
    DecimalFormat df = new DecimalFormat("0.00");


    /**
     * All three constructors end in initialize, so paints and path exist whichever inflation path
     * is used.
     */
    public MyPaintView(Context context) {
        super(context);
        initialize();
    }

    public MyPaintView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MyPaintView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initialize();
    }

    /**
     * Sets up the paints once. Colours come from app resources, so those resource ids must exist;
     * myPaint starts green and is recoloured per sample later.
     */
    private void initialize() {
        setScaleType(ImageView.ScaleType.FIT_CENTER);
        myResources = this.getResources();

        myPaint = new Paint();
        myPaint.setAntiAlias(true);
        myPaint.setDither(true);

        myPaint.setColor(myResources.getColor(R.color.greenPoint));
        myPaint.setStyle(Paint.Style.STROKE);
        myPaint.setStrokeJoin(Paint.Join.ROUND);
        myPaint.setStrokeCap(Paint.Cap.ROUND);
        myPaint.setStrokeWidth(15);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setDither(true);

        linePaint.setColor(myResources.getColor(R.color.blue));
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeJoin(Paint.Join.ROUND);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setStrokeWidth(5);

        sPaint = new Paint();
        sPaint.setAntiAlias(true);
        sPaint.setDither(true);

        sPaint.setColor(myResources.getColor(R.color.greenPoint));
        sPaint.setStyle(Paint.Style.STROKE);
        sPaint.setStrokeJoin(Paint.Join.ROUND);
        sPaint.setStrokeCap(Paint.Cap.ROUND);
        sPaint.setStrokeWidth(1);

        myPath = new Path();
        // Dither-flagged paint used only by onDraw to copy the drawing bitmap onto the view.
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);


    }

    //建筑物的长度
    public void setBuildingLenth(int lenth) {
        // Must be called before setBitmap to affect bili, which setBitmap computes from it; a
        // value of 0 would make that integer division throw ArithmeticException.
        bulidingLenth = lenth;
    }

    /**
     * Maps 1, 2, 3 to green, yellow, red for myPaint; any other value leaves the colour as it is.
     * The next band-based draw overwrites this colour anyway.
     */
    public void setPointColor(int lineType) {
        if (lineType == 1)//rsrp
        {
            myPaint.setColor(myResources.getColor(R.color.greenPoint));
        } else if (lineType == 2)//sinr
        {
            myPaint.setColor(myResources.getColor(R.color.yellowPoint));
        } else if (lineType == 3)//pci
        {
            myPaint.setColor(myResources.getColor(R.color.redPoint));

        }
    }

    private float mX, mY;
    public float mmX, mmY;
    private static final float TOUCH_TOLERANCE = 4;

    /**
     * Seeds the last-mark position and its time from outside; touch_up overwrites all three on the
     * next accepted press.
     */
    public void setoldtime(float temX, float temY, String temtime) {
        mmX = temX;
        mmY = temY;

        oldtime = temtime;
    }

    /**
     * Time of the latest accepted long press as yyyy-MM-dd HH:mm:ss, set in onTouchEvent just
     * before touch_up copies it to oldtime.
     */
    public String datetime;
    private int mWidth, mHeight;

    /**
     * On every size change the drawing surface is replaced by a blank, transparent ARGB_4444
     * bitmap of the view size, so marks and any bitmap given to setBitmap are dropped if the view
     * is resized afterwards; setBitmap therefore has to run once layout has settled.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.mWidth = w;
        this.mHeight = h;
        myBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        myCanvas = new Canvas(myBitmap);
    }

    /**
     * Adopts the passed bitmap itself as the drawing surface, so it must be mutable for new Canvas
     * to accept it, and every later dot lands in the caller's object. isNewTask clears the walk
     * endpoints so the next long press starts a fresh segment chain. photoName names the exported
     * JPEG. lineType 1 to 4 selects RSRP, SINR, PCI or download; other values draw nothing.
     * Non-replay draws also export a legend image and fire a snapshot callback; replay draws only
     * paint.
     */
    public void setBitmap(Context mContext, Bitmap bitmap, int lineType, String tmpFileName, List<LTEBean> beans, List<LTEBean> pciArrs, boolean isRePlay, boolean isNewTask) {
        Log.e("www", isRePlay + "," + isNewTask);
        if (isNewTask) {
            startX = 0;
            startY = 0;
            endX = 0;
            endY = 0;
        }

        this.mContext = mContext;
        photoName = tmpFileName;

        // Each new plan starts a fresh PCI colour cycle.
        colorType = 0;
        lastPci = 0;
        allColorType = 0;
        allLastPci = 0;


        myBitmap = bitmap;
        myCanvas = new Canvas(myBitmap);

        YWidth = myBitmap.getWidth();
        YHeight = myBitmap.getHeight();

        bili = YWidth / bulidingLenth;
        // Invalidating here shows the new plan even when lineType matches no branch; each drawer
        // invalidates again after painting.
        invalidate();

        if (!isRePlay) {
            Log.e("www", "isReplay-false");
            if (lineType == 1)//rsrp
            {
                drawRsrpLine(beans);
            } else if (lineType == 2)//sinr
            {
                drawSinrLine(beans);
            } else if (lineType == 3)//pci
            {
                drawPciLine(beans, pciArrs);

            } else if (lineType == 4) {
                drawDownloadLine(beans);
            }
        } else {
            if (lineType == 1)//rsrp
            {
                rePlayDrawRsrpLine(beans);
            } else if (lineType == 2)//sinr
            {
                rePlayDrawSinrLine(beans);
            } else if (lineType == 3)//pci
            {
                rePlayDrawPciLine(beans, pciArrs);

            } else if (lineType == 4) {
                rePlayDrawDownloadLine(beans);
            }
            Log.e("www", "isReplay-ture");
        }


    }

    public void setstart(boolean bo) {//判断是否开始
        isstart = bo;
    }

    /**
     * Maps y to a row from 0 to about 100: swide is the bitmap height divided by 100 in integer
     * arithmetic, then y / swide is floored. Example: height 850 gives swide 8, so y = 400 yields
     * 50 and y = 850 yields 106. Outside [0, height] it returns 0, as it does for any y below
     * swide; onTouchEvent treats 0 as off the plan. Touch coordinates are compared with bitmap
     * dimensions directly.
     */
    public int getSY(float y) {
        //获取图片的高度
        int YHeight = myBitmap.getHeight();
        swide = YHeight / 100;


        if (0.0F <= y && y <= YHeight) {
            return (int) Math.floor(y / swide);
        } else {
            return 0;
        }
    }

    /**
     * Cell sizes in pixels, recomputed on every getSX/getSY call.
     */
    private float slong;
    private float swide;

    /**
     * Column counterpart of getSY: slong = width / 100 in integer arithmetic, result floor(x /
     * slong). Width 1000 gives slong 10, so x = 5 yields 0 and is rejected while x = 15 yields 1.
     */
    public int getSX(float x) {
        //获取图片的宽度
        int YWidth = myBitmap.getWidth();
        slong = YWidth / 100;

        if (0.0F <= x && x <= YWidth) {
            return (int) Math.floor(x / slong);
        } else {
            return 0;
        }
    }

    /**
     * Always returns true so the view keeps receiving the rest of each gesture. Only a release
     * after a press of more than 1000 ms, with isstart set, does any drawing; shorter taps are
     * ignored.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN://按下

                Log.e("www", "ACTION_DOWN");
                touchDownTime = System.currentTimeMillis();
                break;

            case MotionEvent.ACTION_UP://抬起
                //长按和短按

                Log.e("www", "ACTION_UP");

                touchUpTime = System.currentTimeMillis();

                if (isstart && touchUpTime - touchDownTime > 1000) {
                    //判断在不在允许打点的范围内
                    int sx = getSX(x);
                    int sy = getSY(y);
                    //要在这里传数据
                    if (sx != 0 && sy != 0) {
                        // The mark's dot is drawn first in the current myPaint colour, then
                        // datetime is stamped and touch_up records the mark.
                        touch_start(x, y);

                        datetime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(System.currentTimeMillis()));//获取当前时间

                        touch_up();
                        invalidate();

                        // Endpoint chain: the first mark only sets start; the second sets end;
                        // each later mark shifts the old end to start and takes the new end.
                        // Interpolation runs from the second mark on, so every segment joins the
                        // two most recent marks.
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


                            // Each sample in Constance.tempLte gets an evenly spaced position:
                            // step = (end - start) / n, sample i at start + step * i. Example:
                            // start (100,100), end (200,300) and 4 samples give step (25,50) and
                            // positions (100,100), (125,150), (150,200), (175,250); the end mark
                            // itself is given to no sample. With an empty list nothing is placed,
                            // no division happens, and the callback still receives the empty list.
                            pointNum = Constance.tempLte.size();
                            for (int i = 0; i < Constance.tempLte.size(); i++) {
                                Constance.tempLte.get(i).setX(((endX - startX) / pointNum) * i + startX);
                                Constance.tempLte.get(i).setY(((endY - startY) / pointNum) * i + startY);
                                // For i > 0 the piece runs from sample i to the spot for i + 1,
                                // and for i = 0 from start to the spot for 1, so together the
                                // pieces cover start to end: the last reaches start + step * n,
                                // which is end.
                                if (i != 0) {
                                    myCanvas.drawLine
                                            (
                                                    ((endX - startX) / pointNum) * ((i + 1)) + startX,

                                                    ((endY - startY) / pointNum) * ((i + 1)) + startY,

                                                    ((endX - startX) / pointNum) * i + startX,
                                                    ((endY - startY) / pointNum) * i + startY,
                                                    linePaint
                                            );

                                } else {
                                    myCanvas.drawLine
                                            (
                                                    startX,

                                                    startY,

                                                    ((endX - startX) / pointNum) * ((i + 1)) + startX,
                                                    ((endY - startY) / pointNum) * ((i + 1)) + startY,
                                                    linePaint
                                            );
                                }

                                // Each sample dot is drawn over its line piece in the current
                                // myPaint colour; myPath is only reset here, never drawn.
                                myCanvas.drawPoint(((endX - startX) / pointNum) * i + startX, ((endY - startY) / pointNum) * i + startY, myPaint);
                                myPath.reset();
                            }

                            // The same list object, now carrying new X/Y values, goes to the
                            // listener, then the view redraws.
                            callback.getClickPoint(Constance.tempLte);
                            invalidate();
                        }
                    } else {
                        Toast.makeText(getContext(), "请在图片中打点", Toast.LENGTH_LONG).show();
                    }
                }

                break;

            case MotionEvent.ACTION_MOVE:
                if (!isstart) {
                    switch (currentTouchState) {
                        case TOUCH_STATE_NO:
                            break;
                    }
                }
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                // 当有两个手指按在屏幕上时，进入双指状态
                if (event.getPointerCount() == 2) {
                    // Two-finger mode is only recorded here; this method does no scaling or
                    // rotation.
                    currentTouchState = TOUCH_STATE_TWO_POINTED;
                }
                break;
        }
        return true;
    }

    private float startDis;


    /**
     * Euclidean distance computed in double and narrowed to float, e.g. (0,0) to (3,4) gives 5.
     */
    public static float getDistanceBetweenTwoPoints(float x1, float y1, float x2, float y2) {
        float distance = (float) Math.sqrt(Math.pow(x2 - x1, 2) + Math.pow(y2 - y1, 2));
        return distance;
    }

    /**
     * 计算两点之间的距离。
     *
     * @param event 事件对象
     * @return 两点之间的距离
     */
    private float distance(MotionEvent event) {
        // Reads pointers 0 and 1, so the event must carry at least two pointers.
        float x = MotionEventCompat.getX(event, 1) - MotionEventCompat.getX(event, 0);
        float y = MotionEventCompat.getY(event, 1) - MotionEventCompat.getY(event, 0);
        return (float) Math.sqrt(x * x + y * y);
    }


    private int oldpointn;


    //----------------------------------------------------------------------
    //------------------------------RSRP-----------------------------------
    //----------------------------------------------------------------------
    public void rsrpInfo(int greenNum, int yellowNum, int redNum,
                         String greenNumP, String yellowNumP, String redNumP) {
        // Stores band counts and percentage strings for the RSRP legend; the strings are printed
        // as given inside parentheses after each count.
        Log.e("www", "rsrpInfo");
        rsrpGreenNum = greenNum;
        rsrpRedNum = redNum;
        rsrpYellowNum = yellowNum;


        rsrpRedNumP = redNumP;
        rsrpGreenNumP = greenNumP;
        rsrpYellowNumP = yellowNumP;


    }

    /**
     * Draws the whole track, then exports it. Bands: [-140,-105) red, [-105,-95) yellow, [-95,-40]
     * green; e.g. -100 is yellow and -95 green. A value outside [-140,-40] keeps the colour of the
     * previous sample, or the starting colour for the first. Beans must already carry X/Y in
     * bitmap pixels.
     */
    public void drawRsrpLine(List<LTEBean> tempList) {
        Log.e("www", "drawRsrpLine");
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getRsrp() >= -140 && tempList.get(i).getRsrp() < -105) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));

            } else if (tempList.get(i).getRsrp() >= -105 && tempList.get(i).getRsrp() < -95) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));

            } else if (tempList.get(i).getRsrp() >= -95 && tempList.get(i).getRsrp() <= -40) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            }
            // Each sample but the last gets a line to its successor. The last one, when there are
            // more than two samples, draws the line to its predecessor again over the piece
            // already drawn; a single sample gets only its dot.
            if (i != tempList.size() - 1) {
                myCanvas.drawLine
                        (
                                tempList.get(i + 1).getX(),

                                tempList.get(i + 1).getY(),

                                tempList.get(i).getX(),
                                tempList.get(i).getY(),
                                linePaint
                        );
            } else {
                if (tempList.size() > 2) {
                    myCanvas.drawLine
                            (
                                    tempList.get(tempList.size() - 1).getX(),

                                    tempList.get(tempList.size() - 1).getY(),

                                    tempList.get(tempList.size() - 2).getX(),
                                    tempList.get(tempList.size() - 2).getY(),
                                    linePaint
                            );
                }
            }

            myCanvas.drawPoint(tempList.get(i).getX(), tempList.get(i).getY(), myPaint);
        }
        //缩放到900x900
        Bitmap tempBitmap = big(myBitmap, 900, 900);
        // big returns a separate 900×900 copy, so myBitmap keeps its size. The legend texts pair
        // interval notation with the numbers from rsrpInfo, as in [-95,-40] (count,percentText).
        String rsrpResultGreen = "[-95,-40] (" + rsrpGreenNum + "," + rsrpGreenNumP + ")";
        String rsrpResultYellow = "[-105,-95) (" + rsrpYellowNum + "," + rsrpYellowNumP + ")";
        String rsrpResultRed = "[-140,-105) (" + rsrpRedNum + "," + rsrpRedNumP + ")";

        // lineType 1 sends the saved file to BL_RSRP and ends with rsrpSnapshot.
        addInfoToMap(tempBitmap, rsrpResultGreen, rsrpResultYellow, rsrpResultRed, 1);
        invalidate();
    }

    //采点服务
    public void rePlayDrawRsrpLine(List<LTEBean> tempList) {
        // Same colour bands and lines as drawRsrpLine but with no scaling, legend, file or
        // callback, so a stored track can be repainted on the plan.
        Log.e("www", "drawRsrpLine");
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getRsrp() >= -140 && tempList.get(i).getRsrp() < -105) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));

            } else if (tempList.get(i).getRsrp() >= -105 && tempList.get(i).getRsrp() < -95) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));

            } else if (tempList.get(i).getRsrp() >= -95 && tempList.get(i).getRsrp() <= -40) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            }
            if (i != tempList.size() - 1) {
                myCanvas.drawLine
                        (
                                tempList.get(i + 1).getX(),

                                tempList.get(i + 1).getY(),

                                tempList.get(i).getX(),
                                tempList.get(i).getY(),
                                linePaint
                        );
            } else {
                if (tempList.size() > 2) {
                    myCanvas.drawLine
                            (
                                    tempList.get(tempList.size() - 1).getX(),

                                    tempList.get(tempList.size() - 1).getY(),

                                    tempList.get(tempList.size() - 2).getX(),
                                    tempList.get(tempList.size() - 2).getY(),
                                    linePaint
                            );
                }
            }

            myCanvas.drawPoint(tempList.get(i).getX(), tempList.get(i).getY(), myPaint);
        }

        invalidate();

    }

    /**
     * Adds one dot for a live sample using the RSRP bands; no connecting line is drawn, and an
     * out-of-band value reuses the last colour.
     */
    public void drawRsrpLine(LTEBean bean) {
        if (bean.getRsrp() >= -140 && bean.getRsrp() < -105) {
            myPaint.setColor(myResources.getColor(R.color.redPoint));

        } else if (bean.getRsrp() >= -105 && bean.getRsrp() < -95) {
            myPaint.setColor(myResources.getColor(R.color.yellowPoint));

        } else if (bean.getRsrp() >= -95 && bean.getRsrp() <= -40) {
            myPaint.setColor(myResources.getColor(R.color.greenPoint));
        }

        myCanvas.drawPoint(bean.getX(), bean.getY(), myPaint);
        invalidate();
    }

    //----------------------------------------------------------------------
    //------------------------------Download-----------------------------------
    //----------------------------------------------------------------------
    public void downloadInfo(int greenNum, int yellowNum, int redNum,
                             String greenNumP, String yellowNumP, String redNumP) {
        // Stores counts and percentage text for the download legend bands [25,100], [10,25) and
        // [0,10).
        downloadGreenNum = greenNum;
        downloadRedNum = redNum;
        downloadYellowNum = yellowNum;


        downloadRedNumP = redNumP;
        downloadGreenNumP = greenNumP;
        downloadYellowNumP = yellowNumP;


    }

    /**
     * Download bands: [0,10) red, [10,25) yellow, [25,100] green. Anything else, such as a
     * negative rate or 120, takes no_color instead of keeping the last colour as the RSRP and SINR
     * drawers do. Lines and export follow drawRsrpLine, with lineType 4 routing to BL_DOWNLOAD.
     */
    public void drawDownloadLine(List<LTEBean> tempList) {
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getDownloadRate() >= 0 && tempList.get(i).getDownloadRate() < 10) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));

            } else if (tempList.get(i).getDownloadRate() >= 10 && tempList.get(i).getDownloadRate() < 25) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));

            } else if (tempList.get(i).getDownloadRate() >= 25 && tempList.get(i).getDownloadRate() <= 100) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            } else {
                myPaint.setColor(myResources.getColor(R.color.no_color));
            }
            if (i != tempList.size() - 1) {
                myCanvas.drawLine
                        (
                                tempList.get(i + 1).getX(),

                                tempList.get(i + 1).getY(),

                                tempList.get(i).getX(),
                                tempList.get(i).getY(),
                                linePaint
                        );
            } else {
                if (tempList.size() > 2) {
                    myCanvas.drawLine
                            (
                                    tempList.get(tempList.size() - 1).getX(),

                                    tempList.get(tempList.size() - 1).getY(),

                                    tempList.get(tempList.size() - 2).getX(),
                                    tempList.get(tempList.size() - 2).getY(),
                                    linePaint
                            );
                }
            }
            myCanvas.drawPoint(tempList.get(i).getX(), tempList.get(i).getY(), myPaint);
        }
        //缩放到900x900
        Bitmap tempBitmap = big(myBitmap, 900, 900);
        String rsrpResultGreen = "[25,100] (" + downloadGreenNum + "," + downloadGreenNumP + ")";
        String rsrpResultYellow = "[10,25) (" + downloadYellowNum + "," + downloadYellowNumP + ")";
        String rsrpResultRed = "[0,10) (" + downloadRedNum + "," + downloadRedNumP + ")";

        addInfoToMap(tempBitmap, rsrpResultGreen, rsrpResultYellow, rsrpResultRed, 4);
        invalidate();
    }

    //采点服务
    public void rePlayDrawDownloadLine(List<LTEBean> tempList) {
        // Replay form of drawDownloadLine: same bands and lines, nothing exported.
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getDownloadRate() >= 0 && tempList.get(i).getDownloadRate() < 10) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));

            } else if (tempList.get(i).getDownloadRate() >= 10 && tempList.get(i).getDownloadRate() < 25) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));

            } else if (tempList.get(i).getDownloadRate() >= 25 && tempList.get(i).getDownloadRate() <= 100) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            } else {
                myPaint.setColor(myResources.getColor(R.color.no_color));
            }
            if (i != tempList.size() - 1) {
                myCanvas.drawLine
                        (
                                tempList.get(i + 1).getX(),

                                tempList.get(i + 1).getY(),

                                tempList.get(i).getX(),
                                tempList.get(i).getY(),
                                linePaint
                        );
            } else {
                if (tempList.size() > 2) {
                    myCanvas.drawLine
                            (
                                    tempList.get(tempList.size() - 1).getX(),

                                    tempList.get(tempList.size() - 1).getY(),

                                    tempList.get(tempList.size() - 2).getX(),
                                    tempList.get(tempList.size() - 2).getY(),
                                    linePaint
                            );
                }
            }
            myCanvas.drawPoint(tempList.get(i).getX(), tempList.get(i).getY(), myPaint);
        }

        invalidate();

    }

    /**
     * Single live-sample dot with the download bands; out-of-range rates get no_color.
     */
    public void drawDownloadLine(LTEBean bean) {
        if (bean.getDownloadRate() >= 0 && bean.getDownloadRate() < 10) {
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


    //----------------------------------------------------------------------
    //------------------------------SINR-----------------------------------
    //----------------------------------------------------------------------
    public void sinrInfo(int greenNum, int yellowNum, int redNum,
                         String greenNumP, String yellowNumP, String redNumP) {
        // Counts and percentage texts for the SINR legend, read by drawSinrLine.
        sinrGreenNum = greenNum;
        sinrRedNum = redNum;
        sinrYellowNum = yellowNum;


        sinrRedNumP = redNumP;
        sinrGreenNumP = greenNumP;
        sinrYellowNumP = yellowNumP;


    }


    //采点服务
    public void drawSinrLine(List<LTEBean> tempList) {
        // SINR bands: [-20,6) red, [6,15) yellow, [15,50] green; e.g. 6 is yellow and 15 green.
        // Out-of-range values keep the previous colour. Line drawing and export match
        // drawRsrpLine, with lineType 2 routing to BL_SINR.
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getSinr() >= -20 && tempList.get(i).getSinr() < 6) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));

            } else if (tempList.get(i).getSinr() >= 6 && tempList.get(i).getSinr() < 15) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));

            } else if (tempList.get(i).getSinr() >= 15 && tempList.get(i).getSinr() <= 50) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            }
            if (i != tempList.size() - 1) {
                myCanvas.drawLine
                        (
                                tempList.get(i + 1).getX(),

                                tempList.get(i + 1).getY(),

                                tempList.get(i).getX(),
                                tempList.get(i).getY(),
                                linePaint
                        );
            } else {
                if (tempList.size() > 2) {
                    myCanvas.drawLine
                            (
                                    tempList.get(tempList.size() - 1).getX(),

                                    tempList.get(tempList.size() - 1).getY(),

                                    tempList.get(tempList.size() - 2).getX(),
                                    tempList.get(tempList.size() - 2).getY(),
                                    linePaint
                            );
                }
            }

            myCanvas.drawPoint(tempList.get(i).getX(), tempList.get(i).getY(), myPaint);

        }
        //缩放到900x900
        Bitmap tempBitmap = big(myBitmap, 900, 900);
        String sinrResultGreen = "[15,50] (" + sinrGreenNum + "," + sinrGreenNumP + ")";
        String sinrResultYellow = "[6,15) (" + sinrYellowNum + "," + sinrYellowNumP + ")";
        String sinrResultRed = "[-20,6) (" + sinrRedNum + "," + sinrRedNumP + ")";

        addInfoToMap(tempBitmap, sinrResultGreen, sinrResultYellow, sinrResultRed, 2);


        invalidate();
    }

    //采点服务
    public void rePlayDrawSinrLine(List<LTEBean> tempList) {
        // Paints the SINR track only; no legend image, file or callback.
        for (int i = 0; i < tempList.size(); i++) {
            if (tempList.get(i).getSinr() >= -20 && tempList.get(i).getSinr() < 6) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));

            } else if (tempList.get(i).getSinr() >= 6 && tempList.get(i).getSinr() < 15) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));

            } else if (tempList.get(i).getSinr() >= 15 && tempList.get(i).getSinr() <= 50) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
            }
            if (i != tempList.size() - 1) {
                myCanvas.drawLine
                        (
                                tempList.get(i + 1).getX(),

                                tempList.get(i + 1).getY(),

                                tempList.get(i).getX(),
                                tempList.get(i).getY(),
                                linePaint
                        );
            } else {
                if (tempList.size() > 2) {
                    myCanvas.drawLine
                            (
                                    tempList.get(tempList.size() - 1).getX(),

                                    tempList.get(tempList.size() - 1).getY(),

                                    tempList.get(tempList.size() - 2).getX(),
                                    tempList.get(tempList.size() - 2).getY(),
                                    linePaint
                            );
                }
            }

            myCanvas.drawPoint(tempList.get(i).getX(), tempList.get(i).getY(), myPaint);
        }

        invalidate();

    }

    /**
     * One dot for a live sample using the SINR bands, without a connecting line.
     */
    public void drawSinrLine(LTEBean bean) {
        if (bean.getSinr() >= -20 && bean.getSinr() < 6) {
            myPaint.setColor(myResources.getColor(R.color.redPoint));

        } else if (bean.getSinr() >= 6 && bean.getSinr() < 15) {
            myPaint.setColor(myResources.getColor(R.color.yellowPoint));

        } else if (bean.getSinr() >= 15 && bean.getSinr() <= 50) {
            myPaint.setColor(myResources.getColor(R.color.greenPoint));
        }

        myCanvas.drawPoint(bean.getX(), bean.getY(), myPaint);
        myPath.reset();
        invalidate();
    }


    //----------------------------------------------------------------------
    //------------------------------PCI-----------------------------------
    //----------------------------------------------------------------------

    //采点服务
    public void drawPciLine(List<LTEBean> tempList, List<LTEBean> pciArrs) {
        // Colours each sample by its PCI's position in a de-duplicated list built from pciArrs:
        // position 0 green, 1 yellow, 2 red. The list comes from HashSet iteration, so which PCI
        // gets which colour follows that unspecified order, not first appearance. Samples whose
        // PCI sits fourth or later in the list, or is absent from it, keep the previous colour.
        colorType = 0;
        allColorType = 0;

        Set<String> pciList = new HashSet<String>();
        for (int z = 0; z < pciArrs.size(); z++) {
            pciList.add(pciArrs.get(z).getPci() + "");
        }

        // Copying the set into a list gives each distinct PCI a fixed index shared by the
        // colouring and counting loops below.
        List<String> pcidList = new ArrayList<>();
        pcidList.clear();
        for (String temppci : pciList) {
            pcidList.add(temppci);
        }

        for (int i = 0; i < tempList.size(); i++) {
            for (int j = 0; j < pcidList.size(); j++) {
                // PCIs are compared as decimal strings, so a bean with PCI 5 matches the entry
                // "5".
                if (pcidList.get(j).equals(tempList.get(i).getPci() + "")) {
                    Log.e("ccc", pcidList.get(j) + "");
                    colorType = j + 1;
                    if (colorType == 1)//green
                    {
                        myPaint.setColor(myResources.getColor(R.color.greenPoint));

                    } else if (colorType == 2)//yellow
                    {
                        myPaint.setColor(myResources.getColor(R.color.yellowPoint));

                    } else if (colorType == 3)//red
                    {
                        myPaint.setColor(myResources.getColor(R.color.redPoint));
                    }
                }
            }

            if (i != tempList.size() - 1) {
                myCanvas.drawLine
                        (
                                tempList.get(i + 1).getX(),

                                tempList.get(i + 1).getY(),

                                tempList.get(i).getX(),
                                tempList.get(i).getY(),
                                linePaint
                        );
            } else {
                if (tempList.size() > 2) {
                    myCanvas.drawLine
                            (
                                    tempList.get(tempList.size() - 1).getX(),

                                    tempList.get(tempList.size() - 1).getY(),

                                    tempList.get(tempList.size() - 2).getX(),
                                    tempList.get(tempList.size() - 2).getY(),
                                    linePaint
                            );
                }
            }
            myCanvas.drawPoint(tempList.get(i).getX(), tempList.get(i).getY(), myPaint);
        }
        // Counts the pciArrs entries under each of the first three distinct PCIs and keeps that
        // PCI for the legend; every entry under one index has the same PCI, so each MaxPci value
        // is just that PCI, or 0 when fewer distinct PCIs exist.
        int red = 0;
        int green = 0;
        int yellow = 0;
        int redMaxPci = 0;
        int yellowMaxPci = 0;
        int greenMaxPci = 0;
        for (int m = 0; m < pciArrs.size(); m++) {
            for (int n = 0; n < pcidList.size(); n++) {
                if (pcidList.get(n).equals(pciArrs.get(m).getPci() + "")) {
                    Log.e("ccc", pcidList.get(n) + "");
                    colorType = n + 1;
                    if (colorType == 1)//green
                    {
                        greenMaxPci = pciArrs.get(m).getPci();
                        green++;
                    } else if (colorType == 2)//yellow
                    {
                        yellowMaxPci = pciArrs.get(m).getPci();
                        yellow++;
                    } else if (colorType == 3)//red
                    {
                        redMaxPci = pciArrs.get(m).getPci();
                        red++;
                    }
                }
            }
        }

        // Shares are taken over entries in the first three PCIs only. Example: 6 green, 3 yellow
        // and 1 red give 60.00%, 30.00% and 10.00%. With no such entries the divisor is 0 and the
        // double division yields NaN rather than throwing.
        String percentRed = df.format(((red * 1.0) / (1.0 * (red + green + yellow))) * 100) + "%";
        String percentGreen = df.format(((green * 1.0) / (1.0 * (red + green + yellow))) * 100) + "%";
        String percentYellow = df.format(((yellow * 1.0) / (1.0 * (red + green + yellow))) * 100) + "%";


        //缩放到900x900
        Bitmap tempBitmap = big(myBitmap, 900, 900);

        // Legend lines read PCI (count,share), e.g. 301 (6,60.00%).
        String pciResultGreen = greenMaxPci + " (" + green + "," + percentGreen + ")";
        String pciResultYellow = yellowMaxPci + " (" + yellow + "," + percentYellow + ")";
        String pciResultRed = redMaxPci + " (" + red + "," + percentRed + ")";

        invalidate();
        // lineType 3 writes the file to BL_PCI and ends with pciSnapshot.
        addInfoToMap(tempBitmap, pciResultGreen, pciResultYellow, pciResultRed, 3);
    }

    /**
     * Replay form of drawPciLine: same HashSet-derived colour assignment and lines, but no legend
     * image, file or callback.
     */
    public void rePlayDrawPciLine(List<LTEBean> tempList, List<LTEBean> pciArrs) {
        colorType = 0;
        allColorType = 0;

        Set<String> pciList = new HashSet<String>();
        for (int z = 0; z < pciArrs.size(); z++) {
            pciList.add(pciArrs.get(z).getPci() + "");
        }

        List<String> pcidList = new ArrayList<>();
        pcidList.clear();
        for (String temppci : pciList) {
            pcidList.add(temppci);
        }

        for (int i = 0; i < tempList.size(); i++) {
            for (int j = 0; j < pcidList.size(); j++) {
                if (pcidList.get(j).equals(tempList.get(i).getPci() + "")) {
                    Log.e("ccc", pcidList.get(j) + "");
                    colorType = j + 1;
                    if (colorType == 1)//green
                    {
                        myPaint.setColor(myResources.getColor(R.color.greenPoint));

                    } else if (colorType == 2)//yellow
                    {
                        myPaint.setColor(myResources.getColor(R.color.yellowPoint));

                    } else if (colorType == 3)//red
                    {
                        myPaint.setColor(myResources.getColor(R.color.redPoint));
                    }
                }
            }

            if (i != tempList.size() - 1) {
                myCanvas.drawLine
                        (
                                tempList.get(i + 1).getX(),

                                tempList.get(i + 1).getY(),

                                tempList.get(i).getX(),
                                tempList.get(i).getY(),
                                linePaint
                        );
            } else {
                if (tempList.size() > 2) {
                    myCanvas.drawLine
                            (
                                    tempList.get(tempList.size() - 1).getX(),

                                    tempList.get(tempList.size() - 1).getY(),

                                    tempList.get(tempList.size() - 2).getX(),
                                    tempList.get(tempList.size() - 2).getY(),
                                    linePaint
                            );
                }
            }
            myCanvas.drawPoint(tempList.get(i).getX(), tempList.get(i).getY(), myPaint);
        }
        int red = 0;
        int green = 0;
        int yellow = 0;
        for (int m = 0; m < pciArrs.size(); m++) {
            for (int n = 0; n < pcidList.size(); n++) {
                if (pcidList.get(n).equals(pciArrs.get(m).getPci() + "")) {
                    Log.e("ccc", pcidList.get(n) + "");
                    colorType = n + 1;
                    if (colorType == 1)//green
                    {
                        pciArrs.get(m).getPci();
                        green++;
                    } else if (colorType == 2)//yellow
                    {
                        pciArrs.get(m).getPci();
                        yellow++;
                    } else if (colorType == 3)//red
                    {
                        pciArrs.get(m).getPci();
                        red++;
                    }
                }
            }
        }

        String percentRed = df.format(((red * 1.0) / (1.0 * (red + green + yellow))) * 100) + "%";
        String percentGreen = df.format(((green * 1.0) / (1.0 * (red + green + yellow))) * 100) + "%";
        String percentYellow = df.format(((yellow * 1.0) / (1.0 * (red + green + yellow))) * 100) + "%";


        invalidate();

    }

    /**
     * Colours live samples by PCI changes, not by PCI value: each time the PCI differs from the
     * previous one, colorType steps 1, 2, 0, 1 and so on, meaning green, yellow, red. Example
     * right after setBitmap (lastPci 0, colorType 0): PCIs 5, 5, 7, 9, 11 give green, green,
     * yellow, red, green. A first sample with PCI 0 matches lastPci and is drawn red.
     */
    public void drawPciLine(LTEBean bean) {
        if (lastPci != bean.getPci()) {
            lastPci = bean.getPci();
            colorType++;
            if (colorType >= 3) {
                colorType = 0;
            }
        }
        // When the PCI has not changed and a list-based PCI draw left colorType at 3 or more, no
        // branch matches and the dot keeps the last colour.
        if (colorType == 1)//green
        {
            myPaint.setColor(myResources.getColor(R.color.greenPoint));

        } else if (colorType == 2)//yellow
        {
            myPaint.setColor(myResources.getColor(R.color.yellowPoint));

        } else if (colorType == 0)//red
        {
            myPaint.setColor(myResources.getColor(R.color.redPoint));
        }

        myCanvas.drawPoint(bean.getX(), bean.getY(), myPaint);
        invalidate();
    }

    /**
     * The ImageView's own drawable is drawn first, then the drawing bitmap at the top-left corner,
     * unscaled. cleanBitmap leaves myBitmap null, so the view needs a new bitmap from setBitmap or
     * a size change before it draws again.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawBitmap(myBitmap, 0, 0, mBitmapPaint);

    }

    /**
     * Starts a new floor or task: clears the stored last-mark positions, keeps the screen size
     * that big() uses as its limit, and builds filename from the floor name. The walk endpoints
     * startX to endY are not touched here; setBitmap with isNewTask clears those.
     */
    public void mreset(String floor, String taskid, int sWidth, int sHeight) {
        mX = 0;
        mY = 0;

        mmX = 0;
        mmY = 0;

        this.floor = floor;
        this.taskid = taskid;
        this.sWidth = sWidth;
        this.sHeight = sHeight;
        filename = this.floor + ".jpg";
    }


    /**
     * Records the mark and draws its dot at once with myPaint.
     */
    private void touch_start(float x, float y) {
        mX = x;
        mY = y;
        myCanvas.drawPoint(mX, mY, myPaint);
        myPath.reset();
    }

    /**
     * Copies the mark from touch_start and the time in datetime into the public mmX, mmY and
     * oldtime; it must run after datetime is set, as onTouchEvent does.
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

    /**
     * Enlarges the drawing bitmap by 10% per call, only while it still fits within sWidth ×
     * sHeight from mreset; e.g. 500×400 on a 1080×1920 limit becomes 550×440. createBitmap returns
     * a new bitmap, so myCanvas is rebuilt to draw into it.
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

    /**
     * Shrinks by 20% per call while both sides exceed 50px; 60×60 becomes 48×48 and the next call
     * then does nothing.
     */
    private void small() {
        if ((50 < myBitmap.getWidth()) && (50 < myBitmap.getHeight())) {
            issmall = false;
            Matrix matrix = new Matrix();
            matrix.postScale((float) 0.8, (float) 0.8); //长和宽放大缩小的比例
            myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(), myBitmap.getHeight(), matrix, true);
            myCanvas = new Canvas(myBitmap);
            invalidate();
        }
    }

    /**
     * Wipes every mark by swapping in a new transparent bitmap of the same size; whatever the old
     * bitmap held, including the picture passed to setBitmap, is no longer drawn. Does nothing
     * when no bitmap exists yet.
     */
    public void clear() {
        if (myBitmap == null) {
            return;
        }


        myBitmap = Bitmap.createBitmap(myBitmap.getWidth(), myBitmap.getHeight(), Bitmap.Config.ARGB_4444);
        myCanvas = new Canvas(myBitmap);
        invalidate();
    }


    /**
     * Last exported legend image, kept so cleanBitmap can recycle it.
     */
    Bitmap whiteBgBitmap;

    //增加文本（RSRP是三个，PCI是3个，SINR是3个）
    public void addInfoToMap(Bitmap datBitmap, String text1, String text2, String text3, int lineType) {
        // Builds the export image: a white canvas 50px taller than datBitmap, the map at the top
        // and a legend strip below with green, yellow and red 30px swatches at x = 20, 280 and
        // 520, each with its text 10px to the right. For a 900px map the strip spans y 900 to 950,
        // swatches 910 to 940 and text baselines sit at 930. text1, text2 and text3 always pair
        // with green, yellow and red. lineType then picks the save folder; any other value builds
        // the image without saving or calling back.
        Log.e("www", "addInfoToMap");
        whiteBgBitmap = Bitmap.createBitmap(datBitmap.getWidth(), datBitmap.getHeight() + 50, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(whiteBgBitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(20);//设置字体大小
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLACK);
        //加载底图
        canvas.drawBitmap(datBitmap, 0, 0, null);

        //增加文本内容

        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(20, datBitmap.getHeight() + 10, 50, datBitmap.getHeight() + 40, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(text1, 60, datBitmap.getHeight() + 30, paint);

        paint.setColor(Color.YELLOW);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(280, datBitmap.getHeight() + 10, 310, datBitmap.getHeight() + 40, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(text2, 320, datBitmap.getHeight() + 30, paint);

        paint.setColor(Color.RED);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(520, datBitmap.getHeight() + 10, 550, datBitmap.getHeight() + 40, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(text3, 560, datBitmap.getHeight() + 30, paint);


        if (lineType == 1)//rsrp
        {
            //保存结果图到本地
            saveRsrpPic(whiteBgBitmap);
        } else if (lineType == 2)//sinr
        {
            //保存结果图到本地
            saveSinrPic(whiteBgBitmap);
        } else if (lineType == 3)//pci
        {
            //保存结果图到本地
            savePciPic(whiteBgBitmap);
        } else if (lineType == 4) {
            //保存结果图到本地
            saveDownloadPic(whiteBgBitmap);
        }

    }

    /**
     * Last result of big(Bitmap, float, float), kept so cleanBitmap can recycle it; each call
     * replaces the reference.
     */
    Bitmap resizeBmp;

    /**
     * Scales to an exact size with filtering, ignoring aspect ratio: the first float sets the
     * output width and the second the height, as the factors hei / width and wide / height show.
     * Example: a 450×300 source with (900, 900) is scaled by 2 and 3 to 900×900.
     */
    public Bitmap big(Bitmap datBitmap, float hei, float wide) {
        Bitmap BitmapOrg = datBitmap;

        int width = BitmapOrg.getWidth();
        int height = BitmapOrg.getHeight();

        Matrix matrix = new Matrix();
        matrix.postScale(hei / width, wide / height);
        resizeBmp = Bitmap.createBitmap(BitmapOrg, 0, 0, width, height, matrix, true);

        return resizeBmp;
    }

    /**
     * Frees the three bitmaps this view holds and nulls them. myBitmap may be the very bitmap the
     * caller passed to setBitmap, so the caller must not use that object afterwards. Repeated
     * calls do nothing more, since each bitmap is checked for null and recycled state first.
     */
    public void cleanBitmap() {
        if (myBitmap != null && !myBitmap.isRecycled()) {
            myCanvas = null;
            myBitmap.recycle();
            myBitmap = null;
        }
        if (resizeBmp != null && !resizeBmp.isRecycled()) {
            resizeBmp.recycle();
            resizeBmp = null;
        }
        if (whiteBgBitmap != null && !whiteBgBitmap.isRecycled()) {
            whiteBgBitmap.recycle();
            whiteBgBitmap = null;
        }
    }

    /**
     * Writes the legend image as a JPEG at quality 70 to ZSWY/BL_RSRP/photoName.jpg on external
     * storage, creating folders as needed and deleting any file of that name first. Failures are
     * only printed, and rsrpSnapshot runs in finally, so the listener is called whether or not the
     * file was written.
     */
    private void saveRsrpPic(Bitmap bmp) {
        Log.e("www", "saveRsrpPic");
        String path = Environment.getExternalStorageDirectory() + "/ZSWY";
        File file = new File(path);
        if (!file.exists()) file.mkdirs();
        try {

            File picdata = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_RSRP/");
            if (picdata.exists() == false) {
                picdata.mkdirs();
            }
            file = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_RSRP/" + photoName + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            // The inner finally closes the stream even when compress throws; a compress that
            // returns false just skips the flush.
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (bmp.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
                    out.flush();
                }
            } finally {
                out.close();
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            callback.rsrpSnapshot();
        }
    }

    /**
     * Same steps as saveRsrpPic, but into ZSWY/BL_SINR and ending with sinrSnapshot.
     */
    private void saveSinrPic(Bitmap bmp) {
        Log.e("www", "saveSinrPic");
        String path = Environment.getExternalStorageDirectory() + "/ZSWY";
        File file = new File(path);
        if (!file.exists()) file.mkdirs();
        try {

            File picdata = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_SINR/");
            if (picdata.exists() == false) {
                picdata.mkdirs();
            }
            file = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_SINR/" + photoName + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (bmp.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
                    out.flush();
                }
            } finally {
                out.close();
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
     * Same steps as saveRsrpPic, but into ZSWY/BL_PCI and ending with pciSnapshot.
     */
    private void savePciPic(Bitmap bmp) {
        Log.e("www", "savePciPic");
        String path = Environment.getExternalStorageDirectory() + "/ZSWY";
        File file = new File(path);
        if (!file.exists()) file.mkdirs();
        try {
            File picdata = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_PCI/");
            if (picdata.exists() == false) {
                picdata.mkdirs();
            }
            file = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_PCI/" + photoName + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (bmp.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
                    out.flush();
                }
            } finally {
                out.close();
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
     * Same steps as saveRsrpPic, but into ZSWY/BL_DOWNLOAD and ending with downloadSnapshot.
     */
    private void saveDownloadPic(Bitmap bmp) {
        Log.e("www", "saveDownloadPic");
        String path = Environment.getExternalStorageDirectory() + "/ZSWY";
        File file = new File(path);
        if (!file.exists()) file.mkdirs();
        try {

            File picdata = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_DOWNLOAD/");
            if (picdata.exists() == false) {
                picdata.mkdirs();
            }
            file = new File(Environment.getExternalStorageDirectory() + "/ZSWY/BL_DOWNLOAD/" + photoName + ".jpg");
            if (file.exists()) {
                file.delete();
            }
            FileOutputStream out = new FileOutputStream(file);
            try {
                if (bmp.compress(Bitmap.CompressFormat.JPEG, 70, out)) {
                    out.flush();
                }
            } finally {
                out.close();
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
     * Replaces any earlier listener; there is no way here to clear it other than passing null,
     * after which any callback invocation would fail.
     */
    public void setCallback(PaintCallBack callback) {
        this.callback = callback;

    }

    private String getInnerSDCardPath() {
        return null;
    }

    /**
     * Host listener: one snapshot method per metric, each called after its export attempt, plus
     * getClickPoint, which receives Constance.tempLte once its samples have positions along a new
     * segment.
     */
    public interface PaintCallBack {
        void rsrpSnapshot();

        void sinrSnapshot();

        void pciSnapshot();

        void downloadSnapshot();

        void getClickPoint(ArrayList<LTEBean> clickPointList);
    }


}
