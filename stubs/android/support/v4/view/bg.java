package android.support.v4.view;

/**
 * Stand-in for the outside support library's page-change listener: a(int) page selected,
 * a(int, float, int) scrolled, b(int) scroll state; it is accepted where ViewPager takes a listener.
 */
public interface bg extends ViewPager.OnPageChangeListener {
    void a(int position);

    void a(int position, float offset, int offsetPixels);

    void b(int state);

    default void onPageSelected(int position) {
        a(position);
    }

    default void onPageScrolled(int position, float offset, int offsetPixels) {
        a(position, offset, offsetPixels);
    }

    default void onPageScrollStateChanged(int state) {
        b(state);
    }
}
