/*
 * Performs finite-field arithmetic over size elements by precomputing power and logarithm tables
 * of the element 2, which turns multiplication, inverses and logs into table lookups.
 * GaloisFieldPoly builds its polynomial operations on these lookups, and ReedSolomonEncoder uses
 * them to form generator roots. FIELD_256 is the instance exposed for that use.
 */
package reedsolomon;

public final class GaloisField {
    public static final GaloisField FIELD_256;

    private final int primitive;
    private final int size;
    private final int generatorBase;
    private final int[] expTable;
    private final int[] logTable;
    private final GaloisFieldPoly zero;

    static {
        new GaloisField(4201, 4096, 1);
        new GaloisField(1033, 1024, 1);
        new GaloisField(67, 64, 1);
        new GaloisField(19, 16, 1);
        // FIELD_256 has 256 elements and generator base 0, so the encoder's first generator root
        // is expTable[0].
        FIELD_256 = new GaloisField(285, 256, 0);
        new GaloisField(301, 256, 1);
    }

    public GaloisField(int primitive, int size, int generatorBase) {
        this.primitive = primitive;
        this.size = size;
        this.generatorBase = generatorBase;
        this.expTable = new int[size];
        this.logTable = new int[size];
        int x = 1;
        // Each step doubles x, and once x leaves 0..size-1 it is XORed with primitive and masked
        // back into range; with size 256 the first entries run 1, 2, 4, up to 128 before the first
        // reduction.
        for (int i = 0; i < size; i++) {
            this.expTable[i] = x;
            x <<= 1;
            if (x >= size) {
                x = (x ^ primitive) & (size - 1);
            }
        }
        // The loop stops at size - 2 because the last power wraps around, which keeps log(1) at 0.
        // logTable[0] carries no meaning, hence the zero checks in log and inverse.
        for (int i = 0; i < size - 1; i++) {
            this.logTable[this.expTable[i]] = i;
        }
        this.zero = new GaloisFieldPoly(this, new int[]{0});
        new GaloisFieldPoly(this, new int[]{1});
    }

    final GaloisFieldPoly monomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.zero;
        }
        int[] iArr = new int[degree + 1];
        iArr[0] = coefficient;
        return new GaloisFieldPoly(this, iArr);
    }

    /**
     * The argument is not reduced, so it must already lie in 0..size-1.
     */
    final int exp(int a) {
        return this.expTable[a];
    }

    public final int getGeneratorBase() {
        return this.generatorBase;
    }

    final GaloisFieldPoly getZero() {
        return this.zero;
    }

    final int inverse(int a) {
        if (a == 0) {
            throw new ArithmeticException();
        }
        // Picks exponent size - 1 - log(a), so the two exponents add up to size - 1, which
        // multiply reduces to 0 and therefore to expTable[0] = 1.
        return this.expTable[(this.size - this.logTable[a]) - 1];
    }

    final int log(int a) {
        if (a == 0) {
            throw new IllegalArgumentException();
        }
        return this.logTable[a];
    }

    final int multiply(int a, int b) {
        if (a == 0 || b == 0) {
            return 0;
        }
        int[] iArr = this.logTable;
        // Logarithms add modulo size - 1; for example multiply(2, 4) in FIELD_256 reads
        // expTable[(1 + 2) % 255] = 8.
        return this.expTable[(iArr[a] + iArr[b]) % (this.size - 1)];
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("GF(0x");
        sb.append(Integer.toHexString(this.primitive));
        sb.append(',');
        return android.support.v4.media.a_2.b(sb, this.size, ')');
    }
}
