// Stand-in for Firebase analytics connector's listener type, with no members of its own.
package e6;

public interface a_2 {
}
