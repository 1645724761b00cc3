/*
 * Draws 100,000,000 ids from Tool.getLUID, prints any that repeat an earlier id and every
 * millionth one.
 */
package bee.tool;

import java.util.HashSet;
import java.util.Set;

public class TestUUID {

	private static Set<Long> ids = new HashSet<>();
	public static void main(String[] args) {
		for(int i=0; i<100000000; ++i) {
			long id = Tool.getLUID();
			if(ids.contains(id)) {
				System.out.println(id + ":" + ids.contains(id));
			}
			if(i%1000000==0) {
				System.out.println(id);
			}
			
			ids.add(id);
			
		}
	}

}
