package com.badlogic.gdx.backends.android;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import com.badlogic.gdx.Application;
import com.badlogic.gdx.Audio;
import com.badlogic.gdx.Files;
import com.badlogic.gdx.Graphics;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.a_2;
import com.badlogic.gdx.c_2;
import com.badlogic.gdx.graphics.g;

/**
 * Stand-in for libgdx's Android backend: the host glue. initializeForView fills the Gdx statics
 * and runs the listener on the main looper: create once, resize with the view's size (the display's
 * while the view has none), then render about every 16 ms; pause, resume and dispose follow the
 * activity. Each frame is drawn on a bitmap the size of the view, which the view shows.
 */
public class AndroidApplication extends Activity implements Application
{
	private final Handler handler = new Handler(Looper.getMainLooper());
	private final Graphics graphics = new Graphics();
	private final Input input = new Input();
	private a_2 listener;
	private FrameView view;
	private boolean created, paused, disposed;
	private long lastFrameTime;
	private final Runnable frame = new Runnable()
	{
		@Override
		public void run ()
		{
			renderFrame();
		}
	};

	/** Answers the view (a GLSurfaceView) that shows the frames and takes touches and keys. */
	public View initializeForView (a_2 listener, AndroidApplicationConfiguration config)
	{
		this.listener = listener;
		view = new FrameView(this);
		c_2.a = this;
		c_2.b = graphics;
		c_2.c = new Audio();
		c_2.d = input;
		c_2.e = new Files(getAssets());
		c_2.g = new g();
		handler.post(frame);
		return view;
	}

	/** The last rendered frame, the size of the view; null before the first frame. */
	public Bitmap getFrameBitmap ()
	{
		return graphics.getFrame();
	}

	private void renderFrame ()
	{
		if (paused || disposed) return;
		int width = view.getWidth(), height = view.getHeight();
		if (width <= 0 || height <= 0)
		{
			DisplayMetrics metrics = getResources().getDisplayMetrics();
			width = metrics.widthPixels;
			height = metrics.heightPixels;
		}
		boolean resized = graphics.setSize(width, height);
		long now = SystemClock.uptimeMillis();
		if (!created)
		{
			created = true;
			lastFrameTime = now;
			listener.a();
			listener.a(width, height);
		} else if (resized) listener.a(width, height);
		input.processEvents();
		graphics.beginFrame((now - lastFrameTime) / 1000f);
		lastFrameTime = now;
		listener.b();
		view.invalidate();
		handler.postDelayed(frame, 16);
	}

	@Override
	protected void onPause ()
	{
		super.onPause();
		if (paused || disposed) return;
		paused = true;
		handler.removeCallbacks(frame);
		if (created) listener.c();
	}

	@Override
	protected void onResume ()
	{
		super.onResume();
		if (!paused || disposed) return;
		paused = false;
		if (created) listener.d();
		handler.post(frame);
	}

	@Override
	protected void onDestroy ()
	{
		super.onDestroy();
		if (disposed) return;
		disposed = true;
		handler.removeCallbacks(frame);
		if (created) listener.e();
	}

	@Override
	public ApplicationType getType ()
	{
		return ApplicationType.Android;
	}

	@Override
	public void error (String tag, String message)
	{
		Log.e(tag, message);
	}

	/** Frames are rendered on the main looper, so runnables are posted to it. */
	@Override
	public void postRunnable (Runnable runnable)
	{
		handler.post(runnable);
	}

	/** The GL view without GL: shows the frame bitmap, queues touches and keys for the next frame, runs queued events on the main looper. */
	private class FrameView extends GLSurfaceView
	{
		FrameView (Context context)
		{
			super(context);
			setWillNotDraw(false);
			setFocusable(true);
			setFocusableInTouchMode(true);
		}

		@Override
		protected void onAttachedToWindow ()
		{
			super.onAttachedToWindow();
			requestFocus();
		}

		@Override
		protected void onDraw (Canvas canvas)
		{
			Bitmap frame = graphics.getFrame();
			if (frame != null) canvas.drawBitmap(frame, 0, 0, null);
		}

		@Override
		public boolean onTouchEvent (MotionEvent event)
		{
			int action = event.getActionMasked(), index = event.getActionIndex();
			switch (action)
			{
			case MotionEvent.ACTION_DOWN:
			case MotionEvent.ACTION_POINTER_DOWN:
				postTouch(Input.TOUCH_DOWN, event, index);
				break;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_POINTER_UP:
				postTouch(Input.TOUCH_UP, event, index);
				break;
			case MotionEvent.ACTION_MOVE:
				for (int n = 0; n < event.getPointerCount(); n++)
					postTouch(Input.TOUCH_DRAGGED, event, n);
				break;
			case MotionEvent.ACTION_CANCEL:
				for (int n = 0; n < event.getPointerCount(); n++)
					postTouch(Input.TOUCH_UP, event, n);
				break;
			}
			return true;
		}

		private void postTouch (int type, MotionEvent event, int index)
		{
			input.post(type, (int)event.getX(index), (int)event.getY(index), event.getPointerId(index));
		}

		/** Keys go to the processor and on to the activity too (the back key is not caught). */
		@Override
		public boolean onKeyDown (int keyCode, KeyEvent event)
		{
			input.post(Input.KEY_DOWN, keyCode, 0, 0);
			int character = event.getUnicodeChar();
			if (character != 0) input.post(Input.KEY_TYPED, character, 0, 0);
			return false;
		}

		@Override
		public boolean onKeyUp (int keyCode, KeyEvent event)
		{
			input.post(Input.KEY_UP, keyCode, 0, 0);
			return false;
		}

		@Override
		public void queueEvent (Runnable event)
		{
			handler.post(event);
		}

		@Override
		public void onPause ()
		{
		}

		@Override
		public void onResume ()
		{
		}

		@Override
		public void surfaceCreated (SurfaceHolder holder)
		{
		}

		@Override
		public void surfaceChanged (SurfaceHolder holder, int format, int width, int height)
		{
		}

		@Override
		public void surfaceDestroyed (SurfaceHolder holder)
		{
		}

		@Override
		public void surfaceRedrawNeeded (SurfaceHolder holder)
		{
		}
	}
}
