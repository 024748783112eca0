/*
 * Creates an instance on demand.
 */
package factory;

public interface InstanceFactory {
    Object create();
}
