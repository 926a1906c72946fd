/*
 * Turns a URL into a BitmapKey by hashing its UTF-8 bytes with MD5. The 16-byte digest is written
 * as 32 lowercase hex characters, so any URL, however long, maps to a name of fixed length.
 */
package imaging.cache;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.text.Charsets;

import kotlin.collections.ArraysKt;

public final class UrlKeyFactory {
    
    public static BitmapKey fromUrl(String url) throws IOException, NoSuchAlgorithmException {
        Intrinsics.checkNotNullParameter(url, "url");
        // Each call gets a new MessageDigest, so concurrent calls share no digest state.
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        Charset charset = Charsets.UTF_8;
        
        byte[] bytes = url.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "this as java.lang.String).getBytes(charset)");
        byte[] digest = messageDigest.digest(bytes);
        Intrinsics.checkNotNullExpressionValue(digest, "getInstance(MD5_ALGORITH\u2026digest(url.toByteArray())");
        // The key is the digest written as lowercase hex without separators.
        return new BitmapKey(
                ArraysKt.joinToString(digest, "", "", "", -1, "...", HexFormatter.INSTANCE));
    }
    
    static final class HexFormatter extends Lambda implements kotlin.jvm.functions.Function1 {
        
        public static final HexFormatter INSTANCE = new HexFormatter();
        
        HexFormatter() {
            super(1);
        }
        
        @Override
        public Object invoke(Object value) {
            byte byteValue = ((Number) value).byteValue();
            // %x formats a Byte as unsigned, so 10 becomes "0a" and -1 becomes "ff", always two
            // characters.
            String format = String.format("%02x", byteValue);
            Intrinsics.checkNotNullExpressionValue(format, "format(this, *args)");
            return format;
        }
    }
}
