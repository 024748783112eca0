/*
 * Data of one app session, handed back by the remote-config coroutine body.
 */
package sessions;

public final class SessionData {
    public final String sessionId;

    public SessionData(String sessionId) {
        this.sessionId = sessionId;
    }
}
