/*
 * Tests that drive sample programs in package test through their public entry points, capturing
 * standard output where they print. Some tests write input files at fixed Windows paths that the
 * programs read, and delete them, together with any output, in finally blocks.
 */
package test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.PrintStream;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Test;

public class ProgramsTest {

    /**
     * The static initializer prints "hello" when the class is loaded and the constructor prints
     * "world" when it is instantiated, so the output shows both steps in order.
     */
    static final String SOURCE = "package test; \n\npublic class Test { \n\tstatic { \n\t\tSystem.out.println(\"hello\"); \n\t} \n\n"
            + "  \tpublic Test() { \n"
            + "   \t\tSystem.out.println(\"world\"); \n"
            + "\t} \n"
            + "}\n";

    /**
     * Swaps System.out for an auto-flushing buffer and restores it in finally, even if the
     * runnable throws.
     */
    static String captureOut(Runnable r) {
        PrintStream old = System.out;
        ByteArrayOutputStream buf = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buf, true));
        try {
            r.run();
        } finally {
            System.setOut(old);
        }
        return buf.toString();
    }

    @Test
    public void rosterSplit() {
        // A count may sit on either side of "*", items without one appear once, and the spaces
        // after commas are dropped.
        assertEquals("morning,morning,evening,evening,off", MacUtilSpliterRoster.splitCalc("morning*2, 2*evening, off"));
        // Expansion gives morning,morning,night,night,off; the result is rotated to begin at the
        // first "night" and wraps around to the mornings.
        assertEquals("night,night,off,morning,morning", MacUtilSpliterRoster.splitCalc("morning*2, night*2, off", "night"));
        // A start value that never occurs leaves the order unchanged.
        assertEquals("morning,off", MacUtilSpliterRoster.splitCalc("morning, off", "noon"));
    }

    @Test
    public void zipRoundTripLongerThanBuffer() {
        // 3003 bytes force the compress and decompress loops to run more than once.
        char[] text = new char[3000];
        Arrays.fill(text, 'x');
        String str = new String(text) + "end";
        assertEquals(str, new String(ZipTest.decompress(ZipTest.compress(str.getBytes()))));
    }

    @Test
    public void aesRoundTrip() {
        byte[] key = "0123456789abcdef".getBytes();
        assertEquals("This is test of OITH", new String(EncryptionAESTest.decrypt(EncryptionAESTest.encrypt("This is test of OITH".getBytes(), key), key)));
    }

    @Test
    public void fileReadLinePrintsRecords() throws Exception {
        File f = new File("C:\\Users\\sampleuser\\Desktop\\records\\reg_mar15_root.txt");
        // Records are separated by underscore lines; P-18 is dropped because "abc" is not a
        // number, and the rest print as doubles, so 12.50 becomes 12.5 and 3 becomes 3.0.
        String recs = "________\nP-17 Smith\nfoo BAS  12.50 x\n"
                + "________\nP-18 Jones\nfoo BAS abc\n"
                + "________\nP-19 Brown\nfoo BAS 7.25\n"
                + "________\nP-20 Green\nfoo BAS 3\n"
                + "________\n";
        // The write fails if the records folder does not already exist.
        java.nio.file.Files.write(f.toPath(), recs.getBytes());
        try {
            String out = captureOut(() -> FileReadLine.main(new String[0]));
            assertEquals("17\t12.5\n19\t7.25\n20\t3.0\n", out);
        } finally {
            f.delete();
        }
    }

    @Test
    public void imageScaledTo45x55() throws Exception {
        File in = new File("C:\\Users\\Public\\Pictures\\Sample Pictures\\Tulips.jpg");
        File out = new File("C:\\Users\\Public\\Pictures\\Sample Pictures\\Tulipsxxxppas.jpg");
        // The expected 45 by 55 output differs in ratio from the 120 by 90 input, so the program
        // produces a fixed size rather than scaling proportionally.
        ImageIO.write(new BufferedImage(120, 90, BufferedImage.TYPE_INT_RGB), "jpeg", in);
        try {
            ImageAffineTest.main(new String[0]);
            BufferedImage img = ImageIO.read(out);
            assertEquals(45, img.getWidth());
            assertEquals(55, img.getHeight());
        } finally {
            in.delete();
            out.delete();
        }
    }

    @Test
    public void uuidPrinted() {
        String out = captureOut(() -> UUID_test.main(new String[0]));
        // The output is passed as the failure message; trim removes the trailing line break.
        assertTrue(out, out.trim().matches("kkk: [0-9a-f]{8}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{4}-[0-9a-f]{12}"));
    }

    @Test
    public void javaRunCompilesAndRuns() {
        final JavaRunAgainx javaRun = new JavaRunAgainx();
        String out = captureOut(() -> {
            javaRun.compile(Arrays.asList(javaRun.getJavaFileObject("test.Test", SOURCE)));
            javaRun.runIt();
        });
        // After the two constructor-side lines, runIt prints the instance's default toString, the
        // class name followed by "@".
        assertTrue(out, out.startsWith("hello\nworld\ntest.Test@"));
    }

    @Test
    public void javaRunSkipsSourceWithError() {
        final JavaRunAgainx javaRun = new JavaRunAgainx();
        String out = captureOut(() -> {
            javaRun.compile(Arrays.asList(javaRun.getJavaFileObject("test.Test", SOURCE)));
            // Removing the last closing brace makes the source fail to compile, so compile clears
            // the flag and runIt creates nothing, even though the first compile's classes remain
            // in the folder.
            javaRun.compile(Arrays.asList(javaRun.getJavaFileObject("test.Test", SOURCE.replace("} \n}", "}"))));
            javaRun.runIt();
        });
        assertFalse(out, out.contains("world"));
    }
}
