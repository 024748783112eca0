// Stand-in for Guava/gRPC DirectExecutor.
package h8;

public enum g0_2 implements java.util.concurrent.Executor {
    INSTANCE;

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
