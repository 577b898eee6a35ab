/*
 * Holds a binary-plist UID as a non-negative integer of at most 128 bits, plus an optional name,
 * and writes it as a one-byte marker followed by the big-endian value bytes. Ordering, equality
 * and hashing use the value and the name together. copy and clone rebuild the UID from the value's
 * bytes, so they go through the same constructor checks.
 */
package app.plist;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Objects;

public final class Uid extends PlistObject {
    public final String name;
    public final BigInteger value;

    public Uid(String name, byte[] data) {
        Objects.requireNonNull(data);
        // Signum 1 reads the bytes as an unsigned big-endian number, so {0xFF} gives 255 rather
        // than -1.
        BigInteger number = new BigInteger(1, data);
        this.name = name;
        value = number;
        // bitLength counts only significant bits, so leading zero bytes are allowed: a 20-byte
        // array whose first 4 bytes are zero passes.
        if(value.bitLength() > 128)
            throw new IllegalArgumentException("The specified UID exceeds "
                    + "the maximum length of 128-bit.");
        if(value.signum() < 0)
            throw new IllegalArgumentException("The specified value is negative.");
    }

    /**
     * Orders UIDs by value, then by name, with a null name sorting after any non-null one. Any
     * other plist object is ordered by comparing class names. A null argument throws
     * NullPointerException, and an object that is not a PlistObject throws ClassCastException at
     * the cast.
     */
    @Override
    public final int compareTo(Object value) {
        int result = 0;
        PlistObject other = (PlistObject) value;
        Objects.requireNonNull(other);
        if(other == this) {
            result = 0;
        } else if(value instanceof Uid) {
            final Uid otherUid = (Uid)value;
            result = this.value.compareTo(otherUid.value);
            if(result == 0) {
                if(name == null) {
                    result = otherUid.name == null? 0: 1;
                } else if(otherUid.name == null) {
                    result = -1;
                } else {
                    result = name.compareTo(otherUid.name);
                }
            }
        } else {
            result = Uid.class.getName().compareTo((other.getClass()).getName());
        }
        return result;
    }

    @Override
    public final void write(BinaryPlistWriter s) throws IOException {
        // toByteArray is two's complement and may add a zero sign byte: 255 gives {0x00, 0xFF},
        // and a 128-bit value with its top bit set gives 17 bytes.
        byte[] data = value.toByteArray();
        // Pad the value to a field width of 4, 8 or 16 bytes
        if(data.length == 3) {
            // A 3-byte value is left-padded with one zero byte to 4; lengths 1, 2, 4, 8 and 16 are
            // written unchanged.
            final byte[] modArr = new byte[4];
            System.arraycopy(data, 0, modArr, 1, data.length);
            data = modArr;
        } else if(data.length > 4 && data.length < 8) {
            final byte[] modArr = new byte[8];
            System.arraycopy(data, 0, modArr, modArr.length - data.length, data.length);
            data = modArr;
        } else if(data.length > 8 && data.length < 16) {
            final byte[] modArr = new byte[16];
            System.arraycopy(data, 0, modArr, modArr.length - data.length, data.length);
            data = modArr;
        } else if(data.length == 17) {
            // A 17-byte array is a 128-bit value with a leading zero sign byte; copying from
            // offset 1 drops that byte and leaves 16.
            final byte[] modArr = new byte[16];
            System.arraycopy(data, 1, modArr, 0, modArr.length);
            data = modArr;
        }
        // The marker's low bits hold the byte count minus one: 4 bytes give 128 + 3 = 131, and 16
        // bytes give 143.
        int marker = 128 + data.length - 1;
        s.writeByte(marker);
        s.writeBytes(data);
    }

    @Override
    public final String toString() {
        return String.valueOf(value.toString(16)) + ((name == null? "": " (" + name + ")"));
    }

    @Override
    public final PlistObject copy() {
        return new Uid(name, value.toByteArray());
    }

    @Override
    public final boolean equals(Object obj) {
        if(this == obj) {
            return true;
        } else {
            boolean handled = false;
            if(obj != null) {
                handled = this.getClass() == obj.getClass();
                if(handled) {
                    final Uid other = (Uid)obj;
                    handled = value.equals(other.value) && Objects.equals(name, other.name);
                }
            }
            return handled;
        }
    }

    @Override
    public final int hashCode() {
        // Mixes the name's hash with the value's, matching equals, which compares both fields.
        return 31 * Objects.hash(new Object[]{ name }) + value.hashCode();
    }

    @Override
    public final Object clone() {
        return new Uid(name, value.toByteArray());
    }
}
