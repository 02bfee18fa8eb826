/*
 * Helpers for a builder: reflection over JPA-annotated entity classes (column length, nullability,
 * inherited fields, quoted field-name lists), identifier casing and label text, whole-file text
 * reading and writing, and gzip and AES byte transforms. getCols builds on getAllFields. The byte
 * methods come in inverse pairs, so data that is compressed and then encrypted must be decrypted
 * before it is decompressed. Apart from isRequired, which throws NoSuchFieldException, failures
 * are printed and turned into null, -1 or an empty list, so callers must check what comes back.
 */
package com.sytanor.builder;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.persistence.Column;
import javax.persistence.JoinColumn;

import org.apache.commons.io.IOUtils;

public class Util {

    public static int getAnnoColLength(Field fld) {
        if (fld.isAnnotationPresent(Column.class)) {
            try {
                Column annCol = fld.getAnnotation(Column.class);
                return annCol.length();
            } catch (Exception e) {
                System.out.println("555 ggggggggggggg"+e);
                return -1;
            }
        }
        return -1;
    }

    public static void fileWrite(String toPath, String txt) {
        File comp = new File(toPath);
        // Missing parent directories are created first because FileWriter will not create them; a
        // bare file name has no parent and skips this step.
        if (comp.getParentFile() != null && !comp.getParentFile().exists()) {
            comp.getParentFile().mkdirs();
        }
        try {
            FileWriter fileWriter = new FileWriter(comp);
            fileWriter.write(txt);
            fileWriter.close();
        } catch (Exception e) {
            System.err.println("fileWrite ERR: " + e);
        }
    }
    
        public static byte[] compress(byte[] bytes) {
        // Null or empty input comes back unchanged, so an empty array never gains a gzip header.
        if (bytes == null || bytes.length == 0) {
            return bytes;
        }
        ByteArrayOutputStream obj = new ByteArrayOutputStream();
        try {
            GZIPOutputStream gzip = new GZIPOutputStream(obj);
            gzip.write(bytes);
            // Closing writes the last compressed block and the trailer into obj, so it must happen
            // before toByteArray.
            gzip.close();
            return obj.toByteArray();
        } catch (Exception e) {
            System.err.println("compress ERR: " + e);
        }
        return null;
    }

