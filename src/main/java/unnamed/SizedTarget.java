/*
 * Base image target that always reports the size Integer.MIN_VALUE by Integer.MIN_VALUE. It keeps
 * the request assigned to it, and its lifecycle and load callbacks do nothing. Subclasses must
 * supply only the resource-ready handling.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public abstract class SizedTarget<T> implements ImageTarget<T> {
   public final int width;
   public final int height;
   public ResourceRequest request;

   public SizedTarget() {
      // Both sizes must pass ImageUtils.isValidDimensions, or construction fails with the
      // exception below.
      if (ImageUtils.isValidDimensions(Integer.MIN_VALUE, Integer.MIN_VALUE)) {
         this.width = Integer.MIN_VALUE;
         this.height = Integer.MIN_VALUE;
      } else {
         throw new IllegalArgumentException("Width and height must both be > 0 or Target#SIZE_ORIGINAL, but given width: -2147483648 and height: -2147483648");
      }
   }

   @Override
   public final void removeCallback(SizeCallback cb) {
   }

   @Override
   public final void getSize(SizeCallback cb) {
      // The callback is answered at once from the fixed fields, so there is never a pending
      // callback to remove.
      cb.onSizeKnown(this.width, this.height);
   }

   @Override
   public final void setRequest(ResourceRequest request) {
      // Holds the request so getRequest can return it later.
      this.request = request;
   }

   @Override
   public final void onLoadFailed(Drawable errorDrawable) {
   }

   @Override
   public final void onLoadStarted(Drawable placeholder) {
   }

   @Override
   public final ResourceRequest getRequest() {
      return this.request;
   }

   @Override
   public final void onDestroy() {
   }

   @Override
   public final void onStart() {
   }

   @Override
   public final void onStop() {
   }
}
