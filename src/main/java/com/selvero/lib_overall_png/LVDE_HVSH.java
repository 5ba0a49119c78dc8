/*
 * Passes every SurfaceHolder call straight through to the one holder given at construction, so
 * callers see the same surface, callbacks, canvases and sizes. The only exception is
 * setKeepScreenOn, which returns without reaching the wrapped holder. The wrapper keeps no state
 * of its own.
 */
package com.selvero.lib_overall_png;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.Surface;
import android.view.SurfaceHolder;

/**
 * Wraps a wallpaper engine's SurfaceHolder and hands every call on to it, except setKeepScreenOn:
 * a wallpaper's holder throws there, and MediaPlayer.setDisplay calls it.
 */
public class LVDE_HVSH implements SurfaceHolder
{
	/**
	 * Set once in the constructor and never replaced; every forwarding method reads it, so a null
	 * here throws on the first forwarded call.
	 */
	private final SurfaceHolder vsh;

	public LVDE_HVSH(SurfaceHolder _vsh)
	{
		vsh = _vsh;
	}

	@Override
	public void setKeepScreenOn(boolean _screenOn) {}

	@Override
	public void addCallback(Callback _callback) { vsh.addCallback(_callback); }

	@Override
	public void removeCallback(Callback _callback) { vsh.removeCallback(_callback); }

	@Override
	public boolean isCreating() { return vsh.isCreating(); }

	/**
	 * setType is deprecated in the platform; the annotation only silences that warning, and the
	 * call is still passed on.
	 */
	@SuppressWarnings("deprecation")
	@Override
	public void setType(int _type) { vsh.setType(_type); }

	@Override
	public void setFixedSize(int _width, int _height) { vsh.setFixedSize(_width, _height); }

	@Override
	public void setSizeFromLayout() { vsh.setSizeFromLayout(); }

	@Override
	public void setFormat(int _format) { vsh.setFormat(_format); }

	@Override
	public Canvas lockCanvas() { return vsh.lockCanvas(); }

	@Override
	public Canvas lockCanvas(Rect _dirty) { return vsh.lockCanvas(_dirty); }

	@Override
	public Canvas lockHardwareCanvas() { return vsh.lockHardwareCanvas(); }

	@Override
	public void unlockCanvasAndPost(Canvas _canvas) { vsh.unlockCanvasAndPost(_canvas); }

	@Override
	public Rect getSurfaceFrame() { return vsh.getSurfaceFrame(); }

	@Override
	public Surface getSurface() { return vsh.getSurface(); }
}
