/*
 * Opens the wallpaper's settings screen on a double tap, but only while the service's static
 * double-tap flag is set; the launch helper is static and works from any context.
 */
package com.selvero.wonderful.red.parrot.chatter;

import android.content.Context;
import android.content.Intent;
import android.view.GestureDetector;
import android.view.MotionEvent;

public class LVDE_GestureListener extends GestureDetector.SimpleOnGestureListener
{
	private Context cxt;

	public LVDE_GestureListener(Context _cxt)
	{
		cxt = _cxt;
	}

	@Override
	public boolean onDoubleTap(MotionEvent _event)
	{
		if (LVDE_WallpaperService.bDoubleTap)
		{
			Launch_LW_SettingsActivity(cxt);
		}
		return true;
	}

	public static void Launch_LW_SettingsActivity(Context _cxt)
	{
		Intent my_intent = new Intent(_cxt, LVDE_PreferenceActivity.class);
		// The context may not be an activity, and starting an activity from a non-activity context
		// needs a new task.
		my_intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		_cxt.startActivity(my_intent);
	}
}
