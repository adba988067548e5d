/*
 * Checks the warehouse map page against the backend prepared by AppRun.backend. The first item in
 * each horizontal category list starts selected, and the map shows group markers labelled with a
 * name and a count. Choosing another second-level category narrows the groups. Clicking a group
 * zooms in and swaps it for its warehouse markers, and clicking a warehouse opens its detail panel
 * and recolours the markers. Zooming back out regroups the markers and hides the panel. Item,
 * label, marker, colour and idle helpers come from TradeMapActivityTest.
 */
package com.selnetix.syt;

import static com.selnetix.syt.TradeMapActivityTest.color;
import static com.selnetix.syt.TradeMapActivityTest.idle;
import static com.selnetix.syt.TradeMapActivityTest.item;
import static com.selnetix.syt.TradeMapActivityTest.labels;
import static com.selnetix.syt.TradeMapActivityTest.marker;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.selnetix.syt.activity.WareHouseMapActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WareHouseMapActivityTest {

    @Test
    public void categoriesGroupsWarehousesAndDetail() {
        AppRun.backend();
        WareHouseMapActivity a = Robolectric.buildActivity(WareHouseMapActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), WareHouseMapActivity.class)).setup().get();
        BaiduMap map = ((MapView) a.findViewById(R.id.bmapView)).getMap();
        // Markers appear only after the backend answers, so wait for the first before reading
        // selection or labels.
        AppRun.waitFor(() -> !map.getMarkers().isEmpty());
        assertTrue(item(a, R.id.rv_hor_first, 0, R.id.tv_title).isSelected());
        assertTrue(item(a, R.id.rv_hor_second, 0, R.id.tv_value).isSelected());
        // tid 11's groups
        assertEquals(List.of("金乡\n(3)", "兰陵\n(2)", "杞县\n(2)"), labels(map));
        // The title view inside the third group marker's icon is read to check the background fill
        // colour it was given.
        View title = map.getMarkers().get(2).getIcon().getView().findViewById(R.id.tv_baidumap_group_marker_title);
        assertEquals(0xFF33AA66, shadowOf((GradientDrawable) title.getBackground()).getLastSetColor());
        // The camera starts centred at 34.81, 116.425, compared to within 1e-9.
        assertEquals(34.81, map.getMapStatus().target.latitude, 1e-9);
        assertEquals(116.425, map.getMapStatus().target.longitude, 1e-9);
        assertEquals(List.of("入库须知", "模拟交易", "联系客服"), AppRun.visibleTexts(a.findViewById(R.id.rv_button)));

        // Picking the second value of the second list reloads the groups, leaving just one, and
        // the first value loses its selection.
        item(a, R.id.rv_hor_second, 1, R.id.tv_value).performClick();
        AppRun.waitFor(() -> labels(map).equals(List.of("杞县\n(2)")));
        assertFalse(item(a, R.id.rv_hor_second, 0, R.id.tv_value).isSelected());

        // The single remaining group is marker 0. Clicking it zooms to 12, centres at latitude
        // 34.55, and replaces the group marker with its two warehouses.
        map.clickMarker(map.getMarkers().get(0));
        idle();
        assertEquals(List.of("杞县中心冷库", "杞县西库"), labels(map));
        assertEquals(12f, map.getMapStatus().zoom, 0);
        assertEquals(34.55, map.getMapStatus().target.latitude, 0);

        // Selecting one warehouse and then the other leaves only the last one in the selected
        // colour. The first goes back to the plain colour, and no extra marker is added: the count
        // stays 2.
        map.clickMarker(marker(map, "杞县西库"));
        map.clickMarker(marker(map, "杞县中心冷库"));
        View panel = a.findViewById(R.id.rl_warehouse_detail);
        assertEquals(List.of("杞县中心冷库", "河南省开封市杞县城关镇建设路6号", "导航"), AppRun.visibleTexts(panel));
        assertEquals(0xFFE53935, color(marker(map, "杞县中心冷库")));
        assertEquals(0xFF0066CC, color(marker(map, "杞县西库")));
        assertEquals(2, map.getMarkers().size());

        // Zooming out to 9 leaves warehouse level: the markers fold back into their group and the
        // detail panel is hidden.
        map.setMapStatus(MapStatusUpdateFactory.zoomTo(9));
        idle();
        assertEquals(List.of("杞县\n(2)"), labels(map));
        assertEquals(View.GONE, panel.getVisibility());
    }
}
