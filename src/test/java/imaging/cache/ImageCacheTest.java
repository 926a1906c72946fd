/*
 * Checks three parts of the image cache: the MD5 cache key built from a URL, the memory cache's
 * size accounting through BitmapLruCache, and where the disk cache directory is created.
 */
package imaging.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ImageCacheTest {

    @Test
    public void keyIsTheMd5DigestInLowercaseHex() throws Exception {
        String url = "https://example.org/a.png";
        byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
        // BigInteger with signum 1 reads the digest as positive, and %032x pads to 32 hex digits
        // so leading zero bytes are kept.
        assertEquals(String.format("%032x", new BigInteger(1, digest)), UrlKeyFactory.fromUrl(url).value);
    }

    @Test
    public void memoryCacheCountsKilobytes() {
        BitmapLruCache lru = new BitmapLruCache(100);
        MemoryCache cache = new MemoryCache(lru);
        Bitmap bitmap = Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888);
        cache.put("a", bitmap);
        // A 64×64 ARGB_8888 bitmap is 64·64·4 = 16384 bytes, which is 16 when counted in
        // kilobytes.
        assertEquals(16, lru.size());
        assertEquals(bitmap, cache.get("a"));
    }

    @Test
    public void diskCacheDirectoryIsMadeInTheCacheDir() {
        Context context = RuntimeEnvironment.getApplication();
        DiskCacheDirectory directory = new DiskCacheDirectory(new ContextHolder(context));
        // The directory is expected to exist right after construction, not only on first write.
        assertTrue(directory.directory.isDirectory());
        assertEquals(context.getCacheDir(), directory.directory.getParentFile());
        assertEquals("imaging_cache", directory.directory.getName());
    }
}
