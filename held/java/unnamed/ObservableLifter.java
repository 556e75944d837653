/*
 * Operator that wraps a downstream observer so that each inner Observable2 it receives is
 * subscribed through a scheduler worker. lift creates a worker from InlineScheduler and a
 * SwappableSubscription, passes each to the downstream observer's b method, and returns a
 * LiftSubscriber holding them with the mapper. Each item arriving through l is wrapped in an
 * InnerSubscribeAction and scheduled on that worker, while errors go straight to the downstream
 * observer.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;

public final class ObservableLifter<T>
  implements Observable2.d
{
  public final MenuClickListener fetcher;

  public ObservableLifter(MenuClickListener fetcher)
  {
    this.fetcher = fetcher;
  }

  @Override
  public final Object lift(Object o)
  {
    ai2 observer = (ai2) o;
    ConfigHolder config = ConfigHolder.INSTANCE;
    InlineScheduler scheduler = InlineScheduler.INSTANCE;
    InlineScheduler.InlineWorker worker = scheduler.new InlineWorker();
    observer.b(worker);
    SwappableSubscription serialSubscription = new SwappableSubscription();
    observer.b(serialSubscription);
    return new LiftSubscriber<>(observer, fetcher, worker, serialSubscription);
  }

  public static final class LiftSubscriber<T>
    extends ai2
  {
    /**
     * newUpdater checks by reflection that wip is a volatile int field with exactly that name, and
     * fails at class initialization if it is renamed or changed.
     */
    public static final AtomicIntegerFieldUpdater<LiftSubscriber> UPDATER = AtomicIntegerFieldUpdater.newUpdater(LiftSubscriber.class, "wip");
    public volatile int wip;
    public final ai2<? super T> actual;
    public final MenuClickListener mapper;
    public final TaskScheduler.TaskWorker subscription;
    public final SwappableSubscription requests;

    public LiftSubscriber(ai2<? super T> actual, MenuClickListener mapper, TaskScheduler.TaskWorker subscription, SwappableSubscription serialSubscription) {
      this.actual = actual;
      this.mapper = mapper;
      this.subscription = subscription;
      this.requests = serialSubscription;
    }

    @Override
    public final void j() {
    }

    @Override
    public final void l(Object o) {
      Observable2 observable = (Observable2) o;
      InnerSubscribeAction action = new InnerSubscribeAction(this, observable);
      this.subscription.schedule(action);
    }

    @Override
    public final void onError(Throwable e) {
      this.actual.onError(e);
    }
  }
}
