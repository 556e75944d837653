package unnamed;

import rx.exceptions.OnErrorNotImplementedException;

/**
 * Observer that passes each value to an action and throws for errors it cannot handle.
 */
public final class ActionObserver extends ValueObserver<Object> {
	public ActionObserver(ValueAction onNext) {
		action = onNext;
	}

	@Override
	public final void onStart() {
	}

	@Override
	public final void onNext(Object item) {
		action.call(item);
	}

	/**
	 * Always throws, wrapping the error in OnErrorNotImplementedException, so an error is never
	 * silently ignored.
	 */
	@Override
	public final void onError(Throwable throwable) {
		throw new OnErrorNotImplementedException(throwable);
	}

	public final ValueAction action;
}
