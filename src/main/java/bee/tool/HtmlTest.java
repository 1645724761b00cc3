/*
 * Prints a fixed script file before and after passing its text to Tool.Html.compressor with the
 * flag true.
 */
package bee.tool;

import bee.tool.file.FileOperate;

public class HtmlTest {

	public static void main(String[] args) {
		StringBuffer text = FileOperate.readFile("E:\\workspace\\bee.cloud.web-1.0\\static\\js\\content.js");
		System.out.println(text);
		
		Tool.Html html = new Tool.Html();
		String html2 = html.compressor(text.toString(), true);
		
		System.out.println(html2);
	}

}
