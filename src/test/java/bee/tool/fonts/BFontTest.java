package bee.tool.fonts;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.awt.Font;

import org.junit.jupiter.api.Test;

class BFontTest {

	@Test
	void randomFontHasAskedStyleAndSize() {
		Font font = BFont.randomFont(Font.BOLD, 20);
		assertEquals(Font.BOLD, font.getStyle());
		assertEquals(20, font.getSize());
	}
}
