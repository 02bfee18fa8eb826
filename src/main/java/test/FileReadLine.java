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
            Map<String, Number> mm = null;
            int ddfg = 2492;

            while ((line = br.readLine()) != null) {

                if ((mode == 0) && (line.trim().startsWith("________"))) {
                    if (mm != null) {
                        if (mm.get("USERID") != null) {
                            if (mm.get("VAL") != null) {
                                System.out.println(mm.get("USERID") + "\t" + mm.get("VAL"));
                                ddfg++;
                            }
                        }
                    }
                    mode = 1;
                    mm = new TreeMap<String, Number>();
                    continue;
                }

                if (mode == 1) {
                    if (line.trim().startsWith("P-")) {
                        String x = line.trim();
                        String[] ys = x.split(" ");
                        mm.put("USERID", new Integer(ys[0].substring(2)));
                        continue;
                    }

                    String target = "BAS";

                    int loc = line.indexOf(target);
                    if (loc != -1) {
                        String ress = line.substring(loc + target.length(), Math.min(loc + target.length() + 6, line.length())).trim();
                        try {
                            mm.put("VAL", new Double(ress));
                        } catch (Exception e) {
                        }
                        mode = 0;
                    }
                }
            }
            br.close();
            if (mm != null && mm.get("USERID") != null && mm.get("VAL") != null) {
                System.out.println(mm.get("USERID") + "\t" + mm.get("VAL"));
            }
        } catch (Exception e) {
            e.printStackTrace(System.err);
        }
    }
}
