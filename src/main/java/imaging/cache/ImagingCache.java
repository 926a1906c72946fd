/*
 * Wires the image pipeline together as Kotlin lazy values, each built at most once on its first
 * getValue (synchronized by default) and shared after that. The loader pulls in the thread pool,
 * URL key factory, ImageCache, displayer and unsafe-prefix list. ImageCache in turn needs the
 * memory cache, the disk directory and a CacheStore, and the displayer needs the main-thread
 * handler. The kilobyte-weighted LruCache reaches MemoryCache through getLruCache.
 */
package imaging.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.LruCache;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ImagingCache {

    public final Lazy memoryCache;
    public final Lazy contextHolder;
    public final Lazy diskCache;
    public final Lazy cacheStore;
    public final Lazy displayer;
    public final Lazy unsafePrefixes;
    public final Lazy store;
    public final Lazy loader;

    // Every component is created lazily on first use.
    public ImagingCache(final Context context) {
        this.memoryCache = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return new MemoryCache(ImagingCache.getLruCache(ImagingCache.this));
            }
        });
        // The context is captured as given and is later held by the ContextHolder and
        // ImageDisplayer built from it.
        this.contextHolder = LazyKt.lazy(new ContextHolderProvider(context));
        this.diskCache = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return new DiskCacheDirectory((ContextHolder) ImagingCache.this.contextHolder.getValue());
            }
        });
        // This initializer reads store, which is assigned further down in the constructor. That
        // works because the initializer runs only on the first getValue, after construction has
        // finished.
        this.cacheStore = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                return new ImageCache((MemoryCache) ImagingCache.this.memoryCache.getValue(),
                        (DiskCacheDirectory) ImagingCache.this.diskCache.getValue(),
                        (CacheStore) ImagingCache.this.store.getValue());
            }
        });
        this.displayer = LazyKt.lazy(new DisplayerProvider(context, this));
        this.unsafePrefixes = LazyKt.lazy(UnsafePrefixesProvider.INSTANCE);
        this.store = LazyKt.lazy(CacheStoreProvider.INSTANCE);
        this.loader = LazyKt.lazy(new Function0() {
            @Override
            public final Object invoke() {
                // Resolving loader forces construction of everything it depends on, including the
                // thread pool and the disk directory, which creates its folder on disk.
                return new ImageLoader((ThreadPoolExecutor) ImagingCache.this.threadPool.getValue(),
                        (UrlKeyFactory) ImagingCache.this.keyFactory.getValue(),
                        (ImageCache) ImagingCache.this.cacheStore.getValue(),
                        (ImageDisplayer) ImagingCache.this.displayer.getValue(),
                        (UnsafePrefixes) ImagingCache.this.unsafePrefixes.getValue());
            }
        });
    }

    /**
     * Static accessor used by memoryCache's initializer; the value it casts is the BitmapLruCache
     * produced by lruCache.
     */
    public static final LruCache getLruCache(ImagingCache imagingCache) {
        return (LruCache) imagingCache.lruCache.getValue();
    }

    public static final class Companion {
    }

    final class ContextHolderProvider extends Lambda implements Function0 {

        private final Context context;

        ContextHolderProvider(Context context) {
            super(0);
            this.context = context;
        }

        @Override
        public Object invoke() {
            return new ContextHolder(this.context);
        }
    }

    /**
     * A stateless provider held as a single INSTANCE, so every use shares one function object.
     */
    static final class CacheStoreProvider extends Lambda implements Function0 {

        public static final CacheStoreProvider INSTANCE = new CacheStoreProvider();

        CacheStoreProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new CacheStore();
        }
    }

    final class DisplayerProvider extends Lambda implements Function0 {

        private final Context context;
        private final ImagingCache imagingCache;

        DisplayerProvider(Context context, ImagingCache imagingCache) {
            super(0);
            this.context = context;
            this.imagingCache = imagingCache;
        }

        @Override
        public Object invoke() {
            // Resolves mainHandler first, so the displayer posts to the one main-looper Handler
            // held by this ImagingCache.
            return new ImageDisplayer(this.context, (Handler) this.imagingCache.mainHandler.getValue());
        }
    }

    static final class KeyFactoryProvider extends Lambda implements Function0 {

        public static final KeyFactoryProvider INSTANCE = new KeyFactoryProvider();

        static final class MainHandlerProvider extends Lambda implements Function0 {

            public static final MainHandlerProvider INSTANCE = new MainHandlerProvider();

            MainHandlerProvider() {
                super(0);
            }

            @Override
            public Object invoke() {
                // Bound to the main looper, so Runnables posted through it run on the UI thread,
                // where ImageDisplayer's show methods change views.
                return new Handler(Looper.getMainLooper());
            }
        }

        KeyFactoryProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new UrlKeyFactory();
        }
    }

    static final class MemoryCacheProvider extends Lambda implements Function0 {

        public static final MemoryCacheProvider INSTANCE = new MemoryCacheProvider();

        MemoryCacheProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            // A third of the maximum heap, measured in kilobytes.
            return new BitmapLruCache((int) (Runtime.getRuntime().maxMemory() / 1024) / 3);
        }
    }

    static final class ThreadPoolProvider extends Lambda implements Function0 {

        public static final ThreadPoolProvider INSTANCE = new ThreadPoolProvider();

        ThreadPoolProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            int processors = Runtime.getRuntime().availableProcessors();
            // Example: with 4 processors the pool keeps 5 core threads and has a maximum of 10,
            // with idle extra threads ending after 60 seconds. Tasks arriving while the core
            // threads are busy wait in the unbounded queue.
            return new ThreadPoolExecutor(processors + 1, (processors * 2) + 2, 60L, TimeUnit.SECONDS, new LinkedBlockingQueue());
        }
    }

    static final class UnsafePrefixesProvider extends Lambda implements Function0 {

        public static final UnsafePrefixesProvider INSTANCE = new UnsafePrefixesProvider();

        UnsafePrefixesProvider() {
            super(0);
        }

        @Override
        public Object invoke() {
            return new UnsafePrefixes();
        }
    }

    public static volatile ImagingCache instance;
    /**
     * Java runs these field initializers before the constructor body, so the four lazies exist
     * before any constructor lambda is created.
     */
    public final Lazy lruCache = LazyKt.lazy(MemoryCacheProvider.INSTANCE);
    public final Lazy mainHandler = LazyKt.lazy(KeyFactoryProvider.MainHandlerProvider.INSTANCE);
    public final Lazy threadPool = LazyKt.lazy(ThreadPoolProvider.INSTANCE);
    public final Lazy keyFactory = LazyKt.lazy(KeyFactoryProvider.INSTANCE);
}
