package aurelienribon.tweenengine;

/**
 * Stand-in for the Universal Tween Engine's Tween under its obfuscated name g: the type some
 * callers keep tweens in. Every g is a Tween.
 */
public abstract class g extends BaseTween<Tween> {
	public static g a(Object target, int tweenType, float duration) {
		return Tween.a(target, tweenType, duration);
	}

	public abstract Tween a(l equation);

	public abstract Tween c(float value);
}
