/*
 * Checks the main screen's home content against data the backend serves: the icons, hot titles,
 * banner, top image and news rows, plus the links each of them opens. Each test writes JSON into
 * the backend with setData before startHome builds MainActivity, which loads that content; @After
 * puts back the files from stubs/backend/data so later tests see the defaults. Taps go through
 * click, which idles the main looper, and opened consumes the recorded start of WebviewActivity to
 * read its targetUrl. The backend is shared across tests, which is why every test's data is
 * rewritten and restored.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.selnetix.syt.activity.MainActivity;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.dialog.DataNavDialog;
import com.selnetix.syt.views.widget.PullToRefreshNestedScrollView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class DataFragmentTest {
    // The backend parses data leniently: single quotes and bare keys are fine.
    private static final String ICONS = "{iconlist:[{title:'图一',url:'u/i0'},{title:'图二',url:'u/i1'},"
            + "{title:'图三',url:'u/i2'},{title:'图四',url:'u/i3'}],hotlist:[{title:'热点甲',url:'u/h0',color_poz:2},"
            + "{title:'热点乙',url:'u/h1',color_poz:0}],";
    /**
     * ICONS ends with a comma and no closing brace, so it is always completed with a bannerlist
     * and "}"; FULL adds two banners and a top image.
     */
    private static final String FULL = ICONS + "bannerlist:[{img:'b0',url:'u/b0'},{img:'b1',url:'u/b1'}],"
            + "topimg:{img:'t',url:'u/top'}}";
    private BackendServer backend;
    private Application app;
    private MainActivity main;

    @Before
    public void setUp() {
        backend = AppRun.backend();
        app = RuntimeEnvironment.getApplication();
        // The default news: a full row, one with empty dt and viewnum, and an ad row with isad 2.
        backend.setData("index_news.json", "{newslist:[{title:'新闻一',desc:'摘要',dt:'05-12',viewnum:'12',url:'u/n0',isad:0},"
                + "{title:'新闻二',desc:'摘要二',dt:'',viewnum:'',url:'u/n1',isad:0},{title:'广告',url:'u/ad',isad:2}]}");
    }

    @After
    public void restore() throws Exception {
        // Writing the files back matters because setData changes the backend for every test that
        // follows.
        for (String name : new String[]{"index_data.json", "index_news.json", "index_nav.json"}) {
            backend.setData(name, new String(Files.readAllBytes(Paths.get("stubs/backend/data", name)), "UTF-8"));
        }
    }

    private <T extends View> T view(int id) {
        // The cast is unchecked, so a wrong type fails only where the result is used.
        return main.findViewById(id);
    }

    private List<String> texts(int id) {
        return AppRun.visibleTexts(view(id));
    }

    /** The hot title shown: Robolectric's ViewAnimator shadow keeps TextSwitcher writing its second child. */
    private String hot() {
        return ((TextView) ((ViewGroup) view(R.id.ts_hot)).getChildAt(1)).getText().toString();
    }

    private RecyclerView list() {
        return view(R.id.recyclerView);
    }

    private void startHome() {
        // Setting up the activity starts its home requests; their answers arrive as the looper
        // runs in AppRun.waitFor.
        main = Robolectric.buildActivity(MainActivity.class, new Intent(app, MainActivity.class)).setup().get();
    }

    /** Idles after each tap: ButterKnife re-enables its debounced clicks through the main looper. */
    private void click(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the view and returns the url of the WebviewActivity it opened. */
    private String open(View v) {
        click(v);
        return opened();
    }

    private String opened() {
        // Consumes one recorded start; this fails on null if the tap started nothing.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("targetUrl");
    }

    @Test
    public void homePageShowsBackendContentAndOpensItsLinks() throws InterruptedException {
        backend.setData("index_data.json", FULL);
        startHome();
        // Waits for both requests: three news rows and the first hot title.
        AppRun.waitFor(() -> list().getChildCount() == 3 && hot().equals("热点甲"));
        // The first text under each icon follows the iconlist order: dongtai, gongying, xiaohao,
        // fenxi.
        assertEquals(Arrays.asList("图一", "图二", "图三", "图四"), Arrays.asList(
                texts(R.id.tv_dongtai).get(0), texts(R.id.tv_gongying).get(0), texts(R.id.tv_xiaohao).get(0),
                texts(R.id.tv_fenxi).get(0)));
        ViewGroup banner = view(R.id.bannerView);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        // Two banners give more than two pages, the extra ones for looping, while one banner later
        // gives exactly one.
        assertTrue(pager.getAdapter().getCount() > 2);
        // The banner's second child is the indicator, with one dot per banner.
        assertEquals(2, ((ViewGroup) banner.getChildAt(1)).getChildCount());
        assertEquals(View.VISIBLE, banner.getChildAt(1).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.iv_top_img).getVisibility());
        // The first hot title has color_poz 2, which marks the third icon (xiaohao) and leaves the
        // first icon's marker invisible.
        assertEquals(View.VISIBLE, view(R.id.iv_xiaohao_color_poz).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.iv_dongtai_color_poz).getVisibility());
        assertEquals(Arrays.asList("新闻一", "摘要", "05-12", "12"), AppRun.visibleTexts(list().getChildAt(0)));

        // The icon's label and its image both open the icon's url; iv_fenxi is the fourth icon, so
        // it opens "u/i3".
        assertEquals("u/i0", open(view(R.id.tv_dongtai)));
        assertEquals("u/i3", open(view(R.id.iv_fenxi)));
        assertEquals("u/top", open(view(R.id.iv_top_img)));
        // The first pager page shows banner b0 and opens its url.
        assertEquals("u/b0", open(pager.getChildAt(0)));
        assertEquals("u/n0", open(list().getChildAt(0).findViewById(R.id.rl_data)));
        // The next hot title moves the marker and the tap target (a switch every 3 s).
        AppRun.waitFor(() -> hot().equals("热点乙"));
        // The second hot title has color_poz 0, so the marker moves to the first icon (dongtai).
        assertEquals(View.VISIBLE, view(R.id.iv_dongtai_color_poz).getVisibility());
        assertEquals(View.INVISIBLE, view(R.id.iv_xiaohao_color_poz).getVisibility());
        // The switcher now opens the url of the hot title it shows.
        assertEquals("u/h1", open(view(R.id.ts_hot)));

        // Once out of its window, the hot title switches no more.
        ViewGroup ts = view(R.id.ts_hot);
        ((ViewGroup) ts.getParent()).removeView(ts);
        // A real 3.1 s sleep outlasts one 3 s switch period before the looper is idled.
        Thread.sleep(3100);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("热点乙", ((TextView) ts.getChildAt(1)).getText().toString());
    }

    @Test
    public void adAndEmptyFieldRowsChangeBatchAndPullDownRefresh() {
        backend.setData("index_data.json", FULL);
        startHome();
        AppRun.waitFor(() -> list().getChildCount() == 3);
        // The row whose dt and viewnum are empty shows only title and desc, with the time and view
        // icons GONE.
        View bare = list().getChildAt(1);
        assertEquals(Arrays.asList("新闻二", "摘要二"), AppRun.visibleTexts(bare));
        assertEquals(View.GONE, bare.findViewById(R.id.iv_time).getVisibility());
        assertEquals(View.GONE, bare.findViewById(R.id.iv_see).getVisibility());
        View ad = list().getChildAt(2);
        // A row with isad 2 hides the news layout and shows the ad layout, which opens the ad's
        // url.
        assertEquals(View.GONE, ad.findViewById(R.id.rl_data).getVisibility());
        assertEquals(View.VISIBLE, ad.findViewById(R.id.ll_ad).getVisibility());
        assertEquals("u/ad", open(ad.findViewById(R.id.ll_ad)));

        backend.setData("index_news.json", "{newslist:[{title:'新闻三',url:'u/n3',isad:0}]}");
        // Changing the batch fetches only the news, so the list drops to the single new row.
        click(view(R.id.tv_change_a_batch));
        AppRun.waitFor(() -> list().getChildCount() == 1);
        assertEquals("新闻三", AppRun.visibleTexts(list().getChildAt(0)).get(0));

        // Pull down: both requests again; one banner neither loops nor shows the indicator; no top image.
        backend.setData("index_data.json", ICONS + "bannerlist:[{img:'b2',url:'u/b2'}]}");
        // The isad 1 item and the item without a url still make two normal rows.
        backend.setData("index_news.json", "{newslist:[{title:'新闻四',url:'u/n4',isad:1},{title:'五',isad:0}]}");
        PullToRefreshNestedScrollView pull = view(R.id.pullToRefreshScrollView);
        // Triggers a refresh in code, which asks for both the home data and the news again.
        pull.setRefreshing();
        ViewGroup banner = view(R.id.bannerView);
        ViewPager pager = (ViewPager) banner.getChildAt(0);
        AppRun.waitFor(() -> list().getChildCount() == 2 && pager.getAdapter().getCount() == 1);
        assertEquals(View.GONE, banner.getChildAt(1).getVisibility());
        assertEquals(View.GONE, view(R.id.iv_top_img).getVisibility());
        // The refresh indicator stays on after the data arrives and clears only after a second of
        // looper time.
        assertTrue(pull.isRefreshing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertFalse(pull.isRefreshing());
    }

    @Test
    public void loadErrorRetryAndParseError() {
        backend.setData("index_data.json", "{"); // the backend answers code 500 "服务器内部错误"
        startHome();
        // A failed home request shows the load-error layout and toasts the server's message.
        AppRun.waitFor(() -> view(R.id.ll_loadError).getVisibility() == View.VISIBLE);
        assertEquals("服务器内部错误", ShadowToast.getTextOfLatestToast());

        // An empty bannerlist hides the whole banner view, as the retry below shows.
        backend.setData("index_data.json", ICONS + "bannerlist:[]}");
        backend.setData("index_news.json", "{newslist:[{title:'新闻三',url:'u/n3',isad:0}]}");
        click(view(R.id.btn_retry));
        AppRun.waitFor(() -> texts(R.id.tv_fenxi).contains("图四") && list().getChildCount() == 1);
        assertEquals(View.GONE, view(R.id.ll_loadError).getVisibility());
        assertEquals(View.GONE, view(R.id.bannerView).getVisibility());

        // This data has only three icons, no hot list and no urls; the app reports it as a parse
        // error by toast while the load-error layout stays hidden.
        backend.setData("index_data.json", "{iconlist:[{title:'一'},{title:'二'},{title:'三'}],bannerlist:[]}");
        click(view(R.id.btn_retry));
        AppRun.waitFor(() -> "解析出现错误，请向客服人员联系！".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, view(R.id.ll_loadError).getVisibility());
    }

    @Test
    public void searchShowsNavDialogOrToast() {
        // Only the first entry has a color, so only its label is tinted.
        backend.setData("index_nav.json", "{navlist:[{title:'价格',url:'u/p',color:'#FF0000'},{title:'库存',url:'u/s'}]}");
        startHome();
        click(view(R.id.ll_search));
        AppRun.waitFor(() -> ShadowDialog.getLatestDialog() instanceof DataNavDialog);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ViewGroup grid = dialog.findViewById(R.id.oftenGridview1);
        assertEquals(Arrays.asList("价格", "库存"), AppRun.visibleTexts(grid));
        // An opaque red that matches the color string '#FF0000'.
        assertEquals(0xFFFF0000, ((TextView) grid.getChildAt(0)).getCurrentTextColor());
        assertTrue(((TextView) grid.getChildAt(1)).getCurrentTextColor() != 0xFFFF0000);

        // A finger tap on the second cell (performClick on the label would skip the grid).
        View cell = grid.getChildAt(1);
        // Child left and top are in the grid's coordinates, so the point lies 5 px inside the
        // second cell.
        float x = cell.getLeft() + 5, y = cell.getTop() + 5;
        long t = SystemClock.uptimeMillis();
        // Down and up at the same point, 50 ms apart, make a tap the grid itself handles.
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        grid.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
        // Looper time lets the grid's posted click run and dismiss the dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        assertEquals("u/s", opened());
        assertFalse(dialog.isShowing());

        // With a null navlist the app shows a toast and builds no dialog, so the latest dialog is
        // still the one above.
        backend.setData("index_nav.json", "{navlist:null}");
        click(view(R.id.ll_search));
        AppRun.waitFor(() -> "未查询到分类数据，请和管理员联系！".equals(ShadowToast.getTextOfLatestToast()));
        assertSame(dialog, ShadowDialog.getLatestDialog());
    }
}
