/*
 * Checks console output by swapping System.out for an in-memory buffer while a call runs, then
 * comparing the captured text with one expected string. One test runs Matrices.main and expects a
 * fixed sequence of labelled matrix states; the other expects a single greeting line.
 */
package matrices;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

public class MatricesTest {

    /**
     * The previous System.out is restored in finally, so a throwing call cannot leave later tests
     * writing into the buffer; turning platform line separators into \n lets the expected strings
     * match on any system.
     */
    private static String printed(Runnable run) {
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            run.run();
        } finally {
            System.setOut(out);
        }
        return buffer.toString().replace(System.lineSeparator(), "\n");
    }

    @Test
    public void mainPrintsTheMatrixAfterEachStep() {
        String small = "1.0 2.0 \n3.0 4.0 \n\n";
        String times5 = "5.0 10.0 \n15.0 20.0 \n\n";
        String expected = "Test toString: \n" + small
                + "Test adding (Scalar): \n6.0 7.0 \n8.0 9.0 \n\n"
                + "Test subtracting (Scalar): \n" + small
                + "Test multiplying (Scalar) :\n" + times5
                + "Test getSize: \n4\n\n"
                + "Test copy: \n" + times5
                + "Test adding (matrix): \n10.0 20.0 \n30.0 40.0 \n\n"
                + "Test subtracting (matrix): \n" + times5
                + "Test if equal: \ntrue\n\n"
                + "Test if equal (should be false): \nfalse\n" + times5;
        assertEquals(expected, printed(() -> Matrices.main(new String[0])));
    }

    @Test
    public void greetingPrintsHelloWorld() {
        assertEquals("Hello World!\n", printed(AppTest::test));
    }
}
