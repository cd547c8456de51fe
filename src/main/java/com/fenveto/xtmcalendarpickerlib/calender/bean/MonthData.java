package com.fenveto.xtmcalendarpickerlib.calender.bean;

import java.util.List;

/**
 * One month page of the calendar picker: year, month (0-based, as Calendar gives it) and the
 * day cells shown, including the padding days of the neighbouring months.
 */
public class MonthData {
    public int year;
    public int month;
    public List<DayData> days;
}
