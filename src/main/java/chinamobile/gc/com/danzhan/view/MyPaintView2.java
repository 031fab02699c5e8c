/*
 * Draws measurement points onto a floor-plan bitmap, colours them by RSRP, SINR, PCI or
 * download-rate bands, and writes a copy with a legend as a PNG on external storage. setBitmap
 * installs the map, picks the metric, loads band bounds from shared preferences and, when data
 * exist, runs the matching list drawing method. Each list method paints dots on myCanvas, counts
 * them per band and hands legend strings to sinrAddInfoToMap, which builds a taller bitmap that
 * saveBitmap writes under a folder per metric; the single-bean overloads add one dot without
 * saving. While setstart(true) is in effect, taps draw a dot, record position and time in mmX, mmY
 * and oldtime, and go to the PaintCallBack. onDraw only copies myBitmap, so each drawing method
 * ends with invalidate.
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
import chinamobile.gc.com.utils.SharePrefUtil;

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
 * myBitmap and myCanvas form one drawing surface: onSizeChanged, setBitmap, big, small and clear
 * each replace both together, so every dot lands on the bitmap that onDraw shows next.
 */
public class MyPaintView2 extends AppCompatImageView {

    /**
     * Position of the last accepted tap, written by touch_up and setoldtime and zeroed by mreset.
     */
    public float mmX;
    public float mmY;
    /**
     * Time of the most recent accepted tap as yyyy-MM-dd HH:mm:ss; touch_up copies it into
     * oldtime.
     */
    public String datetime;
    public int sernum = 0;
    public String oldtime = null;
    boolean networkEnable;
    private PointF startPoint = new PointF();
    private Matrix matrix = new Matrix();
    private Matrix currentMatrix = new Matrix();
    /**
     * Set only by ACTION_POINTER_DOWN, and only when exactly two pointers are down.
     */
    private int currentTouchState = TOUCH_STATE_NO;
    private static final int TOUCH_STATE_NO = 0;
    private static final int TOUCH_STATE_SCROLL = 1;
    private static final int TOUCH_STATE_SCALE = 2;
    private static final int TOUCH_STATE_ROTATE = 3;
    private static final int TOUCH_STATE_TWO_POINTED = 4;
    private float startDis;
    private PointF midPoint;
    private int SX, SY;
    /**
     * Width and height of the bitmap last passed to setBitmap.
     */
    private int YWidth, YHeight;
    private Resources myResources;
    private Paint myPaint;
    private Paint sPaint;
    private Path myPath;
    private Bitmap myBitmap;
    private int oldpointn;
    private Canvas myCanvas;
    private PaintCallBack callback;
    private Context mContext;
    /**
     * Position of the tap being handled, set by touch_start and read by touch_up.
     */
    private float mX, mY;
    /**
     * Taps draw and reach the callback only while this is true.
     */
    private boolean isstart = false;
    /**
     * Metric flags; after setLineType or setBitmap with a recognised value exactly one is true,
     * and an unknown value leaves the previous choice. saveBitmap uses them to pick the output
     * folder.
     */
    private boolean isRsrp = true;
    private boolean isSinr = false;
    private boolean isPci = false;
    private boolean isDownload = false;
    /**
     * Two decimal places for legend percentages, so a share of 1 in 3 prints as 33.33.
     */
    DecimalFormat df = new DecimalFormat("0.00");
    private static final float TOUCH_TOLERANCE = 4;
    private int mWidth;
    private int mHeight;
    private Paint mBitmapPaint;
    private String filename;
    private String photoName;
    private Bitmap tempBitmap;
    private String floor;
    private String taskid;
    /**
     * Size in pixels of one hundredth of the bitmap height and width, recomputed by getSY and
     * getSX.
     */
    private float swide;
    private float slong;
    private int sWidth;
    /**
     * Upper size limit for big(), set by mreset.
     */
    private int sHeight;
    private boolean issmall = false;
    /**
     * Band bounds parsed in setBitmap: red is [rsrp1, rsrp2), yellow [rsrp2, rsrp3), green [rsrp3,
     * rsrp4]; the defaults give -140, -105, -95, -40. The sinr fields follow the same scheme.
     */
    private int rsrp1, rsrp2, rsrp3, rsrp4;
    private int sinr1, sinr2, sinr3, sinr4;
    /**
     * Interval strings such as "[-105,-95)", read from preferences and reused as legend labels.
     */
    private String rsrpRedAres, rsrpYellowAres, rsrpGreenAres;
    private String sinrRedAres, sinrYellowAres, sinrGreenAres;

