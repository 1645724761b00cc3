/*
 * Prints small checks of autoboxing, substring splitting, regex matching, class assignability and
 * simple class names.
 */
package bee.tool;

import java.math.BigDecimal;
import java.sql.Date;

public class TestTool {

	private static void toClassName(Object obj) {
		String s = obj.getClass().getName();
		if(BigDecimal.class.equals(obj.getClass())) {
			System.out.println("BigDecimal");
		}
		
		if(s.indexOf(".")>0) s = s.substring(s.lastIndexOf(".")+1).toLowerCase();
		System.out.println(s);
	}
	private static Integer getInteger(Object i) {
		System.out.println(i.getClass());
		return (Integer)i;
	}
	public static void main(String[] args) {
		
		int value = 1;
		// The int is boxed to Integer when passed, so the cast succeeds.
		int ib = getInteger(value);
		System.out.println(ib );;
		
		String ss = "now:yyyy-MM-dd HH:mm:ss" ;
		// The first colon is at index 3, splitting off the pattern and the prefix now.
		System.out.println(ss.substring(ss.indexOf(":")+1));;
		System.out.println(ss.substring(0,ss.indexOf(":")));;
		
		String s1 = "vacc.*";
		String path = "vacc/abc/fds";
		System.out.println(path.matches(s1));
		
		Class clazz=Date.class;
		// java.sql.Date extends java.util.Date, so the name prints.
		if(java.util.Date.class.isAssignableFrom(clazz)) {
			System.out.println(clazz.getName());
		}
		
		
		int i=123; toClassName(i);
		
		Integer I=123; toClassName(I);
		
		BigDecimal bd = new BigDecimal(123.0);
		toClassName(bd);
	}
}
