package com.cytelix.subscription.plistparser;

import java.util.HashMap;
import java.util.Map;

/**
 * A plist &lt;dict&gt;: each &lt;key&gt; with the element that follows it. A missing key reads as null.
 */
public class Dict extends PListObject {

	private static final long				serialVersionUID	= 4324813163154590236L;
	private final Map<String, PListObject>	configMap			= new HashMap<String, PListObject>();

	public Dict() {
		setType(PListObjectType.DICT);
	}

	public Map<String, PListObject> getConfigMap() {
		return configMap;
	}

	public void putConfig(String key, PListObject value) {
		configMap.put(key, value);
	}

	public MyString getConfiguration(String key) {
		return (MyString) configMap.get(key);
	}

	public Integer getConfigurationInteger(String key) {
		return (Integer) configMap.get(key);
	}

	public Array getConfigurationArray(String key) {
		return (Array) configMap.get(key);
	}
}
