package com.badlogic.gdx.scenes.scene2d;

/** Stand-in for libgdx's scene2d Group (obfuscated name e): an actor that holds actors. */
public class e extends b
{
}
