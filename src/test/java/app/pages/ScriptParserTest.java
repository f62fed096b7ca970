/*
 * Checks that ScriptParser turns each line of name, kind, text and count into a line of text built
 * from R.scriptLabels.
 */
package app.pages;

import static org.junit.Assert.*;

import org.junit.BeforeClass;
import org.junit.Test;

public class ScriptParserTest {
    @BeforeClass
    public static void boot() throws Exception {
        Emulator.boot(false);
    }

    @Test
    public void eachLineBecomesTheTextOfItsKind() {
        ScriptParser parser = new ScriptParser();
        // Blank lines, a line with two fields and one whose kind is not a number give nothing;
        // kind 9 gives only the name.
        parser.parseScript("Lan,0,sói,5\n\n  \nMai,1,gỗ,3\nHoa,2,Ba,1\nshort,3\nTuan,3,đá,2\nNam,4,thư,1\nMinh,5,làng,1\nKhoa,9,x,1\nbad,kind,x,1");
        String[] l = R.scriptLabels;
        assertEquals("c0Lan" + l[1] + " \"sói\" " + l[0] + " 5\n"
                + "c1Mai " + l[2] + " \"gỗ\" " + l[0] + " 3\n"
                + "c2Hoa " + l[3] + " \"Ba\" " + l[0] + " 1\n"
                + "c1Tuan " + l[4] + " \"đá\" " + l[0] + " 2\n"
                + "c1Nam" + l[5] + " \"thư\" " + l[0] + " 1\n"
                + "c2Minh " + l[6] + " \"làng\" " + l[0] + " 1\n"
                + "Khoa\n", parser.text);
    }

}
