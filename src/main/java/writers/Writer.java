/*
 * The output an IntWriter appends its index values to.
 */
package writers;

public interface Writer {
}
