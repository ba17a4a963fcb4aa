package com.badlogic.gdx;

import com.badlogic.gdx.graphics.g;

/** Stand-in for libgdx's Gdx (obfuscated name c_2): the statics that the Android backend fills in initializeForView. */
public final class c_2
{
	/** The application (Gdx.app). */
	public static Application a;
	/** The graphics: view size and frame time (Gdx.graphics). */
	public static Graphics b;
	/** The audio device (Gdx.audio). */
	public static Audio c;
	/** The input: takes the processor that touches and keys go to (Gdx.input). */
	public static Input d;
	/** The files (Gdx.files). */
	public static Files e;
	/** The GL device (Gdx.gl). */
	public static g g;
}
