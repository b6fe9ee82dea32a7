/*
 * Converts between date strings and Unix-second strings with SimpleDateFormat in the device's
 * default time zone. The parsing methods turn a date string into epoch milliseconds and keep the
 * first ten digits as seconds; when parsing fails they print the stack trace and return null. The
 * formatting methods go the other way, from a seconds string to a pattern.
 */
package com.jalnovel.appNYB2.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static String getTodayDateTime() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        return dateFormat.format(new Date());

    }

    /**
     * Unlike the other methods this is an instance method, so callers need a DateUtils object.
     */
    public String  data(String  data) {


        String time;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA);
        try {
            // substring(0, 10) keeps the seconds part of a 13-digit millisecond value, so
            // 1500000000000 gives "1500000000".
            time = String.valueOf(sdf.parse(data).getTime()).substring(0, 10);
        } catch (Exception e) {
            e.printStackTrace();
            time = null;
        }
        return time;
    }



    public static String getTodayDateTimes() {
        SimpleDateFormat dateFormat = new SimpleDateFormat("MM月dd日", Locale.getDefault());
        return dateFormat.format(new Date());

    }

    public static String getCurrentTime_Today() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss");
        return format.format(new Date());
    }


    public static String dataOne(String date) {

        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.CHINA);
        String time;

        try {
            time = String.valueOf(sdf.parse(date).getTime()).substring(0, 10);
        } catch (Exception e) {

            e.printStackTrace();
            time = null;
        }
        return time;

    }
    /**
     * type is the SimpleDateFormat pattern used to parse date, and a pattern that doesn't match
     * yields null.
     */
    public static String getTimestamp(String date,String type) {

        SimpleDateFormat sdf = new SimpleDateFormat(type, Locale.CHINA);
        String time;

        try {
            time = String.valueOf(sdf.parse(date).getTime()).substring(0, 10);
        } catch (Exception e) {

            e.printStackTrace();
            time = null;
        }
        return time;

    }
    
    

    public static String times(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日HH时mm分ss秒");
        // time must be a decimal int or parseInt throws NumberFormatException, and the 1000L
        // factor makes the millisecond product a long so it can't overflow int.
        int seconds = Integer.parseInt(time);
        return sdr.format(new Date(seconds * 1000L));
    }

    public static String timedate(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        int seconds = Integer.parseInt(time);
        return sdr.format(new Date(seconds * 1000L));
    }

    public static String timet(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy年MM月dd日  HH:mm");
        int seconds = Integer.parseInt(time);
        return sdr.format(new Date(seconds * 1000L));
    }

    public static String timeslash(String time) {
        SimpleDateFormat sdr = new SimpleDateFormat("yyyy/MM/dd,HH:mm");
        int seconds = Integer.parseInt(time);
        return sdr.format(new Date(seconds * 1000L));
    }
}
