/*
 * Plays a single video whose URL arrives in the "url" intent extra, as PlayerLauncher.createIntent
 * builds it. initData attaches a MediaController to the VideoView and starts playback. The
 * progress frame is hidden once the player is prepared, and a playback error closes the activity
 * and shows a toast.
 */
package com.valrelix.sz.ui.video;

import android.content.Context;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.MediaController;
import android.widget.VideoView;

import java.util.HashMap;

import com.valrelix.sz.R;

import unnamed.BaseActivity;
import unnamed.ToastUtils;
import unnamed.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class VideoPlayerActivity extends BaseActivity {
    public static final PlayerLauncher Companion = new PlayerLauncher();
    private HashMap viewCache;

    /**
     * Looks each view up by id once and keeps it in viewCache, which is created on the first call.
     * A null lookup result is stored as well, and because get then returns null, that id is
     * searched again on the next call.
     */
    @Override
    public final View findCachedView(int i) {
        if (this.viewCache == null) {
            this.viewCache = new HashMap<>();
        }
        View view = (View)this.viewCache.get(i);
        if (view == null) {
            view = this.findViewById(i);
            this.viewCache.put(i, view);
        }
        return view;
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_video_player;
    }

    /**
     * Relies on the views of R.layout.activity_video_player being present. The url extra is parsed
     * with no check, so the activity must be started with that extra set.
     */
    @Override
    public final void initData() {
        Intrinsics.checkParameterIsNotNull(this, "$receiver");
        MediaController mediaController = new MediaController((Context)this);
        mediaController.setAnchorView((VideoView) findCachedView(R.id.video));
        mediaController.setKeepScreenOn(true);
        ((VideoView) findCachedView(R.id.video)).setMediaController(mediaController);
        ((VideoView) findCachedView(R.id.video)).setOnPreparedListener((MediaPlayer.OnPreparedListener)new MediaPlayer.OnPreparedListener() {
            @Override
            public final void onPrepared(MediaPlayer mediaPlayer) {
                ViewUtils.hide((FrameLayout) findCachedView(R.id.progress));
            }
        });
        ((VideoView) findCachedView(R.id.video)).setOnErrorListener((MediaPlayer.OnErrorListener)new MediaPlayer.OnErrorListener() {
            // Returning true marks the error as handled, so the completion listener is not called;
            // the activity finishes and a failure toast is shown.
            @Override
            public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
                finish();
                ToastUtils.show("播放失败");
                return true;
            }
        });
        ((VideoView) findCachedView(R.id.video)).setVideoURI(Uri.parse(getIntent().getStringExtra("url")));
        ((VideoView) findCachedView(R.id.video)).start();
    }


    public static final class PlayerLauncher {
        private PlayerLauncher() {
        }

        /**
         * Both arguments must be non-null, and the URL is stored under the "url" extra that
         * initData reads.
         */
        public static Intent createIntent(Context ctx, String url) {
            Intrinsics.checkParameterIsNotNull(ctx, "ctx");
            Intrinsics.checkParameterIsNotNull(url, "url");
            Intent intent = new Intent(ctx, VideoPlayerActivity.class).putExtra("url", url);
            Intrinsics.checkExpressionValueIsNotNull(intent, "Intent(ctx, VideoPlayerA\u2026ava).putExtra(\"url\", url)");
            return intent;
        }
    }
}
