// Stand-in for an obfuscated factory.
package h9;

public interface a_2 {
    Object create();
}
