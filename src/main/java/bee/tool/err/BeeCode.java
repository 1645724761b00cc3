/*
 * Holds a process-wide table from integer error codes to message templates. The table is filled
 * once, when the class loads, from exceptions.properties in the META-INF folder. getMessage looks
 * up a code and formats it with the parameters. An unknown code yields a not-found notice naming
 * the code, with the parameters appended. A missing or unreadable file is printed and leaves the
 * table empty, so every lookup then falls to that notice.
 */
package bee.tool.err;

import bee.tool.Tool;
import bee.tool.property.Property;
import bee.tool.string.Format;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ObjectNode;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

public final class BeeCode {
	private static final String NoCodeTmp = "代码[%s]不存在！";
	private static Map<Integer, String> codes = new HashMap<>();

	static {
		init();
	}

	private static void init() {
		try {
			Properties p = Property
					.parseString(new File(Tool.Path.getMetaPath() + "exceptions.properties"));
			init(p);
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	private static void init(ObjectNode json) {
		Iterator<String> it = json.fieldNames();
		while (it.hasNext()) {
			String name = it.next();
			JsonNode jn = json.get(name);
			String value = jn.asText();
			// Field names are parsed to integers, so the JSON keys must be numeric text.
			addCode(Format.strToInt(name), value);
		}
	}

	private static void init(Properties property) {
		for (Map.Entry<Object, Object> entry : property.entrySet()) {
			// Keys are converted to int; when two keys convert to the same number, the later put
			// wins.
			int code = Format.objToInt(entry.getKey());
			String value = entry.getValue().toString();
			codes.put(code, value);
		}
	}

	public static String getMessage(int code, Object... params) {
		String message = codes.get(code);
		if (message == null) {
			return String.format(NoCodeTmp, code) + Tool.Format.arrToStr(params);
		}
		// Formatting is skipped when the first parameter is null, so getMessage(5, (Object) null)
		// returns the raw template. A template x %s with params {"a"} gives x a.
		if (Format.noEmpty(message) && params.length > 0 && params[0] != null) {
			message = String.format(message, params);
		}
		return message;
	}

	private static void addCode(int code, String message) {
		codes.put(code, message);
	}

}
