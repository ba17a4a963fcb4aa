package com.badlogic.gdx.graphics.glutils;

/** Stand-in for libgdx's ShapeRenderer: the engine creates one and draws nothing with it. */
public class ShapeRenderer
{
}
