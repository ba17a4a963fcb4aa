package com.badlogic.gdx;

import java.util.ArrayList;

/**
 * Stand-in for libgdx's Input (Gdx.input): keeps the input processor; the Android backend queues
 * the view's touches and keys here and hands them to the processor at the start of each frame.
 */
public class Input
{
	/** Key codes: libgdx's are Android's own. */
	public static class Keys
	{
		public static final int BACK = 4;
	}

	public static final int KEY_DOWN = 0, KEY_UP = 1, KEY_TYPED = 2, TOUCH_DOWN = 3, TOUCH_UP = 4, TOUCH_DRAGGED = 5;

	private InputProcessor processor;
	private final ArrayList<int[]> events = new ArrayList<int[]>();

	public void setInputProcessor (InputProcessor processor)
	{
		this.processor = processor;
	}

	public InputProcessor getInputProcessor ()
	{
		return processor;
	}

	/** Queues an event; type is one of the constants above, then key code/character or x, y, pointer. */
	public void post (int type, int a, int b, int pointer)
	{
		events.add(new int[] {type, a, b, pointer});
	}

	/** Hands the queued events to the processor (dropped when there is none). */
	public void processEvents ()
	{
		int[][] pending = events.toArray(new int[events.size()][]);
		events.clear();
		if (processor == null) return;
		for (int[] e : pending)
		{
			switch (e[0])
			{
			case KEY_DOWN:
				processor.keyDown(e[1]);
				break;
			case KEY_UP:
				processor.keyUp(e[1]);
				break;
			case KEY_TYPED:
				processor.keyTyped((char)e[1]);
				break;
			case TOUCH_DOWN:
				processor.touchDown(e[1], e[2], e[3], 0);
				break;
			case TOUCH_UP:
				processor.touchUp(e[1], e[2], e[3], 0);
				break;
			case TOUCH_DRAGGED:
				processor.touchDragged(e[1], e[2], e[3]);
				break;
			}
		}
	}
}
