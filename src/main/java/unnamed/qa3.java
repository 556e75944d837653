package unnamed;

import java.util.concurrent.Executor;

/**
 * An executor that runs each command at once on the calling thread.
 */
public final class qa3 implements Executor {
    public static final qa3 r = new qa3();

    @Override
    public void execute(Runnable command) {
        command.run();
    }
}
