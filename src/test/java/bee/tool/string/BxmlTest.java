/*
 * Round-trips a map, a list and a bean through Bxml's XML form, in which every document is wrapped
 * in a root <xml> element.
 */
package bee.tool.string;

import static org.junit.jupiter.api.Assertions.assertEquals;

import bee.tool.bobj.TestA;

import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class BxmlTest {

	@Test
	void mapsListsAndBeansToXmlAndBack() {
		Map<String, Object> map = new LinkedHashMap<>();
		// The value holds the CDATA terminator "]]>", so it must be split across two CDATA
		// sections, as the expected text shows.
		map.put("text", "a]]>b");
		map.put("count", 3);
		map.put("none", null);
		String xml = Bxml.mapToXml(map);
		// Strings go into CDATA, numbers are written as bare text, and null becomes an empty
		// element. Elements follow the LinkedHashMap insertion order.
		assertEquals("<xml><text><![CDATA[a]]]]><![CDATA[>b]]></text><count>3</count><none></none></xml>", xml);
		Map<String, ?> back = Bxml.xmlToMap(xml);
		assertEquals("a]]>b", back.get("text"));
		// Values read back are strings, so 3 returns as "3".
		assertEquals("3", back.get("count"));

		assertEquals("<xml><row><![CDATA[x]]></row><row>1</row></xml>", Bxml.listToXml(Arrays.asList("x", 1), "row"));

		String bean = Bxml.beanToXml(new TestA("t"));
		// A nested bean becomes a nested element, and each item of a collection field becomes an
		// <item> element.
		assertEquals("<xml><name><![CDATA[t]]></name><testb><name><![CDATA[t]]></name></testb>"
				+ "<testcs><item><name><![CDATA[t]]></name></item></testcs></xml>", bean);
		assertEquals("t", ((Map<?, ?>) Bxml.xmlToMap(bean).get("testb")).get("name"));
	}
}
