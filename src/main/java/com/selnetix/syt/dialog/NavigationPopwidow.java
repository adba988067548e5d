/*
 * Builds the popup in the constructor, then wires four rows. Each map row first checks that the
 * map app's package is installed; if it is not, a toast appears and the popup stays open.
 * Otherwise the row dismisses the popup, builds that app's route URI from warehouseBean's name,
 * latitude and longitude, and opens it with ACTION_VIEW. Dismissing from any path runs the
 * listener that resets the host window's alpha to 1, so mContext must be an Activity.
 */
package com.selnetix.syt.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.amap.api.location.CoordinateConverter;
import com.amap.api.location.DPoint;
import com.selnetix.syt.R;
import com.selnetix.syt.bean.WarehouseBean;
import com.selnetix.syt.utils.DataUtils;
import com.selnetix.syt.utils.ViewUtil;

/**
 * Bottom popup that opens driving directions to a warehouse in AMap, Baidu Maps or Tencent Maps.
 * setWarehouse must be called before any map item is tapped, since every handler reads warehouseBean.
 */
public class NavigationPopwidow extends PopupWindow {

    /**
     * Rows for AMap, cancel, Baidu Maps and Tencent Maps, assigned in findView.
     */
    private TextView tv_gaode, tv_cancel, tv_baidu, tv_tengxu;
    private Context mContext;

    /**
     * Stays null until setWarehouse is called; every map handler dereferences it on tap.
     */
    private WarehouseBean warehouseBean;

    public NavigationPopwidow(Context context) {
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutInflater inflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.pop_navigation, null);
        setContentView(view);
        // Spans the full screen width, and its height fits the row content.
        setWidth(WindowManager.LayoutParams.MATCH_PARENT);
        setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // A background drawable together with setOutsideTouchable lets touches outside the popup
        // close it.
        setBackgroundDrawable(new BitmapDrawable());
        setFocusable(true);
        setAnimationStyle(R.style.pop_from_bottom);
        //添加pop窗口关闭事件
        setOnDismissListener(() -> {

            // Casts mContext to Activity, so a non-Activity context throws ClassCastException when
            // the popup closes.
            WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
            lp.alpha = 1f;
            ((Activity) mContext).getWindow().setAttributes(lp);
        });

        findView(view);
        setListener();
    }

    private void findView(View view) {
        tv_gaode = view.findViewById(R.id.tv_gaode);
        tv_baidu = view.findViewById(R.id.tv_baidu);
        tv_tengxu = view.findViewById(R.id.tv_tengxu);
        tv_cancel = view.findViewById(R.id.tv_cancel);
    }

    public void setWarehouse(WarehouseBean warehouseBean) {
        this.warehouseBean = warehouseBean;
    }

    private void setListener() {

        // 点击高德地图
        tv_gaode.setOnClickListener(view -> {
            // 判断是否安装高德地图
            if (!DataUtils.isAvilible(mContext, "com.autonavi.minimap")) {
                ViewUtil.showCenterToast(mContext, "您还没有安装高德地图");
                return;
            }
            dismiss();
            //仓库
            DPoint endpoint = new DPoint(warehouseBean.getLat(), warehouseBean.getLng());
            CoordinateConverter converter = new CoordinateConverter(mContext);
            // Treats the warehouse coordinates as GPS input, and convert() turns them into AMap's
            // own coordinate system.
            converter.from(CoordinateConverter.CoordType.GPS);

            // The try covers both the conversion and startActivity; a failure in either shows the
            // toast instead of crashing.
            try {
                converter.coord(endpoint);
                DPoint desPoint = converter.convert();
                // Uses the converted point rather than the raw warehouse coordinates. The name is
                // concatenated as is.
                Uri uri = Uri.parse("amapuri://route/plan/?dlat=" + desPoint.getLatitude() + "&dlon=" + desPoint.getLongitude() + "&dname=" + warehouseBean.getName() + "&dev=0&t=0");
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                mContext.startActivity(intent); //启动调用
            } catch (Exception e) {
                e.printStackTrace();
                ViewUtil.showCenterToast(mContext, "坐标转换失败，无法拉起高德导航");
            }
        });

        //点击百度地图
        tv_baidu.setOnClickListener(view -> {
            // 判断是否安装百度地图
            if (!DataUtils.isAvilible(mContext, "com.baidu.BaiduMap")) {
                ViewUtil.showCenterToast(mContext, "您还没有安装百度地图");
                return;
            }
            dismiss();
            // Passes the raw lat/lng with coord_type=bd09ll, which declares them as Baidu
            // coordinates; unlike the AMap branch, no conversion is done here.
            Uri uri = Uri.parse("baidumap://map/direction?"

                    + "destination=name:" + warehouseBean.getName()


                    // 终点纬度
                    + "|latlng:" + warehouseBean.getLat() + "," + warehouseBean.getLng()
                    + "|addr:" + warehouseBean.getAddress()
                    + "&coord_type=bd09ll" + "&mode=driving" + "&src=andr.baidu.openAPIdemo");

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            mContext.startActivity(intent); //启动调用
        });

        //点击腾讯地图
        tv_tengxu.setOnClickListener(view -> {
            // 判断是否安装腾讯地图
            if (!DataUtils.isAvilible(mContext, "com.tencent.map")) {
                ViewUtil.showCenterToast(mContext, "您还没有安装腾讯地图");
                return;
            }
            dismiss();
            // The start point is left empty, and tocoord is written as latitude then longitude
            // from the raw warehouse values.
            Uri uri = Uri.parse("qqmap://map/routeplan?type=drive"

                    + "&from="
                    + "&fromcoord="
                    // 终点名称
                    + "&to=" + warehouseBean.getName()
                    // 终点纬度、经度
                    + "&tocoord=" + warehouseBean.getLat() + "," + warehouseBean.getLng()
                    + "&policy=0" + "&referer=" + "appName");

            Intent intent = new Intent(Intent.ACTION_VIEW, uri);

            mContext.startActivity(intent); //启动调用
        });
        // Only dismisses; the dismiss listener then resets the window alpha.
        tv_cancel.setOnClickListener(view -> {
            dismiss();
        });


    }

    /**
     * Anchors the popup to the bottom of parent's window. Unlike SharePopwidow.show, it does not
     * change the window alpha.
     */
    public void show(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
