/*
 * The attached widget host and the actions waiting for it.
 */
package state;

import actions.PendingAction;

import java.util.ArrayList;
import java.util.List;

import widget.WidgetHost;

public class HostHolder {
    public WidgetHost host;
    public final List<PendingAction> pendingActions = new ArrayList<>();
}
