// Stand-in for CosmoCalendar's OnMonthChangeListener (no registry serves the library).
package com.applikeysolutions.cosmocalendar.listeners;

import com.applikeysolutions.cosmocalendar.model.Month;

public interface OnMonthChangeListener {
    void onMonthChanged(Month month);
}
