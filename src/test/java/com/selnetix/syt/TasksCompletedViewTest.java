/*
 * Checks TasksCompletedView's drawing through a recording Canvas. When idle it shows a circle, 结束
 * and a full background ring. While pressed, the worker thread fills the progress ring, and a
 * release resets it at once. A full run calls the finish listener with 长按 and a full progress arc
 * before resetting. Removing the view from its window ends the worker thread.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.ViewGroup;

import com.selnetix.syt.activity.LoginActivity;
import com.selnetix.syt.views.widget.TasksCompletedView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TasksCompletedViewTest {

    /** What one draw of the view paints: circle, text and arcs with their colours and sizes. */
    private static String draw(TasksCompletedView view) {
        // Each overridden call appends one entry, so the joined string lists the circle, the text
        // and the arcs in the order they are painted.
        List<String> ops = new ArrayList<>();
        view.draw(new Canvas() {
            @Override
            public void drawCircle(float x, float y, float r, Paint p) {
                ops.add("circle " + r + " " + Integer.toHexString(p.getColor()));
            }

            @Override
            public void drawText(String text, float x, float y, Paint p) {
                ops.add(text + " " + Integer.toHexString(p.getColor()));
            }

            @Override
            public void drawArc(RectF oval, float start, float sweep, boolean center, Paint p) {
                ops.add("arc " + oval.width() + " " + sweep + " " + Integer.toHexString(p.getColor()) + " " + p.getStrokeWidth());
            }
        });
        return String.join(", ", ops);
    }

    @Test
    public void ringRunsToHundredThenFinishesAndResetsAndStopResetsAtOnce() throws Exception {
        Activity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TasksCompletedView view = new TasksCompletedView(host, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.circleColor, "#ff000001")
                .addAttribute(R.attr.circleTextColor, "#ff000002")
                .addAttribute(R.attr.radius, "40px")
                .addAttribute(R.attr.ringBgColor, "#ff000003")
                .addAttribute(R.attr.ringColor, "#ff000004")
                .addAttribute(R.attr.strokeWidth, "6px")
                .build());
        ViewGroup content = host.findViewById(android.R.id.content);
        content.addView(view);
        // The arc's oval is 92 wide, which matches 2 × (radius 40 + stroke 6); a 360 sweep in the
        // background colour is the empty ring.
        String idle = "circle 40.0 ff000001, 结束 ff000002, arc 92.0 360.0 ff000003 6.0";
        assertEquals(idle, draw(view));
        List<String> atFinish = new ArrayList<>();
        view.setOnTimerOnFinshListener(() -> atFinish.add(draw(view)));

        view.startThread();
        view.addProgress();
        // Once the progress colour ff000004 appears, the worker has begun filling the ring.
        AppRun.waitFor(() -> draw(view).contains("ff000004"));
        // Releasing restores the idle picture at once, without waiting for the worker.
        view.stopAddProgress();
        assertEquals(idle, draw(view));
        Thread.sleep(1000); // a later press must still reach the spinning thread
        AppRun.waitFor(() -> true);
        assertEquals(idle, draw(view));

        view.addProgress();
        AppRun.waitFor(() -> !atFinish.isEmpty());
        // At finish the text reads 长按 and the progress arc sweeps the full 360 over the background
        // ring; the idle picture returns afterwards.
        assertEquals("[circle 40.0 ff000001, 长按 ff000002, arc 92.0 360.0 ff000003 6.0, arc 92.0 360.0 ff000004 6.0]",
                atFinish.toString());
        assertEquals(idle, draw(view));

        // The worker thread ends when the view leaves its window.
        java.lang.reflect.Field field = TasksCompletedView.class.getDeclaredField("addThread");
        // The worker is a private field, read by reflection so the test can check that it stops.
        field.setAccessible(true);
        Thread worker = (Thread) field.get(view);
        content.removeView(view);
        worker.join(2000);
        assertFalse(worker.isAlive());
    }
}
