/*
 * Shows books as one-line rows of their toString, which VZyModel gives as the name; setBooks
 * replaces every row.
 */
package com.v.zy.mobile.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import com.v.zy.model.VZyBook;

import java.util.List;

/** One row a book, showing its name. */
public class BookListAdapter extends ArrayAdapter<VZyBook> {
	public BookListAdapter(Context context, boolean editMode) {
		super(context, android.R.layout.simple_list_item_1);
	}

	public void setBooks(List<VZyBook> books) {
		clear();
		addAll(books);
	}
}
