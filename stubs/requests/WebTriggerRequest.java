// Stand-in for the ad-services library's WebTriggerRequest; no member of it is called.
package requests;

public final class WebTriggerRequest {
}
