/*
 * Round-trips a repeated sample text through gzip compression and decompression, printing byte
 * lengths around each step and both results. compress and decompress are self-contained variants
 * of the Util pair that also log sizes. The repetitive text shows how far gzip shrinks repeated
 * content.
 */
package test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class ZipTest {

    public static void main(String[] args) {

        String str = "This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH ";

        System.out.println("after compress:");

        byte[] compressed = compress(str.getBytes());

        // Compressed data is binary, so this print shows unreadable characters.
        System.out.println(new String(compressed));


        System.out.println("after decompress:");

        byte[] decompressed = decompress(compressed);

        System.out.println(new String(decompressed));
    }

    public static byte[] compress(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            // Null or empty input is returned unchanged, without a gzip header.
            return bytes;
        }
        System.out.println("String length : " + bytes.length);
        ByteArrayOutputStream obj = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(obj);
            gzip.write(bytes);
            // Closing writes the final block and the CRC and length trailer, so obj is complete
            // only afterwards.
            gzip.close();
        } catch (Exception e) {
            System.err.println("compress ERR: " + e);
            return null;
        }

        System.out.println("Output String length : " + obj.size());

        return obj.toByteArray();
    }

    public static byte[] decompress(byte[] bytes) {
        if (bytes == null || bytes.length == 0) {
            // Empty input gives null, not the empty array that compress returns.
            return null;
        }
        System.out.println("Input String length : " + bytes.length);
        try {
            // Input without a gzip header makes the constructor throw, so null is returned.
            GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(bytes));
            byte[] buf = new byte[1000];
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            int bytesRead;
            // read to the end of the stream so output longer than the buffer is kept whole
            while ((bytesRead = gis.read(buf)) != -1) {
                out.write(buf, 0, bytesRead);
            }
            gis.close();
            byte[] buff = out.toByteArray();
            System.out.println("Output String lenght : " + buff.length);
            return buff;
        } catch (Exception e) {
            System.err.println("decompress ERR: " + e);
            return null;
        }
    }
}
