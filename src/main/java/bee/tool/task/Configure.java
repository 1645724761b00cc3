/*
 * Parses a sectioned task properties file into a map from task ID to that task's settings. Each
 * load builds a fresh Configure and replaces the static instance only on success, so a failed
 * reload keeps the previous settings. startup loads once, throwing on failure, then replaces any
 * earlier timer with one that reloads every hour.
 */
package bee.tool.task;

import bee.tool.Tool;
import bee.tool.property.Property;
import bee.tool.string.Format;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;
import java.util.Timer;
import java.util.TimerTask;

public class Configure {
	// 定时器配置
	private Map<String, Map<String, String>> taskList;
	private static Configure instance = null;
	private static String taskFilePath = "task.properties";
	private static Timer taskTimer = null;
	
	/**加载定时器
	 * */
	public static void startup(String mTaskFilePath) {
		if(!Format.isEmpty(mTaskFilePath)) {
			// An empty path keeps the current one. Since the field is static, a path set earlier
			// persists across calls.
			taskFilePath = mTaskFilePath;
		}
        Tool.Log.info("Task Startup ......");
        Tool.Log.info("Configure filepath: " + taskFilePath);
        
		// Startup fails hard, while the hourly reloads below only log errors and return false.
		if(!loadConfigure()) {
			throw new IllegalArgumentException("Loading configure Exception!");
		}
		
		Tool.Log.info("Task Configure loaded!");
		// 重新加载配置文件，先停掉上一次启动的定时器
		close();
		taskTimer = new Timer();
		//每小时加载一次
        TimerTask task = new TimerTask() {
			@Override
			public void run() {
				loadConfigure();
			}
		};
		// 1000 * 60 * 60 = 3,600,000 ms, so the first reload runs one hour after startup and then
		// hourly.
		taskTimer.schedule(task, 1000 * 60 * 60, 1000 * 60 * 60);
	}
	
	/**关闭
	 * */
	public static void close() {
		if(taskTimer != null) {
			taskTimer.cancel();
			taskTimer = null;
		}
	}
	
	/**重新加载配置文件，系统会自动加载；加载失败返回false
	 * */
	public static boolean reload() {
		Tool.Log.info("Start Reload Task configure......");
		if(!loadConfigure()) {
			return false;
		}
		Tool.Log.info("Configure Reloaded!");
		return true;
	}
	/**加载配置文件
	 * */
	public static boolean loadConfigure() {
		Tool.Log.debug("Loading Task configure......");
		// Built apart from instance, so readers never see a half-filled map.
		Configure lConfigure = new Configure();
		Tool.Log.info("================ Task config =================================");
		try {
			Map<String, Map<String, String>> lTaskListConfig = new HashMap<>();
			Map<String, Properties> props = Property.parse(taskFilePath);
			Iterator<String> it = props.keySet().iterator();
			while(it.hasNext()) {
				String taskID = it.next();
				Properties prop = props.get(taskID);
				Map<String, String> lTaskConfig = new HashMap<>();
				// ID is added first, so a property named ID inside the section overwrites it.
				lTaskConfig.put("ID", taskID);
				Iterator propKeys = prop.keySet().iterator();
				while(propKeys.hasNext()) {
					String name = propKeys.next().toString();
					String value = prop.getProperty(name);
					lTaskConfig.put(name, value);
				}
				lTaskListConfig.put(taskID, lTaskConfig);
			}
			lConfigure.setTaskListConfig(lTaskListConfig);
			Tool.Log.info("======================= end ========================================");
			instance = lConfigure;
			return true;
		} catch(Exception ex) {
			Tool.Log.error("Loadding " + taskFilePath + " error:" + ex);
			return false;
		}
	}
	/**获取配置列表
	 * */
	public static Map getTaskListConfig() {
		// Loads lazily on first use. It still returns null if that load fails.
		if(instance == null) {
			loadConfigure();
		}
		if(instance != null) {
			return instance.taskList;
		}
		return null;
	}
	/**获取配置
	 * */
	public static Map<String, String> getTaskConfig(String id) {
		// Unlike getTaskListConfig, this never triggers a load. It returns null before the first
		// load or for an unknown id.
		if(instance != null && instance.taskList != null) {
			return instance.taskList.get(id);
		}
		return null;
	}
	
	public void setTaskListConfig(Map<String, Map<String, String>> taskListConfig) {
		this.taskList = taskListConfig;
	}
	
}
