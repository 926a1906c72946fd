/*
 * Bounds an LruCache of bitmaps by their total memory in kilobytes rather than by how many entries
 * it holds.
 */
package imaging.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapLruCache extends LruCache<String, Bitmap> {
    
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }
    
    // Entries are sized in kilobytes.
    @Override
    public final int sizeOf(String key, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        // Integer division rounds down: a 4,000,000-byte bitmap weighs 3906, and one under 1024
        // bytes weighs 0.
        return bitmap.getByteCount() / 1024;
    }
}
