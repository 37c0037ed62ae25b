/*
 * Holds a rows by columns grid of doubles and offers elementwise arithmetic, comparison, copying
 * and row or column extraction. Every cell can also be reached through a flat row-major index.
 * Most methods loop from 0 to getSize()-1 through setIndex and getIndex, which range-check the
 * index and map it to a row and column. Arithmetic methods change this matrix in place and return
 * nothing, while copy, the copy constructor, getRow and getColumn build new storage. The shape is
 * fixed at construction, so sized operations compare rows and columns first.
 */
package matrix;

public class Matrix {
    public final int rows;
    public final int columns;
    /**
     * Allocated once with the final dimensions; the row arrays are never handed out, because
     * getRow and getColumn copy values out.
     */
    private double[][] matrix;
    /**
     * Builds an m x n matrix
     * M - num of rows; N - num of columns
     */
    public Matrix(int m, int n) {
        rows = m;
        columns = n;
        // Every cell starts at 0.0; a negative m or n makes the allocation throw
        // NegativeArraySizeException, while a zero gives an empty matrix whose getSize is 0.
        matrix = new double[rows][columns];
    }

    /**
     * Builds an n x n matrix
     */
    public Matrix(int n) {
        rows = n;
        columns = n;
        matrix = new double[rows][columns];
    }

    public Matrix(Matrix b) {
        rows = b.rows;
        columns = b.columns;
        matrix = new double[rows][columns];
        // rows and columns must be set before this loop because getSize reads them; values are
        // copied one by one, so later changes to b do not reach this matrix.
        for(int i = 0; i < this.getSize(); i++) {
            this.setIndex(i, b.getIndex(i));
        }
    }

    /**
     * set the value of a particular index of a matrix
     *
     * @param index - the flat (row-major) index
     * @param value - value for the index
     */
    public void setIndex(int index, double value) throws IllegalArgumentException {
        if(index < 0 || index >= this.getSize()) {
            throw new IllegalArgumentException("Index must be between 0 and " + (this.getSize() -1));
        }
        // Row-major mapping: in a 2x3 matrix, index 5 gives row 5/3 = 1 and column 5%3 = 2, which
        // is the last cell.
        int row = index / columns;
        int column = index % columns;
        matrix[row][column] = value;
    }

    /**
     * retrieve the value of a particular index of a matrix
     *
     * @param index - the flat (row-major) index
     * @return value at the index
     */
    public double getIndex(int index) throws IllegalArgumentException {
        if(index < 0 || index >= this.getSize()) {
            throw new IllegalArgumentException("Index must be between 0 and " + (this.getSize() -1));
        }
        int row = index / columns;
        int column = index % columns;
        return matrix[row][column];
    }

    /**
     * returns a boolean representing the equivalence of this matrix and another
     *
     * @param b - the other matrix
     * @return boolean - is the matrices are equal
     */
    public boolean equals(Matrix b) {
        // Matrices of different shapes are unequal at once; otherwise cells are compared with !=,
        // so a NaN cell never matches while 0.0 and -0.0 do.
        if(b.rows != rows || b.columns != columns) {
            return false;
        } else {
            for(int i = 0; i < this.getSize(); i++) {
                if(this.getIndex(i) != b.getIndex(i)) {
                    return false;
                }
            }
            return true;
        }
    }

    // M + n -> M
    public void add(int n) {
        for(int i = 0; i < this.getSize(); i++) {
            this.setIndex(i, this.getIndex(i) + n);
        }
    }

    // M + M2 -> M (matrices of the same size)
    public void add(Matrix b) throws IllegalArgumentException {
        // The shape check runs before any cell changes, so a mismatch leaves this matrix
        // untouched.
        if(b.rows != rows || b.columns != columns) {
            throw new IllegalArgumentException("Matrices must be the same size");
        }
        for(int i = 0; i < this.getSize(); i++) {
            this.setIndex(i, this.getIndex(i) + b.getIndex(i));
        }
    }

    // M - n -> M
    public void minus(int n) {
        for(int i = 0; i < this.getSize(); i++) {
            this.setIndex(i, this.getIndex(i) - n);
        }
    }

    // M - M2 -> M (matrices of the same size)
    public void minus(Matrix b) throws IllegalArgumentException {
        if(b.rows != rows || b.columns != columns) {
            throw new IllegalArgumentException("Matrices must be the same size");
        }
        for(int i = 0; i < this.getSize(); i++) {
            this.setIndex(i, this.getIndex(i) - b.getIndex(i));
        }
    }

    // M * n -> M
    public void multiply(int n) {
        for(int i = 0; i < this.getSize(); i++) {
            this.setIndex(i, this.getIndex(i) * n);
        }
    }

    // M * M2 -> M
    public void multiply(Matrix b) {
        // The product keeps this matrix's shape, so b must be square with as many rows as this
        // matrix has columns; the check runs before any cell changes.
        if(this.columns != b.rows || b.rows != b.columns) {
            throw new IllegalArgumentException("Matrix B must be square, with as many rows as this Matrix has columns");
        }
        // Columns are read from a copy of b, so squaring (b == this) uses the original cells.
        b = new Matrix(b);
        double sumOfProducts = 0;
        for(int row = 0; row < this.rows; row++) {
            // aRow is a copy of this row taken before any of its cells are overwritten, so every
            // product in the row uses the original values; the results replace this matrix's cells
            // and its shape stays the same.
            double[] aRow = this.getRow(row);
            for(int column = 0; column < this.columns; column++) {
                sumOfProducts = 0;
                double[] bColumn = b.getColumn(column);
                for(int i = 0; i < aRow.length; i++) {
                    // Example: [[1,2],[3,4]] times [[5,6],[7,8]] gives cell (0,0) = 1*5 + 2*7 = 19
                    // and cell (1,1) = 3*6 + 4*8 = 50.
                    sumOfProducts += aRow[i] * bColumn[i];
                }
                int index = row * this.columns + column;
                this.setIndex(index, sumOfProducts);
            }
        }
    }

