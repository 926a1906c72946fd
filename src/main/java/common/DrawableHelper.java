package common;

import android.content.Context;
import android.graphics.drawable.Drawable;

public class DrawableHelper {

    /**
     * A copy of the drawable in one colour, which leaves the shared drawable as it is.
     */
    public static Drawable getTinted(Context context, int drawableId, int color) {
        Drawable drawable = context.getResources().getDrawable(drawableId, context.getTheme()).mutate();
        drawable.setTint(color);
        return drawable;
    }
}
