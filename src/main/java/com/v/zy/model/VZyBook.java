/*
 * A book, or a book query: a name to match, four id filters starting at -1, and a zero-based page
 * with its size.
 */
package com.v.zy.model;

/** A book, and the search sent for books: its name, its filters (-1: any) and the page asked for. */
public class VZyBook extends VZyModel {
	/**
	 * -1 lets any id through in VZyServer's matches; any other value must equal the book's id.
	 */
	private long gradeId = -1;
	private long subjectId = -1;
	private long bookVersionId = -1;
	private long volumesId = -1;
	/**
	 * Pages count from 0: VZyServer skips page times numPerPage matches, so page 1 at 20 per page
	 * begins with the 21st.
	 */
	private int page;
	private int numPerPage;

	public VZyBook() {
		super(0, "", 0);
	}

	public long getGradeId() {
		return gradeId;
	}

	public void setGradeId(long gradeId) {
		this.gradeId = gradeId;
	}

	public long getSubjectId() {
		return subjectId;
	}

	public void setSubjectId(long subjectId) {
		this.subjectId = subjectId;
	}

	public long getBookVersionId() {
		return bookVersionId;
	}

	public void setBookVersionId(long bookVersionId) {
		this.bookVersionId = bookVersionId;
	}

	public long getVolumesId() {
		return volumesId;
	}

	public void setVolumesId(long volumesId) {
		this.volumesId = volumesId;
	}

	public int getPage() {
		return page;
	}

	public void setPage(int page) {
		this.page = page;
	}

	public int getNumPerPage() {
		return numPerPage;
	}

	public void setNumPerPage(int numPerPage) {
		this.numPerPage = numPerPage;
	}
}
