/*
 * Static helpers shared across screens: a connectivity check, a two-press exit guard whose static
 * flag a timer clears, yesterday's date for queries, DecimalFormat number text, byte counting and
 * cutting that treat non-ASCII as two bytes, and a WGS84 to BD09 conversion through
 * CoordinateTransformUtil.
 */
package chinamobile.gc.com.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.baidu.mapapi.model.LatLng;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 通用工具：网络判断、双击退出、日期和数字格式化、字节长度、坐标转换
 */
public class CommonUtil {

    /**
     * Anchored at the start, so only text that begins with a date matches; the separators may be -
     * or /.
     */
    private static final Pattern DATE = Pattern.compile("^(\\d{4})[-/](\\d{1,2})[-/](\\d{1,2})");
    private static boolean isExit = false;

    /**
     * 是否有可用网络
     */
    public static boolean isHaveInternet(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A network that is still connecting counts as none.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /**
     * 两秒内按两次返回键退出
     */
    public static void exitBy2Click(Activity activity) {
        if (!isExit) {
            isExit = true;
            Toast.makeText(activity, "再按一次退出程序", Toast.LENGTH_SHORT).show();
            // A new Timer thread clears the flag after 2000 ms, so a second press later than that
            // only shows the toast again.
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    isExit = false;
                }
            }, 2000);
        } else {
            isExit = false;
            activity.finish();
        }
    }

    /**
     * 查询用的日期：昨天，yyyy-MM-dd
     */
    public static String getTime() {
        Calendar calendar = Calendar.getInstance();
        // Calendar rolls across month and year ends, so on the first of a month this gives the
        // previous month's last day.
        calendar.add(Calendar.DATE, -1);
        return new SimpleDateFormat("yyyy-MM-dd").format(calendar.getTime());
    }

    /**
     * 数字字符串保留两位小数，不是数字时原样返回
     */
    public static String NumberFormatTranferTwo(String number) {
        try {
            // "12" gives "12.00"; non-numbers such as "abc", and null, land in the catch and come
            // back unchanged.
            return new DecimalFormat("0.00").format(Double.parseDouble(number));
        } catch (Exception e) {
            return number;
        }
    }

    /**
     * 取整
     */
    public static String getFormatValue0(double value) {
        return new DecimalFormat("0").format(value);
    }

    /**
     * 最多两位小数
     */
    public static String getFormatValue2(double value) {
        // The # places drop trailing zeros: 2.0 gives "2" and 1.50 gives "1.5"; separators follow
        // the default locale.
        return new DecimalFormat("0.##").format(value);
    }

    /**
     * 最多三位小数
     */
    public static String getFormatValue3(double value) {
        return new DecimalFormat("0.###").format(value);
    }

    /**
     * 最多五位小数
     */
    public static String getFormatValue5(double value) {
        return new DecimalFormat("0.#####").format(value);
    }

    /**
     * 显示用文字：日期写成 yyyy/MM/dd，其它文字最多取 length 个字
     */
    public static String getFromatString(String str, int length) {
        if (str == null) {
            return "";
        }
        Matcher matcher = DATE.matcher(str);
        if (matcher.find()) {
            // Month and day are zero-padded, so a month of 6 becomes 06, and anything after the
            // date, such as a time, is dropped.
            return String.format("%s/%02d/%02d", matcher.group(1), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)));
        }
        // Cuts by char count, not by bytes.
        return str.length() > length ? str.substring(0, length) : str;
    }

    /**
     * 字节长度，汉字等非 ASCII 字符按两个字节计
     */
    public static int getByteLength(String str) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            length += str.charAt(i) > 0x7f ? 2 : 1;
        }
        return length;
    }

    /**
     * 按字节长度截取，不截断汉字
     */
    public static String getCutString(String str, int byteLength) {
        int length = 0;
        for (int i = 0; i < str.length(); i++) {
            // For "ab汉字" with byteLength 3: a gives 1, b gives 2, 汉 gives 4, which exceeds 3, so
            // "ab" is returned and no character is split.
            length += str.charAt(i) > 0x7f ? 2 : 1;
            if (length > byteLength) {
                return str.substring(0, i);
            }
        }
        return str;
    }

    /**
     * GPS（WGS84）坐标转百度坐标（BD09）
     */
    public static LatLng convertGPSToBaidu(LatLng gps) {
        double[] gcj = CoordinateTransformUtil.wgs84togcj02(gps.longitude, gps.latitude);
        double[] bd = CoordinateTransformUtil.gcj02tobd09(gcj[0], gcj[1]);
        // The arrays hold {longitude, latitude} while LatLng takes latitude first, hence the swap.
        return new LatLng(bd[1], bd[0]);
    }
}
