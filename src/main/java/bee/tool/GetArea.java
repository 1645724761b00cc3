/*
 * Downloads boundary JSON for the regions listed in a remote index. main reads the index array and
 * hands each entry with a non-null parent to load. load tries the region's full file first and,
 * only if that fails, its plain file. Both fetchers create a folder under ROOT named from the
 * code's first two characters plus 0000. They then substitute the code into a URL template and
 * write the returned JSON as text.
 */
package bee.tool;

import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.node.ArrayNode;

import java.io.File;
import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashSet;
import java.util.Set;

public class GetArea {

	private final static String ROOT = "e:\\area";
	private final static String ALL_URL = "http://geo.datav.aliyun.com/areas_v3/bound/all.json";
	private final static String FULL_URL = "https://geo.datav.aliyun.com/areas_v3/bound/{code}_full.json";
	private final static String AREA_URL = "https://geo.datav.aliyun.com/areas_v3/bound/{code}.json";
	
	private final static Set<String> PARENT = new HashSet<>();
	
	public static void main(String[] args) throws Exception{
		URL url = new URL(ALL_URL);
		ArrayNode json = (ArrayNode) Tool.Json.readTree(url);
		
		json.forEach(item -> {
			if(item.get("parent").isNull()) return;
			
			load(item);
		});
		
		
	}

	
	
	private static void load(JsonNode json) {
		String code = json.get("adcode").asText();
		boolean loaded = loadFull(code);
		
		if(!loaded) loadArea(code);
		
		
	}
	
	private static boolean loadFull(String code) {
		try {
			// For code 110105 this yields the folder 110000/full under ROOT, holding 110105.json.
			String ppath = ROOT + File.separator + code.substring(0, 2) + "0000" + "/" + "full";
			
			File pfile = new File(ppath);
			if(!pfile.exists()) pfile.mkdirs();
			
			URL url = new URL(FULL_URL.replace("{code}", code));
			JsonNode json = Tool.Json.readTree(url);
			
			Tool.FileOperate.write(ppath + File.separator + code + ".json", json.toString());
			
			return true;
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return false;
	}

	private static boolean loadArea(String code) {
		try {
			// Plain files go one level up, beside the full folder.
			String ppath = ROOT + File.separator + code.substring(0, 2) + "0000" ;
			
			File pfile = new File(ppath);
			if(!pfile.exists()) pfile.mkdirs();
			
			URL url = new URL(AREA_URL.replace("{code}", code));
			JsonNode json = Tool.Json.readTree(url);
			
			Tool.FileOperate.write(ppath + File.separator + code + ".json", json.toString());
			
			return true;
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		
		return false;
	}
}
