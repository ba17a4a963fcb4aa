package android.support.v4.view;

/**
 * Stand-in for the support library's ViewPager.OnPageChangeListener (obfuscated name bo):
 * a(position, offset) while a page scrolls, a(position) when a page is selected, b(state) when
 * the scroll state changes.
 */
public interface bo {
    void a(int position, float offset);

    void a(int position);

    void b(int state);
}
