/*
 * Lets a ViewPager show four devices per page. Each page inflates item_vp_four_mode, tags the view
 * with its page index, labels it "page/total" and gives four LivePlayerViews the full device list
 * with four consecutive indices. Every view uses the same gesture listener, which passes the index
 * each view reports to the registered click or double-tap callback. setData copies the given
 * devices into the adapter's own list.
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

public class VpPlayer4Adapter extends PagerAdapter {
    private Context context;
    /**
     * Created once and only cleared or filled by setData.
     */
    private ArrayList<CommonDevice> mDataSet = new ArrayList<>();
    private OnItemClick onItemClick;
    private OnItemDoubleClick onItemDoubleClick;

    public interface OnItemClick {
        void onItemClick(int index);
    }

    public interface OnItemDoubleClick {
        void onItemDoubleClick(int index, float scale);
    }

    public VpPlayer4Adapter(Context context) {
        this.context = context;
    }

    // One page per four devices, always at least one page
    @Override
    public int getCount() {
        if (this.mDataSet == null || this.mDataSet.size() == 0) {
            return 1;
        }
        // One to four devices fit on a single page.
        if (this.mDataSet.size() <= 4) {
            return 1;
        }
        // Rounds up: 8 devices give 2 pages, and 9 give 9 / 4 = 2 plus 1 for the remainder, 3
        // pages.
        return this.mDataSet.size() % 4 == 0 ? this.mDataSet.size() / 4 : (this.mDataSet.size() / 4) + 1;
    }

    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup viewGroup, final int i) {
        View view = LayoutInflater.from(this.context).inflate(R.layout.item_vp_four_mode, viewGroup, false);
        view.setTag(Integer.valueOf(i));
        TextView textView = (TextView) view.findViewById(R.id.tvTips);
        LivePlayerView livePlayerView = (LivePlayerView) view.findViewById(R.id.livePlayerView0);
        LivePlayerView livePlayerView2 = (LivePlayerView) view.findViewById(R.id.livePlayerView1);
        LivePlayerView livePlayerView3 = (LivePlayerView) view.findViewById(R.id.livePlayerView2);
        LivePlayerView livePlayerView4 = (LivePlayerView) view.findViewById(R.id.livePlayerView3);
        // Uses getCount rather than the list size, so with no devices the single page reads "1/1".
        textView.setText((i + 1) + "/" + getCount());
        // Page i covers indices i × 4 to i × 4 + 3; with 9 devices, page 2 passes 8, 9, 10 and 11
        // although only index 8 exists.
        int firstIndex = i * 4;
        livePlayerView.setCurrentDevice(this.context, this.mDataSet, firstIndex, this.iGestureDetectListener);
        livePlayerView2.setCurrentDevice(this.context, this.mDataSet, firstIndex + 1, this.iGestureDetectListener);
        livePlayerView3.setCurrentDevice(this.context, this.mDataSet, firstIndex + 2, this.iGestureDetectListener);
        livePlayerView4.setCurrentDevice(this.context, this.mDataSet, firstIndex + 3, this.iGestureDetectListener);
        viewGroup.addView(view);
        return view;
    }

    /**
     * One listener object is shared by every view on every page, and it passes on the index each
     * view reports, not the page position as the one-per-page adapter does.
     */
    LivePlayerView.IGestureDetectListener iGestureDetectListener = new LivePlayerView.IGestureDetectListener() {
        @Override
        public void doubleClick(int index, float scale) {
            if (VpPlayer4Adapter.this.onItemDoubleClick != null) {
                VpPlayer4Adapter.this.onItemDoubleClick.onItemDoubleClick(index, scale);
            }
        }

        @Override
        public void click(int index) {
            if (VpPlayer4Adapter.this.onItemClick != null) {
                VpPlayer4Adapter.this.onItemClick.onItemClick(index);
            }
        }
    };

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
