/*
 * Rounds float and double values to a given number of decimal places by formatting them with
 * DecimalFormat and parsing the text back. The results therefore follow DecimalFormat's own
 * rounding rather than the mode argument or NUMBER_ACCURACY_MODE. main prints sample calls, and
 * maxValue returns the larger of two floats.
 */
package chinamobile.gc.com.danzhan.ftp;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 浮点数按小数位数取整的工具类 .
 */
public final class RoundUtils {

    // 四舍五入
    public static final int NUMBER_ACCURACY_MODE = BigDecimal.ROUND_HALF_UP;

    // 数字精度的小数位
    public static final int NUMBER_ACCURACY_DIGITS = 2;

    /**
     * 方法说明 : 按 DecimalFormat 的默认取整方式保留指定小数位
     * @param t
     * @param digits 小数点后精度位数
     * @param mode 未使用
     */
    public static double round(double t, int digits, int mode) {

        DecimalFormat df = new DecimalFormat();
        // US symbols force '.' as the decimal separator, so the parse below works whatever the
        // device locale is; grouping size 0 keeps thousands separators out of the text.
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
        df.setMaximumFractionDigits(digits);
        df.setGroupingSize(0);

        // Example: 12.3401 formats as "12.34" and parses back to 12.34; -12.349 becomes "-12.35"
        // and then -12.35.
        double value = Double.parseDouble(df.format(t));

        return value;
    }

    /**
     * 方法说明 : 按 DecimalFormat 的默认取整方式保留指定小数位
     * @param t
     * @param digits 小数点后精度位数
     * @param mode 未使用
     */
    public static float round(float t, int digits, int mode) {
        DecimalFormat df = new DecimalFormat();
        df.setDecimalFormatSymbols(DecimalFormatSymbols.getInstance(Locale.US));
        df.setMaximumFractionDigits(digits);
        df.setGroupingSize(0);

        // Same format-and-parse round trip as the double overload, read back with
        // Float.parseFloat.
        float value = Float.parseFloat(df.format(t));

        return value;

    }


    /**
     * 单元测试 .
     * @param args
     */
    public static void main(String[] args) {

        // Calls that differ only in the last argument print the same value, since that argument
        // never reaches the formatter.
        System.out.println(round(12.3401D, 2, 0));
        System.out.println(round(-12.3401D, 2, 0));
        System.out.println(round(12.349D, 2, 1));
        System.out.println(round(-12.349D, 2, 1));
        System.out.println(round(12.3401D, 2, 2));
        System.out.println(round(-12.349D, 2, 2));
        System.out.println(round(12.349D, 2, 3));
        System.out.println(round(-12.3401D, 2, 3));
        System.out.println(round(12.345D, 2, 4));
        System.out.println(round(12.3449D, 2, 4));
        System.out.println(round(-12.345D, 2, 4));
        System.out.println(round(-12.3449D, 2, 4));
        System.out.println(round(12.345D, 2, 5));
        System.out.println(round(12.3449D, 2, 5));
        System.out.println(round(-12.345D, 2, 5));
        System.out.println(round(-12.3449D, 2, 5));
        System.out.println(round(12.346D, 2, 6));
        System.out.println(round(12.345D, 2, 6));

    }
    public static float maxValue(float x,float k){
        // Equal values and a NaN x fall to the else branch, returning k.
        if (x > k) {
            k = x;
        } else {
            k = k;
        }
        return k;
    }
}
