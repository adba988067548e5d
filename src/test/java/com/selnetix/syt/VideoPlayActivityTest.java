/*
 * Drives the video page: the intent carries the video URL, cover and size, and the shadow media
 * player is given a clip for that URL. The test then fires the texture's surface-available
 * callback by hand, so the player moves from preparing to playing. The activity controller's pause
 * and resume are checked against both the player's state field and the shadow media player's own
 * state. The close button must finish the activity, and the static current player is released at
 * the end.
 */
package com.selnetix.syt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.SurfaceTexture;
import android.media.MediaPlayer;
import android.os.Looper;
import android.view.View;

import com.selnetix.syt.activity.VideoPlayActivity;
import com.selnetix.syt.constant.ParamCons;
import com.selnetix.syt.views.jzVideoPlayer.CustomJzvd.MyJzvdStd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import cn.jzvd.JZMediaSystem;
import cn.jzvd.Jzvd;

@RunWith(RobolectricTestRunner.class)
public class VideoPlayActivityTest {

    /** Lets the clock run (media preparing and playing go by it) until the condition holds. */
    private static void until(BooleanSupplier condition) {
        // Each time the lambda given to AppRun.waitFor runs, it moves the main looper's clock 50
        // ms before testing, so scheduled media events fall due as polling goes on.
        AppRun.waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            return condition.getAsBoolean();
        });
    }

    @Test
    public void playsTheUrlWithTheFlowerWhileLoadingAndFollowsPauseResume() {
        String url = "http://127.0.0.1:1/v.mp4";
        // A 60000 ms clip that takes 10 ms to prepare.
        ShadowMediaPlayer.MediaInfo media = new ShadowMediaPlayer.MediaInfo(60000, 10);
        // Rendering-start info is posted 100 ms into playback, the kind of event a page can use to
        // take down its loading overlay.
        media.scheduleInfoAtOffset(100, MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START, 0);
        // Registered under the same data source the player will open; without it the shadow player
        // has no media info for this URL.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(url), media);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra(ParamCons.videourl, url).putExtra(ParamCons.coverurl, "http://127.0.0.1:1/c.jpg")
                .putExtra(ParamCons.width, 640).putExtra(ParamCons.height, 360);
        // setup runs create, start and resume, but no surface exists yet, so playback cannot
        // begin.
        ActivityController<VideoPlayActivity> controller = Robolectric.buildActivity(VideoPlayActivity.class, intent).setup();
        VideoPlayActivity activity = controller.get();
        MyJzvdStd player = activity.findViewById(R.id.myJzvdStd);
        View flower = activity.findViewById(R.id.img_flower);
        assertEquals(url, player.jzDataSource.getCurrentUrl());
        // Right after setup the player is the current one and still preparing: the page's own
        // flower is shown, the stock progress bar stays invisible, and the fullscreen button is
        // hidden.
        assertSame(player, Jzvd.CURRENT_JZVD);
        assertEquals(Jzvd.STATE_PREPARING, player.state);
        assertEquals(View.GONE, player.fullscreenButton.getVisibility());
        assertEquals(View.VISIBLE, flower.getVisibility());
        assertEquals(View.INVISIBLE, player.loadingProgressBar.getVisibility());

        // The surface comes up as on a device: the media prepares and renders, the flower goes.
        player.textureView.getSurfaceTextureListener().onSurfaceTextureAvailable(new SurfaceTexture(false), 640, 360);
        until(() -> player.state == Jzvd.STATE_PLAYING);
        assertEquals(View.INVISIBLE, flower.getVisibility());
        // The media player is read through the player's media interface once playback runs, so the
        // shadow wraps the instance actually in use.
        ShadowMediaPlayer mediaPlayer = shadowOf(((JZMediaSystem) player.mediaInterface).mediaPlayer);
        // The player's state must change as soon as pause returns, while the media player's state
        // is only waited for.
        controller.pause();
        assertEquals(Jzvd.STATE_PAUSE, player.state);
        until(() -> mediaPlayer.getState() == State.PAUSED);
        controller.resume();
        assertEquals(Jzvd.STATE_PLAYING, player.state);
        until(() -> mediaPlayer.getState() == State.STARTED);

        // The shared click helper idles the looper after clicking, so the debouncer does not
        // swallow a later click.
        WebviewActivityTest.click(activity, R.id.iv_close);
        assertTrue(activity.isFinishing());
        // The current-player slot is static, so it is cleared here and later tests start without
        // this player.
        Jzvd.releaseAllVideos();
    }
}
