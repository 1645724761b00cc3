/*
 * Compresses HTML, JavaScript and CSS with HtmlCompressor and the YUI compressors. For HTML,
 * server-side include comments are first swapped for UUID placeholders so comment removal keeps
 * them, then restored after compression. When working from a file, each included file is resolved
 * against the page's folder and compressed recursively. It is backed up and overwritten on disk,
 * and the page itself is handled the same way. The includes and parent fields carry this state
 * between the page being processed and its Include objects.
 */
package bee.tool.string;

import bee.tool.Tool;

import com.googlecode.htmlcompressor.compressor.HtmlCompressor;
import com.yahoo.platform.yui.compressor.CssCompressor;
import com.yahoo.platform.yui.compressor.JavaScriptCompressor;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.apache.log4j.Logger;
import org.mozilla.javascript.ErrorReporter;
import org.mozilla.javascript.EvaluatorException;

public class Html{
	
	private Logger logger=Logger.getLogger(Html.class);
	/**
	 * Group 2 is the whole include comment and group 3 its directive, e.g. file="a.html". Because
	 * . skips newlines, at most one include per line is found, the last one when there are
	 * several.
	 */
	public static final Pattern PTN_INCLUDE_PATTERN=Pattern.compile("(.*)(<!--\\s?#include (.*)\\s?-->)(.*)");
	public static final Pattern PTN_JAVACODE=Pattern.compile("(<code class=\"language-java\">)((.|\\s)*?)(</code>)");
	
	/**
	 * Template for a restored include, where the word content is replaced by type=path.
	 */
	public static final String PTN_STR_INCLUDE="<!--#include content-->";
	
	/**
	 * One shared, statically configured compressor serves every instance.
	 */
	private static final HtmlCompressor compressor=new HtmlCompressor();
	static{
		compressor.setEnabled(true);
		compressor.setCompressCss(true);
		compressor.setCompressJavaScript(true);
		compressor.setYuiJsPreserveAllSemiColons(true);
		compressor.setPreserveLineBreaks(false);
		
		compressor.setRemoveIntertagSpaces(true);
		compressor.setRemoveComments(true);
		compressor.setRemoveMultiSpaces(true);
	}
	
	/**
	 * Pending includes of the current call; filled before compression and cleared after
	 * restoration.
	 */
	private List<Include> includes;
	/**
	 * Folder of the page being compressed; Include resolves paths against it and skips file work
	 * while it is null.
	 */
	private File parent;
	
	
	public String compressor(String html){
		return compressor(html,false);
	}
	
	/**
	 * parent must be set before any Include is built, because the Include constructor reads it.
	 */
	public String compressor(File file){
		parent=file.getParentFile();
		StringBuffer sb=Tool.FileOperate.readFile(file);
		String html=sb.toString();
		Matcher matcher=PTN_INCLUDE_PATTERN.matcher(html);
		
		while(matcher.find()){
			String group=matcher.group(2);
			String cont=matcher.group(3);
			Include inc=new Include(cont);
			// The placeholder keeps the include from being stripped when the compressor removes
			// comments.
			html=html.replace(group, inc.key);
			
			if(includes==null)includes=new ArrayList<Include>();
			includes.add(inc);
		}
		String compressedStr=compressor.compress(html);
		
		if(includes!=null&&includes.size()>0){
			for(Include inc:includes){
				// Swaps each placeholder back for the rebuilt include comment.
				compressedStr=compressedStr.replace(inc.key, inc.toString());
			}
			
			// Cleared so a later call on the same instance does not reuse these includes.
			includes.clear();
		}
		// The original is copied to its path plus "." and a formatted date before being
		// overwritten.
		String backpath=file.getPath()+"."+Tool.DateUtil.formatDate(new Date(System.currentTimeMillis()));
		try {
			Tool.FileOperate.copy(file.getPath(), backpath);
			Tool.FileOperate.write(file, compressedStr.getBytes("utf-8"));
		} catch (IOException e) {e.printStackTrace();}
		return compressedStr;
	}
	
	/**
	 * 压缩JavaScript
	 * @param js
	 * @param out
	 * @throws Exception
	 */
	public void compressJS(Reader js, Writer out) throws Exception{
		// Uses linebreakpos -1 and munge true, with the verbose, semicolon-keeping and
		// optimization-disabling flags off.
		compressJS(js, out,-1, true, false, false, false);
	}

