package com.badlogic.gdx.a;

/** Stand-in for a libgdx class that the engine only constructs (obfuscated name a.f; its field is never read). */
public class f
{
}
