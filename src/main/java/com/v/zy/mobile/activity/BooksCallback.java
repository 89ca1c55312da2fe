package com.v.zy.mobile.activity;

import android.content.Context;

import com.v.zy.model.VZyBookList;

/** Shows found books: a first page replaces the screen's list, a next page is added to it. */
public class BooksCallback {
	private final VZyKeyWordSearchActivity screen;

	BooksCallback(Context context, VZyKeyWordSearchActivity screen) {
		this.screen = screen;
	}

	public void onBooks(VZyBookList books) {
		if (screen.loadMore) {
			screen.bookList.getValues().addAll(books.getValues());
		} else {
			screen.bookList = books;
		}
		screen.adapter.setBooks(screen.bookList.getValues());
		screen.pullList.onRefreshComplete();
		screen.refreshEmptyState();
	}
}
