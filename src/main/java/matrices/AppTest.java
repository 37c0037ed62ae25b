/*
 * Prints a fixed greeting to standard output whenever test is called.
 */
package matrices;

class AppTest {
    public static void test() {
        System.out.println("Hello World!");
    }
}
