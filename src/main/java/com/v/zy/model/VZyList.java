/*
 * Wraps an ArrayList seeded from the varargs; getValues hands out that live list, so adding to it,
 * as BooksCallback does for a next page, grows the VZyList.
 */
package com.v.zy.model;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

public class VZyList<T> implements Iterable<T> {
	private final List<T> values = new ArrayList<>();

	@SafeVarargs
	public VZyList(T... values) {
		this.values.addAll(Arrays.asList(values));
	}

	public List<T> getValues() {
		return values;
	}

	public int getCount() {
		return values.size();
	}

	public T get(int index) {
		return values.get(index);
	}

	@Override
	public Iterator<T> iterator() {
		return values.iterator();
	}
}
