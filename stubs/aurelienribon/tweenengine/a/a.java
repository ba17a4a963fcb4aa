package aurelienribon.tweenengine.a;

import aurelienribon.tweenengine.l;

/** Stand-in for the Universal Tween Engine's Back equations (obfuscated name a.a): c = INOUT, overshooting a little at both ends. */
public abstract class a extends l {
	public static final a c = new a() {
		@Override
		public float compute(float t) {
			float s = 1.70158f * 1.525f;
			if ((t *= 2) < 1) return 0.5f * (t * t * ((s + 1) * t - s));
			t -= 2;
			return 0.5f * (t * t * ((s + 1) * t + s) + 2);
		}
	};
}
