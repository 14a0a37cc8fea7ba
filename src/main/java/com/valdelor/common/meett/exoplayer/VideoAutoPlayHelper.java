/*
 * Plays and pauses videos in a RecyclerView as it scrolls, keeping its state in static fields.
 * attachScrollListeners wires everything up: when scrolling stops, it scans the visible rows and
 * starts the first paused player that is mostly visible. During vertical scrolls, it checks
 * whether the remembered player has slid mostly out of view. getVisibleFraction drives both of
 * these decisions.
 */
package com.valdelor.common.meett.exoplayer;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.PlayerView;

import com.valdelor.common.R;

public class VideoAutoPlayHelper {
    /**
     * These fields are static, so every list using this helper shares one remembered player and
     * its adapter position; -1 means there is none.
     */
    private static PlayerView currentPlayerView = null;
    private static int currentPlayingIndex = -1;

    // 列表从窗体分离时，若当前 PlayerView 也已分离则释放其引用
    private static final View.OnAttachStateChangeListener RELEASE_ON_DETACH = new View.OnAttachStateChangeListener() {
        @Override
        public void onViewAttachedToWindow(View v) {
        }

        @Override
        public void onViewDetachedFromWindow(View v) {
            // The reference is dropped only when the player view is detached as well, so a player
            // that is still attached stays remembered while one that left with its list is
            // released.
            if (currentPlayerView != null && !currentPlayerView.isAttachedToWindow()) {
                currentPlayerView = null;
                currentPlayingIndex = -1;
            }
        }
    };

    // 计算 View 在屏幕内的可见比例
    public static float getVisibleFraction(View view) {
        if (view == null) {
            return 0f;
        }
        float height = view.getHeight();  // 获取View完整高度
        Rect visibleRect = new Rect();
        boolean getRect = view.getLocalVisibleRect(visibleRect);  // 获取View在屏幕内的可见区域

        if (!getRect) {
            return 0f;
        }
        // Visible height divided by full height: a 400 px view whose visible rect runs from 100 to
        // 400 gives 300 / 400 = 0.75.
        return (float) (visibleRect.bottom - visibleRect.top) / height;
    }

    public static void autoPlayVisibleVideos(RecyclerView mRecyclerView, int playerViewId, int firstVisibleItem, int lastVisible) {
        // Child i is treated as adapter position firstVisibleItem + i. For first 5 and last 7, the
        // loop reads children 0 to 2 as positions 5 to 7.
        for (int i = 0; i <= lastVisible - firstVisibleItem; i++) {
            View itemView = mRecyclerView.getChildAt(i);
            if(itemView != null){
                View view = itemView.findViewById(playerViewId);
                if (view instanceof PlayerView) {
                    PlayerView playerView = (PlayerView) view;
                    Player player = playerView.getPlayer();
                    if (player != null) {
                        if (player.isPlaying()) {
                            // 可见不超过 60% 则暂停并继续检查后面的项
                            if (getVisibleFraction(playerView) <= 0.6) {
                                player.pause();
                            } else {
                                // A playing item that is more than 60% visible ends the scan, so
                                // the running player keeps priority and nothing later in the list
                                // is started.
                                break;
                            }
                        } else {
                            // Starting a player ends the scan, so at most one play() runs per
                            // call. A paused item between 60% and 90% visible is skipped and the
                            // scan moves on.
                            if (getVisibleFraction(playerView) >= 0.9) { // 可见超过 90% 自动播放
                                if (currentPlayingIndex != firstVisibleItem + i) {
                                    currentPlayerView = playerView;
                                    currentPlayingIndex = firstVisibleItem + i;
                                }
                                player.play();
                                break;
                            }
                        }

                    }

                }
            }

        }
    }

    // 暂停视频当播放中的 PlayerView 被滑出界面时
    public static void pauseVideoIfScrolledOut(RecyclerView mRecyclerView, int firstVisibleItem, int lastVisibleItem, float percent) {
        if (currentPlayerView == null) {
            return;
        }
        int playIndex = currentPlayingIndex;
        if (playIndex < 0) {
            return;
        }
        // Positions strictly between firstVisibleItem and lastVisibleItem - 1 are left alone. With
        // first 3 and last 8, only a player at 3, at 7 or later, or before 3 is measured.
        if (playIndex > firstVisibleItem && playIndex < lastVisibleItem - 1) {
            return;
        }
        // Scrolling calls this with 0.2, so pauseOthers runs once less than 20% of the remembered
        // player shows.
        if (getVisibleFraction(currentPlayerView) < percent) {  // 可见比例低于 percent 就暂停
            ExoPlayerManager.getInstance().pauseOthers("dynamicList", null);
        }
    }

    // 添加滚动监听器
    public static void attachScrollListeners(RecyclerView mRecyclerView) {
        // 清除所有监听器后再添加
        mRecyclerView.clearOnChildAttachStateChangeListeners();
        // Removing before adding keeps the static window listener registered once however often
        // this runs. The clear calls here and below also drop every child-attach and scroll
        // listener on this RecyclerView, including any added elsewhere.
        mRecyclerView.removeOnAttachStateChangeListener(RELEASE_ON_DETACH);
        mRecyclerView.addOnAttachStateChangeListener(RELEASE_ON_DETACH);
        mRecyclerView.addOnChildAttachStateChangeListener(new RecyclerView.OnChildAttachStateChangeListener() {
            @Override
            public void onChildViewAttachedToWindow(View view) {
                // 不需要处理attach时的逻辑
            }
            
            @Override
            public void onChildViewDetachedFromWindow(View view) {
                // 含正在播放视频的子View 从窗体分离时暂停播放
                View detachedPlayerView = view.findViewById(R.id.player_view);
                if (detachedPlayerView instanceof PlayerView) {
                    Player detachedPlayer = ((PlayerView) detachedPlayerView).getPlayer();
                    // Only a detached row whose player is still playing triggers the call; that
                    // row's player is found by the fixed player_view ID.
                    if (detachedPlayer != null && detachedPlayer.isPlaying()) {
                        ExoPlayerManager.getInstance().pauseOthers("dynamicList", null);
                    }
                }
            }
        });

        // 监听滚动停下时，自动播放当前项
        mRecyclerView.clearOnScrollListeners();
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {  // 当滚动停下时检查可见项
                    // 滚动停下时，自动播放可视区域内的视频
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    // Both callbacks need a LinearLayoutManager to get the visible range; with any
                    // other layout manager they do nothing.
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        autoPlayVisibleVideos(recyclerView, R.id.player_view, firstVisibleItem, lastVisibleItem);
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                if (dy != 0) {  // 只有垂直滚动时才检查
                    RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                    if (layoutManager instanceof LinearLayoutManager) {
                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
                        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
                        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
                        pauseVideoIfScrolledOut(recyclerView, firstVisibleItem, lastVisibleItem, 0.2f);
                    }
                }
            }
        });
    }
}
