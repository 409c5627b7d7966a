/*
 * Static helpers turn timestamps, durations, file sizes and distances into display strings, mostly
 * with Chinese labels, and attach a two-decimal input limit to an EditText. The relative-time
 * methods subtract the given moment from the current clock and step through thresholds built from
 * the MINUTE to YEAR constants, falling back to formatDate for absolute dates. Some duration
 * methods take seconds and others take milliseconds, so callers must pass the unit each one
 * expects. No state is kept between calls, and every formatter is created inside the call that
 * uses it.
 */
package com.library.base.utils;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import timber.log.Timber;

public class Formatter {

    public static final String FORMAT_MM_DD           = "MM-dd";
    public static final String FORMAT_YYYY_MM_DD      = "yyyy-MM-dd";
    public static final String FORMAT_YYYY_MM_DD_CHINA = "yyyy年MM月dd日";
    public static final String FORMAT_MM_DD_CHINA      = "MM月dd日";
    public static final String FORMAT_YYYY             = "yyyy";
    public static final String FORMAT_YYYY_MM_DD_HH_MM = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_YYYY_MM_DD_HH_MM_SS = "yyyy-MM-dd HH:mm:ss";
    public static final String FORMAT_YYYY_MM_DD_HH_MM_SS_CHINA = "yyyy年MM月dd日 HH:mm:ss";
    /**
     * 传入时间戳 获得天数差
     *
     * @return days
     */
    public static int getDayDifference(long startTime, long endTime) {
        // Integer division truncates toward zero, so 47 hours gives 1 and an end before the start
        // gives a negative count.
        long diff = (endTime - startTime) / 1000 / 60 / 60 / 24;
        return (int) diff;
    }
    /**
     * Millisecond spans used as thresholds by the relative-time methods; MONTH is 31 days and DAY2
     * is 48 hours.
     */
    public static final long MINUTE = 60*1000;
    public static final long HOUR = MINUTE*60;
    public static final long DAY =HOUR*24 ;
    public static final long DAY2 =DAY*2 ;
    public static final long WEEK = DAY*7;
    public static final long MONTH = DAY*31;
    public static final long YEAR = 31556736000L;


    /**
     * 转换成刚刚，几分钟前，几小时前，昨天，几天前，几周前，月-日或年-月-日
     */
    public static CharSequence formatTime(Date date){
        // 一分钟以内 - 刚刚
        // 一小时以内 - 几分钟前
        // 一天以内 - 几小时前
        // 两天以内且在昨天 - 昨天
        // 一周以内 - 几天前
        // 一月以内 - 几周前
        // 一年以内且同年 - 月-日
        // 其余 - 年-月-日

        long timeNow = System.currentTimeMillis();
        long time = timeNow - date.getTime();
        // time is how long ago date was; a future date gives a negative value and so lands in the
        // first branch as 刚刚.
        if(time < MINUTE) return "刚刚";
        else if(time < HOUR)  return (int)(time / MINUTE) +"分钟前";
        else if(time < DAY) return (int)(time / HOUR)+"小时前";
        else if(time < DAY2) {
            // 昨天的结束时刻
            Calendar calendar = Calendar.getInstance(Locale.CANADA);
            // The calendar starts at the current moment and is moved to 23:59:59 of the previous
            // day, with the milliseconds left unchanged; lowering DAY_OF_MONTH relies on the
            // default lenient Calendar, so day 0 rolls back into the previous month.
            calendar.setTime(new Date());
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
            long yesterdayEnd = calendar.getTimeInMillis();
            // 前天的结束时刻
            calendar.set(Calendar.HOUR_OF_DAY, 23);
            calendar.set(Calendar.MINUTE, 59);
            calendar.set(Calendar.SECOND, 59);
            calendar.set(Calendar.DAY_OF_MONTH, calendar.get(Calendar.DAY_OF_MONTH) - 1);
            // Only a date strictly inside the window returns 昨天; a date 24 to 48 hours ago that
            // falls on an earlier calendar day drops through to the day count, e.g. 36 h → 36/24 =
            // 1 → 1天前.
            if(calendar.getTimeInMillis() < date.getTime() && date.getTime() < yesterdayEnd){
                return "昨天";
            }
        }

        if (time < WEEK){
            return ((int)(time/DAY))+"天前";
        }

        // Weeks are truncated and MONTH is 31 days, so 20 days gives 2周前 and 30 days gives 4周前.
        if(time < MONTH){
            return ((int)(time/WEEK))+"周前";
        }

        // Within the YEAR span, the month-day form is used only when the date's calendar year
        // equals the current one; otherwise the full date is shown.
        if (time < YEAR) {
            String year = formatDate(timeNow,FORMAT_YYYY);
            String year2 = formatDate(date,FORMAT_YYYY);
            if(year.equals(year2))
                return formatDate(date, FORMAT_MM_DD);
            else
                return formatDate(date, FORMAT_YYYY_MM_DD);
        }
        return formatDate(date, FORMAT_YYYY_MM_DD);
    }

