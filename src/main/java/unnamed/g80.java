package unnamed;

import java.util.concurrent.CountDownLatch;

/**
 * Counts the latch down once the task completes.
 */
public final class g80 {
    public final CountDownLatch latch;

    public g80(CountDownLatch latch) {
        this.latch = latch;
    }

    public void a(fw3 task) {
        latch.countDown();
    }
}
