/*
 * Tests TradeMapActivity against the stub backend. The category tabs load warehouse data for a
 * tid. The Baidu map shows coloured group markers that turn into warehouse markers on a tap or a
 * zoom in, and turn back on a zoom out. A selected warehouse opens a detail panel with routing
 * through installed map apps. Nav items and buttons open web pages or a pick-list dialog, and
 * unusable answers end in toasts. start builds the page, startAndWait also waits for the first
 * markers, and restore rewrites both data files after each test so that one test's setData changes
 * do not reach the next.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.model.LatLng;
import com.selnetix.syt.activity.TradeMapActivity;
import com.selnetix.syt.activity.WebviewActivity;
import com.selnetix.syt.bean.WarehouseBean;
import com.selnetix.syt.dialog.WarehousePopDialog;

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
import java.util.ArrayList;
import java.util.List;

import backend.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TradeMapActivityTest {
    /**
     * The stub backend's data files: DATA holds per-tid groups, warehouses and buttons, and SORT
     * holds the nav items and tabs.
     */
    static final String DATA = "index_liutongchu.json", SORT = "sort_liutongchu.json";
    final Application app = RuntimeEnvironment.getApplication();
    BackendServer backend;
    TradeMapActivity a;
    BaiduMap map;

    @Before
    public void setUp() {
        backend = AppRun.backend();
    }

    @After
    public void restore() throws Exception {
        for (String f : new String[]{DATA, SORT})
            backend.setData(f, new String(Files.readAllBytes(Paths.get("stubs/backend/data", f)), "UTF-8"));
    }

    void start() {
        a = Robolectric.buildActivity(TradeMapActivity.class, new Intent(app, TradeMapActivity.class)).setup().get();
        map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
    }

    void startAndWait() {
        start();
        AppRun.waitFor(() -> !map.getMarkers().isEmpty());
    }

    /**
     * Finds a child view inside the item at pos of a RecyclerView; the item must already be laid
     * out, or findViewByPosition returns null.
     */
    static View item(Activity a, int list, int pos, int id) {
        RecyclerView rv = a.findViewById(list);
        return rv.getLayoutManager().findViewByPosition(pos).findViewById(id);
    }

    /**
     * Each marker's label is the visible text of its icon view joined together, in marker order,
     * for example "金乡\n(3)" for a group.
     */
    static List<String> labels(BaiduMap map) {
        List<String> texts = new ArrayList<>();
        for (Marker m : map.getMarkers()) texts.add(String.join("", AppRun.visibleTexts(m.getIcon().getView())));
        return texts;
    }

    /**
     * Matches a marker by the name of the WarehouseBean stored under financeCangkuBean in its
     * extras, and returns null when no marker has that name.
     */
    static Marker marker(BaiduMap map, String name) {
        for (Marker m : map.getMarkers())
            if (name.equals(((WarehouseBean) m.getExtraInfo().get("financeCangkuBean")).getName())) return m;
        return null;
    }

    /**
     * Fill colour of the background behind the marker's text, which tells a selected warehouse
     * from the rest.
     */
    static int color(Marker m) {
        View text = m.getIcon().getView().findViewById(R.id.baidumap_custom_text);
        return ((GradientDrawable) text.getBackground()).getColor().getDefaultColor();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Takes the next started activity, requires it to be WebviewActivity, and returns the URL it
     * was asked to show.
     */
    String startedUrl() {
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(WebviewActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("targetUrl");
    }

    @Test
    public void categoriesGroupsThenWarehousesAndBack() {
        startAndWait();
        // On load the first nav item and the first tab are selected.
        assertTrue(item(a, R.id.rv_hor_first, 0, R.id.tv_title).isSelected());
        assertFalse(item(a, R.id.rv_hor_first, 1, R.id.tv_title).isSelected());
        assertTrue(item(a, R.id.rv_hor_second, 0, R.id.tv_value).isSelected());
        // tid 1's groups, each in its colour; the camera fits them
        assertEquals(List.of("金乡\n(3)", "兰陵\n(2)"), labels(map));
        View title = map.getMarkers().get(1).getIcon().getView().findViewById(R.id.tv_baidumap_group_marker_title);
        // Group colours come from the data: the second group's title is 0xFFFF3366 and the first
        // group's is 0xFF0066CC.
        assertEquals(0xFFFF3366, shadowOf((GradientDrawable) title.getBackground()).getLastSetColor());
        title = map.getMarkers().get(0).getIcon().getView().findViewById(R.id.tv_baidumap_group_marker_title);
        assertEquals(0xFF0066CC, shadowOf((GradientDrawable) title.getBackground()).getLastSetColor());
        assertEquals(View.GONE, a.findViewById(R.id.rl_warehouse_detail).getVisibility());
        // The camera centres on 34.965, 117.19 at a zoom below 10, and no warehouse panel shows
        // yet.
        assertEquals(34.965, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(117.19, map.getMapStatus().target.longitude, 1e-9);
        assertTrue(map.getMapStatus().zoom < 10);

        // Tapping a group replaces the two group markers with five warehouse markers and moves the
        // camera to zoom 12 at 35.07, 116.31.
        map.clickMarker(map.getMarkers().get(0));
        idle();
        assertEquals(5, map.getMarkers().size());
        assertEquals("金乡一号冷库", labels(map).get(0));
        assertEquals(12f, map.getMapStatus().zoom, 0);
        assertEquals(35.07, map.getMapStatus().target.latitude, 0);
        assertEquals(116.31, map.getMapStatus().target.longitude, 0);

        // Zooming to 9 brings the group markers back; zooming on to 8 leaves the marker list
        // unchanged while groups already show.
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(9));
        idle();
        assertEquals(List.of("金乡\n(3)", "兰陵\n(2)"), labels(map));
        List<Marker> groups = map.getMarkers();
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(8));
        idle();
        assertEquals(groups, map.getMarkers());

        // a tab tap selects it and loads its tid
        item(a, R.id.rv_hor_second, 1, R.id.tv_value).performClick();
        // The new tid's groups replace the old ones, seen here as 兰陵 with a count of 1.
        AppRun.waitFor(() -> labels(map).contains("兰陵\n(1)"));
        assertTrue(item(a, R.id.rv_hor_second, 1, R.id.tv_value).isSelected());
        assertFalse(item(a, R.id.rv_hor_second, 0, R.id.tv_value).isSelected());
    }

    @Test
    public void warehouseSelectionPanelAndNavigation() {
        startAndWait();
        map.clickMarker(map.getMarkers().get(0));
        map.clickMarker(marker(map, "金乡一号冷库"));
        View panel = a.findViewById(R.id.rl_warehouse_detail);
        // Tapping a warehouse shows the detail panel with an animation; tapping another fills the
        // panel with that warehouse's name and address and keeps all five markers.
        assertEquals(View.VISIBLE, panel.getVisibility());
        assertNotNull(panel.getAnimation());
        map.clickMarker(marker(map, "金乡二号冷库"));
        assertEquals(List.of("金乡二号冷库", "山东省济宁市金乡县鱼山街道28号"), AppRun.visibleTexts(panel).subList(0, 2));
        assertEquals(5, map.getMarkers().size());
        // Only the selected warehouse's label turns 0xFFE53935; the others stay 0xFF0066CC.
        assertEquals(0xFF0066CC, color(marker(map, "金乡一号冷库")));
        assertEquals(0xFFE53935, color(marker(map, "金乡二号冷库")));
        assertEquals(0xFF0066CC, color(marker(map, "金乡物流园库")));
        // A tap on empty map hides the panel.
        map.clickMap(new LatLng(35, 116));
        assertEquals(View.GONE, panel.getVisibility());

        // zooming out with a warehouse selected brings the groups back; the old selection is not drawn again
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(9));
        idle();
        assertEquals(2, map.getMarkers().size());
        map.clickMarker(map.getMarkers().get(0));
        map.clickMarker(marker(map, "金乡一号冷库"));
        assertEquals(5, map.getMarkers().size());
        // After re-entering, the earlier selection 二号 is drawn in the normal colour again.
        assertEquals(0xFF0066CC, color(marker(map, "金乡二号冷库")));

        TextView daohang = a.findViewById(R.id.tv_daohang);
        daohang.performClick();
        PopupWindow pop = shadowOf(app).getLatestPopupWindow();
        assertTrue(pop.isShowing());
        int[] ids = {R.id.tv_gaode, R.id.tv_baidu, R.id.tv_tengxu};
        String[] toasts = {"您还没有安装高德地图", "您还没有安装百度地图", "您还没有安装腾讯地图"};
        // With none of the three map apps installed, each entry only shows a toast and the popup
        // stays open; cancel closes it without starting anything.
        for (int i = 0; i < 3; i++) {
            pop.getContentView().findViewById(ids[i]).performClick();
            assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
        }
        assertTrue(pop.isShowing());
        pop.getContentView().findViewById(R.id.tv_cancel).performClick();
        assertFalse(pop.isShowing());
        assertNull(shadowOf(app).getNextStartedActivity());

        String[] packages = {"com.autonavi.minimap", "com.baidu.BaiduMap", "com.tencent.map"};
        List<Uri> routes = new ArrayList<>();
        // Each package is installed before its entry is tapped, so the popup closes and a route
        // intent starts, whose Uri is kept.
        for (int i = 0; i < 3; i++) {
            PackageInfo info = new PackageInfo();
            info.packageName = packages[i];
            shadowOf(app.getPackageManager()).installPackage(info);
            daohang.performClick();
            pop = shadowOf(app).getLatestPopupWindow();
            pop.getContentView().findViewById(ids[i]).performClick();
            assertFalse(pop.isShowing());
            routes.add(shadowOf(app).getNextStartedActivity().getData());
        }
        Uri amap = routes.get(0);
        assertEquals("金乡一号冷库", amap.getQueryParameter("dname"));
        double dlat = Double.parseDouble(amap.getQueryParameter("dlat"));
        double dlon = Double.parseDouble(amap.getQueryParameter("dlon"));
        // The AMap route gets coordinates within 0.01 of 35.071, 116.302 but not equal to them,
        // while the Baidu and Tencent routes carry 35.071,116.302 unchanged.
        assertTrue(dlat != 35.071 && Math.abs(dlat - 35.071) < 0.01);
        assertTrue(dlon != 116.302 && Math.abs(dlon - 116.302) < 0.01);
        assertTrue(routes.get(1).getQueryParameter("destination").startsWith("name:金乡一号冷库|latlng:35.071,116.302|"));
        assertEquals("金乡一号冷库", routes.get(2).getQueryParameter("to"));
        assertEquals("35.071,116.302", routes.get(2).getQueryParameter("tocoord"));
    }

    @Test
    public void navItemsButtonsAndPopList() {
        startAndWait();
        // Tapping the nav item that is already selected opens nothing; the second item opens its
        // web URL.
        item(a, R.id.rv_hor_first, 0, R.id.tv_title).performClick();
        assertNull(shadowOf(app).getNextStartedActivity());
        item(a, R.id.rv_hor_first, 1, R.id.tv_title).performClick();
        assertEquals("https://h5.example/nav/finance", startedUrl());

        assertEquals(List.of("入库须知", "模拟交易", "联系客服"), AppRun.visibleTexts(a.findViewById(R.id.rv_button)));
        item(a, R.id.rv_button, 0, R.id.tv_title).performClick();
        assertEquals("https://h5.example/ltc/rules", startedUrl());
        item(a, R.id.rv_button, 1, R.id.tv_title).performClick();
        // The second button opens a WarehousePopDialog titled after the button, with two entries;
        // picking entry 1 closes it and opens that entry's URL.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof WarehousePopDialog && dialog.isShowing());
        assertEquals("模拟交易", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        ListView list = dialog.findViewById(R.id.lv_pop);
        assertEquals(2, list.getCount());
        list.performItemClick(null, 1, 1);
        assertFalse(dialog.isShowing());
        assertEquals("https://h5.example/ltc/sim/sell", startedUrl());

        // an empty buttonlist keeps the buttons
        RecyclerView.Adapter<?> buttons = ((RecyclerView) a.findViewById(R.id.rv_button)).getAdapter();
        // Data for tid "2", which the second tab loads, with one group of zero warehouses and an
        // empty buttonlist.
        backend.setData(DATA, "{\"2\":{\"cangkulist\":[],\"cangkugroup\":[{\"name\":\"X\",\"num\":0,\"color\":\"0x000000\"," +
                "\"lat\":30,\"lng\":110,\"showCangkuZoom\":\"12\"}],\"buttonlist\":[],\"showGroupZoom\":10}}");
        item(a, R.id.rv_hor_second, 1, R.id.tv_value).performClick();
        AppRun.waitFor(() -> labels(map).contains("X\n(0)"));
        assertSame(buttons, ((RecyclerView) a.findViewById(R.id.rv_button)).getAdapter());
    }

    @Test
    public void failedAndUnusableAnswersShowToasts() {
        // An empty DATA object leaves the tid without data, which ends in the no-data toast.
        backend.setData(DATA, "{}");
        start();
        AppRun.waitFor(() -> "未找到该分类的数据".equals(ShadowToast.getTextOfLatestToast()));
        // A SORT answer with an empty tab list cannot be used, so the page shows a parse-error
        // toast and draws no markers.
        backend.setData(SORT, "{\"nav\":[{\"title\":\"a\",\"url\":\"u\",\"selected\":\"1\"}],\"tab\":[]}");
        start();
        AppRun.waitFor(() -> "解析出现错误，请向客服人员联系！".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(map.getMarkers().isEmpty());
    }
}
