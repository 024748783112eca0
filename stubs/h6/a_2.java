// Stand-in for an obfuscated source object.
package h6;

public class a_2 {
}
