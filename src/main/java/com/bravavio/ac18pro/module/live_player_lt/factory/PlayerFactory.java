/*
 * Builds a PlayerStrategy for a device from a type number: 1 gives a player around an
 * LtPlayerView, which also receives the ViewPager2, and any other value gives one around an
 * AliPlayerView. Both players follow the same lifecycle: createPlayerView makes and keeps the
 * view, and prepare hands it the device and installs a tap listener. play starts it only once
 * prepared, stop halts it, and release frees it and clears the prepared flag. View operations are
 * skipped while no view exists, so createPlayerView must run first, and taps reach the
 * focusListener tagged with the prepared device.
 */
package com.bravavio.ac18pro.module.live_player_lt.factory;

import android.content.Context;
import android.graphics.Bitmap;

import androidx.annotation.NonNull;
import androidx.viewpager2.widget.ViewPager2;

import com.bravavio.ac18pro.bean.device.CommonDevice;
import com.bravavio.ac18pro.module.live_player_lt.LiveLtAliViewModel;
import com.bravavio.ac18pro.module.live_player_lt.callback.IGestureDetectListener;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerCallback;
import com.bravavio.ac18pro.module.live_player_lt.callback.PlayerStrategy;
import com.bravavio.ac18pro.module.live_player_lt.view.AliPlayerView;
import com.bravavio.ac18pro.module.live_player_lt.view.IPlayerView;
import com.bravavio.ac18pro.module.live_player_lt.view.LtPlayerView;
import com.blankj.utilcode.util.LogUtils;

public class PlayerFactory {
    public static final String TAG = "PlayerFactory";

