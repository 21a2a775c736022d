/*
 * Stand-in for the Google Maps SDK's GoogleMap: it draws no map, it keeps the markers and the
 * camera that the app sets and writes them into its fragment's placeholder view. See README.md.
 */
package com.google.android.gms.maps;

import android.text.TextUtils;
import android.widget.TextView;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.ArrayList;
import java.util.List;

public final class GoogleMap {
    TextView view;
    private final List<String> markers = new ArrayList<>();
    private LatLng target = new LatLng(0, 0);
    private float zoom = 2;
    private LatLngBounds targetBounds;

    GoogleMap() {
    }

    public void moveCamera(CameraUpdate update) {
        target = update.target;
        if (!Float.isNaN(update.zoom)) {
            zoom = update.zoom;
        }
        keepTargetInBounds();
        show();
    }

    /** The options are copied, so the app may reuse them for the next marker. */
    public void addMarker(MarkerOptions options) {
        markers.add(options.getTitle() + " at " + options.getPosition());
        show();
    }

    public void clear() {
        markers.clear();
        show();
    }

    /** The camera target is kept inside these bounds from now on. */
    public void setLatLngBoundsForCameraTarget(LatLngBounds bounds) {
        targetBounds = bounds;
        keepTargetInBounds();
        show();
    }

    private void keepTargetInBounds() {
        if (targetBounds != null) {
            target = new LatLng(
                    clamp(target.latitude, targetBounds.southwest.latitude, targetBounds.northeast.latitude),
                    clamp(target.longitude, targetBounds.southwest.longitude, targetBounds.northeast.longitude));
        }
    }

    void show() {
        if (view != null) {
            List<String> lines = new ArrayList<>(markers);
            lines.add("Camera: " + target + ", zoom " + zoom);
            view.setText(TextUtils.join("\n", lines));
        }
    }

    private static double clamp(double value, double min, double max) {
        return Math.min(Math.max(value, min), max);
    }
}
