/*
 * Scans a text report as a two-state machine and prints one tab-separated user id and value per
 * record. A line starting with underscores opens a record, a "P-" line gives the integer id, and a
 * line containing "BAS" gives a decimal value and closes the record. Each record is printed when
 * the next one opens, and the last one after the loop.
 */
package test;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.Map;
import java.util.TreeMap;

public class FileReadLine {

    public static void main(String[] args) {

        try {
            BufferedReader br = new BufferedReader(new FileReader(
                    "C:\\Users\\sampleuser\\Desktop\\records\\reg_mar15_root.txt"));

            String line;
            int mode = 0; //0 -> waiting for separator line, 1 -> reading a record
            Map<String, Number> record = null;

            while ((line = br.readLine()) != null) {

                // Separators count only while waiting, so one that comes before a record's "BAS"
                // line is ignored and the record runs on.
                if ((mode == 0) && (line.trim().startsWith("________"))) {
                    if (record != null) {
                        if (record.get("USERID") != null) {
                            if (record.get("VAL") != null) {
                                System.out.println(record.get("USERID") + "\t" + record.get("VAL"));
                            }
                        }
                    }
                    mode = 1;
                    record = new TreeMap<String, Number>();
                    continue;
                }

                if (mode == 1) {
                    if (line.trim().startsWith("P-")) {
                        String x = line.trim();
                        String[] ys = x.split(" ");
                        // "P-123 rest" gives USERID 123; a non-numeric id throws into the outer
                        // catch and ends the whole scan.
                        record.put("USERID", new Integer(ys[0].substring(2)));
                        continue;
                    }

                    String target = "BAS";

                    int loc = line.indexOf(target);
                    if (loc != -1) {
                        // At most six characters after the marker are read, so "BAS 12.5 x" yields
                        // "12.5"; an unparsable value leaves VAL unset, and that record is never
                        // printed.
                        String val = line.substring(loc + target.length(), Math.min(loc + target.length() + 6, line.length())).trim();
                        try {
                            record.put("VAL", new Double(val));
                        } catch (Exception e) {
                        }
                        mode = 0;
                    }
                }
            }
            br.close();
            if (record != null && record.get("USERID") != null && record.get("VAL") != null) {
                System.out.println(record.get("USERID") + "\t" + record.get("VAL"));
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }
}
