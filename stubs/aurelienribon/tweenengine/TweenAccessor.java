package aurelienribon.tweenengine;

/**
 * Stand-in for the Universal Tween Engine's TweenAccessor: reads and writes the values of one
 * tween type on a target. getValues returns how many values it wrote.
 */
public interface TweenAccessor<T> {
	int getValues(T target, int tweenType, float[] returnValues);

	void setValues(T target, int tweenType, float[] newValues);
}
