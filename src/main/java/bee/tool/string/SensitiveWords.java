/*
 * Loads the sensitive_words.key resource beside this class into one shared hutool WordTree during
 * class initialisation, for DFA keyword matching.
 */
package bee.tool.string;

import bee.tool.Tool;

import cn.hutool.dfa.WordTree;

import java.util.Set;

// 敏感关键字
public class SensitiveWords {
	
	public static final WordTree word;
	
	static {
		word = new WordTree();
		init();
	}
	
	private static void init() {
		StringBuffer words = Tool.FileOperate.readFile(SensitiveWords.class.getResourceAsStream("sensitive_words.key"));
		Set<String> set = Tool.Format.strToSet(words.toString());
		word.addWords(set);
	}
}
