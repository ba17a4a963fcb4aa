package com.badlogic.gdx;

/** Stand-in for libgdx's InputProcessor: receives keys and touches (screen pixels, y down) on the render thread. */
public interface InputProcessor
{
	public boolean keyDown (int keycode);

	public boolean keyUp (int keycode);

	public boolean keyTyped (char character);

	public boolean touchDown (int screenX, int screenY, int pointer, int button);

	public boolean touchUp (int screenX, int screenY, int pointer, int button);

	public boolean touchDragged (int screenX, int screenY, int pointer);
}
