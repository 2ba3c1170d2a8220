/*
 * Keeps in-memory, per-company maps from a part's (number, type) to a description: one map of
 * engineering descriptions and, for each language, one map of translated descriptions. Company
 * keys are trimmed and lower-cased, and language codes are trimmed and upper-cased. Each inner map
 * is created on first use through putIfAbsent, so racing threads share one map. Inner maps are
 * ConcurrentSkipListMaps ordered by PartKey, which is what gives readers part number order. The
 * filtered read walks only the engineering map, so a part that has only a language description
 * never appears in its results.
 */
package bb.common2;

import bb.common.BB2DoubleString;
import bb.common.BB2Part;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListMap;

/**
 * The server's cache of part descriptions for each company: the engineering description of every
 * part and its descriptions per language, as (part number, description) pairs. PartDao fills it
 * at start and keeps it current when parts are added or changed.
 */
public final class BB2PartCache {

	/**
	 * Company key to parts' engineering descriptions; this map alone decides which parts the reads
	 * return.
	 */
	private static final Map<String, Map<PartKey, BB2DoubleString>> engineeringDescs =
		new ConcurrentHashMap<String, Map<PartKey, BB2DoubleString>>();
	/**
	 * Company key to language code to parts' descriptions in that language.
	 */
	private static final Map<String, Map<String, Map<PartKey, BB2DoubleString>>> descs =
		new ConcurrentHashMap<String, Map<String, Map<PartKey, BB2DoubleString>>>();

	private BB2PartCache() {
	}

	public static void addPartEngineeringDesc(String system, BB2Part part, BB2DoubleString desc) {
		engineeringDescs(system).put(new PartKey(part), desc);
	}

	public static void addPartDesc(String system, String languageCode, BB2Part part, BB2DoubleString desc) {
		languageDescs(system, languageCode).put(new PartKey(part), desc);
	}

	/**
	 * The engineering descriptions of all parts, in part number order.
	 */
	public static Collection<BB2DoubleString> getPartDesc(String system) {
		// Copies the values, so the caller gets a snapshot that later puts do not change.
		return new ArrayList<BB2DoubleString>(engineeringDescs(system).values());
	}

	/**
	 * The parts of the given type (all types when it is empty or ALL), in part number order, each
	 * with its description in the given language, or its engineering description when it has none
	 * in that language.
	 */
	public static Collection<BB2DoubleString> getPartDesc(String system, String language, String partType) {
		// A null, blank or ALL type, in any case and with any surrounding spaces, turns type
		// filtering off.
		boolean allTypes = partType == null || partType.trim().length() == 0
				|| partType.trim().equalsIgnoreCase("ALL");
		// A null language skips the translation lookup; any other code, even an unknown one, gets
		// an empty map created for it by languageDescs.
		Map<PartKey, BB2DoubleString> inLanguage = language == null ? null
				: languageDescs(system, language);
		List<BB2DoubleString> result = new ArrayList<BB2DoubleString>();
		for (Map.Entry<PartKey, BB2DoubleString> e : engineeringDescs(system).entrySet()) {
			// The requested type is trimmed and compared ignoring case, but the stored type is
			// compared as it was given.
			if (!allTypes && !partType.trim().equalsIgnoreCase(e.getKey().partType))
				continue;
			BB2DoubleString desc = inLanguage == null ? null : inLanguage.get(e.getKey());
			// With language "DE" and no DE entry for part P, P's engineering description is added
			// in its place.
			result.add(desc != null ? desc : e.getValue());
		}
		return result;
	}

	private static Map<PartKey, BB2DoubleString> engineeringDescs(String system) {
		String key = systemKey(system);
		Map<PartKey, BB2DoubleString> map = engineeringDescs.get(key);
		if (map == null) {
			// putIfAbsent followed by a second get means that, if two threads race here, both use
			// whichever map was stored first.
			engineeringDescs.putIfAbsent(key, new ConcurrentSkipListMap<PartKey, BB2DoubleString>());
			map = engineeringDescs.get(key);
		}
		return map;
	}

	private static Map<PartKey, BB2DoubleString> languageDescs(String system, String languageCode) {
		String key = systemKey(system);
		Map<String, Map<PartKey, BB2DoubleString>> byLanguage = descs.get(key);
		if (byLanguage == null) {
			descs.putIfAbsent(key, new ConcurrentHashMap<String, Map<PartKey, BB2DoubleString>>());
			byLanguage = descs.get(key);
		}
		// Codes are normalised, so " de " and "DE" share one map; a null code maps to the empty
		// code.
		String language = languageCode == null ? "" : languageCode.trim().toUpperCase();
		Map<PartKey, BB2DoubleString> map = byLanguage.get(language);
		if (map == null) {
			byLanguage.putIfAbsent(language, new ConcurrentSkipListMap<PartKey, BB2DoubleString>());
			map = byLanguage.get(language);
		}
		return map;
	}

	private static String systemKey(String system) {
		// Company names ignore case and surrounding spaces: " ABC " and "abc" reach the same
		// cache.
		return system == null ? "" : system.trim().toLowerCase();
	}

	/**
	 * A part's number and type, ordered by number and then type.
	 */
	private static final class PartKey implements Comparable<PartKey> {

		private final String partNumber;
		private final String partType;

		PartKey(BB2Part part) {
			// A null number or type becomes empty, so compareTo and hashCode never meet null.
			this.partNumber = part.getPartNumber() == null ? "" : part.getPartNumber();
			this.partType = part.getPartType() == null ? "" : part.getPartType();
		}

		public int compareTo(PartKey other) {
			int c = partNumber.compareTo(other.partNumber);
			return c != 0 ? c : partType.compareTo(other.partType);
		}

		/**
		 * Equality follows compareTo, so it agrees with the skip-list ordering and with hashCode.
		 */
		public boolean equals(Object other) {
			return other instanceof PartKey && compareTo((PartKey) other) == 0;
		}

		public int hashCode() {
			return partNumber.hashCode() * 31 + partType.hashCode();
		}
	}
}
