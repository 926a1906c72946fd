package imaging.cache;

import java.util.List;

import z3.o_2;

/**
 * URL prefixes listed as unsafe for loading images.
 */
public final class UnsafePrefixes {
    
    public static final List<String> prefixes = o_2.m("javascript:", "data:",
                    "vbscript:", "file://", "ftp://",
                    "../", "./");
}
