/*
 * Stand-in for the Google Maps SDK's SupportMapFragment (a renderer that needs Google Play
 * services): its view is a plain text placeholder that shows the markers and the camera of its
 * GoogleMap. See README.md.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

public class SupportMapFragment extends Fragment {
    private final GoogleMap map = new GoogleMap();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        map.view = new TextView(inflater.getContext());
        map.show();
        return map.view;
    }

    /** Hands over the map on the main thread, as the SDK does once the map is ready. */
    public void getMapAsync(OnMapReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.onMapReady(map));
    }
}
