package android.support.v4.view;

import android.view.View;

/**
 * Stand-in for the support library's PagerAdapter (obfuscated name aa): the pages of a ViewPager.
 * a() is the page count, a(container, position) adds a page's view and returns its key,
 * b(container, position) removes it, a(view, key) tells whether the view is that page's.
 */
public abstract class aa {
    public abstract int a();

    public abstract Object a(View container, int position);

    public abstract void b(View container, int position);

    public abstract boolean a(View view, Object key);
}
