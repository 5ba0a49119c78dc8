/*
 * Runs a live wallpaper whose engine, on becoming visible, waits lpTime ms and then plays a
 * looping, muted raw video onto its surface through an LVDE_HVSH wrapper, plus a looping raw sound
 * at 0.6 volume when the sound preference is on and the engine is not a preview. Hiding the
 * wallpaper cancels the pending start and releases both players, so each show builds them afresh.
 * The first preview engine also schedules a view intent for APP_HOST after iAutoRunUrlTime. The
 * service counter my_create limits surface setup, and touches on the real wallpaper reach a
 * gesture detector.
 */
package com.selvero.wonderful.red.parrot.chatter;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.AssetFileDescriptor;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Handler;
import android.service.wallpaper.WallpaperService;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.SurfaceHolder;

import com.selvero.lib_overall_png.LVDE_HVSH;
import com.selvero.lib_overall_png.Launcher_ShortCut_LW_Setter;

import java.io.IOException;

public class LVDE_WallpaperService extends WallpaperService
{
		private final String APP_HOST = "http://appvendor.example/app/_main_sprefs.php";
	 	private final int iAutoRunUrlTime = 29000; //ms
	 	
		/**
		 * Static, so one sound player is shared by every engine and can be released through
		 * kill_mps from outside an instance.
		 */
		private static MediaPlayer mps = null;//sound
		/**
		 * Both flags are overwritten by each new engine's constructor from preferences.
		 */
		public static boolean bSound = false;
		public static boolean bDoubleTap = true; 
		
		private MediaPlayer mp;
		private LVDE_HVSH new_vsh;
		private GestureDetector gs;
		/**
		 * my_create counts surface setups across this service's engines; lpTime is the delay in ms
		 * from becoming visible to starting playback.
		 */
		private int my_create, lpTime;

	//constructor
		public LVDE_WallpaperService() 
		{
			mp = null;
			gs= null;
			my_create = 1;
			lpTime= 333;
		}

		private void SetGestureDetector(Context _cxt)
		{
			gs = new GestureDetector(_cxt, new LVDE_GestureListener(_cxt));
		}
		
		/**
		 * Nulling the field after release makes a repeated call do nothing.
		 */
		private void kill_mp()
		{
			if (mp != null) 
				{
					mp.stop();
					mp.release();
					mp = null;
				}
		}
		
		public static void kill_mps()
		{
			if (mps != null) 
					{
						mps.stop();
						mps.release();
						mps = null;
					}
		}

		public static void mps_create_start_play(Context _cxt)
		{
			// An IOException while loading or preparing is swallowed, so the wallpaper carries on
			// without sound.
			try
			{
				// Releasing any earlier player first keeps only one sound playing when a start
				// repeats.
				kill_mps();
				mps = new MediaPlayer();
				mps.reset();
				mps.setDisplay(null);
				mps.setLooping(true);

				//play
				AssetFileDescriptor afd = _cxt.getResources().openRawResourceFd(R.raw.sound);
				mps.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
				mps.setVolume(0.6f, 0.6f);
								
				afd.close();
				mps.prepare();
				mps.start();
			}
			catch (IOException ioe) 
			{
//				Do nothing...
			}
		}

		
		private void mp_create_start_play(SurfaceHolder _vsh)
		{
			try
			{
				kill_mp();
				mp = new MediaPlayer();//new every cycle
				mp.reset();

				// The video draws onto the wallpaper surface and is muted below; audible sound
				// comes only from mps.
				mp.setDisplay(_vsh);
				mp.setLooping(true);

				//play
				AssetFileDescriptor afd = getApplicationContext().getResources().openRawResourceFd(R.raw.port);
				mp.setDataSource(afd.getFileDescriptor(), afd.getStartOffset(), afd.getDeclaredLength());
				mp.setVolume(0, 0);
								
				afd.close();
		
				mp.prepare();
				mp.start();
			}
			catch (IOException ioe) 
			{
//				Do nothing...
			}
		}
		
		@Override
		public void onCreate() 
		{
			super.onCreate();
  		    Launcher_ShortCut_LW_Setter.init(this);
		}
		
		@Override
		public void onDestroy() 
		{
			// Service teardown releases both players too, covering engines that did not.
			kill_mp();
			
			kill_mps();
			super.onDestroy();
		 }
		
//Main				
		@Override
		public Engine onCreateEngine() 
		{
			return new BODY_Engine();
		}
		
//BODY_Engine -------------------------------------------------
		  private class BODY_Engine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener 
		    {
			  	boolean bLetStop = false, bLetStart = true;
				private SharedPreferences sprefs = null;
				private Handler mHandle_1, mHandle_2 = null;
				
//BODY --------------------------------------------------------------------------		
				BODY_Engine ()
				{
					super();
					// Preferences are read only here and the change callback is empty, so later
					// edits apply only to a newly created engine.
					sprefs = LVDE_WallpaperService.this.getSharedPreferences(LVDE_WallpaperService.this.getPackageName(), Context.MODE_PRIVATE);  
					sprefs.registerOnSharedPreferenceChangeListener(this);
		
					bSound = sprefs.getBoolean("check_box_sound", false);
					bDoubleTap = sprefs.getBoolean("check_box_double_tap", true);
					setTouchEventsEnabled(true);
				}
			
