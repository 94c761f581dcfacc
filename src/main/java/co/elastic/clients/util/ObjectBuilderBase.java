/*
 * Shared state and helpers of the builders: a single-use guard, and the list and map helpers
 * behind the appending setters. A builder seeded by rebuild() holds the built object's read-only
 * collections, so the helpers always add to a fresh mutable copy.
 */
package co.elastic.clients.util;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public abstract class ObjectBuilderBase {
	private boolean _used = false;

	/**
	 * Marks this builder as used; a second call throws.
	 */
	protected void _checkSingleUse() {
		if (this._used) {
			throw new IllegalStateException("Object builders can only be used once");
		}
		this._used = true;
	}

	private static <T> List<T> _mutableList(List<T> list) {
		return list == null ? new ArrayList<>() : new ArrayList<>(list);
	}

	private static <K, V> Map<K, V> _mutableMap(Map<K, V> map) {
		return map == null ? new LinkedHashMap<>() : new LinkedHashMap<>(map);
	}

	@SafeVarargs
	protected static <T> List<T> _listAdd(List<T> list, T value, T... values) {
		list = _mutableList(list);
		list.add(value);
		Collections.addAll(list, values);
		return list;
	}

	protected static <T> List<T> _listAddAll(List<T> list, List<T> values) {
		list = _mutableList(list);
		list.addAll(values);
		return list;
	}

	protected static <K, V> Map<K, V> _mapPut(Map<K, V> map, K key, V value) {
		map = _mutableMap(map);
		map.put(key, value);
		return map;
	}

	protected static <K, V> Map<K, V> _mapPutAll(Map<K, V> map, Map<K, V> entries) {
		map = _mutableMap(map);
		map.putAll(entries);
		return map;
	}
}
