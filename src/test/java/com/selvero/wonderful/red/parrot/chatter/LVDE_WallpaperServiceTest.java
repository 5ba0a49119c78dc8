/*
 * Robolectric tests for the wallpaper service and its engines. Each test resets process state,
 * creates the service, attaches engines as the wallpaper or as a preview through StartWallpaper,
 * and moves the main looper's clock with idle to reach timed work. The video player is read from
 * the service, the background sound from a static field shared by all engines, and started
 * activities and broadcasts from the application's shadow. Settings are written into the
 * package-named preference file before the engine that reads them is attached.
 */
package com.selvero.wonderful.red.parrot.chatter;

import static com.selvero.wonderful.red.parrot.chatter.StartWallpaper.attach;
import static com.selvero.wonderful.red.parrot.chatter.StartWallpaper.idle;
import static com.selvero.wonderful.red.parrot.chatter.StartWallpaper.sound;
import static com.selvero.wonderful.red.parrot.chatter.StartWallpaper.video;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService.Engine;
import android.view.MotionEvent;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowMediaPlayer.State;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LVDE_WallpaperServiceTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Before
    public void startProcess() {
        StartWallpaper.startProcess();
    }

    private void setPref(String key, boolean value) {
        // commit writes synchronously, so an engine attached right after sees the new value.
        app.getSharedPreferences(app.getPackageName(), Context.MODE_PRIVATE).edit().putBoolean(key, value).commit();
    }

    /**
     * Shared with the settings test: a player counts as playing when it is started, looping, on
     * the named source, and at the same volume on both sides.
     */
    static void assertPlaying(MediaPlayer player, String source, float volume) {
        assertNotNull(player);
        ShadowMediaPlayer shadow = shadowOf(player);
        assertEquals(State.STARTED, shadow.getState());
        assertEquals(DataSource.toDataSource(source), shadow.getDataSource());
        assertTrue(player.isLooping());
        assertEquals(volume, shadow.getLeftVolume(), 0);
        assertEquals(volume, shadow.getRightVolume(), 0);
    }

    @Test
    public void videoPlaysOnFirstShow333msLaterWithoutSoundAndStopsWhenHidden() throws Exception {
        LVDE_WallpaperService service = Robolectric.setupService(LVDE_WallpaperService.class);
        Engine engine = attach(service, false);
        // The engine asks its holder for an RGBX_8888 surface; the field is read by reflection
        // because SurfaceHolder has no getter for it.
        assertEquals(PixelFormat.RGBX_8888, (int) ReflectionHelpers.getField(engine.getSurfaceHolder(), "mRequestedFormat"));
        // The video starts exactly 333 ms after the engine is shown: there is nothing at 332 ms,
        // and a silent looping player at 333 ms.
        idle(332);
        assertNull(video(service));
        idle(1);
        assertPlaying(video(service), "raw/port", 0);
        // With the sound setting unset, no background player exists.
        assertNull(sound());

        engine.onVisibilityChanged(false);
        // Hiding the engine drops the video player at once.
        assertNull(video(service));
        engine.onVisibilityChanged(true);
        idle(333);
        MediaPlayer player = video(service);
        // Destroying the engine after a fresh show releases that player, leaving it in the END
        // state.
        engine.onDestroy();
        assertEquals(State.END, shadowOf(player).getState());
    }

    @Test
    public void soundPlaysWithTheSettingOnOutsidePreviewAndStopsWhenHidden() throws Exception {
        setPref("check_box_sound", true);
        LVDE_WallpaperService service = Robolectric.setupService(LVDE_WallpaperService.class);
        // A preview engine does not start the sound, even with the setting on.
        attach(service, true);
        idle(333);
        assertNull(sound());

        Engine wallpaper = attach(service, false);
        idle(333);
        assertPlaying(sound(), "raw/sound", 0.6f);
        wallpaper.onVisibilityChanged(false);
        assertNull(sound());

        // A later engine that reads the setting as off does not keep the sound playing on.
        wallpaper.onVisibilityChanged(true);
        idle(333);
        MediaPlayer playing = sound();
        setPref("check_box_sound", false);
        // A new preview engine is attached after the setting is turned off; hiding the wallpaper
        // then releases the player that was playing.
        attach(service, true);
        wallpaper.onVisibilityChanged(false);
        assertEquals(State.END, shadowOf(playing).getState());
    }

    private static void doubleTap(Engine engine) {
        // Two taps 150 ms apart at the same point, each held 50 ms, are sent straight to the
        // engine's touch handler so that its gesture detector sees a double tap.
        long t = SystemClock.uptimeMillis();
        engine.onTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        engine.onTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 150, MotionEvent.ACTION_DOWN, 10, 10, 0));
        engine.onTouchEvent(MotionEvent.obtain(t + 150, t + 200, MotionEvent.ACTION_UP, 10, 10, 0));
    }

    private void assertSettingsOpened() {
        // Launches from the engine are read from the application's record of started activities.
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(new ComponentName(app, LVDE_PreferenceActivity.class), started.getComponent());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void doubleTapOpensSettingsOnlyWithTheSettingOn() throws Exception {
        doubleTap(attach(Robolectric.setupService(LVDE_WallpaperService.class), false));
        assertSettingsOpened();

        setPref("check_box_double_tap", false);
        // A fresh service and engine read the stored setting as off.
        doubleTap(attach(Robolectric.setupService(LVDE_WallpaperService.class), false));
        // Nor does a wallpaper engine (not a preview) open the vendor page.
        idle(30000);
        // Thirty simulated seconds pass the 29 s vendor-page delay, and still nothing has been
        // started.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void doubleTapOnAPreviewDoesNothing() throws Exception {
        LVDE_WallpaperService service = Robolectric.setupService(LVDE_WallpaperService.class);
        attach(service, false);
        // The preview sits beside a wallpaper engine and, with double tap on by default, still
        // opens nothing.
        doubleTap(attach(service, true));
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void firstPreviewEngineOpensTheVendorPage29sLater() throws Exception {
        attach(Robolectric.setupService(LVDE_WallpaperService.class), true);
        // The vendor page opens exactly 29000 ms after the first preview engine is shown: not at
        // 28999 ms, but at 29000 ms.
        idle(28999);
        assertNull(shadowOf(app).getNextStartedActivity());
        idle(1);
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals("http://appvendor.example/app/_main_sprefs.php", started.getDataString());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void thirdEngineOpensSettingsInsteadOfASurface() throws Exception {
        LVDE_WallpaperService service = Robolectric.setupService(LVDE_WallpaperService.class);
        // Two engines attach normally; the third on the same service launches the settings
        // activity.
        attach(service, false);
        attach(service, false);
        assertNull(shadowOf(app).getNextStartedActivity());
        attach(service, false);
        assertSettingsOpened();
    }

    @Test
    public void creatingTheServiceAsksForALauncherShortcut() {
        LVDE_WallpaperService service = Robolectric.setupService(LVDE_WallpaperService.class);
        // The shortcut request is the first broadcast the service sends during setup.
        Intent request = shadowOf(app).getBroadcastIntents().get(0);
        assertEquals("com.android.launcher.action.INSTALL_SHORTCUT", request.getAction());
        // The name is the app's label, and duplicate must be sent as false.
        assertEquals("Red Parrot Chatter", request.getStringExtra(Intent.EXTRA_SHORTCUT_NAME));
        assertFalse(request.getBooleanExtra("duplicate", true));
        Intent shortcut = request.getParcelableExtra(Intent.EXTRA_SHORTCUT_INTENT, Intent.class);
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shortcut.getAction());
        // The shortcut names the service class itself as the wallpaper to pick.
        assertEquals(new ComponentName(service, LVDE_WallpaperService.class),
                shortcut.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName.class));
    }
}
