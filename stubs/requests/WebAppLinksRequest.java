// Stand-in for the ad-services library's WebAppLinksRequest; no member of it is called.
package requests;

public final class WebAppLinksRequest {
}
