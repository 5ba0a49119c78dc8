/*
 * Builds a live-wallpaper chooser intent for the calling component, wraps it in a launcher
 * install-shortcut broadcast carrying the app's label and icon, and sends it; nothing is returned
 * and no reply is awaited.
 */
package com.selvero.lib_overall_png;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/**
 * Asks the launcher for a shortcut, named and drawn as the app, that opens the system's
 * live-wallpaper screen for the given wallpaper service.
 */
public class Launcher_ShortCut_LW_Setter
{
	public static void init(Context _cxt)
	{
		Intent lw_intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		// The component is the context's own runtime class, so the context passed in must be the
		// wallpaper service itself for the shortcut to name it.
		lw_intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, new ComponentName(_cxt, _cxt.getClass()));

		Intent my_intent = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
		my_intent.putExtra(Intent.EXTRA_SHORTCUT_INTENT, lw_intent);
		my_intent.putExtra(Intent.EXTRA_SHORTCUT_NAME, _cxt.getApplicationInfo().loadLabel(_cxt.getPackageManager()).toString());
		my_intent.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE,
				Intent.ShortcutIconResource.fromContext(_cxt, _cxt.getApplicationInfo().icon));
		my_intent.putExtra("duplicate", false);
		_cxt.sendBroadcast(my_intent);
	}
}
