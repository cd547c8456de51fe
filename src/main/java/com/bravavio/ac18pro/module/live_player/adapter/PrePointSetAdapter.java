/*
 * Shows the preset points in a RecyclerView list plus one footer cell placed after the last point.
 * Positions below the list size show a point's image or a placeholder, its name, a home marker and
 * a check box that appears in edit mode; the footer position shows only a footer_shape background.
 * Both kinds size their image to a quarter of the screen width, less 3 dp gaps, at a 16:9 ratio. A
 * click reaches OnItemClick with the position and a flag that is true only for the footer.
 */
package com.bravavio.ac18pro.module.live_player.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.module.live_player.bean.PrePointBean;
import com.framework.common_lib.util.LogUtils;
import com.framework.common_lib.util.ScreenUtils;
import com.google.android.material.imageview.ShapeableImageView;

import java.util.ArrayList;
import java.util.List;

public class PrePointSetAdapter extends RecyclerView.Adapter<PrePointSetAdapter.PrePointHolder> {
    /**
     * Not read by any code in this class.
     */
    private int MARGIN = 5;
    private Context context;
    /**
     * Number of columns used in the width calculation in onBindViewHolder.
     */
    private int COLUMN = 4;
    /**
     * setData keeps the caller's list itself rather than a copy, so getDataSet returns that same
     * list.
     */
    private List<PrePointBean> mDataSet = new ArrayList<>();
    private OnItemClick onItemClick;

    public interface OnItemClick {
        /**
         * position is the adapter position; isFooter is true only for the trailing footer cell,
         * whose position equals the data size.
         */
        void onItemCLick(int position, boolean isFooter);
    }

    public PrePointSetAdapter(Context context) {
        this.context = context;
    }

    public List<PrePointBean> getDataSet() {
        return this.mDataSet;
    }

    // One extra item for the trailing "add" footer
    @Override
    public int getItemCount() {
        return this.mDataSet.size() + 1;
    }

