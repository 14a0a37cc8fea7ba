// Stand-in for ExoPlayer 2's PlayerView: holds the player it shows; it draws no video.
package com.google.android.exoplayer2.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.google.android.exoplayer2.Player;

public class PlayerView extends FrameLayout {
    private Player player;

    public PlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Player getPlayer() {
        return player;
    }

    public void setPlayer(Player player) {
        this.player = player;
    }

    /**
     * onResume and onPause do nothing here. The library uses them for spherical video surfaces.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    private boolean useController = true;
    /**
     * Only stored: unlike the library, no timer hides the controls after this delay.
     */
    private int controllerShowTimeoutMs = 5000;

    public boolean getUseController() {
        return useController;
    }

    public void setUseController(boolean useController) {
        this.useController = useController;
    }

    public int getControllerShowTimeoutMs() {
        return controllerShowTimeoutMs;
    }

    public void setControllerShowTimeoutMs(int controllerShowTimeoutMs) {
        this.controllerShowTimeoutMs = controllerShowTimeoutMs;
    }

    /** The controls are the view's children (the layout's own): hidden here, shown again on a tap. */
    public void hideController() {
        setControlsVisibility(INVISIBLE);
    }

    public void showController() {
        setControlsVisibility(VISIBLE);
    }

    private void setControlsVisibility(int visibility) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(visibility);
        }
    }

    @Override
    public boolean onTouchEvent(android.view.MotionEvent event) {
        if (!useController) return super.onTouchEvent(event);
        if (event.getAction() == android.view.MotionEvent.ACTION_UP) {
            showController();
        }
        return true;
    }
}
