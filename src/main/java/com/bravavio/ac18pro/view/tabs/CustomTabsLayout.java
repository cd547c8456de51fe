/*
 * Implements a segmented tab strip inflated from content_tabs_layout with two overlaid rows. One
 * row holds empty views, whose first child carries the selection background and acts as the
 * sliding indicator; the other holds clickable text labels. setTabData must run first, since it
 * builds both rows and assigns the indicator. A click or setCurrentIndex slides the indicator to
 * the chosen slot and recolors the labels. Only a click notifies the ITabSelect listener, and only
 * when the index changes.
 */
package com.bravavio.ac18pro.view.tabs;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.bravavio.ac18pro.R;

import java.util.ArrayList;

public class CustomTabsLayout extends LinearLayoutCompat implements View.OnClickListener {
    private LinearLayout llFontItemContainer;
    private LinearLayout llBgItemContainer;
    private TextView select;
    private ArrayList<TextView> itemBgList = new ArrayList<>();
    private int itemWidth = 0;
    private int currentIndex = 0;
    /**
     * Starts at -1 so the first click always reports a selection; setCurrentIndex does not update
     * it.
     */
    private int lastIndex = -1;
    private ArrayList<String> mDataSet = new ArrayList<>();
    private ITabSelect tabSelect;

    public CustomTabsLayout(@NonNull Context context) {
        super(context);
        initAttribute();
    }

    public CustomTabsLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttribute();
    }

    public CustomTabsLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttribute();
    }

    private void initAttribute() {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.content_tabs_layout, this, true);
        initView(view);
    }

    private void initView(View view) {
        llFontItemContainer = view.findViewById(R.id.llFontItemContainer);
        llBgItemContainer = view.findViewById(R.id.llBgItemContainer);
    }

    @Override
    public void onClick(View v) {
        TextView item = (TextView) v;
        currentIndex = getClickIndex(item, mDataSet);
        // Slots share the row equally, so index times one label's width is the slot's x; e.g.
        // labels 120px wide and index 2 give x = 240.
        int moveX = item.getWidth() * currentIndex;
        select.animate().x(moveX).setDuration(100);
        for (int itemIndex = 0; itemIndex < llBgItemContainer.getChildCount(); itemIndex++) {
            ((TextView) llBgItemContainer.getChildAt(itemIndex)).setTextColor(itemIndex == currentIndex ? Color.BLACK : Color.WHITE);
        }
        if (tabSelect != null) {
            if (lastIndex != currentIndex) {
                tabSelect.onTabSelect(currentIndex);
            }
        }
        lastIndex = currentIndex;
    }

    /**
     * Compares the label text with each data set entry and returns the first equal one. Duplicate
     * labels therefore all map to the lower index, and an unmatched text falls back to 0.
     */
    private int getClickIndex(TextView view, ArrayList<String> dataSet) {
        for (int i = 0; i < dataSet.size(); i++) {
            String s = dataSet.get(i);
            if (view.getText().toString().equals(s)) {
                return i;
            }
        }
        return 0;
    }

    public interface ITabSelect {
        void onTabSelect(int selectIndex);
    }

    //设置索引
    public void setCurrentIndex(int currentIndex) {
        // Posted to the view's message queue so the update runs later on the UI thread, typically
        // after a pending layout has given the indicator its width. It neither fires the listener
        // nor changes lastIndex.
        post(() -> {
            CustomTabsLayout.this.currentIndex = currentIndex;
            int moveX = select.getWidth() * CustomTabsLayout.this.currentIndex;
            select.animate().x(moveX).setDuration(100);
            for (int itemIndex = 0; itemIndex < llBgItemContainer.getChildCount(); itemIndex++) {
                if (itemIndex == CustomTabsLayout.this.currentIndex) {
                    TextView textView = (TextView) llBgItemContainer.getChildAt(itemIndex);
                    textView.setTextColor(Color.BLACK);
                } else {
                    TextView textView = (TextView) llBgItemContainer.getChildAt(itemIndex);
                    textView.setTextColor(Color.WHITE);
                }
            }
        });
    }

    public void setTabData(ArrayList<String> mDataSet) {
        this.mDataSet.clear();
        this.mDataSet.addAll(mDataSet);
        llFontItemContainer.removeAllViews();
        llBgItemContainer.removeAllViews();
        for (int i = 0; i < this.mDataSet.size(); i++) {
            TextView bgItem = new TextView(getContext());
            TextView fontItem = new TextView(getContext());
            // MATCH_PARENT in both directions with weight 1 gives every slot the same width in
            // both rows, which the indicator's x offset relies on.
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(-1, -1);
            lp.weight = 1;
            bgItem.setGravity(Gravity.CENTER);
            bgItem.setText(this.mDataSet.get(i));
            bgItem.setTextColor(Color.WHITE);
            llFontItemContainer.addView(fontItem, lp);
            // Only the first slot gets the background; with an empty list select is not
            // reassigned.
            if(i == 0){
                select = fontItem;
                fontItem.setBackgroundResource(R.drawable.bg_select_tab_shape);
            }
            llBgItemContainer.addView(bgItem, lp);
            bgItem.setOnClickListener(this);
        }
        invalidate();
    }

    public void setTabSelect(ITabSelect tabSelect) {
        this.tabSelect = tabSelect;
    }
}
