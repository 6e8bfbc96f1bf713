/*
 * Stand-in for com.google.android.gms.maps.SupportMapFragment of Play services maps
 * (com.google.android.gms:play-services-maps). The package is served, but its map renders only
 * through the Play services app on a device, from Google's servers. The stand-in shows a
 * plain empty view in place of the rendered map and hands getMapAsync callers a GoogleMap that
 * keeps markers, camera and listeners in memory (GoogleMap.java). The other classes of this
 * package and of .model belong to this stand-in.
 */
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final List<OnMapReadyCallback> pendingCallbacks = new ArrayList<>();
    private final List<Runnable> pendingLaidOut = new ArrayList<>();
    private GoogleMap map;

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        List<OnMapReadyCallback> callbacks = new ArrayList<>(pendingCallbacks);
        pendingCallbacks.clear();
        for (OnMapReadyCallback callback : callbacks) getMapAsync(callback);
        view.addOnLayoutChangeListener(new View.OnLayoutChangeListener() {
            @Override
            public void onLayoutChange(View v, int l, int t, int r, int b, int ol, int ot, int or, int ob) {
                runLaidOut();
            }
        });
        if (view.isLaidOut()) runLaidOut();
    }

    /** Calls back on the main thread once the map is ready, that is once this fragment has its view. */
    public void getMapAsync(OnMapReadyCallback callback) {
        if (Looper.myLooper() != Looper.getMainLooper())
            throw new IllegalStateException("getMapAsync() must be called on the main thread");
        if (getView() == null) {
            pendingCallbacks.add(callback);
            return;
        }
        mainHandler.post(() -> {
            if (map == null) map = new GoogleMap(this);
            callback.onMapReady(map);
        });
    }

    /** Runs [action] on the main thread once the map's view has a size. */
    void whenLaidOut(Runnable action) {
        View view = getView();
        if (view != null && view.isLaidOut()) mainHandler.post(action);
        else pendingLaidOut.add(action);
    }

    private void runLaidOut() {
        List<Runnable> actions = new ArrayList<>(pendingLaidOut);
        pendingLaidOut.clear();
        for (Runnable action : actions) mainHandler.post(action);
    }
}
