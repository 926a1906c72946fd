/*
 * Holds a fixed, shared, read-only list of seven scheme and relative-path prefixes; instances
 * carry no state of their own.
 */
package imaging.cache;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class UnsafePrefixes {
    
    public static final List<String> prefixes = CollectionsKt.listOf("javascript:", "data:",
                    "vbscript:", "file://", "ftp://",
                    "../", "./");
}
