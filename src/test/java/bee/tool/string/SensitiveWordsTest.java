/*
 * Checks that the shared SensitiveWords.word matcher returns the listed word found inside a longer
 * text, and reports no match for text without one.
 */
package bee.tool.string;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class SensitiveWordsTest {

	@Test
	void listedWordIsFound() {
		assertEquals("赌博", SensitiveWords.word.match("这里有个赌博网站"));
		assertFalse(SensitiveWords.word.isMatch("今天天气很好"));
	}
}
