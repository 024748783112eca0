// Stand-in for the ad-services library's WebSourceRequest; no member of it is called.
package requests;

public final class WebSourceRequest {
}
