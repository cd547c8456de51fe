// Stand-in for CosmoCalendar's CalendarView (com.applikeysolutions.cosmocalendar; no registry
// serves it): a month grid with arrows to the previous and next month. Tapping a day selects it
// (single or multiple selection), connected days get their colour, and a month change is
// reported. Both calendar orientations page by month here.
package com.applikeysolutions.cosmocalendar.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.applikeysolutions.cosmocalendar.listeners.OnMonthChangeListener;
import com.applikeysolutions.cosmocalendar.model.Day;
import com.applikeysolutions.cosmocalendar.model.Month;
import com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class CalendarView extends LinearLayout {
    /** Selection types as the library numbers them. */
    public static final int SINGLE = 0, MULTIPLE = 1, NONE = 3;

    private final Calendar shownMonth = Calendar.getInstance();
    private final List<Calendar> selectedDates = new ArrayList<>();
    private final List<ConnectedDays> connectedDays = new ArrayList<>();
    private final SelectionManager selectionManager = new SelectionManager();
    private final TextView title;
    private final GridLayout grid;
    private int selectionType = SINGLE;
    private OnMonthChangeListener onMonthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        title = new TextView(context);
        title.setGravity(Gravity.CENTER);
        header.addView(arrow("<", -1));
        header.addView(title, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        header.addView(arrow(">", 1));
        addView(header);
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid);
        shownMonth.set(Calendar.DAY_OF_MONTH, 1);
        render();
    }

    private TextView arrow(String text, int step) {
        TextView view = new TextView(getContext());
        view.setText(text);
        view.setPadding(40, 20, 40, 20);
        view.setOnClickListener(v -> {
            shownMonth.add(Calendar.MONTH, step);
            render();
            if (onMonthChangeListener != null) {
                onMonthChangeListener.onMonthChanged(new Month(new Day((Calendar) shownMonth.clone()), monthName()));
            }
        });
        return view;
    }

    private String monthName() {
        return String.format(Locale.US, "%04d-%02d", shownMonth.get(Calendar.YEAR), shownMonth.get(Calendar.MONTH) + 1);
    }

    private void render() {
        title.setText(monthName());
        grid.removeAllViews();
        int lead = (shownMonth.get(Calendar.DAY_OF_WEEK) - shownMonth.getFirstDayOfWeek() + 7) % 7;
        int count = shownMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        for (int i = -lead; i < count; i++) {
            TextView cell = new TextView(getContext());
            cell.setGravity(Gravity.CENTER);
            cell.setPadding(0, 20, 0, 20);
            GridLayout.LayoutParams params = new GridLayout.LayoutParams(GridLayout.spec(GridLayout.UNDEFINED),
                    GridLayout.spec(GridLayout.UNDEFINED, 1f));
            params.width = 0;
            grid.addView(cell, params);
            if (i < 0) continue;
            Calendar date = (Calendar) shownMonth.clone();
            date.set(Calendar.DAY_OF_MONTH, i + 1);
            Day day = new Day(date);
            cell.setText(String.valueOf(i + 1));
            boolean selected = indexOf(day) >= 0;
            if (selected) cell.setBackgroundColor(Color.LTGRAY);
            for (ConnectedDays connected : connectedDays) {
                for (long millis : connected.getDays()) {
                    Calendar c = Calendar.getInstance();
                    c.setTimeInMillis(millis);
                    if (day.isSameDay(c)) {
                        cell.setTextColor(selected ? connected.getSelectedTextColor() : connected.getTextColor());
                    }
                }
            }
            cell.setOnClickListener(v -> selectionManager.toggleDay(day));
        }
    }

    private int indexOf(Day day) {
        for (int i = 0; i < selectedDates.size(); i++) {
            if (day.isSameDay(selectedDates.get(i))) return i;
        }
        return -1;
    }

    public List<Calendar> getSelectedDates() {
        return new ArrayList<>(selectedDates);
    }

    public SelectionManager getSelectionManager() {
        return selectionManager;
    }

    /**
     * A type of 2, which CosmoCalendar uses for range selection, gets no range here. toggleDay
     * treats it like MULTIPLE, so tapping the 3rd and then the 9th selects just those two days,
     * not the days between them.
     */
    public void setSelectionType(int selectionType) {
        this.selectionType = selectionType;
        selectedDates.clear();
        render();
    }

    /** Both orientations page by month here. */
    public void setCalendarOrientation(int orientation) {
    }

    public void addConnectedDays(ConnectedDays days) {
        connectedDays.add(days);
        render();
    }

    public void clearConnectedDays() {
        connectedDays.clear();
        render();
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        onMonthChangeListener = listener;
    }

    /** Selects and unselects days by the calendar's selection type. */
    public class SelectionManager {
        public void toggleDay(Day day) {
            if (selectionType == NONE) return;
            int index = indexOf(day);
            if (index >= 0) {
                selectedDates.remove(index);
            } else {
                if (selectionType == SINGLE) selectedDates.clear();
                selectedDates.add(day.getCalendar());
            }
            render();
        }
    }
}
