/*
 * Visits one stored queue element: its data stream and byte length. Returning false ends the walk.
 */
package elements;

import java.io.IOException;
import java.io.InputStream;

public interface ElementReader {
    boolean accept(InputStream in, int length) throws IOException;
}
