/*
 * Shows a dialog with a ViewPager2 of month pages and reports the chosen days through a callback.
 * Each page is a 42-cell grid built with Calendar. initMyView loads months starting
 * mLoadPageOffset months back and ending either the same number of months ahead or at the current
 * month, then opens on index mLoadPageOffset. Chosen days are kept in the static set
 * mSelectCalendarDays, which is cleared when the view is built and on cancel; confirm passes a
 * copy of it to the callback and closes the dialog. A configurator set beforehand can adjust the
 * inflated view after this setup.
 */
package com.fenveto.xtmcalendarpickerlib.calender.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager2.widget.ViewPager2;

import com.fenveto.xtmcalendarpickerlib.R;
import com.fenveto.xtmcalendarpickerlib.calender.adapter.MonthsAdapter;
import com.fenveto.xtmcalendarpickerlib.calender.bean.DayData;
import com.fenveto.xtmcalendarpickerlib.calender.bean.MonthData;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CalendarPickerDialogFragment extends DialogFragment {

    /**
     * Static, so every instance shares it and it outlives any single dialog; entries are matched
     * by date through DayData's equals and hashCode.
     */
    public static final Set<DayData> mSelectCalendarDays = new HashSet<>(); //存放选择的calendar
    private ICalendarSelectCallBack calendarSelectCallBack;
    private final boolean isMultipleChoiceMode;
    private final boolean canChoiceNextMonth;
    /**
     * Months loaded before the current month, and after it when later months are allowed; also the
     * index of the first page shown. The default of 60 gives 121 pages, or 61 when only past
     * months are loaded.
     */
    private int mLoadPageOffset = 60;
    private DialogConfigurator configurator;

    public interface ICalendarSelectCallBack{
        /**
         * 选择
         * @param calendar 所有选择的calendar
         */
        void onCalendarSelect(Set<DayData> calendar);
    }
    /**
     * For the framework, which recreates a shown dialog this way after a configuration change or
     * process restore. The callback is not kept across that, so confirm then only closes it.
     */
    public CalendarPickerDialogFragment() {
        this(null, false, false);
    }
    public CalendarPickerDialogFragment(ICalendarSelectCallBack calendarSelectCallBack, boolean isMultipleChoiceMode,boolean canChoiceNextMonth) {
        this.calendarSelectCallBack = calendarSelectCallBack;
        this.isMultipleChoiceMode = isMultipleChoiceMode;
        this.canChoiceNextMonth = canChoiceNextMonth;
    }
    public CalendarPickerDialogFragment(ICalendarSelectCallBack calendarSelectCallBack, boolean isMultipleChoiceMode,boolean canChoiceNextMonth,int mLoadPageOffset) {
        this.calendarSelectCallBack = calendarSelectCallBack;
        this.isMultipleChoiceMode = isMultipleChoiceMode;
        this.canChoiceNextMonth = canChoiceNextMonth;
        this.mLoadPageOffset = mLoadPageOffset;
    }

    /**
     * Lays out six weeks: trailing days of the previous month, every day of this month, then
     * next-month days until there are 42 cells.
     */
    private MonthData generateMonthData(Calendar monthCalendar) {
        MonthData monthData = new MonthData();
        monthData.year = monthCalendar.get(Calendar.YEAR);
        monthData.month = monthCalendar.get(Calendar.MONTH);

        List<DayData> dayList = new ArrayList<>();

        int daysInMonth = monthCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        Calendar tempCalendar = (Calendar) monthCalendar.clone();
        tempCalendar.set(Calendar.DAY_OF_MONTH, 1);
        //获取当月第一天是星期几
        int dayOfWeek = tempCalendar.get(Calendar.DAY_OF_WEEK);

        //上月最后一天是多少天
        Calendar previousMonth = (Calendar) monthCalendar.clone();
        // Calendar.add clamps the day of month, so a 31st moves to the last day of a shorter month
        // instead of spilling over; January rolls back to the previous year.
        previousMonth.add(Calendar.MONTH, -1);
        int lastDayOfLastMonth = previousMonth.getActualMaximum(Calendar.DAY_OF_MONTH);
        //填充当前显示月的上一个月的日期
        for (int j = dayOfWeek - 2; j >= 0; j--) {
            dayList.add(new DayData(previousMonth.get(Calendar.YEAR), previousMonth.get(Calendar.MONTH), lastDayOfLastMonth - j, false));
        }

        // 填充当前月份日期
        for (int j = 1; j <= daysInMonth; j++) {
            dayList.add(new DayData(monthData.year, monthData.month, j, true));
        }

        //填充下个月的日期
        int nextMonthDay = 1;
        Calendar nextMonth = (Calendar) monthCalendar.clone();
        nextMonth.add(Calendar.MONTH, 1);
        // At most 6 leading days plus 31 month days come first, so this adds at least 5 cells; a
        // 28-day month starting on Sunday needs 14.
        int daysToAdd = 42 - dayList.size();
        for (int j = 1; j <= daysToAdd; j++) {
            dayList.add(new DayData(nextMonth.get(Calendar.YEAR), nextMonth.get(Calendar.MONTH), nextMonthDay++, false));
        }


        monthData.days = dayList;
        return monthData;
    }

    private void initMyView(View inflatedView) {
        // Clears days left in the static set by an earlier dialog so they don't carry into this
        // one.
        mSelectCalendarDays.clear();
        ViewPager2 viewPager2 = inflatedView.findViewById(R.id.rvMonth);
        ImageView ivPreMonth = inflatedView.findViewById(R.id.ivPreMonth);
        ImageView ivNextMonth = inflatedView.findViewById(R.id.ivNextMonth);
        TextView btnConfirm = inflatedView.findViewById(R.id.btnConfirm);
        TextView btnCancel = inflatedView.findViewById(R.id.btnCancel);

        MonthsAdapter monthsAdapter = new MonthsAdapter(isMultipleChoiceMode,canChoiceNextMonth);
        viewPager2.setAdapter(monthsAdapter);

        Calendar currentCalendar = Calendar.getInstance();

        if (canChoiceNextMonth){
            monthsAdapter.setData(loadInitialMonths(currentCalendar));
        }else {
            monthsAdapter.setData(loadInitialPreMonths(currentCalendar));
        }
        // Both lists begin mLoadPageOffset months back, so this index is the current month either
        // way; false skips the scroll animation.
        viewPager2.setCurrentItem(mLoadPageOffset,false);

        ivPreMonth.setOnClickListener(v -> previousPage(viewPager2, v));
        ivNextMonth.setOnClickListener(v -> nextPage(viewPager2, monthsAdapter, v));
        btnConfirm.setOnClickListener(this::confirmSelection);
        btnCancel.setOnClickListener(this::cancelSelection);
    }

    /**
     * Steps back one page without animation and stops at index 0, the earliest loaded month.
     */
    private static void previousPage(ViewPager2 pager, View v) {
            int currentItem = pager.getCurrentItem();
            if (currentItem > 0) {
                pager.setCurrentItem(currentItem - 1, false);
            }
    }

    /**
     * Steps forward one page without animation up to the last loaded page, which is the current
     * month when later months are not loaded.
     */
    private void nextPage(ViewPager2 pager, MonthsAdapter adapter, View v) {
        int currentItem = pager.getCurrentItem();
        int maxPage = adapter.getItemCount() - 1;

        if (canChoiceNextMonth) {
            if (currentItem < maxPage) {
                pager.setCurrentItem(currentItem + 1, false);
            }
        } else {
            if (currentItem < maxPage) {
                pager.setCurrentItem(currentItem + 1, false);
            }
        }
    }

    private void confirmSelection(View v) {
        if (calendarSelectCallBack != null) {
            // Passes a copy of the shared set, so clearing it later leaves what the callback
            // holds intact.
            calendarSelectCallBack.onCalendarSelect(new HashSet<>(mSelectCalendarDays));
        }
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }

    /**
     * Closes without calling the callback and clears the set, so the dropped choices don't stay in
     * shared state.
     */
    private void cancelSelection(View v) {
        mSelectCalendarDays.clear();
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    }



    /**
     * Each month is added to a fresh clone of the same Calendar, so offsets don't build up; with
     * the default offset, the current month sits at index 60 of 121.
     */
    private List<MonthData> loadInitialMonths(Calendar currentCalendar) {
        List<MonthData> result = new ArrayList<>();
        for (int i = -mLoadPageOffset; i <= mLoadPageOffset; i++) {
            Calendar monthCalendar = (Calendar) currentCalendar.clone();
            monthCalendar.add(Calendar.MONTH, i);
            result.add(generateMonthData(monthCalendar));
        }
        return result;
    }

    /**
     * Same as above but stops at offset 0, so the current month is the last entry.
     */
    private List<MonthData> loadInitialPreMonths(Calendar currentCalendar) {
        List<MonthData> result = new ArrayList<>();
        for (int i = -mLoadPageOffset; i <=0; i++) {
            Calendar monthCalendar = (Calendar) currentCalendar.clone();
            monthCalendar.add(Calendar.MONTH, i);
            result.add(generateMonthData(monthCalendar));
        }
        return result;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Not attached here, because the DialogFragment puts the returned view into its dialog
        // itself.
        View inflatedView = inflater.inflate(R.layout.canlendar_main, container, false);
        initMyView(inflatedView); // 你自己的初始化逻辑
        // Runs after initMyView, so the configurator's changes are applied on top of the default
        // setup.
        if (configurator != null) {
            configurator.configure(inflatedView); // 外部修改视图配置
        }
        return inflatedView;
    }

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            // Back presses and outside taps no longer close the dialog, so only the confirm and
            // cancel buttons dismiss it.
            dialog.setCancelable(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // Sets the window to full width and content height, centred on screen.
                WindowManager.LayoutParams params = window.getAttributes();
                params.width = ViewGroup.LayoutParams.MATCH_PARENT;
                window.setAttributes(params);
                params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                window.setAttributes(params);
                window.setGravity(Gravity.CENTER);
            }
        }
    }

    /**
     * Read only in onCreateView, so it has an effect only if set before the view is created.
     */
    public void setDialogConfigurator(DialogConfigurator configurator) {
        this.configurator = configurator;
    }

    public interface DialogConfigurator {
        void configure(View view);
    }

}
