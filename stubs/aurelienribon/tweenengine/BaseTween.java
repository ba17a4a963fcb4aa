package aurelienribon.tweenengine;

/**
 * Stand-in for the Universal Tween Engine's BaseTween (also named a_2 and c in this build): what
 * Tween and Timeline share. Starting on a manager, the callback with its triggers, kill. Time only
 * runs forward.
 */
public abstract class BaseTween<T> implements a_2, c {
	private TweenCallback callback;
	private int callbackTriggers = TweenCallback.COMPLETE;
	private boolean finished;
	private boolean killed;

	/** Advances by delta seconds; returns the part of delta left over once finished (0 while running). */
	abstract float update(float delta);

	@SuppressWarnings("unchecked")
	public T a(TweenManager manager) {
		manager.add(this);
		return (T) this;
	}

	public T start(TweenManager manager) {
		return a(manager);
	}

	@SuppressWarnings("unchecked")
	public T a(TweenCallback callback) {
		this.callback = callback;
		return (T) this;
	}

	public T setCallback(TweenCallback callback) {
		return a(callback);
	}

	/** Which event types (TweenCallback flags) reach the callback. */
	@SuppressWarnings("unchecked")
	public T setCallbackTriggers(int flags) {
		this.callbackTriggers = flags;
		return (T) this;
	}

	/** Kills the tween: it stops where it is, fires nothing more and leaves its manager. */
	public void d() {
		killed = true;
	}

	boolean isFinished() {
		return finished || killed;
	}

	void finish() {
		finished = true;
	}

	void fire(int type) {
		if (callback != null && (callbackTriggers & type) != 0 && !killed) {
			callback.onEvent(type, this);
		}
	}
}
