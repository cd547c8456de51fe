// Stand-in for CosmoCalendar's Month (com.applikeysolutions.cosmocalendar; no registry serves it).
package com.applikeysolutions.cosmocalendar.model;

public class Month {
    private final Day firstDay;
    private final String monthName;

    public Month(Day firstDay, String monthName) {
        this.firstDay = firstDay;
        this.monthName = monthName;
    }

    public Day getFirstDay() {
        return firstDay;
    }

    /** Year and month number, "yyyy-MM", as the callers parse it. */
    public String getMonthName() {
        return monthName;
    }
}
