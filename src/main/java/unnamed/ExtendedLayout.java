/*
 * Holds a margin layout-params subclass that carries an extra int index, plus a one-method
 * completion callback interface.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public abstract class ExtendedLayout {

    public static class ExtendedLayoutParams extends ViewGroup.MarginLayoutParams {
        public int index;

        /**
         * Copying from another ExtendedLayoutParams keeps its margins and its index. Building from
         * plain LayoutParams takes only width and height, and the size and XML-attribute
         * constructors also leave the index at 0.
         */
        public ExtendedLayoutParams(ExtendedLayoutParams extendedLayoutParams) {
            super(extendedLayoutParams);
            this.index = 0;
            this.index = extendedLayoutParams.index;
        }

        public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
            super(layoutParams);
            this.index = 0;
        }

        public ExtendedLayoutParams(int width, int height) {
            super(width, height);
        }

        public ExtendedLayoutParams(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    public interface Callback {
        void onComplete();
    }
}
