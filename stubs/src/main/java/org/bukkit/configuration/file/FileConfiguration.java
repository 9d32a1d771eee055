/*
 * Part of the stand-in for the Minecraft 1.8 server: settings read from a file, looked up by dotted
 * paths ("Step.Check" is key Check under Step).
 */
package org.bukkit.configuration.file;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.configuration.Configuration;

public abstract class FileConfiguration implements Configuration {

	protected Map<?, ?> values = new HashMap<Object, Object>();
	private final Map<Object, Object> defaults = new HashMap<Object, Object>();
	private final FileConfigurationOptions options = new FileConfigurationOptions();

	public FileConfigurationOptions options() {
		return options;
	}

	public void addDefaults(Configuration defaults) {
		this.defaults.putAll(((FileConfiguration) defaults).values);
	}

	/** The value at path, else its default, else false. */
	public boolean getBoolean(String path) {
		Object value = get(values, path);
		return Boolean.TRUE.equals(value != null ? value : get(defaults, path));
	}

	/** The value at path; def only where the key is absent or is not a boolean. */
	public boolean getBoolean(String path, boolean def) {
		Object value = get(values, path);
		return value instanceof Boolean ? (Boolean) value : def;
	}

	private static Object get(Object section, String path) {
		for (String key : path.split("\\.")) {
			if (!(section instanceof Map)) {
				return null;
			}
			section = ((Map<?, ?>) section).get(key);
		}
		return section;
	}
}
