/*
 * Expands a comma-separated roster shorthand into a flat comma-joined list, optionally rotated to
 * start at a given shift. With main's input, "morning*2, evening*2, night*2, off" expands to
 * morning,morning,evening,evening,night,night,off. Rotating at "night" then gives
 * night,night,off,morning,morning,evening,evening.
 */
package test;

import java.util.ArrayList;
import java.util.List;

public class MacUtilSpliterRoster {

    public static String splitCalc(String roster) {
        return splitCalc(roster, null);
    }

    public static String splitCalc(String roster, String exitShiftImdLastShift) {

        String[] retStrArr = roster.split(",");
        List<String> retStr = new ArrayList<String>();
        int ind;

        for (String w : retStrArr) {
            w=w.trim();
            if ((ind = w.indexOf("*")) != -1) {
                String fs = w.substring(0, ind).trim();
                String ss = w.substring(ind + 1).trim();
                
                int itr;String opr;
                // The count may stand on either side of the star; if neither side is an integer
                // the NumberFormatException reaches the caller, and a count of zero or less adds
                // nothing.
                try{
                    itr=Integer.parseInt(fs);opr=ss;
                }catch(Exception e){
                    itr=Integer.parseInt(ss);opr=fs;
                }

                for (int i = 0; i < itr; i++) {
                    retStr.add(opr);
                }

            } else {
                retStr.add(w);
            }
        }
        
        if(exitShiftImdLastShift!=null)
        if(retStr.contains(exitShiftImdLastShift)){
        {
            int shiftInd=retStr.indexOf(exitShiftImdLastShift);
        
                List<String> fromShift=retStr.subList(shiftInd,retStr.size());
                List<String> beforeShift=retStr.subList(0,shiftInd);
                
                // Both sublists are views of the old list, so the new list is copied from them
                // before anything is added; a shift not in the list leaves the order as it is.
                retStr=new ArrayList<String>(fromShift);
                retStr.addAll(beforeShift);
    }
        }
        
        String retx=retStr.toString();
        
        retx=retx.replaceAll(", ",",");
        
        retx=retx.substring(1, retx.length()-1);
        
        return retx;
    }

    public static void main(String[] args) throws Exception {
        String str="morning*2, evening*2, night*2, off";
        String s = splitCalc(str,"night");
        System.out.println("outStr:"+s);
    }
}
