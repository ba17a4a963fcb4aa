package aurelienribon.tweenengine;

/** Stand-in for the Universal Tween Engine's BaseTween under its obfuscated name c (the source handed to k.complete). */
public interface c {
}
