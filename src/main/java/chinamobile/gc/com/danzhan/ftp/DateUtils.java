/*
 * Static helpers that format millisecond timestamps with android.text.format.DateFormat patterns
 * and convert a date string from one pattern to another. The default pattern uses kk, an hour from
 * 1 to 24, while DATE_FORMAT_CH_2 uses KK, an hour from 0 to 11.
 */
package chinamobile.gc.com.danzhan.ftp;

import android.text.TextUtils;
import android.text.format.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
	
	public static final String DEFAULT_PATTERN = "yyyy-MM-dd kk:mm:ss";
	public static final String DATE_FORMAT_CH = "yyyy年MM月dd日";
	public static final String DTAE_TIME_FORMAT_CH = "yyyy年MM月dd日 kk:mm";
	public static final String DATE_FORMAT_CH_2 = "MM/dd/yyyy KK:mm:ss";
	
	/**
	 * 获取当前时间的字符串
	 * @return
	 */
	public static String getCurrentDateTime() {
		return getCurrentDateTime(DEFAULT_PATTERN);
	}
	
	/**
	 * 获取当前时间的字符串
	 * @param pattern
	 * such as DateUtils.DATE_FORMAT_CH
	 * @return
	 */
	public static String getCurrentDateTime(String pattern) {
		return DateFormat.format(pattern, System.currentTimeMillis()).toString();
	}
	
	/**
	 * 获取当前系统时间的毫秒数
	 * 
	 * @return
	 */
	public static long getCurrentTimeMillis() {
		return System.currentTimeMillis();
	}
	
	/**
	 * 将时间的毫秒数转换成yyyy-MM-dd kk:mm:ss格式的时间字符串
	 * @param timeMillis
	 * @return
	 */
	public static String format(long timeMillis) {
		return DateFormat.format(DEFAULT_PATTERN, timeMillis).toString();
	}
	
	/**
	 * 将时间的毫秒数转换成目标字符串
	 * @param pattern
	 * such as DateUtils.DATE_FORMAT_CH
	 * @param timeMillis
	 * @return
	 */
	public static String formatTime(String pattern, long timeMillis) {
		// A null or empty pattern falls back to DEFAULT_PATTERN instead of failing.
		if (TextUtils.isEmpty(pattern)) 
			return DateFormat.format(DEFAULT_PATTERN, timeMillis).toString();
		else 
			return DateFormat.format(pattern, timeMillis).toString();
	}
	
	/**
	 * @param dateText
	 * @param srcPattern
	 * such as MM/dd/yyyy KK:mm:ss
	 * @param destPattern
	 * such as DateUtils.DATE_FORMAT_CH
	 * @return
	 */
	public static String convertTimeFromDateStr(String dateText, String srcPattern, String destPattern) {
		// Any empty argument, or text that does not match srcPattern, returns an empty string
		// instead of throwing.
		if (TextUtils.isEmpty(dateText) || TextUtils.isEmpty(srcPattern) || TextUtils.isEmpty(destPattern)) {
			return "";
		}
		try {
			// Parsing uses java SimpleDateFormat with the default locale and time zone, while the
			// output is produced by formatTime with the Android DateFormat.
			SimpleDateFormat simpleDateFormat = new SimpleDateFormat(srcPattern);
			Date date = simpleDateFormat.parse(dateText);
			return formatTime(destPattern, date.getTime());
		} catch (ParseException e) {
			e.printStackTrace();
			return "";
		}
	}
}
