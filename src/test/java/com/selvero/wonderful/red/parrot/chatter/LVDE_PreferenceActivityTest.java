/*
 * Robolectric tests for the settings activity. Each test resets process state, opens the activity
 * and advances the main looper's clock with idle so posted work runs, then checks what the screen
 * shows or which intents it started. The helpers open the activity and wait, read the next started
 * activity, fetch a row by view id, and test whether a row's end tile is wholly visible. Tests
 * cover the preference file and its defaults, the action bar, the live effect of the sound and
 * double-tap boxes, every outbound link, every recommended tile and the arrow buttons.
 */
package com.selvero.wonderful.red.parrot.chatter;

import static com.selvero.wonderful.red.parrot.chatter.StartWallpaper.idle;
import static com.selvero.wonderful.red.parrot.chatter.StartWallpaper.sound;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActionBar;
import android.content.Intent;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.preference.CheckBoxPreference;
import android.preference.Preference;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class LVDE_PreferenceActivityTest {
    /**
     * The vendor page that the first social link and every recommended tile are expected to open.
     */
    private static final String APP_HOST = "http://studio.example/app/_main_sprefs.php";

    @Before
    public void startProcess() {
        StartWallpaper.startProcess();
    }

    /**
     * Runs the activity through create, start and resume, then gives posted work a simulated
     * second, by which time the recommended rows are in place.
     */
    private static LVDE_PreferenceActivity open() {
        LVDE_PreferenceActivity activity = Robolectric.buildActivity(LVDE_PreferenceActivity.class).setup().get();
        idle(1000);
        return activity;
    }

    private static void assertOpened(LVDE_PreferenceActivity activity, String address) {
        // Takes the next recorded start, so successive calls check successive launches in order;
        // with no start left this is null and the next line throws.
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(address, started.getDataString());
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    private static HorizontalScrollView row(LVDE_PreferenceActivity activity, int id) {
        return activity.findViewById(id);
    }

    /** A row is scrolled to one end when the tile at that end stands wholly in view. */
    private static boolean showsEnd(HorizontalScrollView row, boolean right) {
        ViewGroup strip = (ViewGroup) row.getChildAt(0);
        View tile = strip.getChildAt(right ? strip.getChildCount() - 1 : 0);
        // Example: a tile spanning 600..690 in a row 400 wide is in view at scrollX 300 (600 >=
        // 300 and 690 <= 700) but not at scrollX 200 (690 > 600).
        return tile.getLeft() >= row.getScrollX() && tile.getRight() <= row.getScrollX() + row.getWidth();
    }

    @Test
    public void opensWithItsPreferencesBarAndMenuThenShowsTheRowsAndScrollsRow2() {
        LVDE_PreferenceActivity activity = Robolectric.buildActivity(LVDE_PreferenceActivity.class).setup().get();
        // Preferences live in a file named after the package, and double tap defaults to on.
        assertEquals(activity.getPackageName(), activity.getPreferenceManager().getSharedPreferencesName());
        assertTrue(activity.getPreferenceManager().getSharedPreferences().getBoolean("check_box_double_tap", false));
        // Right after setup the recommended rows are not yet on the screen; work that idle runs
        // adds them.
        assertNull(activity.getPreferenceScreen().findPreference("key_recommended_01"));

        ActionBar bar = activity.getActionBar();
        // Reads the action bar container's background through reflection to check that its bitmap
        // repeats horizontally.
        BitmapDrawable jacket = ReflectionHelpers.getField(
                ReflectionHelpers.getField(bar, "mContainerView"), "mBackground");
        assertEquals(Shader.TileMode.REPEAT, jacket.getTileModeX());
        assertTrue((bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE) != 0);
        assertNotNull(shadowOf(activity).getOptionsMenu().getItem(0).getIcon());

        idle(1000);
        for (String key : new String[] {"key_recommended_01", "key_recommended_02", "key_recommended_03"}) {
            assertNotNull(activity.getPreferenceScreen().findPreference(key));
        }
        HorizontalScrollView row2 = row(activity, R.id.hsv_02);
        // Row 2 starts away from its right end, and posted work scrolls it there within two more
        // simulated seconds.
        assertFalse(showsEnd(row2, true));
        idle(2000);
        assertTrue(showsEnd(row2, true));
    }

    @Test
    public void soundAndDoubleTapChangeLiveOnceTheScreenHasResumed() {
        ActivityController<LVDE_PreferenceActivity> controller =
                Robolectric.buildActivity(LVDE_PreferenceActivity.class).create();
        CheckBoxPreference sound = (CheckBoxPreference) controller.get().findPreference("check_box_sound");
        sound.setChecked(true);
        assertFalse(LVDE_WallpaperService.bSound);
        assertNull(sound());

        controller.start().resume().postResume();
        // The box is already checked, so it is cleared and checked again to fire a change now that
        // the screen has resumed.
        sound.setChecked(false);
        sound.setChecked(true);
        assertTrue(LVDE_WallpaperService.bSound);
        // Checking the box starts the shared background sound at once, looping at 0.6 volume.
        LVDE_WallpaperServiceTest.assertPlaying(sound(), "raw/sound", 0.6f);
        sound.setChecked(false);
        assertFalse(LVDE_WallpaperService.bSound);
        assertNull(sound());

        ((CheckBoxPreference) controller.get().findPreference("check_box_double_tap")).setChecked(false);
        assertFalse(LVDE_WallpaperService.bDoubleTap);
    }

    @Test
    public void eachLinkOpensItsAddress() {
        LVDE_PreferenceActivity activity = open();
        // Each pair is a preference key and the address its click must open with ACTION_VIEW in a
        // new task; the listener must also report the click as handled.
        String[][] links = {
            {"key_socmed_01", APP_HOST},
            {"key_socmed_02", "http://facebook.com/samplestudio.android.live.wallpapers"},
            {"key_socmed_03", "http://plus.google.com/100000000000000000000"},
            {"key_socmed_04", "http://youtube.com/user/samplestudio"},
            {"key_socmed_05", "http://twitter.com/share?text=Enjoy @SampleStudio Android apps to rise your spirits,"
                    + " extend boundaries of your screen, enrich your visual experience:&url=http://studio.example/landing"},
            {"key_socmed_06", "http://instagram.com/_u/samplestudio"},
            {"key_all_app", "http://studio.example"},
            {"key_us_visit", "http://studio.example"},
            {"key_us_email", "http://studio.example/contact"},
        };
        for (String[] link : links) {
            Preference preference = activity.findPreference(link[0]);
            assertTrue(preference.getOnPreferenceClickListener().onPreferenceClick(preference));
            assertOpened(activity, link[1]);
        }
    }

    @Test
    public void everyRecommendedTileOpensTheVendorPage() {
        LVDE_PreferenceActivity activity = open();
        int tiles = 0;
        for (int id : new int[] {R.id.hsv_01, R.id.hsv_02, R.id.hsv_03}) {
            ViewGroup strip = (ViewGroup) row(activity, id).getChildAt(0);
            // Every tile in every row is clicked and counted, and each must open the vendor page.
            for (int i = 0; i < strip.getChildCount(); i++, tiles++) {
                assertTrue(strip.getChildAt(i).performClick());
                assertOpened(activity, APP_HOST);
            }
        }
        assertEquals(74 + 68, tiles);
    }

    @Test
    public void arrowsScrollTheirRowToEitherEnd() {
        LVDE_PreferenceActivity activity = open();
        for (int id : new int[] {R.id.hsv_01, R.id.hsv_02, R.id.hsv_03}) {
            HorizontalScrollView row = row(activity, id);
            ViewGroup arrows = (ViewGroup) row.getParent();
            // The arrows are the first and third children of the row's parent.
            View left = arrows.getChildAt(0), right = arrows.getChildAt(2);
            // As asserted here, the left arrow brings the row's right end into view and the right
            // arrow its left end, each within a simulated second.
            assertTrue(left.performClick());
            idle(1000);
            assertTrue(showsEnd(row, true));
            assertTrue(right.performClick());
            idle(1000);
            assertTrue(showsEnd(row, false));
        }
    }
}
