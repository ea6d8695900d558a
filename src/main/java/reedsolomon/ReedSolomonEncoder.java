/*
 * Computes Reed-Solomon error-correction symbols in place. The front of the array is taken as
 * data, and its last ecBytes slots are overwritten with the remainder of data(x) times x^ecBytes
 * divided by the generator polynomial of degree ecBytes. Generators are built on demand and cached
 * in generators, where index d holds the degree-d generator, so a reused encoder does not rebuild
 * them.
 */
package reedsolomon;

import java.util.ArrayList;

public final class ReedSolomonEncoder {
    private final GaloisField field;
    private final ArrayList generators;

    public ReedSolomonEncoder(GaloisField galoisField) {
        this.field = galoisField;
        ArrayList arrayList = new ArrayList();
        this.generators = arrayList;
        // The degree-0 generator is the constant 1, the seed every larger generator is multiplied
        // from.
        arrayList.add(new GaloisFieldPoly(galoisField, new int[]{1}));
    }

    public final void encode(int ecBytes, int[] toEncode) {
        if (ecBytes == 0) {
            throw new IllegalArgumentException("No error correction bytes");
        }
        int dataBytes = toEncode.length - ecBytes;
        if (dataBytes <= 0) {
            throw new IllegalArgumentException("No data bytes provided");
        }
        ArrayList arrayList = this.generators;
        int size = arrayList.size();
        if (ecBytes >= size) {
            GaloisFieldPoly lastGenerator = (GaloisFieldPoly) arrayList.get(arrayList.size() - 1);
            // The cache grows one degree at a time by multiplying in (x + exp(base + degree - 1));
            // with FIELD_256 and ecBytes 2 this gives {1, 1} times {1, 2} = {1, 3, 2}, that is x^2
            // + 3x + 2.
            for (int degree = arrayList.size(); degree <= ecBytes; degree++) {
                lastGenerator = lastGenerator.multiply(new GaloisFieldPoly(this.field, new int[]{1, this.field.exp(this.field.getGeneratorBase() + (degree - 1))}));
                arrayList.add(lastGenerator);
            }
        }
        GaloisFieldPoly generator = (GaloisFieldPoly) arrayList.get(ecBytes);
        int[] iArr = new int[dataBytes];
        System.arraycopy(toEncode, 0, iArr, 0, dataBytes);
        int[] coefficients = new GaloisFieldPoly(this.field, iArr).multiplyByMonomial(ecBytes, 1).divide(generator)[1].getCoefficients();
        // The remainder has lost its leading zeros, so it may be shorter than ecBytes, and the gap
        // is zero-filled first. For example, with length 5 and ecBytes 2, a one-entry remainder r
        // yields toEncode[3] = 0 and toEncode[4] = r.
        int numZeroCoefficients = ecBytes - coefficients.length;
        for (int i = 0; i < numZeroCoefficients; i++) {
            toEncode[dataBytes + i] = 0;
        }
        System.arraycopy(coefficients, 0, toEncode, dataBytes + numZeroCoefficients, coefficients.length);
    }
}
