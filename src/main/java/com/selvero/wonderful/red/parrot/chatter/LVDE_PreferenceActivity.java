/*
 * Shows a preferences screen loaded from an XML resource and stored in a shared-preferences file
 * named after the package. Taps on preferences and image views open a browser, and taps on arrow
 * views scroll horizontal scroll views. onCreate loads the screen, hides three preferences, binds
 * link preferences, and posts two delayed runnables. At 1000 ms the hidden preferences are added
 * back; at 2500 ms the second scroll view jumps to its right end and, if no link has been opened
 * yet, a third runnable is posted for 295000 ms later. Each runnable nulls its handler after
 * running, and onDestroy cancels any handler still set; once the activity has resumed, changes to
 * the double-tap and sound keys are copied into static fields of LVDE_WallpaperService and start
 * or stop its sound.
 */
package com.selvero.wonderful.red.parrot.chatter;

import android.app.ActionBar;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.preference.Preference;
import android.preference.PreferenceActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;

@SuppressWarnings("deprecation")
public class LVDE_PreferenceActivity extends PreferenceActivity implements SharedPreferences.OnSharedPreferenceChangeListener {

	/**
	 * Target for one link preference and for every iv_click_ and iv_new_click_ handler; RUN_URL
	 * passes it unchanged to Uri.parse.
	 */
	private final String APP_HOST = "http://studio.example/app/_main_sprefs.php";
	/**
	 * Delay in milliseconds for rACTION_03, posted only by rACTION_02; 295000 ms is 4 minutes 55
	 * seconds.
	 */
	private final int iAutoRunUrlTime = 295000;

	/**
	 * Looked up and removed from the screen in onCreate, then kept here so rACTION_01 can add the
	 * same objects back; they must be non-null by the time rACTION_01 runs.
	 */
	private Preference pref_recommended_01 = null;
	private Preference pref_recommended_02 = null;
	private Preference pref_recommended_03 = null;

	/**
	 * False from onCreate until the first onPostResume, so onSharedPreferenceChanged ignores any
	 * change reported before the activity has resumed.
	 */
	private boolean bPostResume = false;

	/**
	 * Starts at 1 and grows by one for each RUN_URL call whose startActivity returns; rACTION_02
	 * checks it against 1, so the long third timer is posted only if no link was opened during the
	 * first 2500 ms.
	 */
	private int my_create = 1;

	/**
	 * Each handler is created by its Launch_ACTION_ method and set back to null by its runnable
	 * after it runs, so a non-null value means a post may still be pending, which onDestroy relies
	 * on.
	 */
	private Handler mHandle_01 = null;
	private Handler mHandle_02 = null;
	private Handler mHandle_03 = null;

