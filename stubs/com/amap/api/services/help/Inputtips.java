// Stand-in for AMap input tips (com.amap.api:search). Suggestions come from AMap's servers, which
// are not reachable here: a request answers on the main thread with no tips and the offline code.
package com.amap.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;
import java.util.List;

public class Inputtips {
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final InputtipsQuery query;
    private InputtipsListener listener;

    public Inputtips(Context context, InputtipsQuery query) {
        this.query = query;
    }

    public InputtipsQuery getQuery() {
        return query;
    }

    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    public void requestInputtipsAsyn() {
        InputtipsListener target = listener;
        if (target != null) handler.post(() -> target.onGetInputtips(new ArrayList<>(), AMapException.CODE_AMAP_CLIENT_UNKNOWHOST_EXCEPTION));
    }

    public interface InputtipsListener {
        void onGetInputtips(List<Tip> tips, int rCode);
    }
}
