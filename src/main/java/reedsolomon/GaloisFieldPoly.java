/*
 * Represents a polynomial over a GaloisField as an int array ordered from the highest-degree
 * coefficient down to the constant term. It supplies the addition, multiplication, scaling and
 * long division that ReedSolomonEncoder needs to get a remainder. The constructor strips leading
 * zeros, so coefficients[0] is nonzero except in the zero polynomial {0}, and the degree is length
 * - 1. Both operands of a binary operation must share one field object, or
 * IllegalArgumentException is thrown.
 */
package reedsolomon;

final class GaloisFieldPoly {
    private final GaloisField field;
    private final int[] coefficients;

    GaloisFieldPoly(GaloisField galoisField, int[] iArr) {
        if (iArr.length == 0) {
            throw new IllegalArgumentException();
        }
        this.field = galoisField;
        int length = iArr.length;
        // Arrays of length 1 or with a nonzero first entry need no normalising and are stored as
        // given, not copied.
        if (length <= 1 || iArr[0] != 0) {
            this.coefficients = iArr;
            return;
        }
        // strip leading zero coefficients
        int firstNonZero = 1;
        while (firstNonZero < length && iArr[firstNonZero] == 0) {
            firstNonZero++;
        }
        // All entries are zero, so the array is normalised to the single-entry zero polynomial;
        // for example {0, 0, 0} becomes {0}.
        if (firstNonZero == length) {
            this.coefficients = new int[]{0};
            return;
        }
        // For example {0, 0, 5, 3} starts copying at index 2 and stores {5, 3}.
        int[] iArr2 = new int[length - firstNonZero];
        this.coefficients = iArr2;
        System.arraycopy(iArr, firstNonZero, iArr2, 0, iArr2.length);
    }

    final int[] getCoefficients() {
        return this.coefficients;
    }

    final boolean isZero() {
        // This test holds only because leading zeros were stripped, so a zero first coefficient
        // means the whole polynomial is zero.
        return this.coefficients[0] == 0;
    }

