/*
 * Test harness. startProcess clears process-wide state and tells the media shadow how to name raw
 * clips; attach builds and shows engines; idle advances the main looper's clock; video and sound
 * read the players by reflection. The other tests call these helpers, and start runs them end to
 * end and prints what it finds.
 */
package com.selvero.wonderful.red.parrot.chatter;

import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperInfo;
import android.content.Intent;
import android.content.res.AssetFileDescriptor;
import android.content.pm.PackageManager;
import android.media.MediaPlayer;
import android.os.Looper;
import android.preference.PreferenceActivity;
import android.preference.PreferenceScreen;
import android.service.wallpaper.WallpaperService;
import android.service.wallpaper.WallpaperService.Engine;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.lang.reflect.Field;
import java.time.Duration;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the wallpaper in its host. Robolectric stands in for Android, and this class does the
 * wallpaper framework's part: it attaches an engine, hands it its holder and shows it, then opens the
 * settings activity that the wallpaper description names, as the chooser's Settings button would.
 */
@RunWith(RobolectricTestRunner.class)
public class StartWallpaper {

    /**
     * A new process: no background sound yet. Each clip lasts a minute, longer than any wait here, and a
     * clip inside the apk is named by its raw resource.
     */
    static void startProcess() {
        // The sound player lives in a static field; clearing it gives each test the empty starting
        // state that the asserts expect.
        ReflectionHelpers.setStaticField(LVDE_WallpaperService.class, "mps", null);
        // Every data source reports a duration of 60000 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(60000, 0));
        // Raw resources are opened as descriptors into the packaged file, so only their start
        // offsets tell them apart.
        long port = rawOffset(R.raw.port), sound = rawOffset(R.raw.sound);
        // Maps those offsets to the names that assertions compare against; any other descriptor
        // becomes fd@offset.
        DataSource.setFileDescriptorTransform((fd, offset) -> offset == port ? "raw/port" : offset == sound ? "raw/sound" : fd + "@" + offset);
    }

    private static long rawOffset(int id) {
        try (AssetFileDescriptor afd = RuntimeEnvironment.getApplication().getResources().openRawResourceFd(id)) {
            return afd.getStartOffset();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Asks the service for an engine, attaches it as the wallpaper or as a preview, creates and shows it. */
    static Engine attach(WallpaperService service, boolean preview) throws Exception {
        Engine engine = service.onCreateEngine();
        // Unsafe.allocateInstance creates the wrapper without running any constructor, leaving
        // every field at its default except the preview flag set below.
        Field unsafe = Class.forName("sun.misc.Unsafe").getDeclaredField("theUnsafe");
        unsafe.setAccessible(true);
        Object wrapper = ((sun.misc.Unsafe) unsafe.get(null)).allocateInstance(
                Class.forName("android.service.wallpaper.WallpaperService$IWallpaperEngineWrapper"));
        ReflectionHelpers.setField(wrapper, "mIsPreview", preview);
        // The engine reads its preview state through this wrapper, so it now reports the flag
        // passed in.
        ReflectionHelpers.setField(engine, "mIWallpaperEngine", wrapper);
        // Created, then shown; timed work such as the 333 ms video start counts from this show.
        engine.onCreate(engine.getSurfaceHolder());
        engine.onVisibilityChanged(true);
        return engine;
    }

    static void idle(long millis) {
        // Advances the paused main looper's clock and runs every task that falls due within that
        // span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The wallpaper's video player, and the background sound's. */
    static MediaPlayer video(LVDE_WallpaperService service) {
        return ReflectionHelpers.getField(service, "mp");
    }

    static MediaPlayer sound() {
        return ReflectionHelpers.getStaticField(LVDE_WallpaperService.class, "mps");
    }

    static String describe(MediaPlayer player) {
        ShadowMediaPlayer shadow = shadowOf(player);
        // Prints the state, the raw data source string, looping and the left volume only.
        return shadow.getState() + " " + ReflectionHelpers.getField(shadow.getDataSource(), "dataSource")
                + ", looping " + player.isLooping() + ", volume " + shadow.getLeftVolume();
    }

    @Test
    public void start() throws Exception {
        startProcess();
        LVDE_WallpaperService service = Robolectric.setupService(LVDE_WallpaperService.class);
        attach(service, false);
        idle(333);
        System.out.println("Wallpaper video: " + describe(video(service)));
        System.out.println("Background sound: " + (sound() == null ? "off" : describe(sound())));

        PackageManager pm = RuntimeEnvironment.getApplication().getPackageManager();
        // Finds the package's wallpaper services by their bind action, with metadata, so that
        // WallpaperInfo can read the wallpaper description from them.
        Intent bind = new Intent(WallpaperService.SERVICE_INTERFACE).setPackage(service.getPackageName());
        WallpaperInfo info = new WallpaperInfo(service,
                pm.queryIntentServices(bind, PackageManager.GET_META_DATA).get(0));
        System.out.println("Wallpaper: " + info.loadLabel(pm) + ", settings " + info.getSettingsActivity());
        PreferenceActivity settings = Robolectric
                .buildActivity(Class.forName(info.getSettingsActivity()).asSubclass(PreferenceActivity.class)).setup().get();
        idle(1000);
        PreferenceScreen screen = settings.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            CharSequence title = screen.getPreference(i).getTitle();
            // A preference without a title is printed as a row of recommended apps.
            System.out.println("  " + screen.getPreference(i).getKey() + ": " + (title == null ? "row of recommended apps" : title));
        }
    }
}
