// Stand-in for ExoPlayer 2: the player interface and its listener (see SimpleExoPlayer).
package com.google.android.exoplayer2;

public interface Player {
    int STATE_IDLE = 1;
    int STATE_BUFFERING = 2;
    int STATE_READY = 3;
    int STATE_ENDED = 4;
    int REPEAT_MODE_OFF = 0;
    int REPEAT_MODE_ONE = 1;
    int REPEAT_MODE_ALL = 2;

    void addListener(EventListener listener);

    void removeListener(EventListener listener);

    void prepare();

    void setPlayWhenReady(boolean playWhenReady);

    boolean getPlayWhenReady();

    boolean isPlaying();

    void play();

    void pause();

    void setRepeatMode(int repeatMode);

    int getPlaybackState();

    void release();

    /**
     * Only three callbacks exist here. The library's listener also has timeline, position and
     * other events.
     */
    interface EventListener {
        default void onPlaybackStateChanged(int state) {
        }

        default void onIsPlayingChanged(boolean isPlaying) {
        }

        default void onPlayerError(ExoPlaybackException error) {
        }
    }
}
