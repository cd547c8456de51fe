/*
 * Drives SimpleBaseAdapter through a minimal TextAdapter to check where new items go and that rows
 * are reused. It also checks that TagGroup reports the text of a tapped tag and stacks tags into
 * rows when they are too wide.
 */
package com.framework.common_lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.framework.common_lib.adapter.SimpleBaseAdapter;
import com.framework.common_lib.ui.tag_group.TagGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AdaptersTest {

    /** A list row that shows its item's text. */
    static class TextAdapter extends SimpleBaseAdapter<String> {
        /**
         * Counts the calls to getResId, which the test reads as the number of rows inflated.
         */
        int inflated;

        TextAdapter() {
            super(RuntimeEnvironment.getApplication());
        }

        @Override
        public int getResId() {
            // The test expects one call after two getView calls, one of which reuses the row, so
            // the layout is only asked for when a new row is inflated.
            inflated++;
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void bindDataView(ViewHolder holder, int position) {
            ((TextView) holder.findViewById(android.R.id.text1)).setText(mDataSet.get(position));
        }

        @Override
        public int getCount() {
            return mDataSet.size();
        }
    }

    @Test
    public void simpleAdapterPutsNewItemsOnTopAndReusesRows() {
        TextAdapter adapter = new TextAdapter();
        adapter.loadOneData("old");
        adapter.loadOneData(null);
        // Each loadOneData call puts its item at the front, and the null item is not kept, so the
        // data reads ["new", "old"].
        adapter.loadOneData("new");
        assertEquals(Arrays.asList("new", "old"), adapter.getData());

        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        View row = adapter.getView(0, null, parent);
        // Passing the row back as convertView returns the same view, now bound to position 1, so
        // it shows "old".
        assertSame(row, adapter.getView(1, row, parent));
        assertEquals("old", ((TextView) row.findViewById(android.R.id.text1)).getText().toString());
        assertEquals(1, adapter.inflated);
    }

    @Test
    public void tagGroupReportsTheTappedTagAndWrapsRows() {
        TagGroup group = new TagGroup(RuntimeEnvironment.getApplication(), null);
        List<String> tapped = new ArrayList<>();
        // The listener receives the text of the tapped tag.
        group.setOnTagClickListener(tapped::add);
        group.setTags(Arrays.asList("Kitchen", "Garage", "Study"));
        // Children keep the order given to setTags, so index 1 is "Garage".
        group.getChildAt(1).performClick();
        assertEquals(Arrays.asList("Garage"), tapped);

        // Wider than 10px, each tag takes a row of its own; the group is as tall as its rows.
        group.measure(View.MeasureSpec.makeMeasureSpec(10, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The group is laid out at its measured height so that child positions are final before
        // they are compared.
        group.layout(0, 0, 10, group.getMeasuredHeight());
        assertTrue(group.getChildAt(1).getTop() > group.getChildAt(0).getBottom());
        assertTrue(group.getChildAt(2).getTop() > group.getChildAt(1).getBottom());
        // The bottom of the last row equals the measured height, so nothing is added below the
        // rows.
        assertEquals(group.getChildAt(2).getBottom(), group.getMeasuredHeight());
    }
}