    /**
     * Returns a new, independent player on each call. The view model, pager and focus listener are
     * captured by the returned object and only used later, when its methods run. Each player
     * builds its view from the context given to createPlayerView.
     */
    @NonNull
    public static PlayerStrategy createPlayer(int type, Context context,
                                              LiveLtAliViewModel viewModel,
                                              ViewPager2 viewPager2, IGestureDetectListener focusListener) {
        // The type picks the view class; the rest of the lifecycle logic is the same in both
        // branches.
        switch (type) {
            case 1:
                return new PlayerStrategy() {
                    private IPlayerView playerView;
                    // Set only by prepare, and only when a view exists; cleared by release. It
                    // gates play so a view is never started before it has a device.
                    private boolean isPrepared = false;
                    // Each call replaces the kept view with a new one, so the earlier view is no
                    // longer reached by play, stop or release.
                    @Override
                    public IPlayerView createPlayerView(Context context) {
                        LogUtils.d(TAG, "createPlayerView: ");
                        playerView = new LtPlayerView(context);
                        ((LtPlayerView) playerView).setViewModel(viewModel);
                        ((LtPlayerView) playerView).setViewPager2(viewPager2);
                        return playerView;
                    }

                    @Override
                    public IPlayerView getPlayerView() {
                        return playerView;
                    }

                    @Override
                    public void prepare(CommonDevice device) {
                        // Reads the device's nick name before the view check, so device must be
                        // non-null even when no view exists yet.
                        LogUtils.dTag(TAG, "Simulating async preparation for lt:"+device.getNickName());
                        if (playerView != null) {
                            ((LtPlayerView) playerView).prepare(device);
                            // Marked prepared right after the view is handed the device, and
                            // before the tap listener is attached.
                            isPrepared = true; // 模拟准备完成
                            ((LtPlayerView) playerView).setGestureDetectListener(new IGestureDetectListener() {
                                @Override
                                public void click(CommonDevice device1) {
                                    // Reports the device given to prepare, not the one the view
                                    // passes in, so taps always name the device this player was
                                    // prepared with.
                                    focusListener.click(device);
                                }

                                @Override
                                public void doubleClick(CommonDevice device1, float y) {
                                    focusListener.doubleClick(device, y);
                                }
                            });
                        }
                    }

                    @Override
                    public void play() {
                        LogUtils.dTag(TAG, " play isPrepared:"+isPrepared+",playerView:"+playerView);
                        // Starts only between prepare and release. stop leaves the flag set, so
                        // play after stop restarts the same device without another prepare.
                        if (isPrepared && playerView != null) {
                            ((LtPlayerView) playerView).startLtPlayer();
                        }
                    }

                    @Override
                    public void stop() {
                        if (playerView != null) {
                            ((LtPlayerView) playerView).stopLtPlayer();
                        }
                    }

                    @Override
                    public void release() {
                        if (playerView != null) {
                            playerView.release();
                        }
                        // Cleared even when no view exists, so any later play does nothing until
                        // prepare runs again.
                        isPrepared = false;
                    }

                    @Override
                    public void showSelectBgShape(boolean showShap) {
                        if (playerView != null) {
                            ((LtPlayerView) playerView).showSelectBgShape(showShap);
                        }
                    }

                    @Override
                    public void setPlayerCallback(PlayerCallback callback) {
                        // The callback reaches the view only if it already exists; this branch
                        // does not keep it, so a call made before createPlayerView has no effect.
                        if (playerView != null) {
                            ((LtPlayerView) playerView).setPlayerCallback(callback);
                        }
                    }

                    @Override
                    public Bitmap getCurrentFramePreview() {
                        // Always returns null, so callers get no frame image from this player.
                        return null;
                    }
                };
            // Any type other than 1, including 0 and negative values, gets this player; the
            // ViewPager2 is not passed to its view.
            default:
                return new PlayerStrategy() {
                    private IPlayerView playerView;
                    private PlayerCallback callback;
                    private boolean isPrepared = false;

                    @Override
                    public IPlayerView createPlayerView(Context context) {
                        playerView = new AliPlayerView(context);
                        ((AliPlayerView) playerView).setViewModel(viewModel);
                        return playerView;
                    }

                    @Override
                    public IPlayerView getPlayerView() {
                        return playerView;
                    }

                    @Override
                    public void prepare(CommonDevice device) {
                        // Unlike the type-1 branch, nothing here reads the device before the view
                        // check, so without a view the call returns without touching it.
                        if (playerView != null) {
                            ((AliPlayerView) playerView).prepare(device);
                            ((AliPlayerView) playerView).setGestureDetectListener(new IGestureDetectListener() {
                                @Override
                                public void click(CommonDevice device1) {
                                    // Like the type-1 listener, reports the device captured at
                                    // prepare rather than the one the view supplies.
                                    focusListener.click(device);
                                }

                                @Override
                                public void doubleClick(CommonDevice device1, float y) {
                                    focusListener.doubleClick(device, y);
                                }
                            });
                            // Set after the tap listener is attached; play checks this flag before
                            // starting the view.
                            isPrepared = true; // 模拟准备完成
                        }
                    }

                    @Override
                    public void play() {
                        if (isPrepared && playerView != null) {
                            // Uses the start and stop methods of the IPlayerView interface
                            // directly, with no cast to AliPlayerView.
                            playerView.start();
                        }
                    }

                    @Override
                    public void stop() {
                        if (playerView != null) {
                            playerView.stop();
                        }
                    }

                    @Override
                    public void release() {
                        if (playerView != null) {
                            playerView.release();
                        }
                        isPrepared = false;
                    }

                    @Override
                    public void showSelectBgShape(boolean showShap) {
                        if (playerView != null) {
                            ((AliPlayerView) playerView).showSelectBgShape(showShap);
                        }
                    }

                    @Override
                    public void setPlayerCallback(PlayerCallback callback) {
                        // Kept even when no view exists yet, but the view is only handed the
                        // callback inside this call.
                        this.callback = callback;
                        if (playerView != null) {
                            ((AliPlayerView) playerView).setPlayerCallback(callback);
                        }
                    }

                    @Override
                    public Bitmap getCurrentFramePreview() {
                        // Always returns null, like the type-1 player.
                        return null;
                    }
                };
        }
    }
}
