/*
 * Round-trips a repeated sample text through AES encryption and decryption with a fixed key,
 * printing lengths and contents. It writes the plaintext, the raw ciphertext and the decrypted
 * text to three files. encrypt and decrypt mirror the Util pair but also print input and output
 * lengths, which shows the padding growth. Write failures are ignored, so the round trip still
 * runs.
 */
package test;

import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.OutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class EncryptionAESTest {

    /**
     * The bytes come from the platform default charset; unless that gives 16, 24 or 32 bytes, both
     * methods print the error and return null.
     */
    private static byte[] key = "PLACEHOLDER_KEY!".getBytes();

    public static void main(String[] args) {
        String str = "This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH This is test of OITH ";
        try {
            FileWriter writer = new FileWriter("d://qwer.txt");
            writer.write(str);
            writer.close();
        } catch (Exception ex) {
        }

        System.out.println("after compress:");
        byte[] encSecr = encrypt(str.getBytes(), key);

        // Ciphertext is arbitrary bytes, so printing it as a String is lossy; the file below keeps
        // the exact bytes.
        System.out.println(new String(encSecr));

        try {
            // A raw OutputStream is used because a Writer would re-encode the bytes as characters.
            OutputStream os = new FileOutputStream("d://qwer_enc_byt_agn.txt");
            os.write(encSecr);
            os.close();
        } catch (Exception ex) {
        }


        System.out.println("after decompress:");
        byte[] decSecr = decrypt(encSecr, key);
        System.out.println(new String(decSecr));
        try {
            FileWriter writerAgain = new FileWriter("d://qwer_agn.txt");

            writerAgain.write(new String(decSecr));
            writerAgain.close();
        } catch (Exception ex) {
        }
    }
    
        public static byte[] encrypt(byte[] strToEncrypt, byte[] secret_key) {
        System.out.println("encrypt start length: " + strToEncrypt.length);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKey = new SecretKeySpec(secret_key, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            // Output is the input rounded up to the next multiple of 16, plus a whole block when
            // already aligned: 20 bytes give 32.
            byte[] encryptedString = cipher.doFinal(strToEncrypt);
            System.out.println("encrypt end length: " + encryptedString.length);
            return encryptedString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decrypt(byte[] strToDecrypt, byte[] secret_key) {
        System.out.println("decrypt start length: " + strToDecrypt.length);
        try {
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKey = new SecretKeySpec(secret_key, "AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            byte[] decryptedString = cipher.doFinal(strToDecrypt);
            System.out.println("decrypt end length: " + decryptedString.length);
            return decryptedString;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }
}
