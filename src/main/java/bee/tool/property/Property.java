/*
 * Loads a properties file as UTF-8 and replaces each value wrapped in asterisks with its
 * decryption; parse then groups the keys by the text before their first dot. Encrypted values must
 * use this class's fully qualified name as the key, which is not Security's default key.
 */
package bee.tool.property;

import bee.tool.Tool;
import bee.tool.string.Security;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

/**
 * 读取properties文件，*…*形式的值按密文解密
 */
public class Property {

	public static Properties parseString(File file) throws IOException {
		Properties properties = new Properties();
		// Properties.load on a raw stream reads ISO-8859-1, so a UTF-8 Reader is used instead.
		try (Reader reader = new InputStreamReader(new FileInputStream(file), StandardCharsets.UTF_8)) {
			properties.load(reader);
		}
		// stringPropertyNames returns a copy, so values can be replaced while iterating over it.
		for (String name : properties.stringPropertyNames()) {
			properties.setProperty(name, value(properties.getProperty(name)));
		}
		return properties;
	}

	/**
	 * 按 ID.name=value 以ID分组；路径不存在时在META-INF下查找
	 */
	public static Map<String, Properties> parse(String path) throws IOException {
		File file = new File(path);
		if (!file.exists()) {
			// getMetaPath ends with a separator, so "db.properties" becomes <working
			// dir>/META-INF/db.properties.
			file = new File(Tool.Path.getMetaPath() + path);
		}
		Properties properties = parseString(file);
		Map<String, Properties> map = new HashMap<>();
		for (String key : properties.stringPropertyNames()) {
			// "db.url.main" goes to group "db" under the key "url.main"; keys with no dot or a
			// leading dot are dropped.
			int index = key.indexOf(".");
			if (index > 0) {
				map.computeIfAbsent(key.substring(0, index), id -> new Properties())
						.setProperty(key.substring(index + 1), properties.getProperty(key));
			}
		}
		return map;
	}

	private static String value(String value) {
		// A length over 1 keeps a lone "*" as plain text. "*abc*" decrypts "abc", and a failed
		// decryption keeps the value with its asterisks.
		if (value.length() > 1 && value.startsWith("*") && value.endsWith("*")) {
			String text = Security.decrypt(value.substring(1, value.length() - 1), Property.class.getName());
			return text != null ? text : value;
		}
		return value;
	}
}
