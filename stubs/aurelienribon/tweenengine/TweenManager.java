package aurelienribon.tweenengine;

import java.util.ArrayList;

/** Stand-in for the Universal Tween Engine's TweenManager: advances its tweens and timelines and drops the finished and killed. */
public final class TweenManager {
	private final ArrayList<BaseTween<?>> objects = new ArrayList<BaseTween<?>>();

	void add(BaseTween<?> tween) {
		if (!objects.contains(tween)) objects.add(tween);
	}

	/** Kills the tweens of the target. */
	public void killTarget(Object target) {
		for (BaseTween<?> tween : objects) {
			if (tween instanceof Tween && ((Tween) tween).getTarget() == target) tween.d();
		}
	}

	/** update(delta): tweens started during this call first move on the next one. */
	public void a(float delta) {
		for (int i = 0, n = objects.size(); i < n; i++) {
			objects.get(i).update(delta);
		}
		for (int i = objects.size() - 1; i >= 0; i--) {
			if (objects.get(i).isFinished()) objects.remove(i);
		}
	}
}