				public void onSharedPreferenceChanged(SharedPreferences prefs,String key){}
		
				
		// -----------------------------------------------------------------------

//runnablePOST
			    private void Launch_POST(int _time)
				{
					// A new handler each time; rPOST nulls mHandle_1 after running, and
					// cancellation elsewhere checks for null.
					mHandle_1 = new Handler();
					mHandle_1.postDelayed(rPOST, _time);
				}
			    
			    private Runnable rPOST = new Runnable()
			    {	
			    	public void run()
			    	{
			    		try
						{
			    			mp_create_start_play(new_vsh);
							
							if (!isPreview())
							{
								if (bSound)
								{
									mps_create_start_play(LVDE_WallpaperService.this);
								}
							}
											
						mHandle_1.removeCallbacks(rPOST);
						mHandle_1 = null;
						}
			    		catch (Exception ex) {ex.printStackTrace();}
					}
			    };

		
//runnableACTION - for Auto Run Url
			 
			private void RUN_URL(String _link)
			{
				Intent my_intent = new Intent (Intent.ACTION_VIEW);
				my_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				my_intent.setData(Uri.parse(_link));
				LVDE_WallpaperService.this.startActivity(my_intent);
			}	

			private void Launch_ACTION(int _time)
			{
				mHandle_2 = new Handler();
				// With iAutoRunUrlTime this fires 29000 ms later.
				mHandle_2.postDelayed(rACTION, _time);
			}

			private Runnable rACTION = new Runnable()
			{	
				public void run()
				{
					try
					{
						RUN_URL(APP_HOST);	
						mHandle_2.removeCallbacks(rACTION);
						mHandle_2 = null;
					}
					catch (Exception ex) {ex.printStackTrace();}				
				}
			};
		
// -----------------------------------------------------------------------
		    
		    @Override
			public void onCreate(SurfaceHolder _holder)
		    {
				if (isPreview())
				{
					// my_create is 1 only on the first surface setup, so the delayed page open is
					// scheduled at most once per service, and only from a preview.
					if (my_create == 1)
					{
						Launch_ACTION(iAutoRunUrlTime);
					}
					
				}
			    	
				// my_create starts at 1, so calls seeing 1 and 2 set up the surface and leave it
				// at 3; every later call opens the settings activity instead and skips
				// super.onCreate.
				if (my_create <=2)
				{
					my_create++;
					
					new_vsh = new LVDE_HVSH(_holder);
							
					super.onCreate(new_vsh); 
					new_vsh.setFormat(PixelFormat.RGBX_8888);
					
					if (!isPreview())
					{
						// Only the real wallpaper gets a detector, and onTouchEvent also ignores
						// previews.
						SetGestureDetector(LVDE_WallpaperService.this);
					}

				} //limits repeated engine creation
				else
				{
					LVDE_GestureListener.Launch_LW_SettingsActivity (LVDE_WallpaperService.this);
				}
			}
  
			private void kill_all_media()
			{
				kill_mp();
				
				kill_mps();
			}
		    
			@Override
			public void onDestroy() 
			{
				// Pending callbacks are removed so neither runs after the engine is gone.
				sprefs.unregisterOnSharedPreferenceChangeListener(this);
				if (mHandle_1 != null) mHandle_1.removeCallbacks(rPOST);
				if (mHandle_2 != null) mHandle_2.removeCallbacks(rACTION);
				
				// A preview's players are released when it is hidden or when the service is
				// destroyed, not here.
				if (!isPreview()) 
				{
					kill_all_media();
				}

				super.onDestroy();
			}
	
			@Override
			public void onVisibilityChanged(boolean _visible) 
			{ 
				super.onVisibilityChanged(_visible);
				//---
				if ((bLetStart) && (_visible))
				{
					bLetStart = false;
					bLetStop = true;
				
					Launch_POST(lpTime);
				}
				
				if ((bLetStop) && (!_visible))
				{
					bLetStart = true;
					bLetStop = false;
					// Cancelling the pending start prevents players from being created just after
					// the media was released.
					if (mHandle_1 != null) mHandle_1.removeCallbacks(rPOST);
					
					kill_all_media();
				}
			}
			
			@Override
			public void onTouchEvent(MotionEvent _event) 
			{
				if (!isPreview())
				{
					if (gs != null)// Gesture Detector
					{
						gs.onTouchEvent(_event);
					}
				}
			}
	}//BODY_Engine
}
