/*
 * ImageView that clips its drawing to a rounded rectangle the size of the view, using the static
 * cornerRadius for both corner radii.
 */
package tordatia.recoverdeletedfiles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

public class RoundedImageView extends ImageView {

    public RoundedImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Static, so a change affects every instance at its next draw; the unit is pixels, for example
     * 18 gives 18 px corners.
     */
    public static float cornerRadius = 18.0f;

    public RoundedImageView(Context context) {
        super(context);
    }

    @Override
    public void onDraw(Canvas canvas) {
        Path path = new Path();
        RectF rect = new RectF(0, 0, this.getWidth(), this.getHeight());
        path.addRoundRect(rect, cornerRadius,cornerRadius,Path.Direction.CW);
        // The clip is set before super.onDraw so the image is cut to the rounded shape; the path
        // is rebuilt on each draw, so size changes are picked up.
        canvas.clipPath(path);

        super.onDraw(canvas);
       }


}
