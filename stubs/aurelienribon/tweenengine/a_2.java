package aurelienribon.tweenengine;

/** Stand-in for the Universal Tween Engine's BaseTween under its obfuscated name a_2 (the source handed to k.onEvent). */
public interface a_2 {
}
