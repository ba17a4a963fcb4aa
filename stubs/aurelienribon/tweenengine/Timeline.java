package aurelienribon.tweenengine;

import java.util.ArrayList;

/**
 * Stand-in for the Universal Tween Engine's Timeline: a sequence of children run one after the
 * other, where o() ... p() groups children that run side by side.
 */
public final class Timeline extends BaseTween<Timeline> {
	private final boolean sequence;
	private final ArrayList<BaseTween<?>> children = new ArrayList<BaseTween<?>>();
	private Timeline parent;
	private Timeline current = this;
	private int index;
	private boolean began;

	private Timeline(boolean sequence) {
		this.sequence = sequence;
	}

	/** createSequence */
	public static Timeline n() {
		return new Timeline(true);
	}

	/** beginParallel: what is pushed up to the matching p() runs side by side. */
	public Timeline o() {
		Timeline group = new Timeline(false);
		group.parent = current;
		current.children.add(group);
		current = group;
		return this;
	}

	/** end of the innermost o() group. */
	public Timeline p() {
		if (current.parent == null) throw new IllegalStateException("Nothing to end");
		current = current.parent;
		return this;
	}

	/** push */
	public Timeline a(Tween tween) {
		current.children.add(tween);
		return this;
	}

	@Override
	float update(float delta) {
		if (isFinished()) return delta;
		if (!began) {
			began = true;
			fire(TweenCallback.BEGIN);
			fire(TweenCallback.START);
		}
		if (sequence) {
			for (; index < children.size(); index++) {
				BaseTween<?> child = children.get(index);
				delta = child.update(delta);
				if (!child.isFinished()) return 0;
			}
		} else {
			float left = delta;
			boolean running = false;
			for (BaseTween<?> child : children) {
				left = Math.min(left, child.update(delta));
				running |= !child.isFinished();
			}
			if (running) return 0;
			delta = left;
		}
		finish();
		fire(TweenCallback.END);
		fire(TweenCallback.COMPLETE);
		return delta;
	}
}
