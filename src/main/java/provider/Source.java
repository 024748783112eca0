/*
 * A provider slot of a composite service.
 */
package provider;

public interface Source {
}
