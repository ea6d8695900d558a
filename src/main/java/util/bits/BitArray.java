/*
 * Growable bit sequence with four main operations. It appends single bits, whole other arrays, or
 * the low bits of an int with the most significant bit first. It also reads bits by index, XORs
 * with an array of equal size, and prints groups of X and dot. size counts the valid bits, while
 * the int array can hold spare capacity that is added by ensureCapacity. Equality and hashing use
 * both the size and the whole backing array.
 */
package util.bits;

import java.util.Arrays;

// bits are packed 32 per int, lowest bit first
public final class BitArray implements Cloneable {
    private int size;
    private int[] bits;

    public BitArray() {
        this.size = 0;
        this.bits = new int[1];
    }

    BitArray(int[] bits, int size) {
        this.bits = bits;
        this.size = size;
    }

    private void ensureCapacity(int v) {
        // Capacity in bits is the array length times 32. Growth rounds up to whole ints: needing
        // 33 bits gives (33+31)/32 = 2 ints. Because it grows only to what is asked, one-bit
        // appends reallocate every 32 bits.
        if (v > (this.bits.length << 5)) {
            int[] newBitArray = new int[((v + 31) / 32)];
            System.arraycopy(this.bits, 0, newBitArray, 0, this.bits.length);
            this.bits = newBitArray;
        }
    }

    public final void appendBit(boolean z) {
        ensureCapacity(this.size + 1);
        if (z) {
            int[] iArr2 = this.bits;
            int i2 = this.size / 32;
            // The word index is size/32 and the bit within that word is size&31, so bit 37 sets
            // bit 5 of bits[1].
            iArr2[i2] = (1 << (this.size & 31)) | iArr2[i2];
        }
        this.size++;
    }

    public final void appendBits(BitArray other) {
        int i = other.size;
        // Reserves the whole length once, so the per-bit appends below do not reallocate.
        ensureCapacity(this.size + i);
        for (int i2 = 0; i2 < i; i2++) {
            appendBit(other.getBit(i2));
        }
    }

    public final void appendValue(int value, int i) {
        // Accepts 0 to 32 bits; a count of 0 appends nothing.
        if (i < 0 || i > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(this.size + i);
        // Walks from bit i-1 down to bit 0, so value 6 with i=3 appends 1, 1, 0.
        for (int i2 = i; i2 > 0; i2--) {
            boolean z = true;
            if (((value >> (i2 + -1)) & 1) != 1) {
                z = false;
            }
            appendBit(z);
        }
    }

    @Override
    public final Object clone() throws CloneNotSupportedException {
        // Copies the int array so that the clone and the original do not share storage.
        return new BitArray((int[]) this.bits.clone(), this.size);
    }

    public final boolean getBit(int i) {
        // No check against size: an index past size but inside the array returns false, and an
        // index beyond the array throws.
        return (this.bits[i / 32] & (1 << (i & 31))) != 0;
    }

    @Override
    public final boolean equals(Object o) {
        if (!(o instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) o;
        return this.size == other.size && Arrays.equals(this.bits, other.bits);
    }

    public final int getSize() {
        return this.size;
    }

    public final int getSizeInBytes() {
        // Rounds up to whole bytes, so 9 bits need 2 bytes.
        return (this.size + 7) / 8;
    }

    @Override
    public final int hashCode() {
        return (this.size * 31) + Arrays.hashCode(this.bits);
    }

    public final void xorWith(BitArray other) {
        // The sizes must match; the XOR then runs over every backing word, spare ones included.
        if (this.size != other.size) {
            throw new IllegalArgumentException("Sizes don't match");
        }
        int i = 0;
        while (i < this.bits.length) {
            this.bits[i] = this.bits[i] ^ other.bits[i];
            i++;
        }
    }

    @Override
    public final String toString() {
        // Reserves one char per bit plus one space per group of eight.
        StringBuilder stringBuilder = new StringBuilder((this.size / 8) + this.size + 1);
        for (int i = 0; i < this.size; i++) {
            // A space opens every group of eight, including the first, so bits 1,0,1 print as "
            // X.X".
            if ((i & 7) == 0) {
                stringBuilder.append(' ');
            }
            stringBuilder.append(getBit(i) ? 'X' : '.');
        }
        return stringBuilder.toString();
    }
}
