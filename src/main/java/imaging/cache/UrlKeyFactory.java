package imaging.cache;

import java.io.IOException;
import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import l4.t_2;
import l4.u_2;

import t4.d_2;

import z3.i_2;

public final class UrlKeyFactory {
    
    /**
     * Maps a URL to a fixed 32-character key: an MD5 digest is 16 bytes, each written as two hex
     * digits.
     */
    public static BitmapKey fromUrl(String url) throws IOException, NoSuchAlgorithmException {
        byte[] digest;
        t_2.e(url, "url");
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        Charset charset = d_2.b;
        
        // The same URL must always encode to the same bytes, or one image would be stored under
        // several keys.
        byte[] bytes = url.getBytes(charset);
        t_2.d(bytes, "this as java.lang.String).getBytes(charset)");
        digest = messageDigest.digest(bytes);
        t_2.d(digest, "getInstance(MD5_ALGORITH\u2026digest(url.toByteArray())");
        // The key is the digest written as lowercase hex without separators.
        return new BitmapKey(
                i_2.D(digest, "", null, null, 0, null, HexFormatter.INSTANCE, 30, null));
    }
    
    /**
     * Formats one byte as two lowercase hex digits.
     */
    static final class HexFormatter extends u_2 implements k4.l_2 {
        
        public static final HexFormatter INSTANCE = new HexFormatter();
        
        HexFormatter() {
            super(1);
        }
        
        @Override
        public Object m(Object value) {
            byte byteValue = ((Number) value).byteValue();
            // %02x keeps the leading zero, so byte 0x0a gives "0a"; without the padding, different
            // digests could join into the same string.
            String format = String.format("%02x", Arrays.copyOf(new Object[]{Byte.valueOf(byteValue)}, 1));
            t_2.d(format, "format(this, *args)");
            return format;
        }
    }
}
