/*
 * Unit test of codigo._valueordefault, with null as its first argument.
 */
package welrebex.selfie.com;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class CodigoTest {
    @Test
    public void valueOrDefaultGivesTheDefaultForNullTheTextNullAndEmpty() throws Exception {
        assertEquals("default", codigo._valueordefault(null, null, "default"));
        assertEquals("default", codigo._valueordefault(null, "null", "default"));
        assertEquals("default", codigo._valueordefault(null, "", "default"));
        // The match is case-sensitive: the uppercase text comes back unchanged.
        assertEquals("NULL", codigo._valueordefault(null, "NULL", "default"));
    }
}
