package mapplugin;

/** Thrown when a map call needs a map (or its bounds) that is not there. */
public class MapUnavailableException extends RuntimeException {
    public MapUnavailableException(String message) {
        super(message);
    }
}
