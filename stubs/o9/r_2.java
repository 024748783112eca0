// Stand-in for in-app-messaging dismiss types.
package o9;

public enum r_2 {
    AUTO, CLICK, SWIPE, UNKNOWN_DISMISS_TYPE
}