    public static String formatDate(long date,String format){
        return formatDate(new Date(date),format);
    }

    public static String formatDate(Date date, String format){
        // The CHINA locale fixes the digit and symbol conventions whatever the device locale is;
        // the default time zone still applies.
        SimpleDateFormat formatter = new SimpleDateFormat(format, Locale.CHINA);
        return formatter.format(date);
    }

    public static long getTime(String time,String format){
        SimpleDateFormat sdf = new SimpleDateFormat(format,Locale.CHINA);
        try{
            // Text that does not match format logs the ParseException and yields 0, the same value
            // as the epoch.
            return sdf.parse(time).getTime();
        }catch (ParseException e){
            Timber.e(e);
        }
        return 0;
    }

    /**
     * 转换成几分钟以内前，几小时前，几天前，年月日
     */
    public static CharSequence formatTimeNew(Date date){
        long time = System.currentTimeMillis() - date.getTime();
        if(time < MINUTE) return "刚刚";
        else if(time < HOUR)  return (int)(time / MINUTE) +"分钟前";
        else if(time < DAY) return (int)(time / HOUR)+"小时前";
        else if(time < WEEK){
            // Days are rounded half up here instead of truncated: 2.6 days becomes (int) 3.1 = 3,
            // giving 3天前 where formatTime would give 2天前.
            float day = (float) time / (float) DAY;
            int day2 = (int) (day + 0.5f);
            return day2+"天前";
        } else
            return formatDate(date,"yyyy-MM-dd");
    }


    /**
     *  充电时间
     * @param time 秒
     */
    public static CharSequence formatChargeTime(long time) {
        // The argument is in seconds. Under an hour, the first block splits it into minutes and
        // seconds; from an hour up, the second block takes off hours first, e.g. 3725 s → 1 h with
        // 125 s left → 2 min 5 s → 01:02:05.
        long duration = time * 1000;
        int seconds = 0;
        if (duration < 60 * 1000) seconds = (int) (duration / 1000);

        int minutes = 0;
        if (duration < 60 * 60 * 1000) {
            minutes = (int) (duration / (60 * 1000));
            duration = duration - minutes * 60 * 1000;
            seconds = (int) (duration) / 1000;
        }

        int hours = 0;

        if (duration >= 60 * 60 * 1000) {
            hours = (int) (duration / (60 * 60 * 1000));
            duration = duration - hours * 60 * 60 * 1000L;
            minutes = (int) (duration / (60 * 1000));
            duration = duration - minutes * 60 * 1000;
            seconds = (int) (duration) / 1000;
        }

        // %02d sets only a minimum width, so 100 or more hours prints three digits.
        return String.format(Locale.CHINA, "%02d:%02d:%02d", hours, minutes, seconds);
    }

    /**
     *  转换为时分秒
     * @param time 秒
     */
    public static CharSequence formatHMSTime(long time) {
        // Same split as formatChargeTime with Chinese units, e.g. 125 s → 00小时02分05秒.
        long duration = time * 1000;
        int seconds = 0;
        if (duration < 60 * 1000) seconds = (int) (duration / 1000);

        int minutes = 0;
        if (duration < 60 * 60 * 1000) {
            minutes = (int) (duration / (60 * 1000));
            duration = duration - minutes * 60 * 1000;
            seconds = (int) (duration) / 1000;
        }

        int hours = 0;

        if (duration >= 60 * 60 * 1000) {
            hours = (int) (duration / (60 * 60 * 1000));
            duration = duration - hours * 60 * 60 * 1000L;
            minutes = (int) (duration / (60 * 1000));
            duration = duration - minutes * 60 * 1000;
            seconds = (int) (duration) / 1000;
        }
        return String.format(Locale.CHINA, "%02d小时%02d分%02d秒", hours, minutes, seconds);
    }


    /**
     * transform 时间转换
     */
    public static long transformTimeZone(long time, TimeZone form, TimeZone to) {
        // Moves a value from one zone's fixed offset to another's, e.g. from UTC+8 to UTC
        // subtracts 28,800,000 ms; getRawOffset leaves out daylight-saving time, so DST shifts are
        // not applied.
        return time - form.getRawOffset() + to.getRawOffset();
    }

