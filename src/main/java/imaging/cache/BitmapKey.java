/*
 * Wraps one non-null string as a value object. Its equality, hash code and text form all come from
 * that string alone, so two keys built from the same string are interchangeable.
 */
package imaging.cache;

import kotlin.jvm.internal.Intrinsics;

public final class BitmapKey {
    
    public final String value;
    
    public BitmapKey(String value) {
        super();
        Intrinsics.checkNotNullParameter(value, "value");
        this.value = value;
    }
    
    @Override
    public final boolean equals(Object object) {
        if (this == object)
            return true;
        if (!(object instanceof BitmapKey))
            return false;
        BitmapKey other = (BitmapKey) object;
        // Intrinsics.areEqual is an equals that tolerates null, but both values are non-null here
        // because the constructor rejects null.
        if (!Intrinsics.areEqual(this.value, other.value))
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
