package com.badlogic.gdx.graphics;

/** Stand-in for a libgdx graphics class that the engine only constructs (obfuscated name c; its field is never read). */
public class c
{
}
