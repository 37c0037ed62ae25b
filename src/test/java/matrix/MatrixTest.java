/*
 * Exercises a row-major double matrix through in-place scalar and element-wise arithmetic, matrix
 * product, comparison, copying, determinant, cofactor matrix and inverse. Two helpers build
 * matrices from flat cell lists and check every cell within a tolerance, so each test reads as
 * row-major values. Error tests pin the IllegalArgumentException type and, where checked, its
 * exact message.
 */
package matrix;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class MatrixTest {

    /**
     * Values go in by flat row-major index, so in a 2 by 3 matrix the sixth value lands in row 1,
     * column 2.
     */
    private static Matrix of(int m, int n, double... values) {
        Matrix matrix = new Matrix(m, n);
        for(int i = 0; i < values.length; i++) {
            matrix.setIndex(i, values[i]);
        }
        return matrix;
    }

    /**
     * Checking the size first makes a matrix with extra cells fail instead of passing on a
     * matching prefix.
     */
    private static void assertCells(Matrix matrix, double... expected) {
        assertEquals(expected.length, matrix.getSize());
        for(int i = 0; i < expected.length; i++) {
            assertEquals("cell " + i, expected[i], matrix.getIndex(i), 1e-9);
        }
    }

    private static void assertThrowsMessage(String message, Runnable call) {
        assertEquals(message, assertThrows(IllegalArgumentException.class, call::run).getMessage());
    }

    @Test
    public void holdsAndReadsCellsRowMajor() {
        Matrix matrix = of(2, 3, 1, 2, 3, 4, 5, 6);
        assertEquals(6, matrix.getSize());
        assertEquals(9, new Matrix(3).getSize());
        assertEquals(6.0, matrix.getIndex(5), 0);
        assertArrayEquals(new double[] {4, 5, 6}, matrix.getRow(1), 0);
        assertArrayEquals(new double[] {3, 6}, matrix.getColumn(2), 0);
        assertEquals("1.0 2.0 3.0 \n4.0 5.0 6.0 \n", matrix.toString());
        // Writing into the returned row and column arrays must not reach the matrix, so both
        // accessors are expected to return copies.
        matrix.getRow(0)[0] = 99;
        matrix.getColumn(0)[0] = 99;
        assertEquals(1.0, matrix.getIndex(0), 0);
    }

    @Test
    public void rangeErrors() {
        Matrix matrix = new Matrix(2, 3);
        // For a 2 by 3 matrix the valid flat indexes run 0 to 5, rows 0 to 1 and columns 0 to 2,
        // and each message quotes those bounds.
        assertThrowsMessage("Index must be between 0 and 5", () -> matrix.setIndex(6, 1));
        assertThrowsMessage("Index must be between 0 and 5", () -> matrix.getIndex(-1));
        assertThrowsMessage("Row must be between 0 and 1", () -> matrix.getRow(2));
        assertThrowsMessage("Column must be between 0 and 2", () -> matrix.getColumn(-1));
    }

    @Test
    public void elementwiseArithmetic() {
        Matrix matrix = of(2, 2, 1, 2, 3, 4);
        matrix.add(1);
        assertCells(matrix, 2, 3, 4, 5);
        matrix.minus(2);
        assertCells(matrix, 0, 1, 2, 3);
        matrix.multiply(3);
        assertCells(matrix, 0, 3, 6, 9);
        matrix.add(of(2, 2, 1, 1, 1, 1));
        assertCells(matrix, 1, 4, 7, 10);
        matrix.minus(of(2, 2, 1, 2, 3, 4));
        assertCells(matrix, 0, 2, 4, 6);
    }

    @Test
    public void elementwiseShapeMismatchLeavesMatrixUnchanged() {
        Matrix matrix = of(2, 2, 1, 2, 3, 4);
        // The final assertion shows the original cells survive both rejected calls, so the shape
        // check must come before any cell changes.
        assertThrowsMessage("Matrices must be the same size", () -> matrix.add(new Matrix(2, 3)));
        assertThrowsMessage("Matrices must be the same size", () -> matrix.minus(new Matrix(4, 1)));
        assertCells(matrix, 1, 2, 3, 4);
    }

    @Test
    public void matrixProduct() {
        Matrix matrix = of(2, 2, 1, 2, 3, 4);
        // Product in place: 1*5+2*7=19, 1*6+2*8=22, 3*5+4*7=43, 3*6+4*8=50.
        matrix.multiply(of(2, 2, 5, 6, 7, 8));
        assertCells(matrix, 19, 22, 43, 50);
        assertThrows(IllegalArgumentException.class, () -> matrix.multiply(new Matrix(3, 2)));
        assertThrows(IllegalArgumentException.class, () -> matrix.multiply(new Matrix(2, 3)));
        Matrix wide = of(2, 3, 1, 2, 3, 4, 5, 6);
        assertThrows(IllegalArgumentException.class, () -> wide.multiply(of(3, 2, 1, 2, 3, 4, 5, 6)));
        assertCells(wide, 1, 2, 3, 4, 5, 6);
        Matrix square = of(2, 2, 1, 2, 3, 4);
        // Multiplying by itself must still give 1*1+2*3=7, 1*2+2*4=10, 3*1+4*3=15, 3*2+4*4=22, so
        // the product cannot overwrite cells it still has to read.
        square.multiply(square);
        assertCells(square, 7, 10, 15, 22);
    }

    @Test
    public void comparison() {
        Matrix matrix = of(1, 2, 1, 2);
        assertTrue(matrix.equals(of(1, 2, 1, 2)));
        assertFalse(matrix.equals(of(1, 2, 1, 3)));
        assertFalse(matrix.equals(of(2, 1, 1, 2)));
        // A larger first cell gives greaterThan true, while identical matrices give false, so
        // equality does not count as greater.
        assertTrue(matrix.greaterThan(of(1, 2, 0, 2)));
        assertFalse(matrix.lessThan(of(1, 2, 0, 2)));
        assertFalse(matrix.greaterThan(of(1, 2, 1, 2)));
        assertCells(matrix, 1, 2);
        assertThrows(IllegalArgumentException.class, () -> matrix.greaterThan(new Matrix(2, 1)));
    }

    @Test
    public void copiesAreIndependent() {
        Matrix original = of(2, 3, 1, 2, 3, 4, 5, 6);
        Matrix copy = original.copy();
        Matrix constructed = new Matrix(original);
        original.setIndex(0, 9);
        for(Matrix each : new Matrix[] {copy, constructed}) {
            assertEquals(2, each.rows);
            assertEquals(3, each.columns);
            assertCells(each, 1, 2, 3, 4, 5, 6);
        }
    }

    @Test
    public void determinant() {
        // Expanding along the first row: 1*(0-24) - 2*(0-20) + 3*(0-5) = -24+40-15 = 1.
        assertEquals(1, of(3, 3, 1, 2, 3, 0, 1, 4, 5, 6, 0).getDeterminate(), 1e-9);
        assertEquals(4, of(1, 1, 4).getDeterminate(), 1e-9);
    }

    @Test
    public void cofactorMatrix() {
        Matrix matrix = of(2, 2, 1, 2, 3, 4);
        // The expected cells are the signed cofactors left untransposed: the cofactor of cell
        // (0,1) is -3 and of cell (1,0) is -2.
        assertCells(matrix.getAjoint(), 4, -3, -2, 1);
        assertCells(matrix, 1, 2, 3, 4);
        assertCells(of(1, 1, 7).getAjoint(), 1);
    }

    @Test
    public void inverse() {
        Matrix matrix = of(3, 3, 1, 2, 3, 0, 1, 4, 5, 6, 0);
        // The determinant is 1, so the inverse is the transposed cofactor matrix with whole-number
        // cells; for example, cell (0,1) holds the cofactor of (1,0), which is 18.
        assertCells(matrix.getInverse(), -24, 18, 5, 20, -15, -4, -5, 4, 1);
        assertCells(matrix, 1, 2, 3, 0, 1, 4, 5, 6, 0);
    }

    @Test
    public void nonSquareAndSingularErrors() {
        Matrix wide = new Matrix(2, 3);
        assertThrowsMessage("Matrix must be square", wide::getDeterminate);
        assertThrowsMessage("Matrix must be square", wide::getAjoint);
        assertThrowsMessage("Matrix must be square", wide::getInverse);
        // Its determinant is 2*(3-2) - 0 + 1*(1-3) = 0, the case reported as not invertible.
        assertThrowsMessage("Matrix is not invertible",
                of(3, 3, 2, 0, 1, 1, 3, 2, 1, 1, 1)::getInverse);
    }
}
