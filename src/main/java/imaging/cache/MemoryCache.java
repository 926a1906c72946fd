/*
 * A thin facade over a String-keyed LruCache of bitmaps that rejects null arguments. Eviction and
 * size accounting belong to the wrapped cache, which ImagingCache supplies as the
 * kilobyte-weighted BitmapLruCache.
 */
package imaging.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import kotlin.jvm.internal.Intrinsics;

public final class MemoryCache {
    
    public final LruCache<String, Bitmap> cache;
    
    public MemoryCache(LruCache<String, Bitmap> memoryCache) {
        Intrinsics.checkNotNullParameter(memoryCache, "memoryCache");
        this.cache = memoryCache;
    }
    
    public final Bitmap get(String key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // Returns null on a miss; a hit also marks the entry as most recently used.
        return this.cache.get(key);
    }
    
    public final void put(String key, Bitmap bitmap) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(bitmap, "bitmap");
        this.cache.put(key, bitmap);
    }
}
