package aurelienribon.tweenengine.a;

import aurelienribon.tweenengine.l;

/** Stand-in for the Universal Tween Engine's Quad equations (obfuscated name a.e): b = OUT, c = INOUT (the default ease of a tween). */
public abstract class e extends l {
	public static final e b = new e() {
		@Override
		public float compute(float t) {
			return -t * (t - 2);
		}
	};
	public static final e c = new e() {
		@Override
		public float compute(float t) {
			if ((t *= 2) < 1) return 0.5f * t * t;
			t -= 1;
			return -0.5f * (t * (t - 2) - 1);
		}
	};
}
