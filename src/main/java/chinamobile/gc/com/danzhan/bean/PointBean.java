/*
 * Holds a point's float x and y coordinates and an int time.
 */
package chinamobile.gc.com.danzhan.bean;

/**
 * 楼层图上的一个测试点，isClick 表示已画出
 */
public class PointBean {
    private float x;
    private float y;
    private int time;

    public float getX() {
        return x;
    }

    public void setX(float x) {
        this.x = x;
    }

    public float getY() {
        return y;
    }

    public void setY(float y) {
        this.y = y;
    }

    public int getTime() {
        return time;
    }

    public void setTime(int time) {
        this.time = time;
    }

    /**
     * isClick is a public field with a setter but no getter, so readers use the field directly; it
     * defaults to false.
     */
    public boolean isClick;

    public void setClick(boolean click) {
        isClick = click;
    }
}
