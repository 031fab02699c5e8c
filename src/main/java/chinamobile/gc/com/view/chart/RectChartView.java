/*
 * Draws a bar chart from a ChartAdapter, with a value label above each bar, a wrapped text label
 * below it, a title row and a small marker with the unit at the top left. Measuring computes
 * chartAreaRect from padding, text heights and bottomTextHeight, and drawing lays the bars out
 * left to right inside it. Drawing feeds back into layout: when a bottom label needs more height,
 * or in TYPE_WRAP_WIDTH mode the bars need a different width, drawChart stores the new size and
 * calls requestLayout so the next measure pass uses it. A GroupChartAdapter adds gaps between
 * groups and a centered title per group in place of the single title.
 */
package chinamobile.gc.com.view.chart;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;

import chinamobile.gc.com.R;
import chinamobile.gc.com.base.BaseView;

/**
 * Bars scale against the max value cached in setAdapter, so the adapter has to be set again after
 * its data changes.
 */
public class RectChartView extends BaseView {




    /**
     * 所有元素都在同一区域内显示，柱宽按区域宽度均分
     */
    public static int TYPE_FILL_WIDTH = 0;
    /**
     * 控件宽度随元素个数增加
     */
    public static int TYPE_WRAP_WIDTH = 1;
    /**
     * 类型不同，控件显示方式不同，参考 TYPE_FILL_WIDTH 和 TYPE_WRAP_WIDTH
     */
    private int type;
    /**
     * Gap in pixels placed before every bar, the first included; default 12dp, replaced by the
     * horizontalSpace attribute or setHorizontalSpace.
     */
    private float horizontalSpace;
    /**
     * Bar slot width in pixels; TYPE_FILL_WIDTH recomputes it on every draw, so the attribute
     * value only holds in TYPE_WRAP_WIDTH.
     */
    private float chartWidth;
    protected ChartAdapter adapter;
    private RectF chartAreaRect;
    private Paint paint;
    private TextPaint textPaint;
    private TextPaint titleTextPaint;
    private String title;
    private float titleTextHeight;

    private TextPaint xTextPaint;

    /**
     * Scale maximum copied from the adapter in setAdapter; when it is zero every bar is drawn with
     * zero height instead of dividing by it.
     */
    private double maxValue;
    /**
     * Right edge reached by the last TYPE_WRAP_WIDTH draw plus right padding; updateChartArea
     * widens mainRect by it.
     */
    private float areaWidth;
    /**
     * 下面标题的高度
     */
    private float bottomTextHeight;
    /**
     * 左上角的竖条样式，里面是一个小值条以及一个提示尖角
     */
    private float valueBarWidth;
    private float triangleHeight;
    private float triangleWidth;
    private String unit = "(MB)";
    /**
     * 允许分组显示，分组之间的距离宽度
     */
    private float groupSpaceWidth;
    /**
     * Sum of the group gaps crossed so far in the current draw, added to each bar's x position.
     */
    private float groupOffset;
    private int groupIndex;
    /**
     * True only for a bar that opens a group after the first, which is where that group's title is
     * drawn.
     */
    private boolean groupIndexChanged;
    /**
     * Left edge of bar 0, the start of the first group's span.
     */
    private float lastGroupLeft;
    /**
     * Right edge of the first group, used to measure groupWidth when it could not be computed up
     * front.
     */
    private float lastGroupRight;
    /**
     * Width every group title is centered over; taken from the first group only, so all titles use
     * that width.
     */
    private float groupWidth;
    private float maxValueTextHeight;

    public RectChartView(Context context) {
        super(context);
    }

