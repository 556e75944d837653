package unnamed;

import android.graphics.drawable.Drawable;

/**
 * Something a loaded resource of type T goes into, with the lifecycle calls of its owner.
 */
public interface ImageTarget<T> {
    void removeCallback(SizeCallback cb);

    void getSize(SizeCallback cb);

    void setRequest(ResourceRequest request);

    ResourceRequest getRequest();

    void onLoadFailed(Drawable errorDrawable);

    void onLoadStarted(Drawable placeholder);

    void onStart();

    void onStop();

    void onDestroy();
}
