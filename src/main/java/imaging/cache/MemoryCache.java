package imaging.cache;

import android.graphics.Bitmap;
import android.util.LruCache;

import l4.t_2;

/**
 * Thin wrapper over an LruCache of bitmaps indexed by string key.
 */
public final class MemoryCache {
    
    public final LruCache<String, Bitmap> cache;
    
    public MemoryCache(LruCache<String, Bitmap> memoryCache) {
        t_2.e(memoryCache, "memoryCache");
        this.cache = memoryCache;
    }
    
    public final Bitmap get(String key) {
        t_2.e(key, "key");
        return (Bitmap) this.cache.get(key);
    }
    
    /**
     * Replaces any bitmap already stored under the same key.
     */
    public final void put(String key, Bitmap bitmap) {
        t_2.e(key, "key");
        t_2.e(bitmap, "bitmap");
        this.cache.put(key, bitmap);
    }
}
