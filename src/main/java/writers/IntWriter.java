/*
 * Receives one index value per call for a writer.
 */
package writers;

public interface IntWriter {
    void acceptIndex(Writer writer, int index);
}
