// Stand-in for a library's source object.
package h6;

public class a_2 {
}
