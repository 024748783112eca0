/*
 * One data store; update contexts compare stores by reference.
 */
package app.core;

public final class StoreInstance {
    public final String name;

    public StoreInstance(String name) {
        this.name = name;
    }
}
