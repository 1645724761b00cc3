/*
 * Applies one regular expression to a string two ways and prints each result: String.replaceAll,
 * then a compiled Pattern's Matcher.
 */
package bee.tool.string;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class TestChar{ 
    
    public static void main(String[] args) { 
    	String character = "";
    	String str = "";
		
		str = "";
		String regEx = "";
		System.out.println(str.replaceAll(regEx, ""));
		Pattern p = Pattern.compile(regEx);
	    Matcher m = p.matcher(str);
	    // Matcher.replaceAll matches String.replaceAll's output, so only the added trim can
	    // differ.
	    str = m.replaceAll("").trim();
	    
	    System.out.println(str);
    }
    
}
