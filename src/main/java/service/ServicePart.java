/*
 * A part of a composite service.
 */
package service;

public interface ServicePart {
}