    public void setData(List<PrePointBean> list) {
        this.mDataSet = list;
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    @Override
    @NonNull
    public PrePointHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // There is one layout for both points and the footer; onBindViewHolder alters it per
        // position.
        return new PrePointHolder(LayoutInflater.from(this.context).inflate(R.layout.item_pre_point, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(@NonNull PrePointHolder prePointHolder, final int i) {
        // With 3 points, positions 0 to 2 take this branch and position 3 is the footer.
        if (i < this.mDataSet.size()) {
            // The listener captures the position at bind time and is replaced each time the holder
            // is rebound.
            prePointHolder.itemView.setOnClickListener(view -> onPointClick(i, view));
            PrePointBean prePointBean = this.mDataSet.get(i);
            if (prePointBean.isEditMode()) {
                prePointHolder.cbPointCheck.setVisibility(View.VISIBLE);
            } else {
                prePointHolder.cbPointCheck.setVisibility(View.GONE);
            }
            // isHomePoint returns an int, and only 1 shows the home marker.
            if (prePointBean.isHomePoint() == 1) {
                prePointHolder.tvHomeIcon.setVisibility(View.VISIBLE);
            } else {
                prePointHolder.tvHomeIcon.setVisibility(View.GONE);
            }
            prePointHolder.cbPointCheck.setChecked(prePointBean.isCheck());
            // Resets the background, because a holder used earlier for the footer still has
            // footer_shape set.
            Drawable drawable = ResourcesCompat.getDrawable(this.context.getResources(), R.color.transparent, null);
            prePointHolder.ivPrePointIcon.setBackground(drawable);
            // Made visible again because the footer branch sets the name INVISIBLE.
            prePointHolder.tvPrePointName.setVisibility(View.VISIBLE);
            prePointHolder.tvPrePointName.setText(prePointBean.getName());
            if (!TextUtils.isEmpty(prePointBean.getPicPath())) {
                // The image file is decoded to a bitmap each time the cell is bound.
                prePointHolder.ivPrePointIcon.setImageBitmap(BitmapFactory.decodeFile(prePointBean.getPicPath()));
            } else {
                prePointHolder.ivPrePointIcon.setImageResource(R.mipmap.ic_empty_list);
            }
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) prePointHolder.ivPrePointIcon.getLayoutParams();
            DisplayMetrics displayMetrics = prePointHolder.ivPrePointIcon.getContext().getResources().getDisplayMetrics();
            int columns = this.COLUMN;
            // For example, with widthPixels 1080 and 3 dp equal to 9 px: (1080 − 9 × 5) / 4 = 1035
            // / 4 = 258 px, the integer division dropping the remainder.
            int itemWidth = (displayMetrics.widthPixels - (ScreenUtils.dpToPx(this.context, 3.0f) * (columns + 1))) / columns;
            layoutParams.width = itemWidth;
            // The height is 9/16 of the width, 258 × 9 / 16.0 = 145.125, truncated to 145.
            layoutParams.height = (int) ((itemWidth * 9) / 16.0d);
            prePointHolder.ivPrePointIcon.setLayoutParams(layoutParams);
            return;
        }
        prePointHolder.itemView.setOnClickListener(view -> onFooterClick(i, view));
        Drawable drawable2 = ResourcesCompat.getDrawable(this.context.getResources(), R.drawable.footer_shape, null);
        // Clears every element a point cell sets, because this holder may have been bound to a
        // point before.
        prePointHolder.cbPointCheck.setVisibility(View.GONE);
        prePointHolder.tvHomeIcon.setVisibility(View.GONE);
        prePointHolder.ivPrePointIcon.setImageBitmap(null);
        prePointHolder.ivPrePointIcon.setBackground(drawable2);
        // INVISIBLE instead of GONE, so the name keeps its space and the footer cell lines up with
        // the point cells.
        prePointHolder.tvPrePointName.setVisibility(View.INVISIBLE);
        ConstraintLayout.LayoutParams layoutParams2 = (ConstraintLayout.LayoutParams) prePointHolder.ivPrePointIcon.getLayoutParams();
        DisplayMetrics displayMetrics2 = prePointHolder.ivPrePointIcon.getContext().getResources().getDisplayMetrics();
        int columns = this.COLUMN;
        int itemWidth = (displayMetrics2.widthPixels - (ScreenUtils.dpToPx(this.context, 3.0f) * (columns + 1))) / columns;
        // Integer arithmetic here gives the same result as the point branch's truncated double,
        // for example 258 × 9 / 16 = 145.
        int itemHeight = (itemWidth * 9) / 16;
        layoutParams2.width = itemWidth;
        layoutParams2.height = itemHeight;
        prePointHolder.ivPrePointIcon.setLayoutParams(layoutParams2);
    }

    /**
     * Logs the position under the "choice" tag only when a listener is set.
     */
    private void onPointClick(int i, View view) {
        if (this.onItemClick != null) {
            LogUtils.dTag("choice", "adapter click position:" + i);
            this.onItemClick.onItemCLick(i, false);
        }
    }

    private void onFooterClick(int i, View view) {
        OnItemClick onItemClick = this.onItemClick;
        if (onItemClick != null) {
            onItemClick.onItemCLick(i, true);
        }
    }

    /**
     * Holds the four child views looked up once, when the row is inflated.
     */
    public static class PrePointHolder extends RecyclerView.ViewHolder {
        CheckBox cbPointCheck;
        ShapeableImageView ivPrePointIcon;
        TextView tvHomeIcon;
        TextView tvPrePointName;

        public PrePointHolder(@NonNull View view) {
            super(view);
            this.ivPrePointIcon = (ShapeableImageView) view.findViewById(R.id.ivPrePointIcon);
            this.tvPrePointName = (TextView) view.findViewById(R.id.tvPrePointName);
            this.cbPointCheck = (CheckBox) view.findViewById(R.id.cbPointCheck);
            this.tvHomeIcon = (TextView) view.findViewById(R.id.tvHomeIcon);
        }
    }
}
