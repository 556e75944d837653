/*
 * Background thread that generates 8 seed bytes from a new SecureRandom and adds them to the
 * shared queue, so a caller can wait on the queue while generation runs here.
 */
package unnamed;

import java.security.SecureRandom;
import java.util.concurrent.LinkedBlockingQueue;

public final class SeedGenerator extends Thread {
    public final LinkedBlockingQueue seedQueue;

    public SeedGenerator(LinkedBlockingQueue linkedBlockingQueue) {
        super("initialSeedUniquifierGenerator");
        this.seedQueue = linkedBlockingQueue;
    }

    @Override
    public final void run() {
        this.seedQueue.add(new SecureRandom().generateSeed(8));
    }
}
