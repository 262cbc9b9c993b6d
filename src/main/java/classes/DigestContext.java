/*
 * Holds one mutable long value, zero until setValue replaces it.
 */
package classes;

public final class DigestContext {
    
    private long value = 0l;

    public final long getValue() {
        return value;
    }
    
    public final void setValue(final long value) {
        this.value = value;
    }
    
}
