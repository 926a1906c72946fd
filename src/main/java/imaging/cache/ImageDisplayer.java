/*
 * Puts the outcome of an image request into its ImageView: a loaded bitmap, the placeholder or the
 * error drawable. The deliver methods may be called from any thread. Each posts a Runnable to the
 * handler given at construction, which ImagingCache binds to the main looper, so the matching show
 * method touches the view on that thread. Every show method does nothing when the request has no
 * view or the view is not attached to a window. Showing an error marks the view with tag -10001,
 * and the next bitmap can then cross-fade from the view's current drawable.
 */
package imaging.cache;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Handler;
import android.widget.ImageView;

import request.ImageRequest;

import kotlin.jvm.internal.Intrinsics;

public final class ImageDisplayer {
    
    public final Context context;
    
    public final Handler mainHandler;
    
    public ImageDisplayer(Context context, Handler handler) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(handler, "mainHandler");
        this.context = context;
        this.mainHandler = handler;
    }
    
    /**
     * Reads and clears the error mark, then wraps the bitmap using the context's resources. The
     * bitmap fades in only when the request enables cross-fade, the mark was Boolean.TRUE and a
     * previous drawable exists; otherwise it is set directly.
     */
    public static final void showBitmap(final ImageRequest request, final ImageDisplayer imageDisplayer, final Bitmap bitmap) {
        ImageView imageView = request.getImageView();
        if (imageView == null || !imageView.isAttachedToWindow())
            return;
        // View tag -10001 marks a drawable that the loaded bitmap may fade in over.
        Object tag = imageView.getTag(-10001);
        boolean crossfadeFromCurrent = Intrinsics.areEqual(tag instanceof Boolean ? (Boolean) tag : null, Boolean.TRUE);
        // Captured before the view is cleared, because after setImageDrawable(null) below the view
        // would return null here.
        Drawable previousDrawable = imageView.getDrawable();
        // Clearing the mark means only the first bitmap after an error can fade in. Later bitmaps
        // replace the image directly until showError marks the view again.
        imageView.setTag(-10001, null);
        imageView.setImageDrawable(null);
        Drawable bitmapDrawable = new BitmapDrawable(imageDisplayer.context.getResources(),
                bitmap);
        if (request.isCrossfadeEnabled() && crossfadeFromCurrent) {
            if (previousDrawable != null) {
                TransitionDrawable transitionDrawable = new TransitionDrawable(
                        new Drawable[] {previousDrawable, bitmapDrawable});
                imageView.setImageDrawable(transitionDrawable);
                // A 300 ms fade from the old drawable (layer 0) to the bitmap (layer 1).
                transitionDrawable.startTransition(300);
                return;
            } else {
                imageView.setImageDrawable(bitmapDrawable);
                return;
            }
        } else {
            imageView.setImageDrawable(bitmapDrawable);
            return;
        }
    }
    
    public static final void showPlaceholder(ImageRequest request) {
        final ImageView imageView = request.getImageView();
        if (imageView == null || !imageView.isAttachedToWindow())
            return;
        Drawable drawable = request.getPlaceholder();
        // A request without a placeholder leaves the view's current image untouched.
        if (drawable != null)
            imageView.setImageDrawable(drawable);
    }
    
    public static final void showError(ImageRequest request) {
        ImageView imageView = request.getImageView();
        if (imageView == null || !imageView.isAttachedToWindow())
            return;
        Drawable drawable = request.getErrorDrawable();
        if (drawable != null) {
            imageView.setImageDrawable(drawable);
            // The mark is set only when an error drawable is actually shown, so a request with no
            // error drawable never enables a later cross-fade.
            imageView.setTag(-10001, Boolean.TRUE);
        }
    }
    
    public final void deliverBitmap(final Bitmap bitmap, final ImageRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        mainHandler.post(new Runnable() {
            public final void run() {
                ImageDisplayer.showBitmap(request, ImageDisplayer.this, bitmap);
            }
        });
    }
    
    public final void deliverPlaceholder(final ImageRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        mainHandler.post(new Runnable() {
            public final void run() {
                ImageDisplayer.showPlaceholder(request);
            }
        });
    }
    
    public final void deliverError(final ImageRequest request) {
        Intrinsics.checkNotNullParameter(request, "request");
        mainHandler.post(new Runnable() {
            public final void run() {
                ImageDisplayer.showError(request);
            }
        });
    }
}
