/*
 * Checks that a Repeat thread calls go() until it returns true, then ends with isRun() false, and
 * that its thread name is an abbreviation of the class name.
 */
package bee.tool.task;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;

import org.junit.jupiter.api.Test;

class RepeatTest {

	static class ThreeTimes extends Repeat {
		int calls;

		@Override
		public boolean go() {
			// This returns false on calls 1 and 2 and true on call 3, which should end the loop.
			return ++calls == 3;
		}
	}

	@Test
	void runsUntilGoSaysStop() throws InterruptedException {
		ThreeTimes repeat = new ThreeTimes();
		repeat.start();
		// The bounded wait makes a loop that never stops fail the test instead of hanging it.
		repeat.join(5000);
		assertFalse(repeat.isAlive());
		assertEquals(3, repeat.calls);
		assertFalse(repeat.isRun());
		// bee.tool.task.RepeatTest$ThreeTimes: packages by their first letter, the class by its capitals
		assertEquals("bttRT$TT", repeat.getName());
	}
}
