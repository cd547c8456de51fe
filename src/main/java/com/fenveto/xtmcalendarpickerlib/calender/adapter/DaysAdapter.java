/*
 * Binds one month's DayData list into day cells and turns taps into changes to the dialog's shared
 * static selection set. Only days flagged as in the current month get a click listener. A tap
 * flips the day's flag and then either toggles its membership in the set (multiple mode) or makes
 * it the set's only entry (single mode, which also calls the listener). Background and text colour
 * are recomputed from the day's flags and today's date on every bind.
 */
package com.fenveto.xtmcalendarpickerlib.calender.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.fenveto.xtmcalendarpickerlib.R;
import com.fenveto.xtmcalendarpickerlib.calender.bean.DayData;
import com.fenveto.xtmcalendarpickerlib.calender.widget.CalendarPickerDialogFragment;

import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class DaysAdapter extends RecyclerView.Adapter<DaysAdapter.DayViewHolder>{

    private  final boolean canChoiceNextMonth;
    private final boolean isMultipleChoiceMode1;
    /**
     * Called only in single-choice mode, after the tapped cell has been repainted, with the view
     * and adapter position.
     */
    public interface IDayTextClick{
        void onDayTextClick(View view,int position);
    }
    public static class DayViewHolder extends RecyclerView.ViewHolder{

        TextView dayText;
        public DayViewHolder(@NonNull View itemView) {
            super(itemView);
            dayText = itemView.findViewById(R.id.tvDayText);
        }
    }

    /**
     * Held by reference: item count and binding read this list directly.
     */
    private List<DayData> days;


    public DaysAdapter(boolean isMultipleChoiceMode1,boolean canChoiceNextMonth,List<DayData> days) {
        this.isMultipleChoiceMode1 = isMultipleChoiceMode1;
        this.canChoiceNextMonth = canChoiceNextMonth;
        this.days = days;
    }
    @Override
    public int getItemCount() {
        return days.size();
    }
    private IDayTextClick dayTextClick;
    public void setDayTextClick(IDayTextClick dayTextClick) {
        this.dayTextClick = dayTextClick;
    }
    @Override
    public void onBindViewHolder(@NonNull DayViewHolder holder, int position) {
       DayData day = days.get(position);
        holder.dayText.setText(String.valueOf(day.day));
        if(day.isCurrentMonth){
            // The lambda captures this bind's day and position, so rebinding a recycled view
            // replaces the listener.
            holder.dayText.setOnClickListener(v -> {
                // The flag flips before the set is touched, so the branches below test the new
                // state.
                day.isSelect = !day.isSelect;
                Set<DayData> mSelectCalendarDays = CalendarPickerDialogFragment.mSelectCalendarDays;
                // Multiple mode repaints the cell at once; a day already in the set leaves only
                // when now unselected, and a day not in the set is added.
                if(isMultipleChoiceMode1) {
                    showDayTextBg(holder.dayText, day);
                    if (mSelectCalendarDays.contains(day)) {
                        if (!day.isSelect) {
                            mSelectCalendarDays.remove(day);
                        }
                    } else {
                        mSelectCalendarDays.add(day);
                    }
                }else{
                    // In single mode, tapping the selected day unselects and removes it; tapping
                    // another day unselects the current entry, then leaves only the tapped day.
                    if (!mSelectCalendarDays.isEmpty()) {
                        if(!day.isSelect){
                            mSelectCalendarDays.remove(day);
                        }else {
                            Iterator<DayData> iterator = mSelectCalendarDays.iterator();
                            // Only the first element is unselected; this branch clears the set
                            // before each add, so it keeps at most one entry.
                            if(iterator.hasNext()){
                                iterator.next().isSelect = false;
                            }
                            day.isSelect = true;
                            mSelectCalendarDays.clear();
                            mSelectCalendarDays.add(day);
                        }
                    }else{
                        // With an empty set, the tapped day becomes its only entry.
                        mSelectCalendarDays.clear();
                        mSelectCalendarDays.add(day);
                    }
                    // Only this cell is repainted here; the previously selected cell updates when
                    // the listener rebinds the list, as MonthsAdapter's listener does.
                    showDayTextBg(holder.dayText, day);
                    if (dayTextClick!=null){
                        dayTextClick.onDayTextClick(v,position);
                    }
                }
            });
        }else {
            // Clearing the listener matters because a recycled holder could still carry one from
            // an in-month day.
            holder.dayText.setOnClickListener(null);
        }
        //设置背景
        showDayTextBg(holder.dayText, day);
        // In-month days are black and enabled unless future days are blocked and the day is after
        // today; days outside the month are grey and disabled.
        if (day.isCurrentMonth) {
            if (canChoiceNextMonth) {
                holder.dayText.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.black));
                holder.itemView.setEnabled(true);
            } else {
                if (day.isAfterToday()) {
                    holder.dayText.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.darker_gray));
                    holder.itemView.setEnabled(false);
                } else {
                    holder.dayText.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.black));
                    holder.itemView.setEnabled(true);
                }
            }
        } else {
            holder.dayText.setTextColor(holder.itemView.getContext().getResources().getColor(android.R.color.darker_gray));
            holder.itemView.setEnabled(false);
        }
        // Selection overrides the colour set above with white, matching showDayTextBg.
        if (day.isCurrentMonth && day.isSelect) {
            holder.dayText.setTextColor(Color.WHITE);
        }
    }
    /**
     * Selected in-month days get the check shape and white text. Unselected ones get black text
     * and either the today shape, with the today label replacing the number, or the plain shape.
     * Out-of-month days only get the plain shape and keep their text colour.
     */
    private void showDayTextBg(TextView dayText, DayData day) {
        if (day.isCurrentMonth) {
            if (day.isSelect){
                dayText.setBackground(dayText.getContext().getDrawable(R.drawable.shape_day_bg_check));
                dayText.setTextColor(Color.WHITE);
            }else {
                dayText.setTextColor(Color.BLACK);
                Calendar instance = Calendar.getInstance();
                // Calendar.MONTH is zero-based, so DayData.month must be zero-based to match; for
                // example, March is 2.
                if (day.year == instance.get(Calendar.YEAR)
                        && day.month == instance.get(Calendar.MONTH)
                        && day.day == instance.get(Calendar.DAY_OF_MONTH)){
                    dayText.setBackground(dayText.getContext().getDrawable(R.drawable.shape_day_bg_today));
                    dayText.setText(dayText.getContext().getString(R.string.split_today));
                }else {
                    dayText.setBackground(dayText.getContext().getDrawable(R.drawable.shape_day_bg_uncheck));
                }
            }

        } else {
            dayText.setBackground(dayText.getContext().getDrawable(R.drawable.shape_day_bg_uncheck));
        }
    }
    @NonNull
    @Override
    public DayViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.days_item, parent, false);
        return new DayViewHolder(view);
    }
}