	private Runnable rACTION_01 = new Runnable() {
		@Override
		public void run() {
			try {				
				// Re-adds the preferences removed in onCreate, 1000 ms after creation, so they are
				// missing from the screen for that first second.
				getPreferenceScreen().addPreference(pref_recommended_01);
				getPreferenceScreen().addPreference(pref_recommended_02);
				getPreferenceScreen().addPreference(pref_recommended_03);
				
				// The runnable was posted once and is now running, so nothing is left queued;
				// nulling the handler is what tells onDestroy there is nothing to cancel.
				mHandle_01.removeCallbacks(rACTION_01);
				mHandle_01 = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	private Runnable rACTION_02 = new Runnable() {
		@Override
		public void run() {
			try {
				// findViewById searches the current content view, so hsv_02 must be in the layout
				// in use when this runs, 2500 ms after onCreate; if it is absent, the exception
				// lands in the catch and mHandle_02 stays set.
				HorizontalScrollView my_hsv = findViewById(R.id.hsv_02);
				my_hsv.fullScroll(View.FOCUS_RIGHT);
				
				// Example: if a link was tapped in the first 2500 ms, my_create is 2 and no third
				// timer is posted; otherwise rACTION_03 is scheduled 295000 ms from now.
				if (my_create == 1)
					Launch_ACTION_03(iAutoRunUrlTime);
				
				mHandle_02.removeCallbacks(rACTION_02);
				mHandle_02 = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	private Runnable rACTION_03 = new Runnable() {
		@Override
		public void run() {
			try {
				// Does nothing beyond clearing its own handler, so running it only makes onDestroy
				// see mHandle_03 as null.
				mHandle_03.removeCallbacks(rACTION_03);
				mHandle_03 = null;
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	};

	/**
	 * Keys whose changes onSharedPreferenceChanged forwards to the wallpaper service; both are
	 * read with a default of true.
	 */
	private final String sKeyDoubleTap = "check_box_double_tap";
	private final String sKeySound = "check_box_sound";

	private void RUN_URL(String _link) {
		// FLAG_ACTIVITY_NEW_TASK asks for the viewer to start in a new task rather than in this
		// activity's task.
		Intent my_intent = new Intent(Intent.ACTION_VIEW);
		my_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		my_intent.setData(Uri.parse(_link));
		// startActivity throws ActivityNotFoundException when no app handles the VIEW intent, and
		// then the counter below is not incremented.
		startActivity(my_intent);
		
		my_create++;
	}

	private void KEY_URL(String _key, final String _url) {
		// findPreference searches the loaded screen, so each key must exist in the XML from
		// addPreferencesFromResource or this line throws NullPointerException; callers must
		// therefore run after that load.
		findPreference(_key).setOnPreferenceClickListener(new Preference.OnPreferenceClickListener() {
			@Override
			public boolean onPreferenceClick(Preference pf) {

				RUN_URL(_url);
				// Returning true marks the click as handled, so the preference's default click
				// behaviour does not also run.
				return true;
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu _menu) {
		// Adds one untitled item whose icon is always shown in the action bar rather than in the
		// overflow menu.
		MenuItem mi = _menu.add("");
		mi.setIcon(R.drawable.logo_alien).setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
		return super.onCreateOptionsMenu(_menu);
	}

	private void Launch_ACTION_01(int _time) {
		// A Handler created here on the main thread binds to its looper, so the posted runnable
		// later runs on the UI thread, where it may touch views and preferences.
		mHandle_01 = new Handler();
		mHandle_01.postDelayed(rACTION_01, _time);
	}

	private void Launch_ACTION_02(int _time) {
		mHandle_02 = new Handler();
		mHandle_02.postDelayed(rACTION_02, _time);
	}

	private void Launch_ACTION_03(int _time) {
		mHandle_03 = new Handler();
		mHandle_03.postDelayed(rACTION_03, _time);
	}

	@Override
	protected void onPostResume() {
		super.onPostResume();
		bPostResume = true;
	}

	@Override
	public void onCreate(Bundle _savedInstanceState) {
		// The theme has to be set before super.onCreate so that the inherited layout is inflated
		// with it.
		setTheme(R.style.Theme_MyPrefs);
		super.onCreate(_savedInstanceState);

		bPostResume = false;

		getListView().setBackgroundColor(getResources().getColor(R.color.prefs_bg_3));

		// Naming the file must come before the listener registration and before
		// addPreferencesFromResource, so preference values are read from and written to the
		// package-named file and the listener watches that same file.
		getPreferenceManager().setSharedPreferencesName(getPackageName());
		getPreferenceManager().getSharedPreferences().registerOnSharedPreferenceChangeListener(this);

		// Must precede the findPreference calls below, which return null for keys that are not yet
		// loaded.
		addPreferencesFromResource(R.xml.settings_layout);

		pref_recommended_01 = getPreferenceManager().findPreference("key_recommended_01");
		pref_recommended_02 = getPreferenceManager().findPreference("key_recommended_02");
		pref_recommended_03 = getPreferenceManager().findPreference("key_recommended_03");
		
		// Hidden at start; rACTION_01 adds the same objects back after 1000 ms.
		getPreferenceScreen().removePreference(pref_recommended_01);
		getPreferenceScreen().removePreference(pref_recommended_02);
		getPreferenceScreen().removePreference(pref_recommended_03);

		ActionBar my_bar = getActionBar();
		if (my_bar != null) {
			// background
			BitmapDrawable bgd = (BitmapDrawable) getResources().getDrawable(R.drawable.action_bar_jacket);
			bgd.setTileModeXY(Shader.TileMode.REPEAT, Shader.TileMode.REPEAT);
			my_bar.setBackgroundDrawable(bgd);
			
			my_bar.setDisplayShowTitleEnabled(false);
			my_bar.setDisplayShowTitleEnabled(true);
		}

		// Binds link preferences to fixed addresses; the first uses APP_HOST, and all go through
		// RUN_URL and so raise my_create.
		KEY_URL("key_socmed_01", APP_HOST);
		KEY_URL("key_socmed_02", "http://facebook.com/samplestudio.android.live.wallpapers");
		KEY_URL("key_socmed_03", "http://plus.google.com/100000000000000000000");
		KEY_URL("key_socmed_04", "http://youtube.com/user/samplestudio");
		KEY_URL("key_socmed_05",
				"http://twitter.com/share?text=Enjoy @SampleStudio Android apps to rise your spirits, extend boundaries of your screen, enrich your visual experience:&url=http://studio.example/landing");
		KEY_URL("key_socmed_06", "http://instagram.com/_u/samplestudio");

		KEY_URL("key_all_app", "http://studio.example");
		KEY_URL("key_us_visit", "http://studio.example");
		KEY_URL("key_us_email", "http://studio.example/contact");

		// Both timers start here, and their relative delays matter: the preferences return at 1000
		// ms, and the scroll plus the my_create check happen at 2500 ms.
		Launch_ACTION_01(1000);
		Launch_ACTION_02(2500);

	}

	public void iv_click_01(View _vw) {
		// Each iv_click_ and iv_new_click_ method has the public void (View) shape Android
		// requires for a method named in an android:onClick layout attribute; each ignores the
		// View and opens APP_HOST.
		RUN_URL(APP_HOST);
	}

	public void iv_click_02(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_03(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_04(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_05(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_06(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_07(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_08(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_09(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_10(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_11(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_12(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_13(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_14(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_15(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_16(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_17(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_18(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_19(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_20(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_21(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_22(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_23(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_24(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_25(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_26(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_27(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_28(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_29(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_30(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_31(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_32(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_33(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_34(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_35(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_36(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_37(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_38(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_39(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_40(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_41(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_42(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_43(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_44(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_45(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_46(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_47(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_48(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_49(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_50(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_51(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_52(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_53(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_54(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_55(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_56(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_57(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_58(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_59(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_60(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_61(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_62(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_63(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_64(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_65(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_66(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_67(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_68(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_69(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_70(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_71(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_72(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_73(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_click_74(View _vw) {
		RUN_URL(APP_HOST);
	}

	// -------------------------------------------------------------------------

	public void iv_new_click_01(View _vw) {
		// Same as the iv_click_ handlers: opens APP_HOST and raises my_create.
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_02(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_03(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_04(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_05(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_06(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_07(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_08(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_09(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_10(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_11(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_12(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_13(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_14(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_15(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_16(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_17(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_18(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_19(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_20(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_21(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_22(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_23(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_24(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_25(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_26(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_27(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_28(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_29(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_30(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_31(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_32(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_33(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_34(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_35(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_36(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_37(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_38(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_39(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_40(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_41(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_42(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_43(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_44(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_45(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_46(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_47(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_48(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_49(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_50(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_51(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_52(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_53(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_54(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_55(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_56(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_57(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_58(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_59(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_60(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_61(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_62(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_63(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_64(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_65(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_66(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_67(View _vw) {
		RUN_URL(APP_HOST);
	}

	public void iv_new_click_68(View _vw) {
		RUN_URL(APP_HOST);
	}

	// Called when a shared preferences is added, removed, or changed
	@Override
	public void onSharedPreferenceChanged(SharedPreferences pSharedPreferences, String pKey) {
		// Changes reported before the first onPostResume are dropped, so a value stored at that
		// point reaches the service only when a later change to one of the two keys arrives.
		if (bPostResume) {
			if (pKey.equals(sKeyDoubleTap) || pKey.equals(sKeySound)) {
				// Both keys are re-read whichever one changed, so after this block the service's
				// two static flags match the stored values; a missing key reads as true.
				LVDE_WallpaperService.bDoubleTap = pSharedPreferences.getBoolean(sKeyDoubleTap, true);
				LVDE_WallpaperService.bSound = pSharedPreferences.getBoolean(sKeySound, true);
				
				// Example: unchecking sound stores false, bSound becomes false and kill_mps is
				// called; checking it again calls mps_create_start_play with the application
				// context, which outlives this activity.
				if (LVDE_WallpaperService.bSound) {
					LVDE_WallpaperService.mps_create_start_play(getApplicationContext());
				} else {
					LVDE_WallpaperService.kill_mps();
				}
			}
		}
	}

	// unregister for shared preferences changes
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Undoes the registration made in onCreate, so the destroyed activity is no longer held as
		// a listener.
		getPreferenceManager().getSharedPreferences().unregisterOnSharedPreferenceChangeListener(this);
		// Pending posts are cancelled so none runs against a destroyed activity; a null handler
		// means its runnable already ran or, for mHandle_03, was never posted.
		if (mHandle_01 != null) mHandle_01.removeCallbacks(rACTION_01);
		if (mHandle_02 != null) mHandle_02.removeCallbacks(rACTION_02);
		if (mHandle_03 != null) mHandle_03.removeCallbacks(rACTION_03);
	}

	public void iv_click_arrow_left_01(View _vw) {
		// The left-arrow handlers scroll their view to its right end with FOCUS_RIGHT, and the
		// right-arrow handlers below do the opposite with FOCUS_LEFT; each handler's number picks
		// hsv_01, hsv_02 or hsv_03.
		HorizontalScrollView my_hsv = findViewById(R.id.hsv_01);
		my_hsv.fullScroll(View.FOCUS_RIGHT);
	}

	public void iv_click_arrow_left_03(View _vw) {
		HorizontalScrollView my_hsv = findViewById(R.id.hsv_03);
		my_hsv.fullScroll(View.FOCUS_RIGHT);
	}

	public void iv_click_arrow_left_02(View _vw) {
		HorizontalScrollView my_hsv = findViewById(R.id.hsv_02);
		my_hsv.fullScroll(View.FOCUS_RIGHT);
	}

	public void iv_click_arrow_right_01(View _vw) {
		// fullScroll with FOCUS_LEFT moves to the start of the content; like the other arrow
		// handlers, it needs the view to exist in the current layout.
		HorizontalScrollView my_hsv = findViewById(R.id.hsv_01);
		my_hsv.fullScroll(View.FOCUS_LEFT);
	}

	public void iv_click_arrow_right_03(View _vw) {
		HorizontalScrollView my_hsv = findViewById(R.id.hsv_03);
		my_hsv.fullScroll(View.FOCUS_LEFT);
	}

	public void iv_click_arrow_right_02(View _vw) {
		HorizontalScrollView my_hsv = findViewById(R.id.hsv_02);
		my_hsv.fullScroll(View.FOCUS_LEFT);
	}
}
