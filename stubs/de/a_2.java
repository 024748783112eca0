// Stand-in for a coroutine state frame of a collect call (result q, label s, saved collector p).
package de;

public class a_2 extends id.c_2 {
    public final Object owner;
    public Object q;
    public int s;
    public id.c_2 p;

    public a_2(Object owner, id.c_2 completion) {
        super(completion);
        this.owner = owner;
    }
}
