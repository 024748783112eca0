// Stand-in for Firebase components' ComponentFactory: builds a component from its container.
package o8;

public interface d_2 {
    Object create(c_2 container);
}
