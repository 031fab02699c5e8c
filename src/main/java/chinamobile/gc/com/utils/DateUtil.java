/*
 * Finds the first run of four digits, then one or two, then one or two, separated by non-digits,
 * and rewrites it as yyyy-MM-dd with padded month and day; text without such a run comes back as
 * given.
 */
package chinamobile.gc.com.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 日期选择器的结果（如 2018年6月1日、2018-6-1）转成查询用的 yyyy-MM-dd
 */
public class DateUtil {

    private static final Pattern DATE = Pattern.compile("(\\d{4})\\D+(\\d{1,2})\\D+(\\d{1,2})");

    public static String formatDatePicker(String date) {
        Matcher matcher = DATE.matcher(date);
        if (!matcher.find()) {
            return date;
        }
        return String.format("%s-%02d-%02d", matcher.group(1), Integer.parseInt(matcher.group(2)), Integer.parseInt(matcher.group(3)));
    }
}
