// Stand-in for Guava's MoreObjects.ToStringHelper: a linked list of values printed as Name{a, b}.
package b3;

public final class r_2 {
    private final String className;
    private final v9.e_2 head = new v9.e_2(5, false);
    public Object t = head;

    public r_2(String className) {
        this.className = className;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder(className).append('{');
        String separator = "";
        for (v9.e_2 node = (v9.e_2) head.s; node != null; node = (v9.e_2) node.s) {
            builder.append(separator).append(node.r);
            separator = ", ";
        }
        return builder.append('}').toString();
    }
}
