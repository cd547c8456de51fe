/*
 * Shows a list of months, each with a title and its own nested seven-column grid of days backed by
 * a fresh DaysAdapter. Both mode flags pass from this adapter through each view holder into every
 * DaysAdapter it builds. Data arrives through setData, and a single-choice day tap redraws every
 * month by rebinding the whole list.
 */
package com.fenveto.xtmcalendarpickerlib.calender.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fenveto.xtmcalendarpickerlib.R;
import com.fenveto.xtmcalendarpickerlib.calender.bean.MonthData;

import java.util.ArrayList;
import java.util.List;

public class MonthsAdapter extends RecyclerView.Adapter<MonthsAdapter.MonthViewHolder> {

    private final boolean canChoiceNextMonth;
    private final boolean isMultipleChoiceMode;

    public static class MonthViewHolder extends RecyclerView.ViewHolder {

        private final boolean isMultipleChoiceMode;
        private final boolean canChoiceNextMonth;
        TextView monthTitle;
        RecyclerView daysRecyclerView;
        /**
         * Each holder owns its pool, so day views are reused only within that holder's grid across
         * rebinds.
         */
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();

        public MonthViewHolder(@NonNull View itemView, boolean isMultipleChoiceMode, boolean canChoiceNextMonth) {
            super(itemView);
            this.isMultipleChoiceMode = isMultipleChoiceMode;
            monthTitle = itemView.findViewById(R.id.monthTitle);
            daysRecyclerView = itemView.findViewById(R.id.daysRecyclerView);
            this.canChoiceNextMonth = canChoiceNextMonth;
            daysRecyclerView.setHasFixedSize(true);
            // The inner grid does not scroll on its own; scrolling is left to the outer list.
            daysRecyclerView.setNestedScrollingEnabled(false);
            daysRecyclerView.setRecycledViewPool(viewPool);
        }

        public void bind(MonthData monthData, DaysAdapter.IDayTextClick dayText) {
            String yearStr = monthTitle.getContext().getString(R.string.split_year);
            String monthStr = monthTitle.getContext().getString(R.string.split_month);
            // Prints the year, then the one-based month padded to two digits: year 2024 with month
            // 0 gives 2024, the year label, 01, then the month label.
            String formattedTitle = String.format("%d" + yearStr + "%02d" + monthStr, monthData.year, monthData.month+1);
            monthTitle.setText(formattedTitle);
            // A new adapter and layout manager on every bind keep a recycled holder from showing
            // the previous month's days.
            DaysAdapter daysAdapter = new DaysAdapter(isMultipleChoiceMode,canChoiceNextMonth,monthData.days);
            daysAdapter.setDayTextClick(dayText);
            // GridLayoutManager with 7 columns for each day of the week
            GridLayoutManager gridLayoutManager = new GridLayoutManager(monthTitle.getContext(), 7);
            daysRecyclerView.setLayoutManager(gridLayoutManager);
            daysRecyclerView.setAdapter(daysAdapter);
        }
    }

    private List<MonthData> months = new ArrayList<>();

    @Override
    public int getItemCount() {
        return months.size();
    }

    public MonthsAdapter(boolean isMultipleChoiceMode,boolean canChoiceNextMonth) {
        this.isMultipleChoiceMode = isMultipleChoiceMode;
        this.canChoiceNextMonth = canChoiceNextMonth;
    }

    /**
     * The list is kept by reference and every row is redrawn.
     */
    public void setData(List<MonthData> monthData) {
        this.months = monthData;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MonthsAdapter.MonthViewHolder holder, int position) {
        MonthData monthData = months.get(position);
        // The callback ignores its arguments and rebinds every month, which also repaints a day
        // unselected in another month.
        holder.bind(monthData, (dayText, i) -> notifyDataSetChanged());
    }

    @NonNull
    @Override
    public MonthsAdapter.MonthViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view = inflater.inflate(R.layout.month_item, parent, false);
        return new MonthViewHolder(view,isMultipleChoiceMode,canChoiceNextMonth);
    }
}
