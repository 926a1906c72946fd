/*
 * Carries one non-null Android Context; DiskCacheDirectory reads its cache directory from it.
 */
package imaging.cache;

import android.content.Context;

import kotlin.jvm.internal.Intrinsics;

public final class ContextHolder {
    
    public final Context context;
    
    public ContextHolder(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }
}
