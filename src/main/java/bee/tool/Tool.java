/*
 * Gathers the library's helpers behind one entry point. Empty nested subclasses expose other
 * packages' static methods as Tool.Log, Tool.Format and so on, while Json, DateUtil and the
 * methods here add small helpers of their own. Checked exceptions from Jackson, Java serialization
 * and reflection are mostly rethrown as unchecked BeeException. Two exceptions to that:
 * readTree(URL) still declares IOException, and forClass turns a missing class into null. Objects
 * travel as text by chaining objectToBytes with bytesToBase64, and come back through base64ToBytes
 * and bytesToObject.
 */
package bee.tool;

import bee.tool.date.Dater;
import bee.tool.err.BeeException;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.net.URL;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 工具类入口
 */
public class Tool {

	/**
	 * Static methods are inherited, so a call such as Tool.Log.info resolves to the superclass
	 * method; these subclasses add nothing.
	 */
	public static class Log extends bee.tool.log.Log {}

	public static class Format extends bee.tool.string.Format {}

	public static class FileOperate extends bee.tool.file.FileOperate {}

	public static class Security extends bee.tool.string.Security {}

	public static class Base64 extends bee.tool.string.Base64 {}

	public static class Path extends bee.tool.Path {}

	public static class Html extends bee.tool.string.Html {}

	/**
	 * json读写
	 */
	public static class Json {
		/**
		 * All Json methods share this mapper; a configured ObjectMapper may be used from many
		 * threads, and nothing here reconfigures it.
		 */
		private static final ObjectMapper MAPPER = new ObjectMapper();

		public static JsonNode readTree(String json) {
			try {
				return MAPPER.readTree(json);
			} catch (IOException e) {
				throw new BeeException(e);
			}
		}

		public static JsonNode readTree(URL url) throws IOException {
			return MAPPER.readTree(url);
		}

		@SuppressWarnings("unchecked")
		public static Map<String, Object> toMap(JsonNode json) {
			// The raw Map.class makes Jackson build untyped values, nested objects as maps and
			// arrays as lists, hence the unchecked cast.
			return MAPPER.convertValue(json, Map.class);
		}
	}

	public static class DateUtil {
		/**
		 * 时间戳 yyyyMMddHHmmss
		 */
		public static String formatDate(Date date) {
			// Example: 18 March 2022 at 10:20:30 gives 20220318102030.
			return Dater.instence(date).format("yyyyMMddHHmmss");
		}
	}

	/**
	 * Starting from the current milliseconds times 1000 leaves room for 1000 ids per millisecond;
	 * a start at 1000 ms would make the first id 1000001.
	 */
	private static final AtomicLong LUID = new AtomicLong(System.currentTimeMillis() * 1000);

	public static boolean isEmpty(String str) {
		return Format.isEmpty(str);
	}

	/**
	 * 无分隔符的UUID
	 */
	public static String getUUID() {
		return UUID.randomUUID().toString().replace("-", "");
	}

	/**
	 * 进程内唯一的长整型ID
	 */
	public static long getLUID() {
		return LUID.incrementAndGet();
	}

	public static void sleep(long millis) {
		try {
			Thread.sleep(millis);
		} catch (InterruptedException e) {
			// Sets the interrupt flag again, because Thread.sleep cleared it, so callers can still
			// see the interruption; the sleep ends early without an exception.
			Thread.currentThread().interrupt();
		}
	}

	public static byte[] objectToBytes(Object obj) {
		ByteArrayOutputStream bos = new ByteArrayOutputStream();
		// Closing the object stream flushes its buffer, so bytes are taken from bos only after the
		// try block; a non-Serializable object fails here as an IOException.
		try (ObjectOutputStream oos = new ObjectOutputStream(bos)) {
			oos.writeObject(obj);
		} catch (IOException e) {
			throw new BeeException(e);
		}
		return bos.toByteArray();
	}

	public static Object bytesToObject(byte[] bytes) {
		try (ObjectInputStream ois = new ObjectInputStream(new ByteArrayInputStream(bytes))) {
			return ois.readObject();
		} catch (IOException | ClassNotFoundException e) {
			throw new BeeException(e);
		}
	}

	public static String bytesToBase64(byte[] bytes) {
		return Base64.encode(bytes);
	}

	public static byte[] base64ToBytes(String base64) {
		return Base64.decrypt(base64);
	}

	/**
	 * 类不存在时返回null
	 */
	public static Class<?> forClass(String className) {
		try {
			return Class.forName(className);
		} catch (ClassNotFoundException e) {
			return null;
		}
	}

	/**
	 * 按声明顺序获取实例属性，不含静态属性
	 */
	public static Map<String, Field> getDeclaredFields(Class<?> clazz) {
		Map<String, Field> fields = new LinkedHashMap<>();
		// Only the class's own fields are included, not inherited ones, and each one is made
		// accessible once here so private values can be read later.
		for (Field field : clazz.getDeclaredFields()) {
			if (!Modifier.isStatic(field.getModifiers())) {
				field.setAccessible(true);
				fields.put(field.getName(), field);
			}
		}
		return fields;
	}

	public static Object getDeclaredField(Object obj, Field field) {
		try {
			field.setAccessible(true);
			return field.get(obj);
		} catch (IllegalAccessException e) {
			throw new BeeException(e);
		}
	}

	/**
	 * 按名称设置属性值，基本类型设置null时保持默认值
	 */
	public static void setDeclaredField(Object obj, String name, Object value) {
		try {
			// Only fields declared on the runtime class itself are found; an inherited name raises
			// NoSuchFieldException, which is wrapped in BeeException.
			Field field = obj.getClass().getDeclaredField(name);
			// Field.set would throw IllegalArgumentException for null into a primitive, so the
			// field keeps its current value; ToolTest expects 0 here.
			if (value == null && field.getType().isPrimitive()) {
				return;
			}
			field.setAccessible(true);
			field.set(obj, value);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			throw new BeeException(e);
		}
	}
}
