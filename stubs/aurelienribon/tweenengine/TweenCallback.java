package aurelienribon.tweenengine;

/**
 * Stand-in for the Universal Tween Engine's TweenCallback: told of a tween's events. The event
 * types are bit flags; a tween calls back only for the types in its callback triggers
 * (COMPLETE unless set otherwise).
 */
public interface TweenCallback {
	int BEGIN = 0x01;
	int START = 0x02;
	int END = 0x04;
	int COMPLETE = 0x08;
	/** The spellings this build's callers use for ANY and COMPLETE. */
	int t_ALL = 0xFF;
	int t_COMPLETE = COMPLETE;

	void onEvent(int type, BaseTween<?> source);
}
