/*
 * Seven injected providers, in slot order.
 */
package inject;

public class ProviderBundle {
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    public Object sixth;
    public Object seventh;
}
