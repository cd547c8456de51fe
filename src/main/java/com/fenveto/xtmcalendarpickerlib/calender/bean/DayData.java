/*
 * Holds one calendar cell's year, 0-based month and day, plus display flags, and compares that
 * date with today. Equality and hashing use only the date, so the same date still matches in a set
 * when it is built from a neighbouring month's page or is flagged differently.
 */
package com.fenveto.xtmcalendarpickerlib.calender.bean;

import java.util.Calendar;
import java.util.Objects;

public class DayData {
    public int year;
    public int month;
    public int day;
    public boolean isCurrentMonth; 
    public boolean isSelect; 

    public DayData(int year, int month, int day, boolean isCurrentMonth) {
        this.year = year;
        this.month = month;
        this.day = day;
        this.isCurrentMonth = isCurrentMonth;
    }

    public int getYear() { return year; }
    public int getMonth() { return month; }
    public int getDay() { return day; }


    /**
     * Starts from the current instant, so the time-of-day fields keep their present values and
     * only the three date fields are overwritten.
     */
    public Calendar getCalendar() {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, month); // 依然使用 0-based month
        calendar.set(Calendar.DAY_OF_MONTH, day);
        return calendar;
    }

    /**
     * Compares year, then month, then day of month, so time of day never matters; a cell for today
     * returns false.
     */
    public boolean isAfterToday() {
        Calendar selected = getCalendar();
        Calendar today = Calendar.getInstance();

        if (selected.get(Calendar.YEAR) > today.get(Calendar.YEAR)) {
            return true;
        } else if (selected.get(Calendar.YEAR) == today.get(Calendar.YEAR)) {
            if (selected.get(Calendar.MONTH) > today.get(Calendar.MONTH)) {
                return true;
            } else if (selected.get(Calendar.MONTH) == today.get(Calendar.MONTH)) {
                return selected.get(Calendar.DAY_OF_MONTH) > today.get(Calendar.DAY_OF_MONTH);
            }
        }
        return false;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof DayData)) return false;
        DayData dayData = (DayData) o;
        return year == dayData.year &&
                month == dayData.month &&
                day == dayData.day;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields that equals compares, which keeps equal days in the same
        // HashSet bucket.
        return Objects.hash(year, month, day);
    }

    @Override
    public String toString() {
        return "DayData{" +
                "year=" + year +
                ", month=" + month +
                ", day=" + day +
                ", isCurrentMonth=" + isCurrentMonth +
                ", isSelect=" + isSelect +
                '}';
    }
}
