/*
 * Receives the reply to a request sent through ReportStore.
 */
package network;

public interface ResponseCallback {
    void onCompleted(Response response);
}
