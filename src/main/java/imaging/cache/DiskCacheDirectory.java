/*
 * Resolves the "imaging_cache" folder inside the context's cache directory and creates it, with
 * any missing parents, at construction. It pairs the folder with a monitor object.
 */
package imaging.cache;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class DiskCacheDirectory {

    public final File directory;
  
    /**
     * There is one monitor per instance, and nothing in this class synchronizes on it.
     */
    public final Object lock;
    
    public DiskCacheDirectory(ContextHolder contextHolder) {
        Intrinsics.checkNotNullParameter(contextHolder, "cacheDirProvider");
        this.lock = new Object();
        File file = new File(contextHolder.context.getCacheDir(), "imaging_cache");
        if (!file.exists()) {
            file.mkdirs();
        }
        this.directory = file;
    }
}
