package imaging.cache;

import l4.t_2;

/**
 * Wraps a cache key string; two keys are equal exactly when their strings are equal, and the hash
 * follows the string so equal keys hash alike.
 */
public final class BitmapKey {
    
    public final String value;
    
    public BitmapKey(String value) {
        super();
        t_2.e(value, "value");
        this.value = value;
    }
    
    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof BitmapKey))
            return false;
        BitmapKey model = (BitmapKey) object;
        if (!t_2.a(this.value, model.value))
            return false;
        return true;
    }
    
    @Override
    public final int hashCode() {
        return this.value.hashCode();
    }
    
    @Override
    public final String toString() {
        return "BitmapKey(value=" + this.value + ")";
    }
}
