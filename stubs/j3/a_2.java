// Stand-in for an obfuscated provider.
package j3;

public interface a_2 {
    Object b();
}
