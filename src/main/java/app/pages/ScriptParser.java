/*
 * Holds the fields of one script record and turns a comma-separated script into display text.
 * parseScript rebuilds text from scratch on each call: every line is split into fields, and its
 * numeric kind chooses a prefix code and a label from R.scriptLabels. The label is placed around
 * the quoted third field and the fourth field. Lines that fail to parse are dropped one at a time
 * rather than stopping the whole script.
 */
package app.pages;

public final class ScriptParser {
    public int id;
    public String name;
    public String title;
    public String description;
    public int type;
    public int state;
    public int level;
    public String note = "";
    public int progress;
    public int target;
    public Entry[] entries;
    public int reward;
    private static int[] constants;
    public int count;
    public String text;
    public int step;
    public int flags;

    static {
        Static.regClass(121);
        initStatics();
    }

    /**
     * Starts the string fields empty rather than null; note is made empty by its own initialiser.
     */
    public ScriptParser() {
        title = "";
        name = "";
        text = "";
        description = "";
    }

    /* Each non-empty line is "name,kind,value,extra"; the kind selects the prefix and label. */
    public final void parseScript(String script) {
        String entry;
        String[] lines = StringUtil.split(script, "\n");
        // Reset first, so text reflects only this script and stays empty when nothing parses.
        this.text = "";
        try {
            for (int i = constants[0]; i < lines.length; i++) {
                String line = lines[i].trim();
                if (!line.equals("")) {
                    // For kinds 0 to 5 a line needs four fields; fewer, or a kind that is not an
                    // integer, throws and the line is skipped without output.
                    try {
                        String[] fields = StringUtil.split(line, ",");
                        String entryName = fields[constants[0]];
                        int kind = Integer.parseInt(fields[constants[1]]);
                        // Kinds map to prefix and label index as 0 to c0 and 1, 1 to c1 and 2, 2
                        // to c2 and 3, 3 to c1 and 4, 4 to c1 and 5, 5 to c2 and 6; kinds 0 and 4
                        // put no space between the name and the label. So "door,1,open,7" yields
                        // c1door, label 2, the quoted "open", label 0 and 7, separated by spaces.
                        if (kind == 0) {
                            entry = new StringBuffer("c0").append(entryName).append(R.scriptLabels[constants[1]]).append(" ").append(StringUtil.quote(fields[constants[2]])).append(" ").append(R.scriptLabels[constants[0]]).append(" ").append(fields[constants[3]]).toString();
                        } else if (kind == constants[1]) {
                            entry = new StringBuffer("c1").append(entryName).append(" ").append(R.scriptLabels[constants[2]]).append(" ").append(StringUtil.quote(fields[constants[2]])).append(" ").append(R.scriptLabels[constants[0]]).append(" ").append(fields[constants[3]]).toString();
                        } else if (kind == constants[2]) {
                            entry = new StringBuffer("c2").append(entryName).append(" ").append(R.scriptLabels[constants[3]]).append(" ").append(StringUtil.quote(fields[constants[2]])).append(" ").append(R.scriptLabels[constants[0]]).append(" ").append(fields[constants[3]]).toString();
                        } else if (kind == constants[3]) {
                            entry = new StringBuffer("c1").append(entryName).append(" ").append(R.scriptLabels[constants[4]]).append(" ").append(StringUtil.quote(fields[constants[2]])).append(" ").append(R.scriptLabels[constants[0]]).append(" ").append(fields[constants[3]]).toString();
                        } else if (kind == constants[4]) {
                            entry = new StringBuffer("c1").append(entryName).append(R.scriptLabels[constants[5]]).append(" ").append(StringUtil.quote(fields[constants[2]])).append(" ").append(R.scriptLabels[constants[0]]).append(" ").append(fields[constants[3]]).toString();
                        } else {
                            // Any other kind keeps just the name field.
                            entry = kind == constants[5] ? new StringBuffer("c2").append(entryName).append(" ").append(R.scriptLabels[constants[6]]).append(" ").append(StringUtil.quote(fields[constants[2]])).append(" ").append(R.scriptLabels[constants[0]]).append(" ").append(fields[constants[3]]).toString() : entryName;
                        }
                        // Each entry ends with a newline, including the last.
                        this.text = new StringBuffer(this.text).append(entry).append("\n").toString();
                    } catch (Exception e) {
                    }
                }
            }
        } catch (Exception e) {
        }
    }

    public static void initStatics() {
        constants = new int[7];
        constants[0] = 0;
        constants[1] = 1;
        constants[2] = 2;
        constants[3] = 3;
        constants[4] = 4;
        constants[5] = 5;
        constants[6] = 6;
    }

    /**
     * After this, any parse throws inside the outer try and leaves text empty, until initStatics
     * runs again.
     */
    public static void clears() {
        constants = null;
    }
}