    final GaloisFieldPoly multiply(GaloisFieldPoly other) {
        GaloisField galoisField = this.field;
        if (!galoisField.equals(other.field)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (isZero() || other.isZero()) {
            return galoisField.getZero();
        }
        int[] iArr = this.coefficients;
        int length = iArr.length;
        int[] iArr2 = other.coefficients;
        int length2 = iArr2.length;
        // Degrees add, so the length is the sum minus one. Field addition is XOR, so {1, 1} times
        // {1, 1}, that is (x + 1)^2, gives {1, 0, 1} = x^2 + 1, because the two middle terms
        // cancel.
        int[] product = new int[(length + length2) - 1];
        for (int i = 0; i < length; i++) {
            int coefficient = iArr[i];
            for (int j = 0; j < length2; j++) {
                product[i + j] = galoisField.multiply(coefficient, iArr2[j]) ^ product[i + j];
            }
        }
        return new GaloisFieldPoly(galoisField, product);
    }

    @Override
    public final String toString() {
        if (isZero()) {
            return "0";
        }
        int[] iArr = this.coefficients;
        StringBuilder sb = new StringBuilder((iArr.length - 1) * 8);
        for (int degree = iArr.length - 1; degree >= 0; degree--) {
            int coefficient = iArr[(iArr.length - 1) - degree];
            if (coefficient != 0) {
                if (coefficient < 0) {
                    sb.append(degree == iArr.length - 1 ? "-" : " - ");
                    coefficient = -coefficient;
                } else if (sb.length() > 0) {
                    sb.append(" + ");
                }
                if (degree == 0 || coefficient != 1) {
                    // Coefficients are printed as powers of a through the log table, so in
                    // FIELD_256 a coefficient of 2 prints as a; a coefficient of 1 is omitted
                    // except on the constant term.
                    int alphaPower = this.field.log(coefficient);
                    if (alphaPower == 0) {
                        sb.append('1');
                    } else if (alphaPower == 1) {
                        sb.append('a');
                    } else {
                        sb.append("a^");
                        sb.append(alphaPower);
                    }
                }
                if (degree != 0) {
                    if (degree == 1) {
                        sb.append('x');
                    } else {
                        sb.append("x^");
                        sb.append(degree);
                    }
                }
            }
        }
        return sb.toString();
    }

    final GaloisFieldPoly[] divide(GaloisFieldPoly other) {
        GaloisField galoisField = other.field;
        GaloisField galoisField2 = this.field;
        if (!galoisField2.equals(galoisField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        if (other.isZero()) {
            throw new IllegalArgumentException("Divide by 0");
        }
        GaloisFieldPoly quotient = galoisField2.getZero();
        int[] iArr = other.coefficients;
        // Index 0 holds the divisor's leading coefficient; its inverse is computed once and reused
        // in every step.
        int inverseLeading = galoisField2.inverse(iArr[iArr.length - 1 - (iArr.length - 1)]);
        GaloisFieldPoly remainder = this;
        while (true) {
            int[] iArr2 = remainder.coefficients;
            int length = iArr2.length - 1;
            int[] iArr3 = other.coefficients;
            // Division ends when the remainder's degree falls below the divisor's or the remainder
            // becomes zero.
            if (length < iArr3.length - 1 || remainder.isZero()) {
                break;
            }
            int degreeDifference = (iArr2.length - 1) - (iArr3.length - 1);
            // The scale makes the shifted divisor's leading term equal the remainder's leading
            // term, so XORing it in cancels that term and lowers the remainder's degree.
            int scale = galoisField2.multiply(iArr2[iArr2.length - 1 - (iArr2.length - 1)], inverseLeading);
            GaloisFieldPoly term = other.multiplyByMonomial(degreeDifference, scale);
            quotient = quotient.addOrSubtract(galoisField2.monomial(degreeDifference, scale));
            remainder = remainder.addOrSubtract(term);
        }
        // Index 0 is the quotient and index 1 the remainder, which is the entry the encoder reads.
        return new GaloisFieldPoly[]{quotient, remainder};
    }

    final GaloisFieldPoly addOrSubtract(GaloisFieldPoly other) {
        GaloisField galoisField = other.field;
        GaloisField galoisField2 = this.field;
        if (!galoisField2.equals(galoisField)) {
            throw new IllegalArgumentException("GenericGFPolys do not have same GenericGF field");
        }
        // Addition and subtraction are both XOR, so one method serves both; a zero operand returns
        // the other instance unchanged.
        if (isZero()) {
            return other;
        }
        if (other.isZero()) {
            return this;
        }
        // The arrays are aligned at their constant terms: the longer one's extra high-degree
        // entries are copied and the overlap is XORed. For example {1, 0, 1} plus {1, 1} gives {1,
        // 1, 0}, that is x^2 + x.
        int[] smaller = this.coefficients;
        int[] larger = other.coefficients;
        if (smaller.length > larger.length) {
            int[] temp = smaller;
            smaller = larger;
            larger = temp;
        }
        int[] sum = new int[larger.length];
        int lengthDiff = larger.length - smaller.length;
        System.arraycopy(larger, 0, sum, 0, lengthDiff);
        for (int i = lengthDiff; i < larger.length; i++) {
            sum[i] = smaller[i - lengthDiff] ^ larger[i];
        }
        return new GaloisFieldPoly(galoisField2, sum);
    }

    final GaloisFieldPoly multiplyByMonomial(int degree, int coefficient) {
        if (degree < 0) {
            throw new IllegalArgumentException();
        }
        if (coefficient == 0) {
            return this.field.getZero();
        }
        int[] iArr = this.coefficients;
        int length = iArr.length;
        // The scaled coefficients go at the front and degree zeros stay at the end, which
        // multiplies by x^degree; for example {1, 1} with degree 2 and coefficient 1 becomes {1,
        // 1, 0, 0}.
        int[] product = new int[degree + length];
        for (int i = 0; i < length; i++) {
            product[i] = this.field.multiply(iArr[i], coefficient);
        }
        return new GaloisFieldPoly(this.field, product);
    }
}
