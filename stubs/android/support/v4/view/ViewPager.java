package android.support.v4.view;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * Stand-in for the support library's ViewPager: shows one page of its adapter at a time; a
 * horizontal fling or setCurrentItem turns to another page. b() is the current page (obfuscated
 * getCurrentItem).
 */
public class ViewPager extends FrameLayout {
    private aa adapter;
    private bo listener;
    private int current = -1;
    private final GestureDetector detector;

    public ViewPager(Context context) {
        super(context);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (adapter == null || adapter.a() == 0 || Math.abs(velocityX) < Math.abs(velocityY)) {
                    return false;
                }
                int count = adapter.a();
                setCurrentItem((current + (velocityX < 0 ? 1 : count - 1)) % count);
                return true;
            }
        });
    }

    public void setAdapter(aa adapter) {
        this.adapter = adapter;
        current = -1;
        removeAllViews();
        if (adapter != null && adapter.a() > 0) {
            setCurrentItem(0);
        }
    }

    public void setOnPageChangeListener(bo listener) {
        this.listener = listener;
    }

    public int b() {
        return current;
    }

    public void setCurrentItem(int position) {
        if (adapter == null || position == current || position < 0 || position >= adapter.a()) {
            return;
        }
        if (current >= 0) {
            adapter.b(this, current);
        }
        current = position;
        adapter.a(this, position);
        if (listener != null) {
            listener.a(position, 0f);
            listener.a(position);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        detector.onTouchEvent(event);
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
