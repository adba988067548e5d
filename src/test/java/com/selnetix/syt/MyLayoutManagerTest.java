/*
 * Checks that MyLayoutManager sizes a RecyclerView from its content. An empty list measures to
 * zero height. Five fixed 80-pixel items under an AT_MOST 1000 height spec measure to 200 pixels,
 * and the width follows the EXACTLY 300 spec.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.selnetix.syt.activity.LoginActivity;
import com.selnetix.syt.manager.MyLayoutManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyLayoutManagerTest {

    @Test
    public void listIsHalfTheItemCountTimesTheFirstItemHeight() {
        Activity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // A one-element array lets the anonymous adapter read a count that the test changes after
        // the adapter is set; a plain local would have to stay effectively final.
        int[] count = {0};
        RecyclerView list = new RecyclerView(host);
        list.setLayoutManager(new MyLayoutManager(host, 5));
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int type) {
                View item = new View(host);
                // Every item is 80 px high through its layout params, which sets the scale of the
                // expected heights.
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 80));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return count[0];
            }
        });
        // Measured before its data has come, the list is empty and takes no height.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(0, list.getMeasuredHeight());

        // Raising the count and notifying the adapter makes the next measure lay out five items
        // instead of none.
        count[0] = 5;
        list.getAdapter().notifyDataSetChanged();
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.AT_MOST));
        assertEquals(300, list.getMeasuredWidth());
        // 200 is half of 5 × 80 = 400, the full height of the five items, and stays under the 1000
        // limit.
        assertEquals(200, list.getMeasuredHeight());
    }
}
