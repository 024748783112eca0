/*
 * Client of the in-app review service, holding its connected proxy.
 */
package review;

public class ReviewClient {
    private final ReviewService service;

    public ReviewClient(ReviewService service) {
        this.service = service;
    }

    public Object getService() {
        return service;
    }
}