    // true when the sum of A - B is above 0
    public boolean greaterThan(Matrix b) {
        // Works on a copy so this matrix is not changed; minus throws if the shapes differ.
        Matrix a = new Matrix(this);
        a.minus(b);
        double sumOfDifferences = 0;
        for(int i = 0; i < this.getSize(); i++) {
            // A signed sum, so A > B and A < B are never both true: A = [2, 2] and B = [1, 2] give
            // 1 + 0 = 1, while B - A gives -1.
            sumOfDifferences += a.getIndex(i);
        }
        if(sumOfDifferences > 0) {
            return true;
        } else {
            return false;
        }
    }

    // A < B; B >  A
    public boolean lessThan(Matrix b) {
        // Delegates with the operands swapped, so the copy and the size check are made from b.
        return b.greaterThan(this);
    }

    /**
     * gets the determinate of a matrix
     *
     * @return double - the determinate
     */
    public double getDeterminate() throws IllegalArgumentException {
        if(rows != columns) {
            throw new IllegalArgumentException("Matrix must be square");
        } else {
            double determinate = 0;
            if(rows == 0) {
                // The empty product, so a 1x1 matrix expands to its one cell times 1.
                return 1;
            }
            // Cofactor expansion along the first row.
            for(int column = 0; column < columns; column++) {
                determinate += this.getIndex(column) * this.getCofactor(0, column);
            }
            return determinate;
        }
    }

    /**
     * gets the cofactor matrix for this matrix.
     *
     * @return the cofactor matrix for this matrix
     */
    public Matrix getAjoint() {
        if(rows != columns) {
            throw new IllegalArgumentException("Matrix must be square");
        }
        Matrix cofactors = new Matrix(rows, columns);
        for(int i = 0; i < this.getSize(); i++) {
            cofactors.setIndex(i, this.getCofactor(i / columns, i % columns));
        }
        return cofactors;
    }

    // (-1)^(row+column) times the determinant of the minor: this matrix without the given row
    // and column
    private double getCofactor(int row, int column) {
        Matrix minor = new Matrix(rows - 1, columns - 1);
        int index = 0;
        for(int i = 0; i < this.getSize(); i++) {
            if(i / columns != row && i % columns != column) {
                minor.setIndex(index++, this.getIndex(i));
            }
        }
        double sign = ((row + column) % 2 == 0) ? 1 : -1;
        return sign * minor.getDeterminate();
    }

    /** 
     * get the size of the matrix
     * 
     * @return number of cells in matrix
     */
    public int getSize() {
        // The upper bound for every flat index; it is 0 when either dimension is 0.
        return rows * columns;
    }   

    /**
     * retrieves a row from the given matrix
     *
     * @param row - the row to be derived
     * @return an array with values in the row
     */
    public double[] getRow(int row) throws IllegalArgumentException {
        if(row < 0 || row >= rows) {
            throw new IllegalArgumentException("Row must be between 0 and " + (rows - 1));
        }
        // A new array is returned, so writing to it does not change the matrix.
        double[] rowArray = new double[columns];
        for(int i = 0; i < columns; i++) {
            rowArray[i] = matrix[row][i];
        }
        return rowArray;
    }

    /**
     * retrives a column from the given matrix
     *
     * @param column - the column to be derived
     * @return an array with values in the column
     */
    public double[] getColumn(int column) throws IllegalArgumentException {
        if(column < 0 || column >= columns) {
            throw new IllegalArgumentException("Column must be between 0 and " + (columns - 1));
        }
        double[] columnArray = new double[rows];
        for(int i = 0; i < rows; i++) {
            columnArray[i] = matrix[i][column];
        }
        return columnArray;
    }

    /**
     * retrieves a string representation of the matrix
     *
     * @return a string representation of the matrix
     */
    @Override
    public String toString() {
        String matrixString = "";
        for(int m = 0; m < rows; m ++) {
            for(int n = 0; n < columns; n ++) {
                // Each value is followed by a space and each row by a newline, so a 2x2 matrix of
                // 1..4 prints as the lines "1.0 2.0 " and "3.0 4.0 ".
                matrixString += matrix[m][n] + " ";
            }
            matrixString += "\n";
        }
        return matrixString;
    }

    /**
     * creates  a copy of the matrix instance
     * 
     * @return a copy of the current matrix
     */
    public Matrix copy() {
        // Gives the same result as the copy constructor: the same shape, with cells copied one by
        // one.
        Matrix newMatrix = new Matrix(rows, columns);
        for(int i = 0; i < this.getSize(); i ++) {
            newMatrix.setIndex(i, this.getIndex(i));
        }
        return newMatrix;
    }

    public Matrix getInverse() throws IllegalArgumentException {
        if(rows != columns) {
            throw new IllegalArgumentException("Matrix must be square");
        }
        // Reached only for square matrices; a determinant of exactly 0 rejects the matrix before
        // any result is built.
        double determinate = getDeterminate();
        if(determinate == 0) {
            throw new IllegalArgumentException("Matrix is not invertible");
        }
        Matrix newMatrix = new Matrix(rows, columns);
        Matrix cofactors = this.getAjoint();
        for(int i = 0; i < this.getSize(); i++) {
            // Cell (i, j) of the inverse is cofactor (j, i) divided by the determinant.
            int row = i / columns;
            int column = i % columns;
            newMatrix.setIndex(i, cofactors.getIndex(column * columns + row) / determinate);
        }
        return newMatrix;
    }
}