	 public void compressJS(Reader in, Writer out, int linebreakpos, boolean munge, boolean verbose, boolean preserveAllSemiColons, boolean disableOptimizations) throws IOException {
		 
		// Warnings and errors are logged as line:offset:message when a line is known, and only
		// while info logging is enabled.
		JavaScriptCompressor compressor = new JavaScriptCompressor(in, new ErrorReporter() {
			public void warning(String message, String sourceName, int line, String lineSource, int lineOffset) {
				logger.isInfoEnabled();
				if (line < 0) {
					if(logger.isInfoEnabled())
						logger.warn( "  " + message );
				} else {
					if(logger.isInfoEnabled())
						logger.warn( "  " + line + ':' + lineOffset + ':' + message);
				}
			}

			public void error(String message, String sourceName, int line, String lineSource, int lineOffset) {
				logger.isInfoEnabled();
				if (line < 0) {
					if(logger.isInfoEnabled())
						logger.error( "  " + message );
				} else {
					if(logger.isInfoEnabled())
						logger.error( "  " + line + ':' + lineOffset + ':' + message);
				}
			}

			// Logs the error and returns the exception for the JavaScript parser to throw.
			public EvaluatorException runtimeError(String message, String sourceName, int line, String lineSource, int lineOffset) {
				error(message, sourceName, line, lineSource, lineOffset);
				return new EvaluatorException(message);
			}
		});
		
		compressor.compress(out, linebreakpos, munge, verbose, preserveAllSemiColons, disableOptimizations);
	}

	/**
	 * 压缩CSS
	 * @param css
	 * @param out
	 * @throws Exception
	 */
	public void compressCSS(Reader css, Writer out) throws Exception{
		compressCSS(css, out, -1);
	}

	public void compressCSS(Reader in, Writer out, int linebreakpos) throws IOException {
		// The compressor takes its input from the reader given here; the output is written in the
		// next step.
		CssCompressor compressor = new CssCompressor(in);
		compressor.compress(out, linebreakpos);
	}
	
	public String compressor(String html,boolean isShtml){
		// Includes are protected only when isShtml is true; otherwise they are removed like any
		// other comment.
		if(isShtml){
			Matcher matcher=PTN_INCLUDE_PATTERN.matcher(html);
			while(matcher.find()){
				String group=matcher.group(2);
				String cont=matcher.group(3);
				Include inc=new Include(cont);
				html=html.replace(group, inc.key);
				
				if(includes==null)includes=new ArrayList<Include>();
				includes.add(inc);
			}
		}
		String compressedStr=compressor.compress(html);
		
		if(includes!=null&&includes.size()>0){
			for(Include inc:includes){
				compressedStr=compressedStr.replace(inc.key, inc.toString());
			}
			
			includes.clear();
		}
		// For example "</p>\n  <p>" becomes "</p><p>". This also runs after the includes are
		// restored.
		return compressedStr.replaceAll("\\>\\s+<", "><");//去掉>和<之间的空格
	}
	
	/**
	 * Inner class, so it reads the enclosing Html's parent. Building one resolves, compresses and
	 * rewrites the included file at once.
	 */
	class Include{
		
		private final String type;
		private String path;
		
		private File file;
		private String enhtml;
		
		protected String key=Tool.getUUID();
		
		protected Include(String content){
			// For example file="inc/a.html" gives type file and path "\"inc/a.html\"" with quotes
			// kept. A directive without = throws ArrayIndexOutOfBoundsException.
			String [] tmp=content.split("=");
			type=tmp[0].trim();
			path=tmp[1].trim();
			compressor();
		}
		
		private void compressor(){
			if(parent==null)return;
			String ipath=path;
			File ifolder=parent;
			// Relies on the leading quote, so "../" sits at index 1. For example "\"../a.html\""
			// becomes "/a.html\"" with ifolder one level up; each loop drops three characters.
			while(ipath.indexOf("../")>0){
				ipath=ipath.substring(3);
				ifolder=ifolder.getParentFile();
			}
			// Quotes are removed only here, when the file path is built.
			file=new File(ifolder+File.separator+ipath.replace("\"", ""));
			// A fresh Html gives the included file its own parent and include list, so nested
			// includes resolve against its own folder.
			Html html=new Html();
			enhtml=html.compressor(file);
			
			save();
		}
		
		/**
		 * Copies the included file to a dated backup, then writes the compressed text into it.
		 */
		private void save(){
			try {
				String backpath=file.getPath()+"."+Tool.DateUtil.formatDate(new Date(System.currentTimeMillis()));
				Tool.FileOperate.copy(file.getPath(), backpath);
				Tool.FileOperate.write(file, enhtml);
			} catch (IOException e) {e.printStackTrace();}
		}
		
		@Override
		public String toString(){
			// Rebuilds the directive without spaces, e.g. <!--#include file="a.html"-->.
			return PTN_STR_INCLUDE.replace("content", type+"="+path);
		}
	}
	
	/**
	 * 转换Html特殊字符
	 * @param htmlCharacter
	 */
	public static String convSpecialCharacter(String htmlCharacter){
		// An input that Format.isEmpty rejects is returned unchanged.
		if(Format.isEmpty(htmlCharacter))return htmlCharacter;
		
		// &amp; is replaced last, so "&amp;lt;" becomes "&lt;" and not "<".
		return htmlCharacter.replace("&gt;", ">").replace("&lt;", "<").replace("&amp;", "&");
	}
}
