/*
 * A RatingBar built with the ratingBarStyle attribute and checked against the app theme. A
 * RatingBarHelper loads its attributes from that same style. When the helper has a sample tile
 * bitmap, the measured width becomes one tile for each star.
 */
package unnamed;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RatingBar;

import com.talleza.app.R;

public final class StarRatingBar extends RatingBar {
   public final RatingBarHelper starHelper;

   public StarRatingBar(Context context, AttributeSet attrs) {
      super(context, attrs, R.attr.ratingBarStyle);
      ThemeChecker.checkAppCompatTheme(this, this.getContext());
      this.starHelper = new RatingBarHelper(this);
      this.starHelper.loadFromAttributes(attrs, R.attr.ratingBarStyle);
   }

   @Override
   public final synchronized void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
      Bitmap bitmap = this.starHelper.sampleTile;
      if (bitmap != null) {
         // Width example: a 24 px tile and 5 stars ask for 120 px, clamped by the parent's spec;
         // the height from super.onMeasure is kept.
         this.setMeasuredDimension(View.resolveSizeAndState(bitmap.getWidth() * this.getNumStars(), widthMeasureSpec, 0), this.getMeasuredHeight());
      }
   }
}
