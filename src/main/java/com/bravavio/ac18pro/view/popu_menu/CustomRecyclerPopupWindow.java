/*
 * Shows a white popup under the anchor with a list of menu rows. Tapping a row closes the popup
 * and then passes the item to the caller's listener, which must not be null.
 */
package com.bravavio.ac18pro.view.popu_menu;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.view.popu_menu.adapter.CustomPopupMenuAdapter;
import com.bravavio.ac18pro.view.popu_menu.bean.CustomPopupMenuItem;

import java.util.List;

/**
 * Popup menu below an anchor view; a tap on an item closes it and hands the item on.
 */
public class CustomRecyclerPopupWindow {

    public static PopupWindow showPopupMenu(Activity activity, View anchor, List<CustomPopupMenuItem> items,
                                            CustomPopupMenuAdapter.OnItemClickListener listener) {
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        // The last argument makes the popup focusable, so it takes key input such as back while it
        // is open.
        PopupWindow popup = new PopupWindow(list, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // The click lambda refers to popup, so the window has to exist before the adapter is made.
        list.setAdapter(new CustomPopupMenuAdapter(items, item -> {
            popup.dismiss();
            listener.onItemClick(item);
        }));
        popup.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        popup.setOutsideTouchable(true);
        popup.showAsDropDown(anchor);
        // Returned so the caller can dismiss it early.
        return popup;
    }
}
