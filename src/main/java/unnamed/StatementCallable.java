/*
 * A Callable that, when run, calls d0 on the owner's d, takes that object's s, hands it to lp3.x,
 * then returns s.f0 applied to the three stored strings in constructor order.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class StatementCallable implements Callable {
    public final String firstArg;
    public final String secondArg;
    public final String thirdArg;
    public final fh3 owner;

    public StatementCallable(fh3 owner, String firstArg, String secondArg, String thirdArg) {
        this.firstArg = firstArg;
        this.secondArg = secondArg;
        this.thirdArg = thirdArg;
        this.owner = owner;
    }
  @Override
  public final Object call() throws Exception {
    fh3 owner = this.owner;
    owner.d.d0();
    a53 storage = owner.d.s;
    lp3.x(storage);
    return storage.f0(firstArg, secondArg, this.thirdArg);
  }
}
