// Stand-in for the game engine runner's JNI bridge: not the runner, only the members ClassSSC calls.
// It keeps each ds_map in memory and records each async event for the example and the tests to read.
package com.yoyogames.runner;

import java.util.AbstractMap.SimpleEntry;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class RunnerJNILib
{
	private static final List<Map<String, Object>> maps = new ArrayList<>();
	/** Each async event in the order raised: its event id and its map's keys and values. */
	public static final List<Map.Entry<Integer, Map<String, Object>>> events = new ArrayList<>();

	/**
	 * This stub ignores keys, strings and doubles and always returns a new empty map; the runner's
	 * version fills the new map from those arrays.
	 */
	public static int jCreateDsMap(String[] keys, String[] strings, double[] doubles)
	{
		maps.add(new LinkedHashMap<>());
		return maps.size() - 1;
	}
	public static void DsMapAddString(int map, String key, String value)
	{
		maps.get(map).put(key, value);
	}
	public static void DsMapAddDouble(int map, String key, double value)
	{
		maps.get(map).put(key, value);
	}
	public static void CreateAsynEventWithDSMap(int map, int eventId)
	{
		events.add(new SimpleEntry<>(eventId, maps.get(map)));
	}
}