    public static byte[] encrypt(byte[] strToEncrypt, byte[] secret_key) {
        try {
            // PKCS5 padding rounds output up to the next multiple of 16 and adds a full block when
            // the input is already aligned: 20 bytes become 32, and 16 also become 32. A key that
            // is not 16, 24 or 32 bytes makes init throw, and null is returned.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKey = new SecretKeySpec(secret_key, "AES");
            cipher.init(Cipher.ENCRYPT_MODE, secretKey);
            return cipher.doFinal(strToEncrypt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decrypt(byte[] strToDecrypt, byte[] secret_key) {
        try {
            // Needs the same key as encrypt; input whose length is not a multiple of 16, or whose
            // padding does not check out, makes doFinal throw and gives null.
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            SecretKeySpec secretKey = new SecretKeySpec(secret_key, "AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKey);
            return cipher.doFinal(strToDecrypt);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static byte[] decompress(byte[] zippedBytes) {
        // Unlike compress, empty input yields null rather than an empty array.
        if (zippedBytes == null || zippedBytes.length == 0) {
            return null;
        }
        try {
            GZIPInputStream gis = new GZIPInputStream(new ByteArrayInputStream(zippedBytes));
            byte[] buff = IOUtils.toByteArray(gis);
            gis.close();
            return buff;
        } catch (Exception e) {
            System.err.println("decompress ERR: " + e);
        }
        return null;
    }
    
    public static boolean isRequired(Class<?> entity, String propName) throws NoSuchFieldException {

        // Only fields declared on entity itself are found, so an inherited property throws
        // NoSuchFieldException to the caller.
        Field idField = entity.getDeclaredField(propName);

        // @JoinColumn is read before @Column, so when both are present the join column's flag
        // decides; with neither, the property counts as optional.
        JoinColumn jc = idField.getAnnotation(JoinColumn.class);
        if (null != jc) {
            return !jc.nullable();
        }

        Column c = idField.getAnnotation(Column.class);
        if (null != c) {
            return !c.nullable();
        }
        return false;
    }

    public static boolean isParent(Class obj, String key) {
        // Compares simple names only, so same-named types in other packages also match; at each
        // level only directly implemented interfaces are checked, not the interfaces they extend.
        if (obj.getSimpleName().equals(key)) {
            return true;
        }
        Class[] objIntf = obj.getInterfaces();
        for (Class xobj : objIntf) {
            if (xobj.getSimpleName().equals(key)) {
                return true;
            }
        }
        if (obj.getSuperclass().equals(Object.class)) {
            return false;
        }
        return isParent(obj.getSuperclass(), key);
    }

    public static String getTextFromFile(String path) {
        try {
            File f = new File(path);
            FileReader fr = new FileReader(f);

            // The buffer is sized from the byte length; the string keeps only the characters
            // IOUtils.read actually returned, so multi-byte text just fills less of it.
            char[] ch = new char[(int) f.length()];
            String strRet = new String(ch, 0, IOUtils.read(fr, ch));
            fr.close();
            return strRet;
        } catch (Exception ex) {
            System.err.println("getTextFromFile ERR: " + ex);
        }
        return null;
    }

    public static String getStrTrimBothChar(String col) {
        try {
            // "'name'" becomes "name"; for a one-character or empty string substring throws and
            // the original is returned.
            return col.substring(1, col.length() - 1);
        } catch (Exception e) {
            return col;
        }
    }

    public static boolean getIsRecursive(Class cc) {
        // Boolean is excluded up front because its static TRUE and FALSE fields are of type
        // Boolean and would otherwise make it count as self-referencing.
        if (cc.getSimpleName().equals("Boolean")) {
            return false;
        }
        List<Field> fieldList = Arrays.asList(cc.getDeclaredFields());
        // Exact type equality over this class's own fields only, so inherited fields and
        // collections of the class are not detected.
        for (Field ff : fieldList) {
            if (ff.getType().equals(cc)) {
                return true;
            }
        }
        return false;
    }

    public static String getVarCap(String str) {
        // "FirstName" gives "firstName"; an empty string makes charAt throw.
        return ((str.charAt(0) + "").toLowerCase()) + str.substring(1);
    }

    public static String getInitCap(String str) {
        return ((str.charAt(0) + "").toUpperCase()) + str.substring(1);
    }

    public static String strOfList(Collection col) {
        // Strips the brackets from toString, so [a, b] gives "a, b" and an empty collection gives
        // "".
        return (col + "").substring(1, (col + "").length() - 1);
    }

    // Collects the fields of the class and up to four superclasses; where names repeat,
    // the declaration from the most derived class is kept.
    public static List<Field> getAllFields(Class cc) {

        List<Field> fields = new ArrayList<Field>();
        try {
            // Each level has its own try, so a shorter chain, where getSuperclass returns null,
            // just skips that level; the deepest ancestor's fields go in first.
            fields.addAll(Arrays.asList(cc.getSuperclass().getSuperclass().getSuperclass().getSuperclass().getDeclaredFields()));
        } catch (Exception e) {
        }
        try {
            fields.addAll(Arrays.asList(cc.getSuperclass().getSuperclass().getSuperclass().getDeclaredFields()));
        } catch (Exception e) {
        }
        try {
            fields.addAll(Arrays.asList(cc.getSuperclass().getSuperclass().getDeclaredFields()));
        } catch (Exception e) {
        }
        try {
            fields.addAll(Arrays.asList(cc.getSuperclass().getDeclaredFields()));
        } catch (Exception e) {
        }
        try {
            fields.addAll(Arrays.asList(cc.getDeclaredFields()));
        } catch (Exception e) {
        }

        // Base declares id and name, and Child declares name and age: [id, Base.name, Child.name,
        // age] is reversed, the loop keeps [age, Child.name, id], and the second reverse gives
        // [id, Child.name, age].
        Collections.reverse(fields);

        List<Field> fieldsRemain = new ArrayList<Field>();
        List<String> fieldsRemainNames = new ArrayList<String>();

        for (Field field : fields) {
            String fieldName = field.getName();
            if (!fieldsRemainNames.contains(fieldName)) {
                fieldsRemainNames.add(fieldName);
                fieldsRemain.add(field);
            }
        }
        Collections.reverse(fieldsRemain);
        return fieldsRemain;
    }

    public static String getShowTitle(String str) {
        if (str == null) {
            return "";
        }
        String strOut = "";
        char wch;
        for (int i = 0; i < str.length(); i++) {
            wch = str.charAt(i);
            // "firstName" gives "First Name", and "userID" gives "User I D", since every later
            // ASCII capital gets its own space.
            if (i == 0) {
                strOut += ("" + wch).toUpperCase();
            } else if (wch >= 'A' && wch <= 'Z') {
                strOut += " " + wch;
            } else {
                strOut += "" + wch;
            }
        }
        return strOut;
    }
    
    

    public static List getCols(String className) {
        List retStr = new ArrayList();

        try {
            Class cc = Class.forName(className);
            List<Field> allFields = getAllFields(cc);

            // Skips PropertyChangeSupport, primitive long (a boxed Long stays) and any type whose
            // simple name is List; static fields are kept, and names come back with quote marks
            // included.
            for (Field ff : allFields) {
                if (ff.getType().toString().equals("class java.beans.PropertyChangeSupport")) {
                } else if (ff.getType().toString().equals("long")) {
                } else if (ff.getType().getSimpleName().equals("List")) {
                } else {
                    retStr.add("\"" + ff.getName() + "\"");
                }
            }
        } catch (Exception ce) {
            System.err.println("getCols ERR: " + ce);
        }

        return retStr;
    }

    static String getShowCap(String str1) {
        // Same rule as getShowTitle but with no null check, so null or an empty string throws.
        String strOut = (str1.charAt(0) + "").toUpperCase();
        char wch;
        for (int i = 1; i < str1.length(); i++) {
            wch = str1.charAt(i);
            if (wch >= 'A' && wch <= 'Z') {
                strOut += " " + wch;
            } else {
                strOut += (wch + "");
            }

        }
        return strOut;
    }
}
