package com.valdelor.common.ui.widget.recyclerwheelpicker;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A vertical wheel of items laid out by {@link WheelPickerLayoutManager}; a disabled wheel does not scroll.
 */
public class RecyclerWheelPicker extends RecyclerView {

    public RecyclerWheelPicker(Context context) {
        this(context, null);
    }

    public RecyclerWheelPicker(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setLayoutManager(new WheelPickerLayoutManager(this));
    }

    public boolean isScrollEnabled() {
        return isEnabled();
    }
}
