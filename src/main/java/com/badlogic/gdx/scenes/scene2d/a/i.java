/*
 * Lays out lazily on each draw: s() does nothing while c_4 is false, and when b is set it copies
 * the parent's h() and i() (or the stage's a() and b() if the parent is the stage's c()) through
 * d() and e() whenever they differ. It then calls p() once while a is set. t() sets a and forwards
 * the request to a parent that also implements c.
 */
package com.badlogic.gdx.scenes.scene2d.a;

import com.badlogic.gdx.graphics.g2d.t;
import com.badlogic.gdx.scenes.scene2d.b;
import com.badlogic.gdx.scenes.scene2d.e;
import com.badlogic.gdx.scenes.scene2d.f;
import com.badlogic.gdx.scenes.scene2d.utils.c;

public class i extends b implements c
{
	private boolean c_4 = true;
	private boolean b;
	private boolean a = true;

	@Override
	public void a (t batch, float parentAlpha)
	{
		s();
	}

	/** Called from s() when a new layout is needed; does nothing by default. */
	public void p ()
	{
	}

	public float q ()
	{
		return 0;
	}

	public float r ()
	{
		return 0;
	}

	public final void s ()
	{
		if (!c_4) return;

		e parent = c();
		if (b && parent != null)
		{
			f stage = b();
			float parentWidth, parentHeight;
			if (stage != null && parent == stage.c())
			{
				parentWidth = stage.a();
				parentHeight = stage.b();
			} else
			{
				parentWidth = parent.h();
				parentHeight = parent.i();
			}

			if (h() != parentWidth || i() != parentHeight)
			{
				d(parentWidth);
				e(parentHeight);
				a = true;
			}
		}

		if (a)
		{
			// a is cleared before p() runs, so a t() call made from inside p() stays pending for
			// the next pass.
			a = false;
			p();
		}
	}

	@Override
	public final void t ()
	{
		if (!c_4) return;

		a = true;

		e parent = c();
		if (parent instanceof c) ((c)parent).t();
	}
}
