/*
 * Told of a paged widget's scrolling, selection and scroll state.
 */
package widget;

public interface ScrollListener {
    void onScrolled(int index, float offset);

    void onSelected(int index);

    void onStateChanged(int state);
}
