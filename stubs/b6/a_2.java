// Stand-in for a Play services GmsClient holding its connected service.
package b6;

public class a_2 {
    private final Object service;

    public a_2(Object service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }
}
