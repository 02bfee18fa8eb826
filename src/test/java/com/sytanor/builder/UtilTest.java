/*
 * Unit tests for Util covering JPA column metadata, reflective field and type queries, name and
 * text formatting, file writing and reading, and compression and encryption round trips. The
 * nested Base and Entity classes are fixtures whose fields are chosen to exercise each query.
 */
package com.sytanor.builder;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;
import java.io.Serializable;
import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.List;

import javax.persistence.Column;
import javax.persistence.JoinColumn;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class UtilTest {

    static class Base implements Serializable {
        String name;
        String code;
    }

    /**
     * Entity hides Base.name, refers to its own type through child, and mixes annotated,
     * unannotated, primitive and collection fields.
     */
    static class Entity extends Base {
        @Column(length = 40, nullable = false)
        String name;
        @JoinColumn(nullable = false)
        Base parent;
        @Column
        String note;
        long version;
        List<String> tags;
        Entity child;
    }

    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();

    @Test
    public void jpaMetadata() throws Exception {
        // The length comes from @Column; child carries no @Column and yields -1.
        assertEquals(40, Util.getAnnoColLength(Entity.class.getDeclaredField("name")));
        assertEquals(-1, Util.getAnnoColLength(Entity.class.getDeclaredField("child")));
        // Both @Column and @JoinColumn with nullable=false count as required, while a bare @Column
        // and an unannotated primitive do not.
        assertTrue(Util.isRequired(Entity.class, "parent"));
        assertTrue(Util.isRequired(Entity.class, "name"));
        assertFalse(Util.isRequired(Entity.class, "note"));
        assertFalse(Util.isRequired(Entity.class, "version"));
    }

    @Test
    public void reflection() {
        // Parents are matched by simple name, covering both the superclass and an implemented
        // interface.
        assertTrue(Util.isParent(Entity.class, "Base"));
        assertTrue(Util.isParent(Entity.class, "Serializable"));
        assertFalse(Util.isParent(Entity.class, "Runnable"));
        // Entity is recursive because child has Entity's own type; Base has no such field.
        assertTrue(Util.getIsRecursive(Entity.class));
        assertFalse(Util.getIsRecursive(Base.class));

        List<Field> fields = Util.getAllFields(Entity.class);
        // Seven means Entity's six declared fields plus Base.code: the hidden Base.name is
        // dropped, and the loop checks that the remaining name is Entity's.
        assertEquals(7, fields.size());
        for (Field f : fields) {
            if (f.getName().equals("name")) {
                assertEquals(Entity.class, f.getDeclaringClass());
            }
        }
        // Superclass fields come first, each name is quoted, and version and tags are absent from
        // the list.
        assertEquals("[\"code\", \"name\", \"parent\", \"note\", \"child\"]", Util.getCols(Entity.class.getName()).toString());
    }

    @Test
    public void namesAndText() {
        // The camel-case name is split into capitalized words; null gives an empty string.
        assertEquals("First Name", Util.getShowTitle("firstName"));
        assertEquals("", Util.getShowTitle(null));
        assertEquals("First Name", Util.getShowCap("firstName"));
        assertEquals("firstName", Util.getVarCap("FirstName"));
        assertEquals("FirstName", Util.getInitCap("firstName"));
        // The first and last characters are stripped, and an empty string stays empty.
        assertEquals("abc", Util.getStrTrimBothChar("\"abc\""));
        assertEquals("", Util.getStrTrimBothChar(""));
        assertEquals("a, b", Util.strOfList(Arrays.asList("a", "b")));
    }

    @Test
    public void files() {
        // Neither "new" nor "dir" exists yet, so fileWrite must create the parent directories.
        String path = new File(tmp.getRoot(), "new/dir/x.txt").getPath();
        Util.fileWrite(path, "line one\nline two");
        assertEquals("line one\nline two", Util.getTextFromFile(path));
        // A missing file gives null rather than an exception.
        assertNull(Util.getTextFromFile(new File(tmp.getRoot(), "missing.txt").getPath()));
    }

    @Test
    public void bytes() {
        byte[] data = "some text some text some text".getBytes();
        assertArrayEquals(data, Util.decompress(Util.compress(data)));
        byte[] enc = Util.encrypt(data, "0123456789abcdef".getBytes());
        assertArrayEquals(data, Util.decrypt(enc, "0123456789abcdef".getBytes()));
        // Decrypting with a different 16-byte key gives null instead of throwing.
        assertNull(Util.decrypt(enc, "fedcba9876543210".getBytes()));
    }
}
