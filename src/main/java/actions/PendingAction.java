/*
 * An action held until a widget host is attached.
 */
package actions;

public interface PendingAction {
    void run();
}
