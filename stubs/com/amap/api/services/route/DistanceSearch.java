// Stand-in for AMap distance search (com.amap.api:search). Without AMap's route servers every query
// is measured as the straight (great-circle) distance, AMap's TYPE_DISTANCE, in metres, and
// answered on the main thread with code 1000.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps2d.AMapUtils;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class DistanceSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistanceSearchListener listener;

    public DistanceSearch(Context context) {
    }

    public void setDistanceSearchListener(OnDistanceSearchListener listener) {
        this.listener = listener;
    }

    /**
     * The query type is never read, so type 1 still gets the straight-line distance; a null
     * destination gives an empty list, still with code 1000.
     */
    public void calculateRouteDistanceAsyn(DistanceQuery query) {
        List<DistanceItem> items = new ArrayList<>();
        LatLonPoint to = query.getDestination();
        List<LatLonPoint> origins = query.getOrigins();
        for (int i = 0; i < origins.size() && to != null; i++) {
            LatLonPoint from = origins.get(i);
            items.add(new DistanceItem(i + 1, AMapUtils.calculateLineDistance(
                    new LatLng(from.getLatitude(), from.getLongitude()), new LatLng(to.getLatitude(), to.getLongitude()))));
        }
        OnDistanceSearchListener target = listener;
        DistanceResult result = new DistanceResult(items);
        if (target != null) handler.post(() -> target.onDistanceSearched(result, AMapException.CODE_AMAP_SUCCESS));
    }

    public interface OnDistanceSearchListener {
        void onDistanceSearched(DistanceResult result, int rCode);
    }

    public static class DistanceQuery {
        private final List<LatLonPoint> origins = new ArrayList<>();
        private LatLonPoint destination;

        public void addOrigins(LatLonPoint... points) {
            Collections.addAll(origins, points);
        }

        public List<LatLonPoint> getOrigins() {
            return origins;
        }

        private int type;

        /** 0 measures the straight line, 1 the driving distance. */
        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public LatLonPoint getDestination() {
            return destination;
        }

        public void setDestination(LatLonPoint destination) {
            this.destination = destination;
        }
    }
}
