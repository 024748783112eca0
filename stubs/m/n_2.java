// Stand-in for AppCompat MenuItemImpl.
package m;

public class n_2 {
}
