/*
 * Exercises Bson's dotted-path lookup over one parsed JSON document. It covers scalar conversions,
 * arrays, lists of objects, and maps keyed by a field. A missing path gives null rather than an
 * exception.
 */
package bee.tool.string;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

class BsonTest {

	/**
	 * This parsed document is shared by both tests, which only read from it.
	 */
	private static final Bson JSON = Bson.init("{\"data\":{\"count\":12,\"ok\":true,\"tags\":[\"a\",\"b\"],"
			+ "\"users\":[{\"id\":\"u1\",\"name\":\"甲\"},{\"id\":\"u2\",\"name\":\"乙\"}]}}");

	@Test
	void valuesByDottedPath() {
		assertEquals(12, JSON.toInt("data.count"));
		assertTrue(JSON.toBoolean("data.ok"));
		assertArrayEquals(new String[] { "a", "b" }, JSON.toArray("data.tags"));
		// A scalar asked for as an array comes back as a one-element array of its text, "12".
		assertArrayEquals(new String[] { "12" }, JSON.toArray("data.count"));
		// Lookup gives null when an intermediate key such as "none" is absent, instead of failing
		// on the deeper segment.
		assertNull(JSON.toValue("data.none.deeper"));
		assertNull(JSON.toText("none"));
		assertNull(JSON.toArray("none"));
	}

	@Test
	void listsAndMaps() {
		List<Map<String, String>> users = JSON.toListMap("data.users");
		assertEquals(2, users.size());
		assertEquals("乙", users.get(1).get("name"));
		Map<String, Map<String, String>> byId = JSON.toMaps("data.users", "id");
		assertEquals("甲", byId.get("u1").get("name"));
		// On a path that is not an array, toMaps returns null.
		assertNull(JSON.toMaps("data.count", "id"));
		// A nested array comes back from toMap as its JSON text, not as a list.
		assertEquals("[\"a\",\"b\"]", JSON.toMap(JSON.toValue("data")).get("tags"));
	}
}
