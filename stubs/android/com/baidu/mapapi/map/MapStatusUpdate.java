package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.model.LatLngBounds;

/**
 * Stand-in for the Baidu map SDK's MapStatusUpdate: a change of zoom, of centre, or a fit of
 * bounds. A fit centres the bounds and takes the largest zoom (3 to 21, Web Mercator, 256 px
 * tiles) at which they fit the given area; with no area yet (map not laid out) only the centre
 * moves.
 */
public class MapStatusUpdate {
    private static final float MIN_ZOOM = 3f;
    private static final float MAX_ZOOM = 21f;

    private Float zoom;
    private LatLng target;
    private LatLngBounds bounds;
    private int[] padding;// left, top, right, bottom
    private int width, height;

    static MapStatusUpdate zoom(float zoom) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.zoom = zoom;
        return update;
    }

    static MapStatusUpdate target(LatLng target) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.target = target;
        return update;
    }

    static MapStatusUpdate bounds(LatLngBounds bounds, int[] padding, int width, int height) {
        MapStatusUpdate update = new MapStatusUpdate();
        update.bounds = bounds;
        update.padding = padding;
        update.width = width;
        update.height = height;
        return update;
    }

    MapStatus applyTo(MapStatus current, int viewWidth, int viewHeight) {
        if (zoom != null) {
            return new MapStatus(current.target, Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom)));
        }
        if (target != null) {
            return new MapStatus(target, current.zoom);
        }
        if (bounds == null || bounds.northeast == null) {
            return current;
        }
        int w = padding != null ? viewWidth - padding[0] - padding[2] : width;
        int h = padding != null ? viewHeight - padding[1] - padding[3] : height;
        if (w <= 0 || h <= 0) {
            return new MapStatus(bounds.getCenter(), current.zoom);
        }
        // World fractions covered by the bounds; at zoom z the world is 256 * 2^z px wide.
        double spanX = (bounds.northeast.longitude - bounds.southwest.longitude) / 360;
        double spanY = mercatorY(bounds.southwest.latitude) - mercatorY(bounds.northeast.latitude);
        double fit = Math.min(spanX > 0 ? w / (256 * spanX) : Double.MAX_VALUE,
                spanY > 0 ? h / (256 * spanY) : Double.MAX_VALUE);
        float z = (float) Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, Math.log(fit) / Math.log(2)));
        return new MapStatus(bounds.getCenter(), z);
    }

    private static double mercatorY(double latitude) {
        double sin = Math.sin(Math.toRadians(latitude));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }
}
