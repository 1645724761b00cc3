/*
 * Wraps a parsed Jackson tree and reads values from it by dotted paths such as "a.b.c". toValue
 * walks the path. The other readers build on it, turning arrays into lists or keyed maps of
 * flattened objects, and scalars into text or numbers. Every nested object or array becomes its
 * JSON text, so each map holds only strings.
 */
package bee.tool.string;

import bee.tool.Tool;
import bee.tool.log.Log;

import com.fasterxml.jackson.databind.JsonNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * json读取工具
 *
 */
public class Bson{

	/**
	 * The parsed root; every path lookup starts here.
	 */
	private JsonNode jn;

	private Bson(JsonNode jn) {
		this.jn=jn;
	}

	/**
	 * Logs the whole JSON text, then parses it with Tool.Json.readTree.
	 */
	public static Bson init(String json) {
		Log.info(json);
		return new Bson(Tool.Json.readTree(json));
	}
	
	/**
	 * 按"."分隔的路径逐级取值，路径中途不存在时返回null
	 */
	public JsonNode toValue(String key) {
		// Splits on a literal dot, e.g. "user.name" gives ["user","name"].
		String [] keys=key.split("\\.");
		JsonNode kjn=jn;
		for(String k:keys){
			// Jackson's get(String) returns null on arrays and scalars, so a path cannot index
			// into an array.
			kjn=kjn.get(k);
			if(kjn==null){
				break;
			}
		}
		return kjn;
	}
	
	public List<Map<String,String>> toListMap(String key) {
		JsonNode jn=toValue(key);
		return toListMap(jn);
	}
	
	/**
	 * Indexes each array element by the value of its keyword field. A later element with the same
	 * key replaces an earlier one, and elements whose key Format.noEmpty rejects are dropped.
	 */
	public Map<String,Map<String,String>> toMaps(String key,String keyword) {
		JsonNode jn=toValue(key);
		if(jn!=null&&jn.isArray()){
			Map<String,Map<String,String>> maps=new HashMap<String,Map<String,String>>();
			int l=jn.size();
			for(int i=0;i<l;i++){
				Map<String,String> map=toMap(jn.get(i));
				String kval=map.get(keyword);
				if(Format.noEmpty(kval)) {
					maps.put(kval, map);
				}
			}
			return maps;
		}
		// Returns null when the path is missing or does not point to an array.
		return null;
	}
	
	/**
	 * Each element is flattened by toMap, so the list keeps the array's order and size.
	 */
	public static List<Map<String,String>> toListMap(JsonNode jn) {
		if(jn!=null&&jn.isArray()){
			List<Map<String,String>> list=new ArrayList<Map<String,String>>();
			int l=jn.size();
			for(int i=0;i<l;i++){
				Map<String,String> map=toMap(jn.get(i));
				list.add(map);
			}
			return list;
		}
		return null;
	}
	
	/**
	 * jn must be non-null. A non-object node yields no fields and so an empty map.
	 */
	public static Map<String,String> toMap(JsonNode jn){
		Map<String,String> map=new HashMap<String,String>();
		Iterator<Map.Entry<String, JsonNode>> fields = jn.fields();
        while (fields != null&&fields.hasNext()) {
            Map.Entry<String, JsonNode> field = fields.next();
            // Values go through toStr, so a nested object is stored as its JSON text.
            map.put(field.getKey(), toStr(field.getValue()));
         }
		return map;
	}
	
	public Map<String, String> toMap() {
		return toMap(jn);
	}
	
	private static String toStr(JsonNode jn) {
		if(jn==null) {
			return null;
		}
		// For scalars asText gives the plain value, e.g. the number 5 becomes "5".
		String val=jn.asText();
		// 对象与数组的asText为空串，取其json文本
		if(jn.isContainerNode()) {
			// For example {"a":[1,2]} under key a gives "[1,2]".
			val=jn.toString();
		}
		return val;
	}
	
	/**
	 * A single non-array value comes back as a one-element array, so callers can treat both cases
	 * alike.
	 */
	public String [] toArray(String key) {
		JsonNode jn=toValue(key);
		if(jn==null) {
			return null;
		}
		if(!jn.isArray()) {
			return new String [] {toStr(jn)};
		}else {
			int len=jn.size();
			String [] arr=new String [len];
			for(int i=0;i<len;i++) {
				arr[i]=toStr(jn.get(i));
			}
			return arr;
		}
	}
	
	public String toText(String key) {
		JsonNode jn=toValue(key);
		return toStr(jn);
	}
	
	/**
	 * The numeric readers convert the text form of the node through Format.
	 */
	public int toInt(String key) {
		return Format.strToInt(toText(key));
	}
	
	public long toLong(String key) {
		return Format.strToLong(toText(key));
	}
	
	public double toDouble(String key) {
		return Format.strToDouble(toText(key));
	}
	
	public boolean toBoolean(String key) {
		return Format.strToBoolean(toText(key));
	}
}
