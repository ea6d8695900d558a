/*
 * Converts a date-time string to epoch milliseconds as a decimal string.
 */
package cn.garbevel.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

    public static String dateToStamp(String s) throws ParseException {
        String res;
        // The pattern is parsed in the device's default time zone, so the same text gives
        // different stamps in other zones; text that does not match throws ParseException.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        Date date = simpleDateFormat.parse(s);
        long ts = date.getTime();
        res = String.valueOf(ts);
        return res;
    }
}
