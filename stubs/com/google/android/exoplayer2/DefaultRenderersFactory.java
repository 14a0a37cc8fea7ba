// Stand-in for ExoPlayer 2: renderer settings (no renderers exist in the stand-in).
package com.google.android.exoplayer2;

import android.content.Context;

/**
 * The Context is ignored and both settings are stored unused, and no renderers are made.
 */
public class DefaultRenderersFactory implements RenderersFactory {
    public static final int EXTENSION_RENDERER_MODE_PREFER = 2;

    private boolean enableDecoderFallback;
    private int extensionRendererMode;

    public DefaultRenderersFactory(Context context) {
    }

    public DefaultRenderersFactory setEnableDecoderFallback(boolean enableDecoderFallback) {
        this.enableDecoderFallback = enableDecoderFallback;
        return this;
    }

    public DefaultRenderersFactory setExtensionRendererMode(int extensionRendererMode) {
        this.extensionRendererMode = extensionRendererMode;
        return this;
    }
}
