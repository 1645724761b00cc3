/*
 * Extracts the second group of a URL pattern; here group 1 runs greedily to the last slash, so an
 * empty line prints.
 */
package bee.tool;

public class TestUrlHost {
	private static String ptn = "https?://(.*)/(.*?)\\??(.*)?/?(.*)?";
	public static void main(String[] args) {
		String url = "http://127.0.0.1:1080/account/$api/test.shtml?method=get&uri=nipisgd/organ%27s";
		String uri = url.replaceAll(ptn, "$2");
		
		System.out.println(uri);
	}

}
