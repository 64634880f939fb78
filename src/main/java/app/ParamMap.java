package app;

import androidx.collection.ArrayMap;

/**
 * A small-footprint map (androidx ArrayMap) used for parameters, headers, menu wrappers and the
 * framework's name tables.
 */
public class ParamMap<K, V> extends ArrayMap<K, V> {
}
