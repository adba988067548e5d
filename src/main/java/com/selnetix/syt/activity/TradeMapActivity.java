/*
 * Shows a Baidu map of warehouses for the category picked in two horizontal menus, with a vertical
 * column of action buttons beside it. Startup binds views, sets up the map and menus, then fetches
 * the menus. That response selects the first entry of each menu and triggers the warehouse fetch,
 * which draws group markers and fits them into view. Tapping a group marker swaps in individual
 * warehouse markers and zooms in, and zooming back out below the server's threshold restores the
 * groups. Tapping a warehouse marker fills and slides in the detail panel and redraws that marker
 * as selected, while a tap on empty map hides the panel.
 */
package com.selnetix.syt.activity;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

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

//交易地图
public class TradeMapActivity extends BaseActivity {

    @BindView(R.id.bmapView)
    MapView mMapView;//百度地图

    @BindView(R.id.rv_hor_first)
    RecyclerView rv_hor_first;
    @BindView(R.id.rv_hor_second)
    RecyclerView rv_hor_second;
    @BindView(R.id.rl_warehouse_detail)
    LinearLayout rl_warehouse_detail;//仓库详情
    @BindView(R.id.iv_warehouse)
    RoundImageView iv_warehouse;//仓库图片
    @BindView(R.id.tv_warehouse_name)
    TextView tv_warehouse_name;//仓库名称
    @BindView(R.id.tv_address)
    TextView tv_address;//仓库地址
    @BindView(R.id.tv_daohang)
    TextView tv_daohang;//仓库仓库导航
    @BindView(R.id.rv_button)
    RecyclerView rv_button;//导航按钮

    //百度地图Map
    private BaiduMap mBaiduMap;

    /**
     * Style file name passed to FileUtil.getCustomStyleFilePath in initMap, which returns the path
     * the map view loads its custom style from.
     */
    private static final String CUSTOM_FILE_NAME_CX = "7271bb55da29d3ec22c35b1760c1ab6c.sty";//自定义地图颜色样式

