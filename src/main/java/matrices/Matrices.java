/*
 * Runs a console check of Matrix on a 2x2 matrix filled with 1, 2, 3, 4. It prints the matrix
 * after each scalar and matrix operation, followed by the results of getSize and equals. Every
 * operation changes the same matrix in place, so each printout depends on the step before it.
 */
package matrices;

import matrix.Matrix;

public class Matrices {

    public static void main(String[] args) {
        testMatrix();
    }

    public static void testMatrix() {
        try {
            Matrix newMatrix = new Matrix(2, 2);
            newMatrix.setIndex(0, 1);
            newMatrix.setIndex(1, 2);
            newMatrix.setIndex(2, 3);
            newMatrix.setIndex(3, 4);

            System.out.println("Test toString: \n" + newMatrix.toString());
            newMatrix.add(5);
            System.out.println("Test adding (Scalar): \n" + newMatrix.toString());
            newMatrix.minus(5);
            System.out.println("Test subtracting (Scalar): \n" + newMatrix.toString());
            // Cells have gone 1..4, then 6..9, then back to 1..4, and become 5, 10, 15, 20 here.
            newMatrix.multiply(5);
            System.out.println("Test multiplying (Scalar) :\n" + newMatrix.toString());
            System.out.println("Test getSize: \n" + newMatrix.getSize() + "\n");
            Matrix newMatrix2 = newMatrix.copy();
            System.out.println("Test copy: \n" + newMatrix2.toString());
            newMatrix.add(newMatrix2);
            System.out.println("Test adding (matrix): \n" + newMatrix.toString());
            newMatrix.minus(newMatrix2);
            System.out.println("Test subtracting (matrix): \n" + newMatrix.toString());
            // Adding and then subtracting the copy returns the cells to 5, 10, 15, 20, so this
            // prints true.
            System.out.println("Test if equal: \n" + newMatrix.equals(newMatrix2) + "\n");
            newMatrix2.setIndex(0, 6);
            System.out.println("Test if equal (should be false): \n" + newMatrix.equals(newMatrix2));
            System.out.println(newMatrix.toString());
        } catch(Exception e) {
            // Any IllegalArgumentException from Matrix ends the run, and only its message is
            // printed.
            System.out.println(e.getMessage());
        }
    }
}