    public RectChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RectChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public RectChartView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    protected void init(Context context, AttributeSet attrs) {
        super.init(context, attrs);
        type = TYPE_FILL_WIDTH;
        // Defaults are dp and sp values converted to pixels for the current density; the
        // attributes read below replace them.
        horizontalSpace = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());
        chartWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20, getResources().getDisplayMetrics());
        valueBarWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics());
        triangleHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6, getResources().getDisplayMetrics());
        triangleWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        groupSpaceWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());

        chartAreaRect = new RectF();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(R.color.colorPrimary));
        textPaint = new TextPaint();
        textPaint.setAntiAlias(true);
        textPaint.setColor(getResources().getColor(R.color.colorTextPrimary));
        float defTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        textPaint.setTextSize(defTextSize);

        xTextPaint = new TextPaint();
        xTextPaint.setAntiAlias(true);
        xTextPaint.setColor(Color.parseColor("#9a9a9a"));
        float xTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 10, getResources().getDisplayMetrics());
        xTextPaint.setTextSize(xTextSize);


        titleTextPaint = new TextPaint();
        titleTextPaint.setAntiAlias(true);
        titleTextPaint.setColor(getResources().getColor(R.color.colorTextPrimary));
        float defTitleTextSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics());
        titleTextPaint.setTextSize(defTitleTextSize);

        // The title row height comes from the 12sp body size, not the 14sp title paint; it is the
        // baseline of titles and unit and part of the plot's top offset.
        titleTextHeight = getFontHeight(defTextSize);

        // attrs is null when the view is built from code, which keeps the defaults above.
        if (attrs != null) {
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.RectChartView);
            horizontalSpace = a.getDimension(R.styleable.RectChartView_horizontalSpace, horizontalSpace);
            chartWidth = a.getDimension(R.styleable.RectChartView_chartWidth, chartWidth);
            groupSpaceWidth = a.getDimension(R.styleable.RectChartView_groupSpaceWidth, groupSpaceWidth);
            // type falls back to TYPE_FILL_WIDTH when the attribute is absent.
            type = a.getInt(R.styleable.RectChartView_type, TYPE_FILL_WIDTH);
            a.recycle();
        }
    }





    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter != null) {
            drawChart(canvas);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // updateChartArea runs after the base measure because it reads mainRect, and in wrap mode
        // also widens it, before that size is passed on.
        updateChartArea();
        onSetDimension((int) mainRect.width(), (int) mainRect.height());
    }

    private void updateChartArea() {
        // The plot top leaves room for the title row and one line of small text above the tallest
        // bars.
        float topOffset = mainRect.top + getPaddingTop() + titleTextHeight + getFontHeight(xTextPaint.getTextSize()) + maxValueTextHeight;
        if (type == TYPE_FILL_WIDTH) {
            // The plot starts after the left padding plus the marker bar width and ends
            // bottomTextHeight above the bottom, leaving room for the labels under the bars.
            chartAreaRect.set(getPaddingLeft() + valueBarWidth,
                    topOffset,
                    mainRect.right - getPaddingRight(),
                    mainRect.bottom - bottomTextHeight);
        } else {
            // Wrap mode widens mainRect by areaWidth from the previous draw, so the measured width
            // follows the bar count; before the first draw areaWidth is 0.
            mainRect.set(mainRect.left, mainRect.top, mainRect.right + areaWidth, mainRect.bottom);
            chartAreaRect.set(getPaddingLeft() + valueBarWidth,
                    topOffset,
                    mainRect.right - getPaddingRight(),
                    mainRect.bottom - bottomTextHeight);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only the layout editor preview gets sample data: five values scaled against 242, all
        // with the same fixed label.
        if (isInEditMode()) {
            final float[] data = new float[]{
                    122, 144, 100, 145, 242
            };
            setAdapter(new ChartAdapter() {
                @Override
                public double getValue(int position) {
                    return data[position];
                }


                @Override
                public int getCount() {
                    return data.length;
                }

                @Override
                public String getYValueText(int position) {
                    return String.valueOf(getValue(position));
                }

                @Override
                public double getMaxValue() {
                    return 242;
                }

                @Override
                public String getText(int position) {
                    return "南京";
                }
            });
        }
    }

    private void drawChart(Canvas canvas) {
        boolean isGroupAdapter = adapter instanceof GroupChartAdapter;
        // The previous width is kept so wrap mode requests a relayout only when the needed width
        // changes, not on every draw.
        float lastAreaWidth = areaWidth;
        // Group state belongs to a single draw and is rebuilt from bar 0 each time.
        areaWidth = 0;
        groupOffset = 0;
        groupWidth = 0;
        groupIndex = 0;
        groupIndexChanged = false;
        if (adapter != null) {
            if (type == TYPE_FILL_WIDTH) {
                // In fill mode the bar width is whatever is left after the triangle, one
                // horizontalSpace per bar and the group gaps, split evenly. Example: width 300, no padding, triangle
                // 8, space 12, 5 bars gives (300 - 8 - 60) / 5 = 46.4.
                chartWidth = (chartAreaRect.width() - triangleWidth - (horizontalSpace * adapter.getCount())
                        - (isGroupAdapter ? groupSpaceWidth * Math.max(0, ((GroupChartAdapter) adapter).getGroupCount() - 1) : 0))
                        / adapter.getCount();
            }
            // groupWidth comes from the first group's children: 3 children, width 40 and space 12
            // give 3 * 40 + 2 * 12 = 144; an empty first group would give -12, clamped to 0 so the
            // fallback below measures it.
            if (isGroupAdapter && ((GroupChartAdapter) adapter).getGroupCount() > 0) {
                int firstGroupCount = ((GroupChartAdapter) adapter).getChildCount(0);
                groupWidth = Math.max(0f, chartWidth * firstGroupCount + horizontalSpace * (firstGroupCount - 1));
            }
            for (int i = 0; i < adapter.getCount(); i++) {
                boolean isFistElement = isGroupAdapter && i == 0;
                if (isGroupAdapter) {
                    isFistElement = i == 0;
                    // A new group starts when i reaches the end of the current group's children.
                    // Example: with 3 children per group, groups change at i = 3 and i = 6,
                    // and each change adds one groupSpaceWidth to the offset.
                    if (groupIndex < ((GroupChartAdapter) adapter).getGroupCount() - 1
                            && i >= getGroupEnd((GroupChartAdapter) adapter, groupIndex)) {
                        groupIndexChanged = true;
                        // The loop moves past groups with no children, adding one gap per skipped
                        // group, and stops at the last group so every later bar stays in it.
                        do {
                            groupOffset += groupSpaceWidth;
                            groupIndex++;
                        } while (groupIndex < ((GroupChartAdapter) adapter).getGroupCount() - 1
                                && i >= getGroupEnd((GroupChartAdapter) adapter, groupIndex));
                    } else {
                        groupIndexChanged = false;
                    }

                    if (groupIndex > ((GroupChartAdapter) adapter).getGroupCount() - 1) {
                        groupIndex = ((GroupChartAdapter) adapter).getGroupCount() - 1;
                    }
                }
                // A bar's left edge adds the marker width, one space for each bar up to and
                // including it, the widths of the bars before it and the group gaps; triangle 8,
                // space 12, width 46.4 and bar 2 with no gaps give 8 + 36 + 92.8 = 136.8.
                float startX = groupOffset + triangleWidth + horizontalSpace * (i + 1) + chartWidth * i;
                float endX = startX + chartWidth;
                if (i == 0) {
                    lastGroupLeft = startX;
                }
                if (groupIndexChanged || isFistElement) {
                    if (isFistElement) {
                        lastGroupRight = endX;
                    } else {
                        // Removing the gaps and one space gives the previous bar's right edge
                        // without gaps; triangle 8, space 12, width 40, i = 3 and offset 10 give
                        // startX 186, and 186 - 10 - 12 = 164 is the right edge of bar 2.
                        lastGroupRight = startX - groupOffset - horizontalSpace;
                    }
                }

                if (groupIndex >= 1) {
                    // groupWidth is set at the start of each draw from the first group's bars. It
                    // is measured here, from the first group's left edge to its right edge, only
                    // if that left it at 0.
                    if (groupWidth == 0) {
                        groupWidth = lastGroupRight - lastGroupLeft;
                    }
                }

                // The width needed is the last bar's right edge plus right padding; a change found
                // at the last bar triggers a relayout so onMeasure can widen the view.
                if (type == TYPE_WRAP_WIDTH) {
                    areaWidth = endX + getPaddingRight();
                    if (i == adapter.getCount() - 1 && areaWidth != lastAreaWidth) {
                        requestLayout();
                    }
                }
                // Bars rise from the plot bottom in proportion to value / maxValue over the plot
                // height minus top padding; value 121, max 242, height 200 and no padding put the
                // top 100 px above the bottom.
                float topY = maxValue == 0 ?
                        chartAreaRect.bottom : (float) (chartAreaRect.bottom - ((adapter.getValue(i) / maxValue) * (chartAreaRect.height() - getPaddingTop())));

                float elementWidth = endX - startX;
                // Slots wider than 50 px get a 50 px bar centered in them, so a 70 px slot is
                // inset 10 px on each side.
                if (elementWidth > 50) {
                    float offset = (elementWidth - 50) / 2;
                    canvas.drawRect(startX + offset,
                            topY,
                            endX - offset,
                            chartAreaRect.bottom,
                            paint);
                } else {
                    canvas.drawRect(startX,
                            topY,
                            endX,
                            chartAreaRect.bottom,
                            paint);
                }


                // A null value text becomes the string "null" here.
                String maxValueText = String.valueOf(adapter.getYValueText(i));
                // Group titles are drawn at bar 0 and at each bar opening a new group, centered
                // over groupWidth starting at that bar.
                if (isGroupAdapter && (groupIndexChanged || isFistElement)) {
                    drawGroupTitle(canvas, ((GroupChartAdapter) adapter).getGroupTitle(groupIndex), startX, groupWidth);
                }
                // The bottom label wraps into a box two text sizes wide, so long labels break into
                // several centered lines whose height drives bottomTextHeight.
                StaticLayout staticLayout = new StaticLayout(String.valueOf(adapter.getText(i)), xTextPaint, (int) (xTextPaint.getTextSize() + xTextPaint.getTextSize()),
                        Layout.Alignment.ALIGN_CENTER, 1.0f, (float) 0.0, true);
                float textStartX = staticLayout.getWidth();
                // The value label is measured with textPaint but laid out with xTextPaint, and its
                // width is capped at one slot plus one space so a long value wraps onto more
                // lines.
                int textWidth = (int) getTextWidth(textPaint, maxValueText);
                if (textWidth > chartWidth + horizontalSpace) {
                    textWidth = (int) (chartWidth + horizontalSpace);
                }

                StaticLayout maxValueTextLayout = new StaticLayout(maxValueText, xTextPaint, textWidth,
                        Layout.Alignment.ALIGN_CENTER, 1.0f, (float) 0.0, true);
                boolean re = false;
                float lastBottomTextHeight = bottomTextHeight;

                // re marks a value label that would reach below the plot bottom.
                if (maxValueTextLayout.getHeight() + topY > chartAreaRect.bottom) {
                    re = true;
                }
                //居中
                float textX = startX + (((chartWidth - textStartX)) / 2);
                // A taller label sets bottomTextHeight to its height plus 20 px; 10 px of that is
                // the gap at which labels are drawn under the plot.
                if (staticLayout.getHeight() > bottomTextHeight) {
                    bottomTextHeight = staticLayout.getHeight() + 20;
                    re = true;
                }
                // A relayout is requested only when bottomTextHeight changed in this step, so a
                // label that already fits causes no loop; this bar's labels and later bars already
                // use the updated area.
                if (re && bottomTextHeight != lastBottomTextHeight) {
                    updateChartArea();
                    requestLayout();
                }

                canvas.save();
                canvas.translate(textX, chartAreaRect.bottom + 10);
                staticLayout.draw(canvas);
                canvas.restore();

                canvas.save();
                // The value label is centered on the slot with its bottom edge on the bar top.
                canvas.translate(startX + ((chartWidth - maxValueTextLayout.getWidth()) / 2), topY - maxValueTextLayout.getHeight());
                maxValueTextLayout.draw(canvas);
                canvas.restore();
            }
        }
        // Marker and unit are drawn after the bars, on top of them.
        drawValueBar(canvas);

        // A plain adapter gets one title centered over the whole plot; group adapters have already
        // drawn one per group.
        if (!isGroupAdapter) {
            drawGroupTitle(canvas, title, chartAreaRect.left, chartAreaRect.width());
        }
    }

    private float getTextWidth(TextPaint paint, String text) {
        return paint.measureText(text);
    }

    /**
     * Returns the index one past the last child of the group, summing child counts from group 0:
     * counts 3, 2, 4 give 3 for group 0 and 5 for group 1.
     */
    private int getGroupEnd(GroupChartAdapter groupAdapter, int index) {
        int end = 0;
        for (int g = 0; g <= index; g++) {
            end += groupAdapter.getChildCount(g);
        }
        return end;
    }


    /**
     * This sets textPaint, which measures the value labels; reset then remeasures and redraws.
     */
    public void setTitleTextSize(int sp) {
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics()));
        reset();
    }

    private void drawValueBar(Canvas canvas) {
        Path path = new Path();
        // The marker is an upward triangle with its apex at the top centre, then a thin bar
        // beneath it down to the plot bottom; width 8 and bar 2 place the bar from x 3 to 5.
        path.moveTo(triangleWidth / 2, 0);
        path.lineTo(0, triangleHeight);
        path.lineTo(triangleWidth, triangleHeight);
        canvas.drawPath(path, paint);
        float left = (triangleWidth - valueBarWidth) / 2;
        canvas.drawRect(left, mainRect.top + triangleHeight, left + valueBarWidth, chartAreaRect.bottom, paint);

        // The unit sits right of the marker on the title baseline.
        canvas.drawText(unit,
                triangleWidth + 10,
                titleTextHeight,
                xTextPaint);
    }

    private void drawGroupTitle(Canvas canvas, String title, float startX, float width) {
        // An empty or null title falls back to a fixed default text.
        if (TextUtils.isEmpty(title)) {
            title = "空口业务总字节数";
        }
        // x centers the text within width from startX; y is the title row baseline.
        canvas.drawText(title,
                startX + ((width - getTextWidth(titleTextPaint, title)) / 2),
                titleTextHeight, titleTextPaint);
    }

    public void setTitle(String title) {
        this.title = title;
        invalidate();
    }

    /**
     * Height is the ceiling of descent minus ascent for the default typeface at that size, not for
     * any of the view's paints.
     */
    public int getFontHeight(float fontSize) {
        Paint paint = new Paint();
        paint.setTextSize(fontSize);
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (int) Math.ceil(fm.descent - fm.ascent);
    }

    @Override
    protected void calSize(int widthMeasureSpec, int heightMeasureSpec) {

    }

    public ChartAdapter getAdapter() {
        return adapter;
    }

    /**
     * The max value is read once here; a null adapter throws at this call.
     */
    public void setAdapter(ChartAdapter adapter) {
        this.adapter = adapter;
        maxValue = adapter.getMaxValue();
        invalidate();
    }

    /**
     * Remeasures and rereads the adapter's max value before redrawing.
     */
    public void reset() {
        requestLayout();
        if (getAdapter() != null) {
            setAdapter(getAdapter());
        }
    }

    /**
     * Setting the adapter again invalidates, so the new spacing shows on the next draw; without an
     * adapter it waits until one is set.
     */
    public void setHorizontalSpace(float horizontalSpace) {
        this.horizontalSpace = horizontalSpace;
        if (adapter != null) {
            setAdapter(adapter);
        }
    }

    public String getUnit() {
        return unit;
    }

    /**
     * The unit is only stored and shows on the next redraw.
     */
    public void setUnit(String unit) {
        this.unit = unit;
    }
}
