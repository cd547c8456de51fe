/*
 * Lets a ViewPager show one device per page. Each page inflates item_vp_one_mode, tags the view
 * with its page index, labels it "page/total" and gives its LivePlayerView the whole device list
 * and its own index. A tap or double tap on the player reaches the registered listener with the
 * page position. setData copies the given devices into the adapter's own list.
 */
package com.bravavio.ac18pro.module.live_player.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.bravavio.ac18pro.R;
import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.view.live_player_view.LivePlayerView;

import java.util.ArrayList;
import java.util.List;

public class VpPlayer1Adapter extends PagerAdapter {
    private Context context;
    /**
     * Created once and filled in place by setData, so it is never null.
     */
    private ArrayList<CommonDevice> mDataSet = new ArrayList<>();
    private OnItemClick onItemClick;
    private OnItemDoubleClick onItemDoubleClick;

    public interface OnItemClick {
        void onItemClick(int position);
    }

    public interface OnItemDoubleClick {
        void onItemDoubleClick(int position, float scale);
    }

    public VpPlayer1Adapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return this.mDataSet.size();
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_vp_one_mode, viewGroup, false);
        // The page index is stored on the view, so callers can find which page a view belongs to.
        view.setTag(Integer.valueOf(i));
        TextView textView = (TextView) view.findViewById(R.id.tvTips);
        LivePlayerView livePlayerView = (LivePlayerView) view.findViewById(R.id.livePlayerViewMode1);
        // One-based label, so the first of 3 devices shows "1/3".
        textView.setText((i + 1) + "/" + this.mDataSet.size());
        // The listener sends the captured page position i and ignores the index the view reports;
        // the scale from a double tap is passed through unchanged.
        livePlayerView.setCurrentDevice(this.context, this.mDataSet, i, new LivePlayerView.IGestureDetectListener() {
            @Override
            public void doubleClick(int index, float scale) {
                if (VpPlayer1Adapter.this.onItemDoubleClick != null) {
                    VpPlayer1Adapter.this.onItemDoubleClick.onItemDoubleClick(i, scale);
                }
            }

            @Override
            public void click(int index) {
                if (VpPlayer1Adapter.this.onItemClick != null) {
                    VpPlayer1Adapter.this.onItemClick.onItemClick(i);
                }
            }
        });
        // The view is both added to the container and returned as the page key, which
        // isViewFromObject matches by identity.
        viewGroup.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup viewGroup, int i, @NonNull Object obj) {
        // The key returned by instantiateItem is the view itself, so it can be removed directly.
        viewGroup.removeView((View) obj);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object obj) {
        return view == obj;
    }

    /**
     * Returns the adapter's own list, not a copy.
     */
    public List<CommonDevice> getData() {
        return this.mDataSet;
    }

    public void setData(List<CommonDevice> list) {
        // Always cleared first, so a null list leaves the pager with no devices; the pager is told either way.
        this.mDataSet.clear();
        if (list != null) {
            this.mDataSet.addAll(list);
        }
        notifyDataSetChanged();
    }

    public void setOnItemClick(OnItemClick onItemClick) {
        this.onItemClick = onItemClick;
    }

    public void setOnItemDoubleClick(OnItemDoubleClick onItemDoubleClick) {
        this.onItemDoubleClick = onItemDoubleClick;
    }
}
