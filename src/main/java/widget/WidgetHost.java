/*
 * The host a widget attaches to.
 */
package widget;

public interface WidgetHost {
}
