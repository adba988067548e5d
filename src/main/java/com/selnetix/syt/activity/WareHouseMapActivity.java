/*
 * Shows warehouses on a Baidu map, grouped by area, with category bars above the map. onCreate
 * prepares the map and both horizontal lists. sort_cangku then loads the nav and tab items,
 * selects the first of each and chains into index_finance. index_finance loads the groups and
 * warehouses for the selected tab and draws group markers. Tapping a group swaps in that group's
 * warehouse markers and zooms in. Tapping a warehouse opens a sliding detail panel and highlights
 * its marker. Zooming back out below the server's threshold restores the groups. selectGroupBean
 * and lastSelectWarehouseMarker carry this state between the listeners.
 */
package com.selnetix.syt.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;
import com.bumptech.glide.Glide;
import com.google.gson.reflect.TypeToken;
import com.gyf.immersionbar.ImmersionBar;
import com.selnetix.syt.R;
import com.selnetix.syt.adapter.SortHorAdapter;
import com.selnetix.syt.adapter.WarehouseNavHorAdapter;
import com.selnetix.syt.adapter.WarehouseVerticalButtonsAdapter;
import com.selnetix.syt.bean.SortBean;
import com.selnetix.syt.bean.WarehouseBean;
import com.selnetix.syt.bean.WarehouseButtonBean;
import com.selnetix.syt.bean.WarehouseGroupBean;
import com.selnetix.syt.bean.WarehouseNavBean;
import com.selnetix.syt.bean.WarehousePopBean;
import com.selnetix.syt.bean.WarehouseResBean;
import com.selnetix.syt.bean.WarehouseSortResBean;
import com.selnetix.syt.dialog.NavigationPopwidow;
import com.selnetix.syt.dialog.WarehousePopDialog;
import com.selnetix.syt.manager.CenterLayoutManager;
import com.selnetix.syt.retrofit.Api;
import com.selnetix.syt.retrofit.BaseResponse;
import com.selnetix.syt.retrofit.HttpUtil;
import com.selnetix.syt.retrofit.NetCallBack;
import com.selnetix.syt.utils.DataUtils;
import com.selnetix.syt.utils.FileUtil;
import com.selnetix.syt.utils.ViewUtil;
import com.selnetix.syt.views.widget.RoundImageView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class WareHouseMapActivity extends BaseActivity {
    @BindView(R.id.iv_warehouse)
    RoundImageView iv_warehouse;
    @BindView(R.id.rv_hor_first)
    RecyclerView rv_hor_first;
    @BindView(R.id.rv_hor_second)
    RecyclerView rv_hor_second;
    @BindView(R.id.rv_button)
    RecyclerView rv_button;
    @BindView(R.id.rl_warehouse_detail)
    LinearLayout rl_warehouse_detail;
    @BindView(R.id.bmapView)
    MapView mMapView;
    private Context mContext;
    private BaiduMap mBaiduMap;
    /**
     * Warehouses for the current tab, replaced by each index_finance response and drawn only after
     * a group is tapped.
     */
    private List<WarehouseBean> warehouseBeanList;
    private List<WarehouseGroupBean> warehouseGroupBeanList;
    /**
     * Non-null only while a group's individual warehouses are on the map; set by a group-marker
     * tap and cleared on zoom-out or reload.
     */
    private WarehouseGroupBean selectGroupBean;
    /**
     * Zoom level from the server; while a group is open, finishing a camera move below this level
     * brings back the group markers.
     */
    private int showGroupZoom;

    //cangku相关
    @BindView(R.id.tv_warehouse_name)
    TextView tv_warehouse_name;
    @BindView(R.id.tv_address)
    TextView tv_address;
    @BindView(R.id.tv_daohang)
    TextView tv_daohang;
    /**
     * The red, highlighted marker of the warehouse whose details are shown; it becomes stale
     * whenever the map is cleared, so addWarehouseMarkers resets it.
     */
    private Marker lastSelectWarehouseMarker;


    private List<WarehouseNavBean> firstSortBeanList;
    private WarehouseNavHorAdapter firstSortHorAdapter;
    private List<SortBean> secondSortBeanList;

    private SortHorAdapter secondSortHorAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImmersionBar.with(this).statusBarDarkFont(false).init();
        setContentView(R.layout.activity_warehouse_map);
        mContext = this;
        ButterKnife.bind(this);
        // sort_cangku runs last because its callback fills the adapters from initData and draws on
        // the map from initMap.
        initMap();
        initData();
        sort_cangku();

    }

    @OnClick({R.id.iv_left
    })
    public void onViewClick(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        }
    }

    /**
     * Set when the activity is created, so the first onResume never counts as a stale visit.
     */
    private long mLastActionTime = System.currentTimeMillis();

    private void initData() {

        firstSortBeanList = new ArrayList<>();
        firstSortHorAdapter = new WarehouseNavHorAdapter(mContext, firstSortBeanList);
        CenterLayoutManager firstManager = new CenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);

        rv_hor_first.setLayoutManager(firstManager);
        rv_hor_first.setAdapter(firstSortHorAdapter);
        firstSortHorAdapter.setOnItemClickListener(pos -> {
            firstManager.smoothScrollToPosition(rv_hor_first, new RecyclerView.State(), pos);
            // Only items whose selected value is not "1" open a web page; tapping the "1" item
            // just scrolls it to the center.
            if (!firstSortBeanList.get(pos).getSelected().equals("1")) {
                WebviewActivity.start(mContext, firstSortBeanList.get(pos).getUrl());
            }
        });
        secondSortBeanList = new ArrayList<>();
        secondSortHorAdapter = new SortHorAdapter(mContext, secondSortBeanList);
        CenterLayoutManager secondManager = new CenterLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_hor_second.setLayoutManager(secondManager);
        rv_hor_second.setAdapter(secondSortHorAdapter);
        secondSortHorAdapter.setOnItemClickListener(pos -> {
                    secondManager.smoothScrollToPosition(rv_hor_second, new RecyclerView.State(), pos);
                    // Each tab tap reloads the warehouses, using the adapter's selected id as the
                    // tab filter.
                    index_finance();
                }
        );
        iv_warehouse.setExcept(false, false, false, false);

    }

    private void initMap() {
        mMapView.removeViewAt(1);
        mMapView.showZoomControls(false);

        mBaiduMap = mMapView.getMap();
        // Rotation is disabled so the map stays north-up.
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);
        //获得自定义样式文件的路径
        String customStyleFilePath = FileUtil.getCustomStyleFilePath(mContext, CUSTOM_FILE_NAME_CX);
        //设置自定义样式文件的路径
        mMapView.setMapCustomStylePath(customStyleFilePath);
        //设置自定义样式文件样式生效
        mMapView.setMapCustomStyleEnable(true);
        mBaiduMap.setOnMapStatusChangeListener(new MyMapStatuChangeListen());
        mBaiduMap.setOnMapClickListener(myMapClickListener);
        // The marker listener tells group and warehouse markers apart by the key stored in each
        // marker's extra bundle.
        mBaiduMap.setOnMarkerClickListener(markerClickListener);
    }

    private void sort_cangku() {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        // The request sends no parameters.
        HttpUtil.getInstance().getRequestData(Api.sort_cangku_v2, linkedHashMap, new NetCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    BaseResponse<WarehouseSortResBean> response = DataUtils.getGson().fromJson(data, new TypeToken<BaseResponse<WarehouseSortResBean>>() {
                    }.getType());

                    firstSortBeanList.clear();
                    firstSortBeanList.addAll(response.getData().getNav());
                    // get(0) throws on an empty list; the catch below then shows the parse-error
                    // toast, and index_finance is not called.
                    firstSortBeanList.get(0).setSelect(true);
                    firstSortHorAdapter.notifyDataSetChanged();

                    secondSortBeanList.clear();
                    secondSortBeanList.addAll(response.getData().getTab());
                    secondSortBeanList.get(0).setSelect(true);
                    secondSortHorAdapter.notifyDataSetChanged();
                    // Runs only after the tab list is filled and its first item selected, so
                    // getSelectId in index_finance has a value.
                    index_finance();
                } catch (Exception e) {
                    ViewUtil.showCenterToast(mContext, "解析出现错误，请向客服人员联系！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ViewUtil.showCenterToast(mContext, msg);
            }
        });
    }

    private void index_finance() {
        LinkedHashMap<String, Object> linkedHashMap = new LinkedHashMap<>();
        // tid is the id of the currently selected second-row tab.
        linkedHashMap.put("tid", secondSortHorAdapter.getSelectId());
        HttpUtil.getInstance().getRequestData(Api.index_finance, linkedHashMap, new NetCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    BaseResponse<WarehouseResBean> response = DataUtils.getGson().fromJson(data, new TypeToken<BaseResponse<WarehouseResBean>>() {
                    }.getType());
                    showGroupZoom = response.getData().getShowGroupZoom();
                    warehouseBeanList = response.getData().getCangkulist();
                    warehouseGroupBeanList = response.getData().getCangkugroup();
                    // addGroupMarkers clears the map and hides the detail panel; selectGroupBean
                    // is then reset so the zoom listener does not redraw the groups a second time.
                    addGroupMarkers();
                    selectGroupBean = null;
                    setRvButton(response.getData().getButtonlist(), response.getData().getPoplist());
                } catch (Exception e) {
                    ViewUtil.showCenterToast(mContext, "解析出现错误，请向客服人员联系！");
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                ViewUtil.showCenterToast(mContext, msg);
            }
        });
    }

    private void setRvButton(List<WarehouseButtonBean> buttonBeans, List<WarehousePopBean> popList) {
        // A null or empty button list leaves whatever adapter rv_button already had.
        if (buttonBeans != null && buttonBeans.size() != 0) {
            WarehouseVerticalButtonsAdapter buttonsAdapter = new WarehouseVerticalButtonsAdapter(mContext, buttonBeans);
            CenterLayoutManager buttonManager = new CenterLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
            rv_button.setLayoutManager(buttonManager);
            rv_button.setAdapter(buttonsAdapter);
            buttonsAdapter.setOnItemClickListener(pos -> {
                        // The URL value "pop" opens a dialog built from popList; any other value
                        // is opened as a web page.
                        if (buttonBeans.get(pos).getUrl().equals("pop")) {
                            setRvPop(buttonBeans.get(pos).getTitle(), popList);
                        } else {
                            WebviewActivity.start(mContext, buttonBeans.get(pos).getUrl());
                        }

                    }
            );
        }

    }

    private void setRvPop(String title, List<WarehousePopBean> popList) {
        WarehousePopDialog dialog = new WarehousePopDialog(mContext, title, popList);
        dialog.show();
    }

    private void addGroupMarkers() {
        rl_warehouse_detail.setVisibility(View.GONE);
        // Clearing the map removes every marker, including any highlighted warehouse marker.
        mBaiduMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (WarehouseGroupBean groupBean : warehouseGroupBeanList) {
            View custom_marker = LayoutInflater.from(mContext).inflate(R.layout.common_baidu_group_marker, null);
            TextView tv_baidumap_group_marker_title = custom_marker.findViewById(R.id.tv_baidumap_group_marker_title);
            // Label example: name "North" with count 12 shows as "North" over "(12)".
            tv_baidumap_group_marker_title.setText(groupBean.getName() + "\n(" + groupBean.getNum() + ")");
            GradientDrawable background = (GradientDrawable) tv_baidumap_group_marker_title.getBackground();
            // The server sends colors such as "0xFF3366"; swapping the prefix gives "#FF3366", the
            // form parseColor accepts.
            background.setColor(Color.parseColor(groupBean.getColor().replace("0x", "#")));
            LatLng latLng = new LatLng(groupBean.getLat(), groupBean.getLng());
            Bundle bundle = new Bundle();
            // The "groupBean" key marks this as a group marker for the marker click listener.
            bundle.putSerializable("groupBean", groupBean);
            //在地图上添加Marker，并显示
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .extraInfo(bundle)
                    .draggable(false)
                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                    .icon(BitmapDescriptorFactory.fromView(custom_marker));
            mBaiduMap.addOverlay(markerOptions);
            builder.include(latLng);
        }
        // Moves the camera so every group point fits, with 150 px padding on each side.
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(), 150, 150, 150, 150);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    private void addWarehouseMarkers() {
        mBaiduMap.clear();
        // The old highlighted marker was removed by clear, so the reference is dropped.
        lastSelectWarehouseMarker = null;
        for (WarehouseBean warehouseBean : warehouseBeanList) {
            View custom_marker = LayoutInflater.from(mContext).inflate(R.layout.common_baidu_cangku_marker, null);
            TextView baidumap_custom_text = custom_marker.findViewById(R.id.baidumap_custom_text);
            baidumap_custom_text.setText(warehouseBean.getName());
            LatLng latLng = new LatLng(warehouseBean.getLat(), warehouseBean.getLng());
            Bundle bundle = new Bundle();
            // The "financeCangkuBean" key is what the click listener reads to fill the detail
            // panel.
            bundle.putSerializable("financeCangkuBean", warehouseBean);
            //在地图上添加Marker，并显示
            MarkerOptions markerOptions = new MarkerOptions()
                    .position(latLng)
                    .extraInfo(bundle)
                    .draggable(false)
                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                    .icon(BitmapDescriptorFactory.fromView(custom_marker));
            mBaiduMap.addOverlay(markerOptions);
        }
    }

    /**
     * Draws one warehouse marker, red when selected and blue otherwise, with no grow animation,
     * and returns it so the caller can remember the highlighted one.
     */
    private Marker addWarehouseMarker(WarehouseBean warehouseBean, boolean isSelected) {
        View custom_marker = LayoutInflater.from(mContext).inflate(R.layout.common_baidu_cangku_marker, null);
        TextView baidumap_custom_text = custom_marker.findViewById(R.id.baidumap_custom_text);
        ImageView baidumap_custom_down = custom_marker.findViewById(R.id.baidumap_custom_down);
        baidumap_custom_text.setText(warehouseBean.getName());
        if (isSelected) {
            baidumap_custom_text.setBackground(mContext.getResources().getDrawable(R.drawable.st_red_so_red_r5));
            baidumap_custom_down.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jiaotou_red));
        } else {
            baidumap_custom_text.setBackground(mContext.getResources().getDrawable(R.drawable.st_blue_so_blue_r5));
            baidumap_custom_down.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jiaotou_blue));
        }
        LatLng latLng = new LatLng(warehouseBean.getLat(), warehouseBean.getLng());
        Bundle bundle = new Bundle();
        bundle.putSerializable("financeCangkuBean", warehouseBean);
        //在地图上添加Marker，并显示
        MarkerOptions markerOptions = new MarkerOptions()
                .position(latLng)
                .extraInfo(bundle)
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromView(custom_marker));
        return (Marker) mBaiduMap.addOverlay(markerOptions);

    }

    BaiduMap.OnMapClickListener myMapClickListener = new BaiduMap.OnMapClickListener() {
        @Override
        public void onMapClick(LatLng latLng) {
            // Tapping empty map area only hides an open detail panel.
            if (rl_warehouse_detail.getVisibility() == View.VISIBLE) {
                rl_warehouse_detail.setVisibility(View.GONE);
            }
        }

        @Override
        public void onMapPoiClick(MapPoi mapPoi) {

        }
    };
    BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        @Override
        public boolean onMarkerClick(Marker marker) {
            // Group-marker branch. Such markers carry no "financeCangkuBean", so the panel code
            // below is skipped for them.
            if (marker.getExtraInfo().containsKey("groupBean")) {
                selectGroupBean = (WarehouseGroupBean) marker.getExtraInfo().get("groupBean");
                addWarehouseMarkers();
                // Zooms to the group's own level, parsed from a string, then centers on the
                // group's point.
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(Float.parseFloat(selectGroupBean.getShowCangkuZoom())));
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(selectGroupBean.getLat(), selectGroupBean.getLng())));

            }
            WarehouseBean warehouseBean = (WarehouseBean) marker.getExtraInfo().get("financeCangkuBean");

            if (warehouseBean != null) {
                Glide.with(mContext).load(warehouseBean.getIcon()).into(iv_warehouse);
                tv_warehouse_name.setText(warehouseBean.getName());
                tv_address.setText(warehouseBean.getAddress());
                // The listener is replaced on every tap, so navigation always uses the warehouse
                // tapped last.
                tv_daohang.setOnClickListener(v -> {
                    NavigationPopwidow popwidow = new NavigationPopwidow(mContext);
                    popwidow.setWarehouse(warehouseBean);
                    popwidow.show(tv_daohang);
                });
                if (rl_warehouse_detail.getVisibility() == View.GONE) {
                    // Slides the panel up from one panel-height below over 300 ms, and only when
                    // it was hidden, so switching between warehouses does not replay the
                    // animation.
                    TranslateAnimation translateAnimation = new TranslateAnimation(
                            TranslateAnimation.RELATIVE_TO_SELF, 0f, TranslateAnimation.RELATIVE_TO_SELF, 0f,
                            TranslateAnimation.RELATIVE_TO_SELF, 1f, TranslateAnimation.RELATIVE_TO_SELF, 0f);
                    translateAnimation.setDuration(300);
                    rl_warehouse_detail.setVisibility(View.VISIBLE);
                    rl_warehouse_detail.startAnimation(translateAnimation);//转场动画
                }
                // Redraws the previous highlight as a blue marker; that copy is not tracked,
                // because only the highlighted marker must be found again.
                if (lastSelectWarehouseMarker != null) {
                    lastSelectWarehouseMarker.remove();
                    addWarehouseMarker((WarehouseBean) lastSelectWarehouseMarker.getExtraInfo().get("financeCangkuBean"), false);
                }
                marker.remove();
                // The tapped marker is replaced by a red copy, which becomes the new highlight.
                lastSelectWarehouseMarker = addWarehouseMarker((WarehouseBean) marker.getExtraInfo().get("financeCangkuBean"), true);

            }
            // Returning false leaves the click unconsumed, so the map's default marker handling
            // still runs.
            return false;
        }
    };

    class MyMapStatuChangeListen implements BaiduMap.OnMapStatusChangeListener {
        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeStart(MapStatus mapStatus, int reason) {

        }

        @Override
        public void onMapStatusChange(MapStatus mapStatus) {

        }

        @Override
        public void onMapStatusChangeFinish(MapStatus mapStatus) {
            float zoom = mBaiduMap.getMapStatus().zoom;
            // Example: with showGroupZoom 10 and a group open, a pinch that ends at zoom 9.5
            // restores the group markers.
            if (selectGroupBean != null && zoom < showGroupZoom) {
                addGroupMarkers();
                selectGroupBean = null;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        mMapView.onResume();
        MobclickAgent.onPageStart("仓储");
        long currentTimeMillis = System.currentTimeMillis();
        // 20 * 60 * 1000 = 1,200,000 ms: data is reloaded when more than 20 minutes pass between
        // resumes.
        if (currentTimeMillis - mLastActionTime > (20 * 60 * 1000)) {
            sort_cangku();
            mLastActionTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        mMapView.onPause();
        MobclickAgent.onPageEnd("仓储");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mMapView.onDestroy();
    }

    /**
     * Name of the custom map style file that initMap resolves through FileUtil and applies to the
     * map.
     */
    private static final String CUSTOM_FILE_NAME_CX = "7271bb55da29d3ec22c35b1760c1ab6c.sty"; // 仓储
}
