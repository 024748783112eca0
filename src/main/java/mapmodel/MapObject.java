package mapmodel;

/** An object drawn on the map that the map's listeners are handed. */
public interface MapObject {
}
