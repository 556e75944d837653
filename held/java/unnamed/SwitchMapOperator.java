/*
 * Flattens a stream of streams: each stream that arrives at the outer subscriber is subscribed
 * with a new inner subscriber, and items from all inner streams go to one serialized downstream.
 * The outer and inner subscribers share an active counter, the outer done flag and a subscription
 * set holding each live inner. Completion reaches downstream only once the outer has completed and
 * the counter is zero, whichever happens last. An error from the outer or from an inner goes
 * straight downstream, after which the outer unsubscribes.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class SwitchMapOperator<T> implements EventStream.Operator {

  @Override
  public final Object call(Object o) {
    // Inner streams may emit from different threads, so downstream is wrapped in a serialized
    // subscriber, and the set of inner subscriptions is added to the original subscriber.
    EventSubscriber subscriber = (EventSubscriber) o;
    SerializedEventSubscriber serialized = new SerializedEventSubscriber<>(subscriber);
    SubscriptionSet disposables = new SubscriptionSet();
    subscriber.add(disposables);
    return new SwitchMapOuter<>(serialized, disposables);
  }

  public static final class SwitchMapInner<T> extends EventSubscriber<T> {
    // Guards against finishing the same inner subscriber twice.
    public static final AtomicIntegerFieldUpdater<SwitchMapInner> doneUpdater =
        AtomicIntegerFieldUpdater.newUpdater(SwitchMapInner.class, "t");
    public volatile int t;
    public final SwitchMapOuter<T> parent;
    public final SerializedEventSubscriber downstream;

    public SwitchMapInner(SwitchMapOuter<T> parent) {
      this.parent = parent;
      downstream = parent.downstream;
    }

    @Override
    public final void onCompleted() {
      if (doneUpdater.compareAndSet(this, 0, 1)) {
        SwitchMapOuter<T> parent = this.parent;
        try {
          // The last finished inner completes downstream once the outer is done.
          if (SwitchMapOuter.activeUpdater.decrementAndGet(parent) == 0 && parent.done) {
            parent.downstream.onCompleted();
          }
        } finally {
          parent.disposables.remove(this);
        }
      }
    }

    @Override
    public final void onNext(T t) {
      downstream.onNext(t);
    }

    @Override
    public final void onError(Throwable throwable) {
      if (doneUpdater.compareAndSet(this, 0, 1)) {
        parent.onError(throwable);
      }
    }
  }

  public static final class SwitchMapOuter<T> extends EventSubscriber {
    // Counts inner streams that have not finished yet.
    public static final AtomicIntegerFieldUpdater<SwitchMapOuter> activeUpdater =
        AtomicIntegerFieldUpdater.newUpdater(SwitchMapOuter.class, "t");
    public volatile int t;
    public volatile boolean done;
    public final SerializedEventSubscriber downstream;
    public final SubscriptionSet disposables;

    public SwitchMapOuter(SerializedEventSubscriber downstream, SubscriptionSet disposables) {
      super(downstream);
      this.downstream = downstream;
      this.disposables = disposables;
    }

    @Override
    public final void onCompleted() {
      done = true;
      if (t == 0) {
        downstream.onCompleted();
      }
    }

    @Override
    public final void onNext(Object o) {
      EventStream stream = (EventStream) o;
      // The counter is raised before subscribing, so an inner that completes synchronously inside
      // subscribe drops it from 1 back to 0 instead of below zero, and completes downstream only
      // if the outer is already done.
      activeUpdater.incrementAndGet(this);
      SwitchMapInner inner = new SwitchMapInner<>(this);
      disposables.add(inner);
      stream.subscribe(inner);
    }

    @Override
    public final void onError(Throwable throwable) {
      downstream.onError(throwable);
      unsubscribe();
    }
  }
}
