// The initial state before anything happened.
package app.core;

public final class InitialState extends HolderState {
    public static final InitialState INSTANCE = new InitialState();

    private InitialState() {
        super(0);
    }
}
