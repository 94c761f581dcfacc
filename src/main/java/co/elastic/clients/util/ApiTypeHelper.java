/*
 * Checks and wrappers the model classes use on their fields: required values, read-only
 * collections, and "undefined" empty collections that stand for a list or map never set, as
 * opposed to one set empty.
 */
package co.elastic.clients.util;

import java.util.AbstractList;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ApiTypeHelper {
	private ApiTypeHelper() {
	}

	private static final class UndefinedList<T> extends AbstractList<T> {
		@Override
		public T get(int index) {
			throw new IndexOutOfBoundsException(index);
		}

		@Override
		public int size() {
			return 0;
		}
	}

	private static final class UndefinedMap<K, V> extends AbstractMap<K, V> {
		@Override
		public Set<Entry<K, V>> entrySet() {
			return Collections.emptySet();
		}
	}

	private static final List<Object> UNDEFINED_LIST = new UndefinedList<>();
	private static final Map<Object, Object> UNDEFINED_MAP = new UndefinedMap<>();

	/**
	 * Returns the value, or throws a NullPointerException naming the owner's class and the
	 * property.
	 */
	public static <T> T requireNonNull(T value, Object owner, String name) {
		if (value == null) {
			throw new NullPointerException(
					"Missing required property '" + owner.getClass().getSimpleName() + "." + name + "'");
		}
		return value;
	}

	/**
	 * The form used for primitive fields: the same check, the last argument only fixes the type.
	 */
	public static <T> T requireNonNull(T value, Object owner, String name, T defaultValue) {
		return requireNonNull(value, owner, name);
	}

	/**
	 * A read-only copy; for null, or for the undefined list a rebuilt builder carries, the
	 * undefined list.
	 */
	@SuppressWarnings("unchecked")
	public static <T> List<T> unmodifiable(List<T> list) {
		if (!isDefined(list)) {
			return (List<T>) UNDEFINED_LIST;
		}
		return Collections.unmodifiableList(new ArrayList<>(list));
	}

	@SuppressWarnings("unchecked")
	public static <K, V> Map<K, V> unmodifiable(Map<K, V> map) {
		if (!isDefined(map)) {
			return (Map<K, V>) UNDEFINED_MAP;
		}
		return Collections.unmodifiableMap(new LinkedHashMap<>(map));
	}

	public static <T> List<T> unmodifiableRequired(List<T> list, Object owner, String name) {
		return unmodifiable(requireNonNull(list, owner, name));
	}

	public static <K, V> Map<K, V> unmodifiableRequired(Map<K, V> map, Object owner, String name) {
		return unmodifiable(requireNonNull(map, owner, name));
	}

	/**
	 * False for null and for the undefined list; true for any list that was set, even empty.
	 */
	public static boolean isDefined(List<?> list) {
		return list != null && list != UNDEFINED_LIST;
	}

	/**
	 * False for null and for the undefined map; true for any map that was set, even empty.
	 */
	public static boolean isDefined(Map<?, ?> map) {
		return map != null && map != UNDEFINED_MAP;
	}
}
