/*
 * Declares an empty public class with no fields or methods.
 */
package com.badlogic.gdx.scenes.scene2d.a;

public class h
{
}
