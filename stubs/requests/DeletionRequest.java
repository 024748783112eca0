// Stand-in for the ad-services library's DeletionRequest; no member of it is called.
package requests;

public final class DeletionRequest {
}