    private Context mContext;
    /**
     * The list object is created once in initData and shared with its adapter, so responses clear
     * and refill it in place rather than replacing it.
     */
    private List<WarehouseNavBean> firstSortBeanList;
    private List<SortBean> secondSortBeanList;//分类列表
    private WarehouseNavHorAdapter firstSortHorAdapter;//一级菜单
    private SortHorAdapter secondSortHorAdapter;//二级菜单
    /**
     * Replaced whole on each warehouse response and read by addWarehouseMarkers when a group
     * marker is tapped.
     */
    private List<WarehouseBean> warehouseBeanList;//仓库集合
    private List<WarehouseGroupBean> warehouseGroupBeanList;//仓库组集合
    /**
     * Non-null only after a group marker has been tapped; the map status listener uses it to
     * decide whether zooming out restores the group view, and each warehouse response resets it.
     */
    private WarehouseGroupBean selectGroupBean;//选中的仓库组
    /**
     * Zoom threshold from the server: while a group is open and the map settles below it, the
     * group markers are redrawn. Example: with 12, settling at 11.5 restores groups, at 12.0 it
     * does not.
     */
    private int showGroupZoom;//级别顶点聚合临界点
    /**
     * Marker currently drawn in the selected style, kept so the next warehouse tap can redraw it
     * as unselected; set to null when addWarehouseMarkers clears the map.
     */
    private Marker lastSelectWarehouseMarker;//选中的Marker

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //设置状态栏浅色字体
        ImmersionBar.with(this)
                .statusBarDarkFont(false)
                .init();
        setContentView(R.layout.activity_trade_map);
        mContext = this;
        // Binding must come before initMap and initData, which use the bound views; initData must
        // run before sort_liutongchu because that response refills the lists and adapters created
        // there.
        ButterKnife.bind(this);
        initMap();
        initData();
        sort_liutongchu();
    }

    @OnClick({R.id.iv_left})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    private void initData() {
        //初始化一级导航--------------------------------------------------------------------------
        firstSortBeanList = new ArrayList<>();
        // Each menu tap first scrolls the tapped item toward the centre through its
        // CenterLayoutManager.
        firstSortHorAdapter = new WarehouseNavHorAdapter(mContext, firstSortBeanList);
        final CenterLayoutManager horManager = new CenterLayoutManager(mContext, CenterLayoutManager.HORIZONTAL, false);
        rv_hor_first.setLayoutManager(horManager);
        rv_hor_first.setAdapter(firstSortHorAdapter);
        firstSortHorAdapter.setOnItemClickListener(position -> {
            horManager.smoothScrollToPosition(rv_hor_first, new RecyclerView.State(), position);
            // Entries flagged "1" only scroll; any other entry opens its URL in WebviewActivity.
            if (firstSortBeanList.get(position).getSelected().equals("1")) {
                return;
            }
            WebviewActivity.start(mContext, firstSortBeanList.get(position).getUrl());//H5
        });

        //初始化二级导航--------------------------------------------------------------------------
        secondSortBeanList = new ArrayList<>();
        secondSortHorAdapter = new SortHorAdapter(mContext, secondSortBeanList);
        final CenterLayoutManager secondManager = new CenterLayoutManager(mContext, CenterLayoutManager.HORIZONTAL, false);
        rv_hor_second.setLayoutManager(secondManager);
        rv_hor_second.setAdapter(secondSortHorAdapter);
        secondSortHorAdapter.setOnItemClickListener(position -> {
            secondManager.smoothScrollToPosition(rv_hor_second, new RecyclerView.State(), position);

            // Reloads warehouses for whatever id the second-level adapter reports as selected when
            // the request is built.
            index_liutongchu();
        });
        iv_warehouse.setExcept(false, false, false, false);
    }

    private void initMap() {
        // Index 1 is a fixed child position inside MapView, so this depends on the map view's own
        // child order.
        mMapView.removeViewAt(1);// 去掉百度LOGO
        mMapView.showZoomControls(false);// 隐藏缩放工具
        mBaiduMap = mMapView.getMap();
        mBaiduMap.getUiSettings().setRotateGesturesEnabled(false);//关闭旋转手势

        String filePath = FileUtil.getCustomStyleFilePath(mContext, CUSTOM_FILE_NAME_CX);//自定义地图颜色样式
        mMapView.setMapCustomStylePath(filePath);
        mMapView.setMapCustomStyleEnable(true);// 设置自定义地图样式
        // These three listeners drive the switch between group markers, warehouse markers and the
        // detail panel.
        mBaiduMap.setOnMapStatusChangeListener(new MyMapStatuChangeListen());
        mBaiduMap.setOnMapClickListener(myMapClickListener);//地图点击事件
        mBaiduMap.setOnMarkerClickListener(markerClickListener);//标记点击事件
    }

    //获取分类和对应参数------------------------------------------------------------------------
    private void sort_liutongchu() {
        // Fetches both menus with no parameters. On success the first entry of each is marked
        // selected, so the following index_liutongchu call sends the first second-level id. An
        // empty nav or tab list makes get(0) throw, which the catch turns into the parse-error
        // toast, and no warehouse fetch happens.
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        HttpUtil.getInstance().getRequestData(Api.sort_liutongchu, params, new NetCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    BaseResponse<WarehouseSortResBean> bean = DataUtils.getGson().fromJson(data, new TypeToken<BaseResponse<WarehouseSortResBean>>() {
                    }.getType());
                    firstSortBeanList.clear();
                    firstSortBeanList.addAll(bean.getData().getNav());
                    firstSortBeanList.get(0).setSelect(true);
                    firstSortHorAdapter.notifyDataSetChanged();
                    secondSortBeanList.clear();
                    secondSortBeanList.addAll(bean.getData().getTab());
                    secondSortBeanList.get(0).setSelect(true);
                    secondSortHorAdapter.notifyDataSetChanged();
                    index_liutongchu();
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

    //交易地图获取地区仓库数据------------------------------------------------------------------
    private void index_liutongchu() {
        LinkedHashMap<String, Object> params = new LinkedHashMap<>();
        // Loads warehouses, groups, the zoom threshold and the button column for the selected
        // category.
        params.put("tid", secondSortHorAdapter.getSelectId());//分类ID
        HttpUtil.getInstance().getRequestData(Api.index_liutongchu, params, new NetCallBack() {
            @Override
            public void onSuccess(String data) {
                try {
                    BaseResponse<WarehouseResBean> bean = DataUtils.getGson().fromJson(data, new TypeToken<BaseResponse<WarehouseResBean>>() {
                    }.getType());
                    // The fields are set before addGroupMarkers, which reads
                    // warehouseGroupBeanList. Any exception thrown while drawing markers lands in
                    // the same catch and shows the parse-error toast.
                    showGroupZoom = bean.getData().getShowGroupZoom();
                    warehouseBeanList = bean.getData().getCangkulist();
                    warehouseGroupBeanList = bean.getData().getCangkugroup();
                    addGroupMarkers();
                    // Cleared after the redraw so a group opened under the previous category does
                    // not keep the zoom-out check active.
                    selectGroupBean = null;

                    // Buttons are set last, so if drawing markers threw, the button column keeps
                    // its previous contents.
                    setRvButton(bean.getData().getButtonlist(), bean.getData().getPoplist());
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

    private void setRvButton(List<WarehouseButtonBean> buttonlist, final List<WarehousePopBean> poplist) {
        // A null or empty list returns early and leaves any adapter from an earlier response
        // attached. Otherwise a new adapter replaces the old one each time.
        if (buttonlist == null || buttonlist.size() == 0) return;
        WarehouseVerticalButtonsAdapter warehouseButtonsAdapter = new WarehouseVerticalButtonsAdapter(mContext, buttonlist);
        final CenterLayoutManager manager = new CenterLayoutManager(mContext, CenterLayoutManager.VERTICAL, false);
        rv_button.setLayoutManager(manager);
        rv_button.setAdapter(warehouseButtonsAdapter);
        warehouseButtonsAdapter.setOnItemClickListener(position -> {
            // The url value "pop" marks a button that opens WarehousePopDialog with poplist under
            // the button's title; any other url opens in WebviewActivity.
            if (buttonlist.get(position).getUrl().equals("pop")) {
                setRvPop(buttonlist.get(position).getTitle(), poplist);
            } else {
                WebviewActivity.start(mContext, buttonlist.get(position).getUrl());//H5
            }
        });
    }

    //交易地图地图标记点击事件------------------------------------------------------------------
    BaiduMap.OnMarkerClickListener markerClickListener = new BaiduMap.OnMarkerClickListener() {
        public boolean onMarkerClick(final Marker marker) {
            // Group markers carry their bean under "groupBean". Tapping one records it, replaces
            // all markers with the warehouse markers, then zooms to the group's showCangkuZoom and
            // centres on the group. That zoom is parsed from a string, so a non-numeric value
            // throws here.
            if (marker.getExtraInfo().containsKey("groupBean")) {
                selectGroupBean = (WarehouseGroupBean) marker.getExtraInfo().get("groupBean");
                addWarehouseMarkers();
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.zoomTo(Float.parseFloat(selectGroupBean.getShowCangkuZoom())));
                mBaiduMap.setMapStatus(MapStatusUpdateFactory.newLatLng(new LatLng(selectGroupBean.getLat(), selectGroupBean.getLng())));
            }

            // Group markers have no "financeCangkuBean" entry, so after a group tap this is null
            // and the detail panel is left alone.
            final WarehouseBean financeCangkuBean = (WarehouseBean) marker.getExtraInfo().get("financeCangkuBean");
            if (financeCangkuBean != null) {
                Glide.with(mContext).load(financeCangkuBean.getIcon()).into(iv_warehouse);
                tv_warehouse_name.setText(financeCangkuBean.getName());
                tv_address.setText(financeCangkuBean.getAddress());
                // The listener is replaced on each tap so the navigation popup uses the warehouse
                // tapped last.
                tv_daohang.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        NavigationPopwidow popwidow = new NavigationPopwidow(mContext);
                        popwidow.setWarehouse(financeCangkuBean);
                        popwidow.show(tv_daohang);
                    }
                });
                // Only a hidden panel is animated: it slides up from one full own height below
                // over 300 ms. Taps while it is visible just update its contents.
                if (rl_warehouse_detail.getVisibility() == View.GONE) {
                    TranslateAnimation animation = new TranslateAnimation(
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 0,
                            Animation.RELATIVE_TO_SELF, 1f,
                            Animation.RELATIVE_TO_SELF, 0);
                    animation.setDuration(300);
                    rl_warehouse_detail.setVisibility(View.VISIBLE);
                    rl_warehouse_detail.startAnimation(animation);
                }
                // A marker's look is changed by removing it and adding a new one. The previous
                // selection is redrawn blue, the tapped one red, and the new red marker becomes
                // lastSelectWarehouseMarker.
                if (lastSelectWarehouseMarker != null) {
                    lastSelectWarehouseMarker.remove();
                    addWarehouseMarker((WarehouseBean) lastSelectWarehouseMarker.getExtraInfo().get("financeCangkuBean"), false);
                }
                marker.remove();
                lastSelectWarehouseMarker = addWarehouseMarker((WarehouseBean) marker.getExtraInfo().get("financeCangkuBean"), true);
            }
            return false;
        }
    };

    private void setRvPop(String title, List<WarehousePopBean> poplist) {
        WarehousePopDialog dialog = new WarehousePopDialog(mContext, title, poplist);
        dialog.show();
    }

    //交易地图地图点击事件------------------------------------------------------------------
    BaiduMap.OnMapClickListener myMapClickListener = new BaiduMap.OnMapClickListener() {
        //点击空白事件
        public void onMapClick(LatLng latLng) {
            // Tapping empty map hides the detail panel without animation; markers keep their
            // current styles.
            if (rl_warehouse_detail.getVisibility() == View.VISIBLE) {
                rl_warehouse_detail.setVisibility(View.GONE);
            }
        }

        //点击地图POI事件
        public void onMapPoiClick(MapPoi mapPoi) {
        }
    };

    private void addGroupMarkers() {
        // Hides the panel and clears every overlay before drawing one marker per group. The camera
        // is then animated to fit all group positions with a padding of 150 on each side.
        rl_warehouse_detail.setVisibility(View.GONE);
        mBaiduMap.clear();
        LatLngBounds.Builder builder = new LatLngBounds.Builder();
        for (WarehouseGroupBean warehouseGroupBean : warehouseGroupBeanList) {
            View view_marker = LayoutInflater.from(mContext).inflate(R.layout.common_baidu_group_marker, null);
            TextView tv_baidumap_group_marker_title = view_marker.findViewById(R.id.tv_baidumap_group_marker_title);
            // For a group named North with num 12, the label reads North, a line break, then (12).
            tv_baidumap_group_marker_title.setText(warehouseGroupBean.getName() + "\n(" + warehouseGroupBean.getNum() + ")");
            GradientDrawable drawable = (GradientDrawable) tv_baidumap_group_marker_title.getBackground();
            // The server colour carries a 0x prefix, which Color.parseColor rejects; for example
            // 0xFF6600 becomes #FF6600. A missing or otherwise malformed colour throws and
            // surfaces as the parse-error toast in index_liutongchu.
            drawable.setColor(Color.parseColor(warehouseGroupBean.getColor().replace("0x", "#")));

            LatLng latlng = new LatLng(warehouseGroupBean.getLat(), warehouseGroupBean.getLng());////坐标
            Bundle bundle = new Bundle();
            // The bean travels in the marker's extra info so markerClickListener can recognise
            // group markers by this key.
            bundle.putSerializable("groupBean", warehouseGroupBean);

            MarkerOptions overlayOptions = new MarkerOptions().position(latlng)//必传参数
                    .extraInfo(bundle)
                    .draggable(false)
                    .animateType(MarkerOptions.MarkerAnimateType.grow)//设置从地底升起的动画
                    .icon(BitmapDescriptorFactory.fromView(view_marker)); //设置图片

            //添加覆盖物
            mBaiduMap.addOverlay(overlayOptions);
            builder.include(latlng);
        }
        MapStatusUpdate mapStatusUpdate = MapStatusUpdateFactory.newLatLngBounds(builder.build(), 150, 150, 150, 150);
        mBaiduMap.animateMapStatus(mapStatusUpdate);
    }

    private void addWarehouseMarkers() {
        // Draws every warehouse in warehouseBeanList, not only those of the tapped group, with the
        // plain layout. The selected-marker reference is dropped because clear removed that
        // marker.
        mBaiduMap.clear();
        lastSelectWarehouseMarker = null;
        for (WarehouseBean warehouseBean : warehouseBeanList) {
            View view_marker = LayoutInflater.from(mContext).inflate(R.layout.common_baidu_cangku_marker, null);
            TextView baidumap_custom_text = view_marker.findViewById(R.id.baidumap_custom_text);
            baidumap_custom_text.setText(warehouseBean.getName());

            LatLng latlng = new LatLng(warehouseBean.getLat(), warehouseBean.getLng());////坐标
            Bundle bundle = new Bundle();
            bundle.putSerializable("financeCangkuBean", warehouseBean);

            MarkerOptions overlayOptions = new MarkerOptions().position(latlng)//必传参数
                    .extraInfo(bundle)
                    .draggable(false)
                    .animateType(MarkerOptions.MarkerAnimateType.grow)
                    .icon(BitmapDescriptorFactory.fromView(view_marker)); //设置图片
            //添加覆盖物
            mBaiduMap.addOverlay(overlayOptions);
        }
    }

    /**
     * Builds one warehouse marker, red when selected and blue otherwise, and returns it so the
     * caller can remove it later. Unlike the bulk markers it has no grow animation.
     */
    private Marker addWarehouseMarker(WarehouseBean warehouseBean, boolean selected) {
        View view_marker = LayoutInflater.from(mContext).inflate(R.layout.common_baidu_cangku_marker, null);
        TextView baidumap_custom_text = view_marker.findViewById(R.id.baidumap_custom_text);
        ImageView baidumap_custom_down = view_marker.findViewById(R.id.baidumap_custom_down);
        baidumap_custom_text.setText(warehouseBean.getName());
        if (selected) {
            baidumap_custom_text.setBackground(mContext.getResources().getDrawable(R.drawable.st_red_so_red_r5));
            baidumap_custom_down.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jiaotou_red));
        } else {
            baidumap_custom_text.setBackground(mContext.getResources().getDrawable(R.drawable.st_blue_so_blue_r5));
            baidumap_custom_down.setImageDrawable(mContext.getResources().getDrawable(R.drawable.jiaotou_blue));
        }

        LatLng latlng = new LatLng(warehouseBean.getLat(), warehouseBean.getLng());////坐标
        Bundle bundle = new Bundle();
        // Uses the same key as addWarehouseMarkers, so re-added markers still open the detail
        // panel when tapped.
        bundle.putSerializable("financeCangkuBean", warehouseBean);

        MarkerOptions overlayOptions = new MarkerOptions().position(latlng)//必传参数
                .extraInfo(bundle)
                .draggable(false)
                .icon(BitmapDescriptorFactory.fromView(view_marker)); //设置图片
        //添加覆盖物
        return (Marker) mBaiduMap.addOverlay(overlayOptions);
    }

    //地图状态变化监听
    class MyMapStatuChangeListen implements BaiduMap.OnMapStatusChangeListener {
        public void onMapStatusChange(MapStatus status) {
        }

        public void onMapStatusChangeStart(MapStatus status, int reason) {
        }

        public void onMapStatusChangeStart(MapStatus status) {
        }

        public void onMapStatusChangeFinish(MapStatus status) {
            // Reads the zoom from the map rather than the passed status. Only while a group is
            // open does settling below showGroupZoom restore the group markers; resetting
            // selectGroupBean afterwards makes later settles do nothing until another group is
            // tapped.
            float zoom = mBaiduMap.getMapStatus().zoom;
            if (selectGroupBean != null) {
                if (zoom < showGroupZoom) {
                    addGroupMarkers();
                    selectGroupBean = null;
                }
            }
        }
    }

    //上次刷新数据的时间
    private long mLastActionTime = System.currentTimeMillis();

    @Override
    public void onResume() {
        super.onResume();
        // The map view's lifecycle is forwarded from onResume, onPause and onDestroy.
        mMapView.onResume();
        // Page tracking started here is paired with onPageEnd in onPause under the same page name.
        MobclickAgent.onPageStart("仓储");
        // 1200000 ms is 20 minutes, so returning after a longer absence refetches menus and
        // warehouses. mLastActionTime starts when the activity is constructed, so the onResume
        // right after onCreate does not fetch a second time.
        if (System.currentTimeMillis() - mLastActionTime > 1200000) {
            sort_liutongchu();
            //记录时间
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
        //在activity执行onDestroy时，执行mMapView.onDestroy()，实现地图生命周期管理
        mMapView.onDestroy();
    }

}
