// Stand-in for DanmakuFlameMaster: turns a tap on the view into a click on the danmakus under it.
package master.flame.danmaku.ui.widget;

import android.view.MotionEvent;

import master.flame.danmaku.controller.IDanmakuView;
import master.flame.danmaku.danmaku.model.IDanmakus;

public class DanmakuTouchHelper {
    private final DanmakuView view;

    DanmakuTouchHelper(DanmakuView view) {
        this.view = view;
    }

    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() != MotionEvent.ACTION_UP) return event.getAction() == MotionEvent.ACTION_DOWN;
        IDanmakuView.OnDanmakuClickListener listener = view.getOnDanmakuClickListener();
        if (listener == null) return false;
        IDanmakus hit = view.danmakusAt(event.getX(), event.getY());
        return hit.size() > 0 ? listener.onDanmakuClick(hit) : listener.onViewClick(view);
    }
}
