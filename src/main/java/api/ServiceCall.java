/*
 * A call made on a connected service client, completing the given result source.
 */
package api;

public interface ServiceCall {
    void accept(Object client, Object source);
}
