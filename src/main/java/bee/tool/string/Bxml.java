/*
 * Serializes objects into an XML string wrapped in an <xml> root, and parses XML back into a map.
 * baseToXml picks the output by runtime type and recurses through maps, iterables and declared
 * fields. Text is wrapped in CDATA, and other objects use their own toXml method when one exists.
 * xmlToMap goes the other way through Jackson's XmlMapper and Tool.Json.toMap.
 */
package bee.tool.string;

import bee.tool.Tool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.dataformat.xml.XmlMapper;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.sql.Timestamp;
import java.util.Date;
import java.util.Map;

/**
 * xml转换
 * 
 *
 */
public class Bxml {

	private static final String PREFIX_XML = "<xml>";
	private static final String SUFFIX_XML = "</xml>";
	private static final String PREFIX_CDATA = "<![CDATA[";
	private static final String SUFFIX_CDATA = "]]>";

	/**
	 * The root element is added here, so nested calls go through baseToXml, which adds no wrapper.
	 */
	public static String objToXml(Object obj) {
		StringBuffer strbuff = new StringBuffer(PREFIX_XML);
		try{
			// 属性对象
			strbuff.append(baseToXml(obj));
			return strbuff.append(SUFFIX_XML).toString();
		}finally{
			// The returned string is built before finally runs, so clearing the buffer does not
			// change the result.
			strbuff.setLength(0);
			strbuff = null;
		}
	}

	private static String baseToXml(Object base) {
		StringBuffer strbuff = new StringBuffer();
		try{
			// 属性对象
			if (base instanceof String || base instanceof CharSequence) {
				// 拆分内容中的CDATA结束符，防止跳出CDATA段
				strbuff.append(PREFIX_CDATA).append(base.toString().replace(SUFFIX_CDATA, "]]]]><![CDATA[>")).append(SUFFIX_CDATA);
			} else if (base instanceof Map) {
				// Each map entry becomes an element named by the key's toString, and its value is
				// rendered recursively.
				strbuff.append(mapToXmlNode((Map<?, ?>) base));
			} else if (base instanceof Iterable) {// Collection
				// Elements of any Iterable are each wrapped in an <item> tag.
				strbuff.append(listToXmlNode((Iterable<?>) base, "item"));
			} else if (base instanceof Number) {
				strbuff.append(base);
			}else if (base instanceof Timestamp) {
				strbuff.append(((Timestamp) base).getTime());
			}else if (base instanceof Date) {
				strbuff.append(base);
			} else if (base != null) {// null值输出空节点
				try {
					// A public no-argument toXml method takes priority, and its result is appended
					// without escaping.
					Method method = base.getClass().getMethod("toXml");
					Object value = method.invoke(base);
					strbuff.append(value);
				} catch (Exception e) {//直接取属性值
					// Each declared field becomes a child element named by its map key, and its
					// value is rendered recursively.
					Map<String, Field> fields = Tool.getDeclaredFields(base.getClass());
					fields.forEach((k,field)->{
						strbuff.append("<").append(k).append(">");
						strbuff.append(baseToXml(Tool.getDeclaredField(base, field)));
						strbuff.append("</").append(k).append(">");
					});
					// A class with no declared fields is written through its toString.
					if(fields.isEmpty()){
						strbuff.append(base);//直接输出值
					}
				}
			}
			return strbuff.toString();
		} finally {
			strbuff.setLength(0);
		}
	}

	public static String mapToXml(Map<?, ?> map) {
		StringBuffer strbuff = new StringBuffer(PREFIX_XML);
		strbuff.append(mapToXmlNode(map));
		strbuff.append(SUFFIX_XML);
		return strbuff.toString();
	}

	private static String mapToXmlNode(Map<?, ?> map) {
		StringBuffer strbuff = new StringBuffer();
		// Elements appear in the map's iteration order.
		map.forEach((k, v) -> {
			strbuff.append("<").append(k).append(">");
			strbuff.append(baseToXml(v));
			strbuff.append("</").append(k).append(">");
		});
		return strbuff.toString();
	}

	public static String listToXml(Iterable<?> list, String tagName) {
		StringBuffer strbuff = new StringBuffer(PREFIX_XML);
		strbuff.append(listToXmlNode(list, tagName));
		strbuff.append(SUFFIX_XML);
		return strbuff.toString();
	}

	private static String listToXmlNode(Iterable<?> list, String tagName) {
		StringBuffer strbuff = new StringBuffer();
		list.forEach(v -> {
			strbuff.append("<").append(tagName).append(">");
			strbuff.append(baseToXml(v));
			strbuff.append("</").append(tagName).append(">");
		});
		return strbuff.toString();
	}
	
	public static String beanToXml(Object bean) {
		StringBuffer strbuff = new StringBuffer(PREFIX_XML);
		strbuff.append(beanToXmlNode(bean));
		strbuff.append(SUFFIX_XML);
		return strbuff.toString();
	}
	
	private static String beanToXmlNode(Object bean) {
		StringBuffer strbuff = new StringBuffer();
		strbuff.append(baseToXml(bean));
		return strbuff.toString();
	}
	
	/**
	 * xml转map集合
	 * @param xml
	 */
	public static Map<String,?> xmlToMap(String xml){
		// Jackson's XmlMapper reads the document into a JsonNode tree, which Tool.Json.toMap then
		// converts.
		XmlMapper mapper = new XmlMapper();
	    try {
			JsonNode jn = mapper.readValue(xml, JsonNode.class);
			return Tool.Json.toMap(jn);
		} catch (Exception e) {
			Tool.Log.error(e);
		}
	    return null;
	}

}
