/*
 * Holds one day as a serializable value. CalendarView fills in the weekday, today flag and lunar
 * text through package-private setters, and callers set marks and their colour. Equality and hash
 * code use only year, month and day. Because of that, a reused instance can find a marked day in a
 * list with indexOf, whatever the other fields hold.
 */
package com.vellefen.jianxunapp.common.widget.calendarview;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * 日历上的一天：年月日（月从 1 起）、星期（0 为周日）、是否今天、农历，以及标记（scheme）。
 * 年月日相同即视为同一天。
 */
public class Calendar implements Serializable {

    private int year;
    private int month;
    private int day;
    private int week;
    private boolean isCurrentDay;
    private String lunar;
    private String scheme;
    private int schemeColor;
    private List<Scheme> schemes;

    public int getYear() {
        return year;
    }

    public void setYear(int year) {
        this.year = year;
    }

    public int getMonth() {
        return month;
    }

    public void setMonth(int month) {
        this.month = month;
    }

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getWeek() {
        return week;
    }

    void setWeek(int week) {
        this.week = week;
    }

    public boolean isCurrentDay() {
        return isCurrentDay;
    }

    void setCurrentDay(boolean currentDay) {
        isCurrentDay = currentDay;
    }

    public String getLunar() {
        return lunar;
    }

    void setLunar(String lunar) {
        this.lunar = lunar;
    }

    public String getScheme() {
        return scheme;
    }

    public void setScheme(String scheme) {
        this.scheme = scheme;
    }

    public int getSchemeColor() {
        return schemeColor;
    }

    /**
     * 单独给这一天的标记颜色
     */
    public void setSchemeColor(int schemeColor) {
        this.schemeColor = schemeColor;
    }

    public List<Scheme> getSchemes() {
        return schemes;
    }

    /**
     * The list is created on first add, so getSchemes returns null until a scheme has been added.
     */
    public void addScheme(Scheme scheme) {
        if (schemes == null) {
            schemes = new ArrayList<>();
        }
        schemes.add(scheme);
    }

    /**
     * yyyy-MM-dd
     */
    public String getDate() {
        // Zero-pads the year to four digits and the month and day to two, in that order.
        return String.format(Locale.getDefault(), "%04d-%02d-%02d", year, month, day);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof Calendar)) return false;
        Calendar that = (Calendar) o;
        // Lunar text, marks, colour and weekday are ignored, so two days with different marks
        // still count as equal.
        return year == that.year && month == that.month && day == that.day;
    }

    @Override
    public int hashCode() {
        // Packs the date into digits: year 5, month 3, day 7 gives 50307. It agrees with equals
        // because it uses the same three fields.
        return (year * 100 + month) * 100 + day;
    }

    @Override
    public String toString() {
        return getDate();
    }

    /**
     * 一个标记
     */
    public static class Scheme implements Serializable {
    }
}
