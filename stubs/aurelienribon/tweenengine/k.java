package aurelienribon.tweenengine;

/**
 * Stand-in for the Universal Tween Engine's TweenCallback under its obfuscated name k, in the two
 * shapes its callers write: onEvent(int, a_2) or complete(c). Every event it is given reaches
 * onEvent(int, a_2), and from there complete(c), whatever its type.
 */
public interface k extends TweenCallback {
	@Override
	default void onEvent(int type, BaseTween<?> source) {
		onEvent(type, (a_2) source);
	}

	default void onEvent(int type, a_2 source) {
		complete((c) source);
	}

	default void complete(c source) {
	}
}
