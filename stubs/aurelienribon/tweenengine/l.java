package aurelienribon.tweenengine;

/** Stand-in for the Universal Tween Engine's TweenEquation (obfuscated name l): maps a tween's time, 0..1, to its progress. */
public abstract class l {
	public abstract float compute(float t);
}
