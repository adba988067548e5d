package com.baidu.mapapi.map;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK's BaiduMap: keeps the markers, the map status and the listeners;
 * draws no map. A status change (setMapStatus or animateMapStatus) takes effect at once, and the
 * status-change listener hears start, change and finish in a task posted to the main looper, as
 * after a real map's move. Starts centred on Beijing at zoom 12.
 * <p>
 * A run plays the user's taps with clickMarker and clickMap, and reads the markers with getMarkers.
 */
public class BaiduMap {
    private final MapView mapView;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final UiSettings uiSettings = new UiSettings();
    private final List<Marker> markers = new ArrayList<>();
    private MapStatus mapStatus = new MapStatus(new LatLng(39.915, 116.404), 12f);
    private OnMarkerClickListener markerClickListener;
    private OnMapClickListener mapClickListener;
    private OnMapStatusChangeListener mapStatusChangeListener;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnMapClickListener {
        void onMapClick(LatLng latLng);

        void onMapPoiClick(MapPoi mapPoi);
    }

    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChangeStart(MapStatus status, int reason);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public UiSettings getUiSettings() {
        return uiSettings;
    }

    public Marker addOverlay(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    void removeMarker(Marker marker) {
        markers.remove(marker);
    }

    /**
     * Removes every marker.
     */
    public void clear() {
        markers.clear();
    }

    public MapStatus getMapStatus() {
        return mapStatus;
    }

    public void setMapStatus(MapStatusUpdate update) {
        changeMapStatus(update);
    }

    public void animateMapStatus(MapStatusUpdate update) {
        changeMapStatus(update);
    }

    private void changeMapStatus(MapStatusUpdate update) {
        final MapStatus status = update.applyTo(mapStatus, mapView.getWidth(), mapView.getHeight());
        mapStatus = status;
        handler.post(() -> {
            OnMapStatusChangeListener listener = mapStatusChangeListener;
            if (listener != null) {
                listener.onMapStatusChangeStart(status);
                listener.onMapStatusChange(status);
                listener.onMapStatusChangeFinish(status);
            }
        });
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setOnMapClickListener(OnMapClickListener listener) {
        mapClickListener = listener;
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        mapStatusChangeListener = listener;
    }

    /**
     * The markers now on the map, in the order they were added.
     */
    public List<Marker> getMarkers() {
        return Collections.unmodifiableList(new ArrayList<>(markers));
    }

    /**
     * A tap on the marker: the marker click listener's answer (false without a listener).
     */
    public boolean clickMarker(Marker marker) {
        return markerClickListener != null && markerClickListener.onMarkerClick(marker);
    }

    /**
     * A tap on the map away from any marker.
     */
    public void clickMap(LatLng latLng) {
        if (mapClickListener != null) {
            mapClickListener.onMapClick(latLng);
        }
    }

    /**
     * MapView.onDestroy: drops the markers, the listeners and any status callback not yet run.
     */
    void destroy() {
        handler.removeCallbacksAndMessages(null);
        markers.clear();
        markerClickListener = null;
        mapClickListener = null;
        mapStatusChangeListener = null;
    }
}
