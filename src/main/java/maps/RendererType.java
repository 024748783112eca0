/*
 * Two-value enum choosing between a legacy and a latest renderer.
 */
package maps;

public enum RendererType {
    LEGACY,
    LATEST
}
