/*
 * A VZyList of books, the form a search page comes back in.
 */
package com.v.zy.model;

public class VZyBookList extends VZyList<VZyBook> {
}