    public MyPaintView2(Context context, AttributeSet attrs,
                        int defStyle) {
        super(context, attrs, defStyle);

        initialize();
    }

    public MyPaintView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize();
    }

    public MyPaintView2(Context context) {
        super(context);
        initialize();
    }

    /**
     * After recycling, myBitmap must be replaced before the next onDraw, because drawing a
     * recycled bitmap throws.
     */
    public void clean() {
        if (null != myBitmap) {
            myBitmap.recycle();
        }
    }

    /**
     * Changes only which metric is active; nothing is redrawn. A null argument throws, and an
     * unmatched string keeps the current flags.
     */
    public void setLineType(String lineType) {
        if (lineType.equals("RSRP")) {
            isRsrp = true;
            isSinr = false;
            isPci = false;
            isDownload = false;
        } else if (lineType.equals("SINR")) {
            isRsrp = false;
            isSinr = true;
            isPci = false;
            isDownload = false;
        } else if (lineType.equals("PCI")) {
            isRsrp = false;
            isSinr = false;
            isPci = true;
            isDownload = false;
        } else if (lineType.equals("DOWNLOAD")) {
            isRsrp = false;
            isSinr = false;
            isPci = false;
            isDownload = true;
        }
    }

    /**
     * Shared setup for all three constructors: myPaint draws the dots and mBitmapPaint copies
     * myBitmap in onDraw.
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
        // With a round cap, a 12-pixel stroke makes each drawPoint a filled dot 12 pixels across.
        myPaint.setStrokeWidth(12);

        sPaint = new Paint();
        sPaint.setAntiAlias(true);
        sPaint.setDither(true);
        sPaint.setColor(myResources.getColor(R.color.greenPoint));
        sPaint.setStyle(Paint.Style.STROKE);
        sPaint.setStrokeJoin(Paint.Join.ROUND);
        sPaint.setStrokeCap(Paint.Cap.ROUND);
        // Same settings as myPaint but one pixel wide.
        sPaint.setStrokeWidth(1);

        myPath = new Path();
        // Dither-only paint used by onDraw when copying myBitmap to the screen.
        mBitmapPaint = new Paint(Paint.DITHER_FLAG);

    }

    /**
     * 1 is green, 2 yellow, 3 red; any other value keeps the current colour. The colour stays for
     * later taps, and for points the draw methods leave outside every band.
     */
    public void setPointColor(int colorType) {
        if (colorType == 1) {
            myPaint.setColor(myResources.getColor(R.color.greenPoint));
        } else if (colorType == 2) {
            myPaint.setColor(myResources.getColor(R.color.yellowPoint));

        } else if (colorType == 3) {
            myPaint.setColor(myResources.getColor(R.color.redPoint));

        }
    }

    /**
     * Restores the previous point and time, which touch_up later overwrites.
     */
    public void setoldtime(float x, float y, String time) {
        mmX = x;
        mmY = y;
        oldtime = time;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        mWidth = w;
        mHeight = h;

        // 保存一次一次绘制出来的图形
        myBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_4444);
        myCanvas = new Canvas(myBitmap);
    }

    /**
     * 设置背景图，也就是地图
     *
     * @param type : 1为RSRP，2为SINR，3为PCI, 4为下载速率
     */
    public void setBitmap(Context context, Bitmap bitmap, int type, String picName,
                          List<LTEBean> lteInfo, boolean noData) {
        mContext = context;
        photoName = picName;
        // Restarts the live PCI colour cycle of drawPciLine(LTEBean) for the new map.
        lastPci = 0;
        colorType = 0;

        if (type == 1) {
            isRsrp = true;
            isSinr = false;
            isPci = false;
            isDownload = false;
        } else if (type == 2) {
            isRsrp = false;
            isSinr = true;
            isPci = false;
            isDownload = false;
        } else if (type == 3) {
            isRsrp = false;
            isSinr = false;
            isPci = true;
            isDownload = false;
        } else if (type == 4) {
            isRsrp = false;
            isSinr = false;
            isPci = false;
            isDownload = true;
        }

        myBitmap = bitmap;
        // A Canvas can wrap only a mutable bitmap, so the map passed in must be mutable.
        myCanvas = new Canvas(myBitmap);

        YWidth = this.myBitmap.getWidth();
        YHeight = this.myBitmap.getHeight();

        // Each stored band is text like "[-105,-95)". Only the lower bound of each band and the
        // upper bound of green are parsed, so red ends where yellow starts and yellow ends where
        // green starts.
        rsrpRedAres = SharePrefUtil.getString(mContext, "rsrpR", "[-140,-105)");
        rsrpYellowAres = SharePrefUtil.getString(mContext, "rsrpY", "[-105,-95)");
        rsrpGreenAres = SharePrefUtil.getString(mContext, "rsrpG", "[-95,-40]");
        sinrRedAres = SharePrefUtil.getString(mContext, "sinrR", "[-20,6)");
        sinrYellowAres = SharePrefUtil.getString(mContext, "sinrY", "[6,15)");
        sinrGreenAres = SharePrefUtil.getString(mContext, "sinrG", "[15,50]");

        // Splitting "[-140,-105)" on the comma gives "[-140"; removing "[" leaves -140. Text that
        // does not parse makes Integer.parseInt throw.
        rsrp1 = Integer.parseInt(rsrpRedAres.split(",")[0].replace("[", ""));
        rsrp2 = Integer.parseInt(rsrpYellowAres.split(",")[0].replace("[", ""));
        rsrp3 = Integer.parseInt(rsrpGreenAres.split(",")[0].replace("[", ""));
        // The second part of "[-95,-40]" is "-40]", which becomes -40 once "]" is removed, so the
        // green string must end in "]".
        rsrp4 = Integer.parseInt(rsrpGreenAres.split(",")[1].replace("]", ""));

        sinr1 = Integer.parseInt(sinrRedAres.split(",")[0].replace("[", ""));
        sinr2 = Integer.parseInt(sinrYellowAres.split(",")[0].replace("[", ""));
        sinr3 = Integer.parseInt(sinrGreenAres.split(",")[0].replace("[", ""));
        sinr4 = Integer.parseInt(sinrGreenAres.split(",")[1].replace("]", ""));

        // Requested before the early return, so the map is shown even when noData is true.
        invalidate();

        if (noData) {
            return;
        }

        // An empty list draws nothing and no legend or PNG is written.
        if (lteInfo.size() > 0) {
            if (isRsrp) {
                drawRsrpLine(lteInfo);
            }
            if (isSinr) {
                drawSinrLine(lteInfo);
            }
            if (isPci) {
                drawPciLine(lteInfo);
            }
            if (isDownload) {
                drawDownloadLine(lteInfo);
            }
        }
    }

    public void setstart(boolean hasStart) {
        isstart = hasStart;

    }

    /**
     * swide is integer-divided before widening, so a height of 850 gives 8 and y = 7.9 maps to row
     * 0. Touch positions are compared with the bitmap size directly because onDraw draws myBitmap
     * unscaled at the view origin. Positions that are negative or beyond the height also give 0.
     */
    public int getSY(float y2) {
        int h = myBitmap.getHeight();
        swide = h / 100;
        float sy = 0;
        if (sy <= y2 && y2 <= h) {
            sy = (float) Math.floor(y2 / swide);
        }
        return (int) sy;

    }

    /**
     * Column counterpart of getSY: slong is width / 100 in integer division, and x outside
     * 0..width gives 0.
     */
    public int getSX(float x2) {
        int w = myBitmap.getWidth();
        slong = w / 100;
        float sx = 0;
        if (sx <= x2 && x2 <= w) {
            sx = (float) Math.floor(x2 / slong);
        }
        return (int) sx;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        switch (event.getAction() & MotionEvent.ACTION_MASK) {
            case MotionEvent.ACTION_DOWN:
                if (isstart) {
                    int mSX = getSX(x);
                    int mSY = getSY(y);
                    // Column or row 0 means outside the image, or within the first hundredth of
                    // it. Only other taps are drawn and reach the callback, which must be set by
                    // then.
                    if (mSX == 0 || mSY == 0) {
                        Toast.makeText(getContext(), "请在图片中打点", Toast.LENGTH_LONG).show();
                    } else {
                        // Draws the dot and stores the tap position before the time is taken.
                        touch_start(x, y);
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        Date curDate = new Date(System.currentTimeMillis());// 获取当前时间
                        datetime = format.format(curDate);

                        // Runs after datetime is set, so oldtime receives this tap's time.
                        touch_up();
                        invalidate();
                        callback.getClickPoint(x, y);
                    }

                }
                break;

            case MotionEvent.ACTION_POINTER_DOWN:
                // Counts every pointer still down, including the one that just landed.
                if (event.getPointerCount() == 2) {
                    currentTouchState = TOUCH_STATE_TWO_POINTED;
                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (!isstart) {
                    switch (currentTouchState) {
                        case TOUCH_STATE_TWO_POINTED:
                            break;
                        case TOUCH_STATE_NO:
                            break;
                    }
                }
                break;
        }
        return true;
    }

    /**
     * Euclidean distance; points (0,0) and (3,4) give 5.
     */
    public static float getDistanceBetweenTwoPoints(float point1x, float point1y, float point2x, float point2y) {
        float distanceInPx;
        distanceInPx = (float) Math.sqrt(Math.pow(point2x - point1x, 2) + Math.pow(point2y - point1y, 2));
        return distanceInPx;
    }

    // 两个触点之间的距离
    private float distance(MotionEvent event) {
        float x = MotionEventCompat.getX(event, 1) - MotionEventCompat.getX(event, 0);
        float y = MotionEventCompat.getY(event, 1) - MotionEventCompat.getY(event, 0);

        return (float) Math.sqrt(x * x + y * y);
    }

    /**
     * 根据RSRP进行划线
     *
     * @param lteInfo
     */
    public void drawRsrpLine(List<LTEBean> lteInfo) {

        int x1 = 0, x2 = 0, x3 = 0, i;
        for (i = 0; i < lteInfo.size(); i++) {
            if (lteInfo.get(i).getRsrp() >= rsrp1 && lteInfo.get(i).getRsrp() < rsrp2) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));
                x1++;
            } else if (lteInfo.get(i).getRsrp() >= rsrp2 && lteInfo.get(i).getRsrp() < rsrp3) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));
                x2++;
            } else if (lteInfo.get(i).getRsrp() >= rsrp3 && lteInfo.get(i).getRsrp() <= rsrp4) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
                x3++;
            }
            myCanvas.drawPoint(lteInfo.get(i).getX(), lteInfo.get(i).getY(), myPaint);
        }

        String redPercent;
        String yellowPercent;
        String greenPercent;

        int allCount = x1 + x2 + x3;
        // No point in any band would mean dividing by zero, so every share becomes "0%".
        if (allCount == 0) {
            redPercent = "0%";
            yellowPercent = "0%";
            greenPercent = "0%";
        } else {
            redPercent = df.format(x1 / (double) allCount * 100) + "%";
            yellowPercent = df.format(x2 / (double) allCount * 100) + "%";
            greenPercent = df.format(x3 / (double) allCount * 100) + "%";
        }

        sinrAddInfoToMap(myBitmap,
                rsrpGreenAres + " (" + x3 + "," + greenPercent + ")",
                rsrpYellowAres + " (" + x2 + "," + yellowPercent + ")",
                rsrpRedAres + " (" + x1 + "," + redPercent + ")");
        invalidate();
    }

    /**
     * 根据RSRP进行划线
     */
    public void drawRsrpLine(LTEBean bean) {
        if (bean.getRsrp() >= rsrp1 && bean.getRsrp() < rsrp2) {
            myPaint.setColor(myResources.getColor(R.color.redPoint));
        } else if (bean.getRsrp() >= rsrp2 && bean.getRsrp() < rsrp3) {
            myPaint.setColor(myResources.getColor(R.color.yellowPoint));
        } else if (bean.getRsrp() >= rsrp3 && bean.getRsrp() <= rsrp4) {
            myPaint.setColor(myResources.getColor(R.color.greenPoint));
        }
        myCanvas.drawPoint(bean.getX(), bean.getY(), myPaint);
        invalidate();
    }

    /**
     * 根据DownloadRate进行划线
     *
     * @param lteInfo
     */
    public void drawDownloadLine(List<LTEBean> lteInfo) {

        int x1 = 0, x2 = 0, x3 = 0, i;
        for (i = 0; i < lteInfo.size(); i++) {
            if (lteInfo.get(i).getDownloadRate() >= 0 && lteInfo.get(i).getDownloadRate() < 10) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));
                x1++;
            } else if (lteInfo.get(i).getDownloadRate() >= 10 && lteInfo.get(i).getDownloadRate() < 25) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));
                x2++;
            } else if (lteInfo.get(i).getDownloadRate() >= 25 && lteInfo.get(i).getDownloadRate() <= 100) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
                x3++;
            } else {
                myPaint.setColor(myResources.getColor(R.color.no_color));
            }
            myCanvas.drawPoint(lteInfo.get(i).getX(), lteInfo.get(i).getY(), myPaint);
        }

        // Math.max(1, ...) keeps the divisor nonzero, so a list with every rate out of range shows
        // 0.00% for each band.
        String redPercent = df.format(x1 / (double) Math.max(1, x1 + x2 + x3) * 100) + "%";
        String yellowPercent = df.format(x2 / (double) Math.max(1, x1 + x2 + x3) * 100) + "%";
        String greenPercent = df.format(x3 / (double) Math.max(1, x1 + x2 + x3) * 100) + "%";

        sinrAddInfoToMap(myBitmap, "[25,100] (" + x3 + "," + greenPercent + ")", "[10,25) (" + x2 + "," + yellowPercent + ")",
                "[0,10) (" + x1 + "," + redPercent + ")");
        invalidate();
    }

    /**
     * 根据DownloadRate进行划线
     *
     * @param bean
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

    /**
     * 根据SINR进行划线
     *
     * @param lteInfo 数据
     */
    public void drawSinrLine(List<LTEBean> lteInfo) {
        int x1 = 0, x2 = 0, x3 = 0, i;
        for (i = 0; i < lteInfo.size(); i++) {
            if (lteInfo.get(i).getSinr() >= sinr1 && lteInfo.get(i).getSinr() < sinr2) {
                myPaint.setColor(myResources.getColor(R.color.redPoint));
                x1++;
            } else if (lteInfo.get(i).getSinr() >= sinr2 && lteInfo.get(i).getSinr() < sinr3) {
                myPaint.setColor(myResources.getColor(R.color.yellowPoint));
                x2++;
            } else if (lteInfo.get(i).getSinr() >= sinr3 && lteInfo.get(i).getSinr() <= sinr4) {
                myPaint.setColor(myResources.getColor(R.color.greenPoint));
                x3++;
            }

            // Logs every point, so long lists produce one log line each.
            Log.e("ppp", "lteInfo.get(i).getSinr()" + i + "," + lteInfo.get(i).getX());

            myCanvas.drawPoint(lteInfo.get(i).getX(), lteInfo.get(i).getY(), myPaint);
            myPath.reset();
        }

        String redPercent = df.format(x1 / (double) Math.max(1, x1 + x2 + x3) * 100) + "%";
        String yellowPercent = df.format(x2 / (double) Math.max(1, x1 + x2 + x3) * 100) + "%";
        String greenPercent = df.format(x3 / (double) Math.max(1, x1 + x2 + x3) * 100) + "%";
        sinrAddInfoToMap(myBitmap,
                sinrGreenAres + " (" + x3 + "," + greenPercent + ")",
                sinrYellowAres + " (" + x2 + "," + yellowPercent + ")",
                sinrRedAres + " (" + x1 + "," + redPercent + ")");
        invalidate();
    }

    /**
     * 根据SINR进行划线
     */
    public void drawSinrLine(LTEBean bean) {
        if (bean.getSinr() >= sinr1 && bean.getSinr() < sinr2) {
            myPaint.setColor(myResources.getColor(R.color.redPoint));
        } else if (bean.getSinr() >= sinr2 && bean.getSinr() < sinr3) {
            myPaint.setColor(myResources.getColor(R.color.yellowPoint));
        } else if (bean.getSinr() >= sinr3 && bean.getSinr() <= sinr4) {
            myPaint.setColor(myResources.getColor(R.color.greenPoint));
        }
        myCanvas.drawPoint(bean.getX(), bean.getY(), myPaint);
        myPath.reset();
        invalidate();
    }

    /**
     * PCI colour state shared by both drawPciLine overloads; setBitmap resets both fields to 0.
     */
    private int lastPci = 0;
    private int colorType = 0;

    /**
     * 根据PCI进行划线
     *
     * @param lteInfo
     */
    public void drawPciLine(List<LTEBean> lteInfo) {
        int x1 = 0, x2 = 0, x3 = 0, i, j;
        colorType = 0;
        // 收集不同的PCI
        Set<String> pciSet = new HashSet<String>();
        // PCIs are kept as strings so the set and the list compare by text.
        for (i = 0; i < lteInfo.size(); i++) {
            pciSet.add(lteInfo.get(i).getPci() + "");
        }

        // 把Set变List
        List<String> pciList = new ArrayList<>();
        pciList.clear();
        for (String string : pciSet) {
            pciList.add(string);
        }

        int ksinr1 = 0;
        int ksinr2 = 0;
        int ksinr3 = 0;
        for (i = 0; i < lteInfo.size(); i++) {
            // Compares every point with every slot, so the cost grows with points times distinct
            // PCIs. colorType ends at the slot of the last point.
            for (j = 0; j < pciList.size(); j++) {
                if (pciList.get(j).equals(lteInfo.get(i).getPci() + "")) {
                    Log.e("ccc", pciList.get(j));
                    colorType = j + 1;
                    if (colorType == 1) {
                        ksinr1 = lteInfo.get(i).getPci();
                        x1++;
                        myPaint.setColor(myResources.getColor(R.color.greenPoint));
                    } else if (colorType == 2) {
                        ksinr2 = lteInfo.get(i).getPci();
                        x2++;
                        myPaint.setColor(myResources.getColor(R.color.yellowPoint));
                    } else if (colorType == 3) {
                        ksinr3 = lteInfo.get(i).getPci();
                        x3++;
                        myPaint.setColor(myResources.getColor(R.color.redPoint));
                    }
                }
            }
            myCanvas.drawPoint(lteInfo.get(i).getX(), lteInfo.get(i).getY(), myPaint);
        }
        String redPercent = df.format(x1 / (double) Math.max(1, x1 + x2 + x3) * 100) + "%";
        String yellowPercent = df.format(x2 / (double) Math.max(1, x1 + x2 + x3) * 100) + "%";
        String greenPercent = df.format(x3 / (double) Math.max(1, x1 + x2 + x3) * 100) + "%";
        invalidate();
        // Unused slots yield "0 (0,0.00%)", which sinrAddInfoToMap skips. The first row is always
        // drawn, in green, matching slot 1's dots.
        sinrAddInfoToMap(myBitmap,
                ksinr1 + " (" + x1 + "," + redPercent + ")",
                ksinr2 + " (" + x2 + "," + yellowPercent + ")",
                ksinr3 + " (" + x3 + "," + greenPercent + ")");
    }

    /**
     * 根据PCI进行划线
     *
     * @param bean
     */
    public void drawPciLine(LTEBean bean) {

        // The colour advances when the PCI changes, not per distinct PCI. From a reset, PCI 101
        // gives green, 101 again green, 205 yellow, and 101 then red. A PCI equal to lastPci right
        // after a reset never advances and is drawn red.
        if (lastPci != bean.getPci()) {
            lastPci = bean.getPci();
            colorType++;
            // Cycles 1, 2, 0. The list version of drawPciLine can leave colorType at any slot
            // number, so any value past 2 also restarts the cycle at 0.
            if (colorType >= 3) {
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
        // Draws myBitmap unscaled at the origin, after the ImageView draws its own content, so
        // what the user sees is myBitmap with its dots.
        canvas.drawBitmap(myBitmap, 0, 0, mBitmapPaint);
    }

    /**
     * Zeroing the position fields makes touch_up treat the next tap as the first; filename becomes
     * floor plus ".jpg".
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
     * The dot uses myPaint's current colour, as last set by setPointColor or a drawing method.
     */
    private void touch_start(float x, float y) {
        mX = x;
        mY = y;
        myCanvas.drawPoint(mX, mY, myPaint);
        myPath.reset();
    }

    /**
     * Both branches store the same values: the tap position goes into mmX and mmY, and datetime
     * into oldtime.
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

    // 放大到1.1倍
    private void big() {
        if (myBitmap.getWidth() <= sWidth && myBitmap.getHeight() <= sHeight) {
            issmall = true;
            Matrix matrix = new Matrix();
            matrix.postScale((float) 1.1, (float) 1.1);
            myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(),
                    myBitmap.getHeight(), matrix, true);
            myCanvas = new Canvas(myBitmap);
            invalidate();
        }
    }

    // 缩小到0.8倍
    private void small() {
        if (50 < myBitmap.getWidth() && 50 < myBitmap.getHeight()) {
            issmall = false;
            Matrix matrix = new Matrix();
            matrix.postScale((float) 0.8, (float) 0.8);
            myBitmap = Bitmap.createBitmap(myBitmap, 0, 0, myBitmap.getWidth(),
                    myBitmap.getHeight(), matrix, true);
            myCanvas = new Canvas(myBitmap);
            invalidate();
        }
    }

    /**
     * Replaces the map and all dots with a blank bitmap of the last onSizeChanged size. Before
     * onSizeChanged has run that size is 0, and Bitmap.createBitmap rejects it.
     */
    public void clear() {
        if (myBitmap == null) {
            return;
        } else {
            Bitmap newMap = Bitmap.createBitmap(mWidth, mHeight,
                    Bitmap.Config.ARGB_4444);
            tempBitmap = newMap;
            myBitmap = tempBitmap;
            myCanvas = new Canvas(myBitmap);
            invalidate();
        }
    }

    /**
     * 地图附带图例信息
     *
     * @param mapMapBitmap      地图
     * @param goodCount         优
     * @param middleCount       良
     * @param badCount          差
     */
    public void sinrAddInfoToMap(Bitmap mapMapBitmap, String goodCount, String middleCount, String badCount) {
        Bitmap shownBitmap = Bitmap.createBitmap(mapMapBitmap.getWidth(), mapMapBitmap.getHeight() + 150, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(shownBitmap);
        canvas.drawColor(Color.WHITE);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(20);
        paint.setStrokeWidth(2);
        paint.setColor(Color.BLACK);
        canvas.drawBitmap(mapMapBitmap, 0, 0, null);

        paint.setColor(Color.GREEN);
        paint.setStyle(Paint.Style.FILL);
        canvas.drawRect(20, mapMapBitmap.getHeight() + 10, 50, mapMapBitmap.getHeight() + 40, paint);
        paint.setColor(Color.BLACK);
        canvas.drawText(goodCount, 60, mapMapBitmap.getHeight() + 30, paint);

        // Only PCI legend strings can equal this text, when a slot received no points; band labels
        // always start with their interval.
        if (!middleCount.equals("0 (0,0.00%)")) {
            paint.setColor(Color.YELLOW);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(20, mapMapBitmap.getHeight() + 50, 50, mapMapBitmap.getHeight() + 80, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(middleCount, 60, mapMapBitmap.getHeight() + 70, paint);
        }

        if (!badCount.equals("0 (0,0.00%)")) {
            paint.setColor(Color.RED);
            paint.setStyle(Paint.Style.FILL);
            canvas.drawRect(20, mapMapBitmap.getHeight() + 90, 50, mapMapBitmap.getHeight() + 120, paint);
            paint.setColor(Color.BLACK);
            canvas.drawText(badCount, 60, mapMapBitmap.getHeight() + 110, paint);
        }

        saveBitmap(shownBitmap);
    }

    /**
     * Writes to ZSWY/BL_<metric>/<photoName>.png under external storage, creating the folders as
     * needed, for each metric flag that is set. For PNG the quality argument is ignored because
     * the format is lossless.
     */
    public void saveBitmap(Bitmap mapMapBitmap) {
        // 创建目录文件夹
        File baseDir = new File(Environment.getExternalStorageDirectory()
                + "/ZSWY");
        // 如果不存在的话 创建目录
        if (!baseDir.exists()) {
            baseDir.mkdirs();
        }
        try {
            if (isRsrp) {
                File baseDir2 = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/BL_RSRP/");
                if (!baseDir2.exists()) {
                    baseDir2.mkdirs();
                }
                File letfDir = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/BL_RSRP/" + photoName + ".png");
                // Removes any earlier image of the same name before writing.
                if (letfDir.exists()) {
                    letfDir.delete();
                }
                FileOutputStream fos = new FileOutputStream(letfDir);
                // 写入数据
                if (mapMapBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    // 刷新此缓冲区的输出流
                    fos.flush();
                }
                // 关闭此输出流并释放与此流有关的所有系统资源
                fos.close();
            }

            if (isSinr) {
                File baseDir2 = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/BL_SINR/");
                if (!baseDir2.exists()) {
                    baseDir2.mkdirs();
                }
                File letfDir = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/BL_SINR/" + photoName + ".png");
                if (letfDir.exists()) {
                    letfDir.delete();
                }// 存在就删除原始图
                FileOutputStream fos = new FileOutputStream(letfDir);
                // 写入数据
                if (mapMapBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    // 刷新此缓冲区的输出流
                    fos.flush();
                }
                // 关闭此输出流并释放与此流有关的所有系统资源
                fos.close();
            }

            if (isPci) {
                File baseDir2 = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/BL_PCI/");
                if (!baseDir2.exists()) {
                    baseDir2.mkdirs();
                }
                File letfDir = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/BL_PCI/" + photoName + ".png");
                if (letfDir.exists()) {
                    letfDir.delete();
                }
                FileOutputStream fos = new FileOutputStream(letfDir);
                // 写入数据
                if (mapMapBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    // 刷新此缓冲区的输出流
                    fos.flush();
                }
                // 关闭此输出流并释放与此流有关的所有系统资源
                fos.close();
            }

            if (isDownload) {
                File baseDir2 = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/BL_DOWNLOAD/");
                if (!baseDir2.exists()) {
                    baseDir2.mkdirs();
                }
                File letfDir = new File(Environment.getExternalStorageDirectory()
                        + "/ZSWY/BL_DOWNLOAD/" + photoName + ".png");
                if (letfDir.exists()) {
                    letfDir.delete();
                }
                FileOutputStream fos = new FileOutputStream(letfDir);
                // 写入数据
                if (mapMapBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos)) {
                    // 刷新此缓冲区的输出流
                    fos.flush();
                }
                // 关闭此输出流并释放与此流有关的所有系统资源
                fos.close();
            }

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Must be set before a tap is accepted while isstart is true, because onTouchEvent calls it
     * without a null check.
     */
    public void setCallback(PaintCallBack callBack) {
        callback = callBack;
    }

    private String getInnerSDCardPath() {
        return null;
    }

    /**
     * Receives the view coordinates of each accepted tap, after its dot is drawn and mmX, mmY and
     * oldtime are updated.
     */
    public interface PaintCallBack {
        void getClickPoint(float x, float y);
    }
}
