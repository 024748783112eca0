// Stand-in for Firebase Messaging's transport factory type, with no members called.
package fa;

public interface w_2 {
}
