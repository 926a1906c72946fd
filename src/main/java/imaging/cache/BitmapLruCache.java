package imaging.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import l4.t_2;

/**
 * LruCache sized in kilobytes rather than entry count.
 */
public final class BitmapLruCache extends LruCache<String, Bitmap> {
    
    public BitmapLruCache(int maxSize) {
        super(maxSize);
    }
    
    // Entries are sized in kilobytes.
    @Override
    public final int sizeOf(String key, Bitmap bitmap) {
        t_2.e(key, "key");
        t_2.e(bitmap, "bitmap");
        // Integer division rounds down, so a bitmap under 1024 bytes counts as 0 and does not
        // count toward the limit.
        return bitmap.getByteCount() / 1024;
    }
}
