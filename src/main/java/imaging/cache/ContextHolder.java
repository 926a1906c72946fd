package imaging.cache;

import android.content.Context;

import l4.t_2;

/**
 * Wraps the Context whose cache directory holds the disk cache.
 */
public final class ContextHolder {
    
    public final Context context;
    
    public ContextHolder(Context value) {
        t_2.e(value, "context");
        context = value;
    }
}
