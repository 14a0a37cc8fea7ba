package com.valdelor.common.ui.widget.diooto

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

/**
 * The frame of the large image in the image viewer page (layout diooto_fragment_image).
 */
class DragDiootoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
