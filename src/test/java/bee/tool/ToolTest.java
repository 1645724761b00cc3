/*
 * Tests Tool's id counter, reflective field access, serialization round trip and class lookup.
 */
package bee.tool;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

import bee.tool.bobj.TestA;
import bee.tool.err.BeeException;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

class ToolTest {

	@Test
	void luidIsUniqueAcrossFastCalls() {
		Set<Long> ids = new HashSet<>();
		for (int i = 0; i < 200000; i++) {
			ids.add(Tool.getLUID());
		}
		assertEquals(200000, ids.size());
	}

	@Test
	void setDeclaredFieldNullIntoPrimitiveAndWrapper() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		System.setOut(new PrintStream(buf));
		try {
			// Captures what TestBean.main prints; "0null" means the primitive kept 0 and the
			// wrapper took null.
			TestBean.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		assertEquals("0null", buf.toString());
	}

	@Test
	void objectSerializationRoundTrip() {
		TestA testa = new TestA("testa");
		// The object goes to bytes, then to Base64 text and back, and readObject rebuilds the
		// copy.
		TestA copy = (TestA) Tool.bytesToObject(Tool.base64ToBytes(Tool.bytesToBase64(Tool.objectToBytes(testa))));
		assertEquals("testa", copy.getName());
		assertEquals(1, copy.getTestcs().size());
		assertEquals("testa", Tool.getDeclaredField(copy.getTestb(), Tool.getDeclaredFields(copy.getTestb().getClass()).get("name")));
		// A missing class gives null, not an exception.
		assertNull(Tool.forClass("Packages$2"));
	}

	@Test
	void declaredFieldsLeaveStaticsOut() {
		// BeeException's exact instance fields in declared order, with static fields left out.
		assertEquals(Arrays.asList("status", "code", "state", "message", "params", "odata", "cause"),
				Arrays.asList(Tool.getDeclaredFields(BeeException.class).keySet().toArray()));
	}
}