    /**
     * 获取两位小数
     */
    public static String formatDouble(double d) {
        // Always two decimals, e.g. 3 → 3.00; DecimalFormat rounds half-even by default and uses
        // the default locale's separator.
        return new DecimalFormat("0.00").format(d);
    }

    /**
     * 将文件s大小转换为B、K、M、G
     */
    public static String formatFileSize(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Each tier divides by the next power of 1024 and keeps two decimals, e.g. 1536 → 1.50KB
        // and 5,242,880 → 5.00MB; the 1024³ product still fits in an int.
        if (size < 1024) {
            return df.format((double) size) + "B";
        }
        if (size < 1024 * 1024) {
            return df.format((double) size / 1024) + "KB";
        }
        if (size < 1024 * 1024 * 1024) {
            return df.format((double) size / (1024 * 1024)) + "MB";
        }
        return df.format((double) size / (1024 * 1024 * 1024)) + "G";
    }

    /**
     * 格式化距离
     *
     * @param size 米
     */
    public static String formatMetre(long size) {
        DecimalFormat df = new DecimalFormat("0.00");
        // Below 1000 the metre count gets two decimals (999 → 999.00m); otherwise the value is
        // shown in kilometres, e.g. 1500 → 1.50km.
        if (size < 1000) {
            return df.format((double) size) + "m";
        }
        return df.format((double) size / 1000) + "km";
    }


    /**
     * 保留两位小数
     */
    public static String formatNumber(Number value) {
        // Any Number subtype is accepted and formatted by its double value.
        return new DecimalFormat("0.00").format(value.doubleValue());
    }

    /**
     * Holds the number text and the unit separately; toString joins them without a space and
     * prints null for an unset field.
     */
    public static class Distance {
        public String distance;
        public String unit;

        public Distance() {
        }

        public Distance(String distance, String unit) {
            this.distance = distance;
            this.unit = unit;
        }

        @Override
        public String toString() {
            return distance + unit;
        }
    }

    /**
     * 格式化距离
     *
     * @param meters 米
     */
    public static Distance formatDistance(double meters, boolean isEnglish) {
        Distance result = new Distance();
        if (meters < 1000) {
            // The # pattern rounds to a whole number half-even, e.g. 12.5 → 12.
            result.distance = new DecimalFormat("#").format(meters);
            result.unit = isEnglish ? "m" : "米";
        } else if (meters >= 1000 && meters < 100000) {
            // From 1 km to under 100 km the result has two decimals, e.g. 1234 → 1.23; from 100 km
            // on it is whole kilometres, e.g. 123456 → 123.
            result.distance = new DecimalFormat("#.00").format(meters / 1000);
            result.unit = isEnglish ? "km" : "公里";
        } else {
            result.distance = new DecimalFormat("#").format(meters / 1000);
            result.unit = isEnglish ? "km" : "公里";
        }
        return result;
    }

    //时长格式
    public static String formatTime(long time) {
        // The argument is in milliseconds, and the thresholds are strict: exactly one day goes to
        // formatTimeHMS as 24 : 00 : 00, while 90,061,000 ms gives 1 : 01 : 01 : 01.
        if (time > (1000 * 60 * 60 * 24)) {
            return Formatter.formatTimeDHMS(time);
        } else if (time > (1000 * 60 * 60)) {
            return Formatter.formatTimeHMS(time);
        } else {
            return Formatter.formatTimeMS(time);
        }
    }

    public static String formatTimeDHMS(long time) {
        // Each field is the remainder after the next larger unit, divided by its own unit; the day
        // count is not padded, and String.format uses the default locale.
        final long day = time / (1000 * 60 * 60 * 24);
        final long hour = (time % (1000 * 60 * 60 * 24)) / (1000 * 60 * 60);
        final long minute = (time % (1000 * 60 * 60)) / (1000 * 60);
        final long second = (time % (1000 * 60)) / (1000);
        return String.format("%d : %02d : %02d : %02d", day, hour, minute, second);
    }

    public static String formatTimeHMS(long time) {
        // Hours do not wrap at 24, so this shows total hours.
        final long hour = time / (1000 * 60 * 60);
        final long minute = (time % (1000 * 60 * 60)) / (1000 * 60);
        final long second = (time % (1000 * 60)) / (1000);
        return String.format("%02d : %02d : %02d", hour, minute, second);
    }

