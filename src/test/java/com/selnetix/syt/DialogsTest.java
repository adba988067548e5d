/*
 * Shows the privacy, cancel and confirm/cancel dialogs on a login screen and checks their texts,
 * links and button behavior. Every test builds its own host activity, and the clicks list records
 * the order in which listeners ran. The tests show that a listener set on a button replaces that
 * button's default dismiss, so the dialog stays up after its listener runs.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.selnetix.syt.activity.LoginActivity;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.dialog.CancelDialog;
import com.selnetix.syt.dialog.ConCanlContentDialog;
import com.selnetix.syt.dialog.PrivacyDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DialogsTest {

    /**
     * JUnit builds a new instance for each test, so each test gets a fresh host and an empty
     * clicks list.
     */
    private final Activity host = Robolectric.buildActivity(LoginActivity.class).setup().get();
    private final List<String> clicks = new ArrayList<>();

    private String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void privacyLinksOpenPagesListenersReplaceDefaultsAndOutsideTouchKeepsIt() {
        PrivacyDialog dialog = new PrivacyDialog(host);
        dialog.show();
        Spanned content = (Spanned) ((TextView) dialog.findViewById(R.id.tv_content)).getText();
        // Each pair holds the link text and the page name expected in the opened url.
        String[][] links = {{"《服务协议》", "agreement"}, {"《隐私政策》", "privacy"}};
        for (String[] link : links) {
            int at = content.toString().indexOf(link[0]);
            // Both link texts are six chars long, so the range from the text's start covers
            // exactly one link.
            ClickableSpan[] spans = content.getSpans(at, at + 6, ClickableSpan.class);
            assertEquals(1, spans.length);
            // The span covers exactly the link text, no more and no less.
            assertEquals(link[0], content.subSequence(content.getSpanStart(spans[0]), content.getSpanEnd(spans[0])).toString());
            spans[0].onClick(dialog.findViewById(R.id.tv_content));
            // The span starts WebviewActivity from the host; this reads that recorded start.
            Intent opened = shadowOf(host).getNextStartedActivity();
            assertEquals(WebviewActivity.class.getName(), opened.getComponent().getClassName());
            // targetUrl is the fixed base followed by the page name and ".asp".
            assertEquals("https://app.example/v1/" + link[1] + ".asp", opened.getStringExtra("targetUrl"));
        }

        // A touch outside the window does not cancel this dialog.
        dialog.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_OUTSIDE, -50, -50, 0));
        assertTrue(dialog.isShowing());
        // The cast selects the dialog's own View.OnClickListener overload rather than Dialog's
        // cancel listener.
        dialog.setOnCancelListener((View.OnClickListener) v -> clicks.add("cancel"));
        dialog.setOnConfirmListener(v -> clicks.add("confirm"));
        dialog.findViewById(R.id.negativeButton).performClick();
        dialog.findViewById(R.id.positiveButton).performClick();
        assertEquals("[cancel, confirm]", clicks.toString());
        // With both listeners set, neither button dismisses the dialog.
        assertTrue(dialog.isShowing());
    }

    @Test
    public void cancelDialogShowsTextAndButtonDismissesOrRunsListener() {
        CancelDialog dialog = new CancelDialog(host, "已取消");
        dialog.show();
        assertEquals("已取消", text(dialog, R.id.tv_content));
        dialog.findViewById(R.id.negativeButton).performClick();
        // Without a listener the button dismisses the dialog.
        assertFalse(dialog.isShowing());

        CancelDialog other = new CancelDialog(host, "x");
        other.setOnCancelListener((View.OnClickListener) v -> clicks.add("cancel"));
        other.show();
        other.findViewById(R.id.negativeButton).performClick();
        assertEquals("[cancel]", clicks.toString());
        // With a listener the button runs it and leaves the dialog showing.
        assertTrue(other.isShowing());
    }

    @Test
    public void conCanlDialogShowsContentAndLabelsCancelDismissesConfirmRuns() {
        // An empty cancel label and a null confirm label each fall back to the default label, as
        // the two assertions below show.
        ConCanlContentDialog named = new ConCanlContentDialog(host, "内容", "好", "");
        ConCanlContentDialog other = new ConCanlContentDialog(host, "c", null, "不要");
        // Texts and labels are set in the constructor, so they can be read before show.
        assertEquals("内容", text(named, R.id.tv_content));
        assertEquals("好 取消", text(named, R.id.positiveButton) + " " + text(named, R.id.negativeButton));
        assertEquals("确定 不要", text(other, R.id.positiveButton) + " " + text(other, R.id.negativeButton));

        named.setOnConfirmListener(v -> clicks.add("confirm"));
        named.show();
        named.findViewById(R.id.positiveButton).performClick();
        assertEquals("[confirm]", clicks.toString());
        // The confirm listener runs without dismissing, while cancel still dismisses.
        assertTrue(named.isShowing());
        named.findViewById(R.id.negativeButton).performClick();
        assertFalse(named.isShowing());
    }
}
