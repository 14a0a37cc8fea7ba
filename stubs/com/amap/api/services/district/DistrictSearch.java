// Stand-in for AMap district search (com.amap.api:search). Districts come from AMap's servers, which
// are not reachable here: a search answers on the main thread with no districts and the offline
// error, as the SDK does without a network.
package com.amap.api.services.district;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public class DistrictSearch {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnDistrictSearchListener listener;
    private DistrictSearchQuery query;

    public DistrictSearch(Context context) {
    }

    public void setOnDistrictSearchListener(OnDistrictSearchListener listener) {
        this.listener = listener;
    }

    public DistrictSearchQuery getQuery() {
        return query;
    }

    public void setQuery(DistrictSearchQuery query) {
        this.query = query;
    }

    public void searchDistrictAsyn() {
        OnDistrictSearchListener target = listener;
        DistrictResult result = new DistrictResult(new ArrayList<>(),
                new AMapException("offline", AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION));
        if (target != null) handler.post(() -> target.onDistrictSearched(result));
    }

    public interface OnDistrictSearchListener {
        void onDistrictSearched(DistrictResult result);
    }
}