    public static String formatTimeMS(long time) {
        // The modulo discards whole hours, e.g. 3,725,000 ms → 02 : 05.
        final long minute = (time % (1000 * 60 * 60)) / (1000 * 60);
        final long second = (time % (1000 * 60)) / (1000);
        return String.format("%02d : %02d", minute, second);
    }

    public static String formatTimeSS(long time) {
        // Only the seconds within the current minute, e.g. 125,000 ms → 05.
        final long second = (time % (1000 * 60)) / (1000);
        return String.format("%02d", second);
    }

    public static String formatHour(long time) {
        final long hour = time / (1000 * 60 * 60);
        return String.format("%d", hour);
    }

    public static int getHour(long time) {
        // Total hours truncated, with the long quotient narrowed to int.
        final int hour = (int) (time / (1000 * 60 * 60));
        return hour;
    }

    //时长格式，四舍五入到天、小时或分钟
    public static String formatAboutTime(int seconds) {
        String time;
        // The argument is in seconds and is scaled to milliseconds.
        long milliSecond = seconds * 1000L;
        // Adding half a unit before integer division rounds half up, e.g. 36 h → (36 + 12) / 24 =
        // 2 → 约2天; the strict comparison sends exactly 24 h to the hour branch: (24 h + 30 min) /
        // 1 h = 24 → 约24小时.
        if (milliSecond > DAY) {
            long day = (milliSecond + 12 * HOUR) / DAY;
            time = "约" + day + "天";
        } else if (milliSecond > HOUR) {
            long hour = (milliSecond + 30 * MINUTE) / HOUR;
            time = "约" + hour + "小时";
        } else {
            long minute = (milliSecond + 30 * 1000) / MINUTE;
            // Anything under 30 seconds would round to 0, so the minute count has a floor of 1.
            if (minute < 1) {
                minute = 1;
            }
            time = "约" + minute + "分钟";
        }

        return time;
    }

    /**
     * 聊天列表时间显示
     */
    public static String formatTimeForMessage(long timestamp) {
        return formatTimeForMessage(new Date(timestamp));
    }

    /**
     * 聊天列表时间显示
     */
    public static String formatTimeForMessage(Date date) {
        // The formatter gets its pattern in each branch before use; the formatter and both
        // calendars use the device's default locale and time zone.
        SimpleDateFormat sdf = new SimpleDateFormat();
        Calendar message = Calendar.getInstance();
        message.setTime(date);

        Date today = new Date();
        Calendar now = Calendar.getInstance();
        now.setTime(today);
        // now becomes today at 00:00, with the current seconds and milliseconds kept; messages
        // after it show the time only.
        now.set(Calendar.HOUR_OF_DAY, 0);
        now.set(Calendar.MINUTE, 0);

        if (message.after(now)) {
            sdf.applyPattern("HH:mm");
            return sdf.format(date);
        } else {
            // Stepping back one day makes now the start of yesterday; messages after it get 昨天
            // HH:mm, and older ones in the same year as that point drop the year.
            now.add(Calendar.DATE, -1);
            if (message.after(now)) {
                sdf.applyPattern("昨天 HH:mm");
                return sdf.format(date);
            } else if (message.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
                sdf.applyPattern("M月d日 HH:mm");
                return sdf.format(date);
            } else {
                sdf.applyPattern("yyyy年M月d日 HH:mm");
                return sdf.format(date);
            }
        }
    }

    /**
     * 设置小数点显示位数
     */
    public static void setDecimalDiaitsPoint(final EditText editText) {

        // The edits happen in onTextChanged; setText fires this watcher again, and the nested pass
        // finds nothing left to change, which ends the recursion.
        editText.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
                if (s.toString().contains(".")) {
                    // More than two digits after the first dot are cut off, e.g. 1.234 → 1.23, and
                    // the cursor moves to the end.
                    if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                        s = s.toString().subSequence(0,
                                s.toString().indexOf(".") + 3);
                        editText.setText(s);
                        editText.setSelection(s.length());
                    }
                }
                // A lone dot becomes 0. with the cursor placed after it.
                if (s.toString().trim().substring(0).equals(".")) {
                    s = "0" + s;
                    editText.setText(s);
                    editText.setSelection(2);
                }

                // A leading 0 may only be followed by a dot; otherwise the text is cut back to 0,
                // e.g. 05 → 0.
                if (s.toString().startsWith("0")
                        && s.toString().trim().length() > 1) {
                    if (!s.toString().substring(1, 2).equals(".")) {
                        editText.setText(s.subSequence(0, 1));
                        editText.setSelection(1);
                        return;
                    }
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }
}
