package aurelienribon.tweenengine;

import aurelienribon.tweenengine.a.e;

import java.util.HashMap;

/**
 * Stand-in for the Universal Tween Engine's Tween (also named g in this build): moves one tween
 * type's values of a target, read and written through the TweenAccessor registered for the
 * target's class (or a superclass), from where they are when it begins to the values given, by its
 * ease (Quad INOUT unless set), optionally through waypoints on a Catmull-Rom path, repeated and
 * yoyoed as asked.
 */
public final class Tween extends g {
	private static final int MAX_VALUES = 4;
	private static final HashMap<Class<?>, TweenAccessor<?>> accessors = new HashMap<Class<?>, TweenAccessor<?>>();

	private final Object target;
	private final int type;
	private final float duration;
	private TweenAccessor<Object> accessor;
	private l equation = e.c;
	private final float[] startValues = new float[MAX_VALUES];
	private final float[] targetValues = new float[MAX_VALUES];
	private final float[] values = new float[MAX_VALUES];
	private int count;
	private float[] waypoints = new float[0];
	private int repeatCount;
	private boolean yoyo;
	private int step;
	private float time;
	private boolean began;

	private Tween(Object target, int type, float duration) {
		this.target = target;
		this.type = type;
		this.duration = duration;
	}

	/** Set-up call made once before the accessors are registered; the stand-in has nothing to set up. */
	public static void n() {
	}

	public static void registerAccessor(Class<?> someClass, TweenAccessor<?> accessor) {
		accessors.put(someClass, accessor);
	}

	/** to(target, tweenType, duration in seconds) */
	public static Tween a(Object target, int tweenType, float duration) {
		return new Tween(target, tweenType, duration);
	}

	public Object getTarget() {
		return target;
	}

	/** target(value) */
	@Override
	public Tween c(float value) {
		targetValues[0] = value;
		return this;
	}

	/** target(value1, value2) */
	public Tween a(float value1, float value2) {
		targetValues[0] = value1;
		targetValues[1] = value2;
		return this;
	}

	/** waypoint(value1, value2): a point the path passes through on its way to the target. */
	public Tween b(float value1, float value2) {
		float[] more = new float[waypoints.length + 2];
		System.arraycopy(waypoints, 0, more, 0, waypoints.length);
		more[waypoints.length] = value1;
		more[waypoints.length + 1] = value2;
		waypoints = more;
		return this;
	}

	/** ease(equation) */
	@Override
	public Tween a(l equation) {
		this.equation = equation;
		return this;
	}

	public Tween ease(l equation) {
		return a(equation);
	}

	/** repeatYoyo(count): count more runs (-1 = endless), every other one backwards. */
	public Tween a(int count) {
		repeatCount = count;
		yoyo = true;
		return this;
	}

	public Tween setListener(TweenCallback callback) {
		return a(callback);
	}

	public Tween addCallback(TweenCallback callback) {
		return a(callback);
	}

	@Override
	@SuppressWarnings("unchecked")
	float update(float delta) {
		if (isFinished()) return delta;
		if (!began) {
			began = true;
			for (Class<?> c = target.getClass(); c != null && accessor == null; c = c.getSuperclass()) {
				accessor = (TweenAccessor<Object>) accessors.get(c);
			}
			if (accessor == null) throw new IllegalArgumentException("No TweenAccessor was found for " + target.getClass());
			count = accessor.getValues(target, type, startValues);
			fire(TweenCallback.BEGIN);
			fire(TweenCallback.START);
		}
		while (!isFinished()) {
			if (delta < duration - time) {
				time += delta;
				apply();
				return 0;
			}
			delta -= duration - time;
			time = duration;
			apply();
			fire(TweenCallback.END);
			if (repeatCount >= 0 && step >= repeatCount) {
				finish();
				fire(TweenCallback.COMPLETE);
				return delta;
			}
			step++;
			time = 0;
			fire(TweenCallback.START);
			if (duration <= 0) return 0;
		}
		return delta;
	}

	private void apply() {
		float t = duration > 0 ? time / duration : 1;
		if (yoyo && step % 2 == 1) t = 1 - t;
		t = equation.compute(t);
		for (int i = 0; i < count; i++) {
			values[i] = waypoints.length > 0 && i < 2 ? path(i, t)
					: startValues[i] + (targetValues[i] - startValues[i]) * t;
		}
		accessor.setValues(target, type, values);
	}

	/** Catmull-Rom through the start value, the waypoints and the target value, at progress t. */
	private float path(int i, float t) {
		int n = waypoints.length / 2 + 2;
		float[] p = new float[n];
		p[0] = startValues[i];
		for (int w = 1; w < n - 1; w++) p[w] = waypoints[(w - 1) * 2 + i];
		p[n - 1] = targetValues[i];
		int seg = Math.max(0, Math.min(n - 2, (int) Math.floor(t * (n - 1))));
		float u = t * (n - 1) - seg, u2 = u * u, u3 = u2 * u;
		float p0 = p[Math.max(seg - 1, 0)], p1 = p[seg], p2 = p[seg + 1], p3 = p[Math.min(seg + 2, n - 1)];
		return (2 * u3 - 3 * u2 + 1) * p1 + (-2 * u3 + 3 * u2) * p2
				+ (u3 - 2 * u2 + u) * (p2 - p0) / 2 + (u3 - u2) * (p3 - p1) / 2;
	}
}
