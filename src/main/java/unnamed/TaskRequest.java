/*
 * Asynchronous request that accepts a listener and builds a Response2.
 */
package unnamed;

public interface TaskRequest extends AsyncResult<Void>
{
    Response2 build();

    TaskRequest withListener(Listener listener);
}
