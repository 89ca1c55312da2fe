// Stand-in for the book server, which can't be had: it searches a catalogue made from AppData's base data.
package com.v.zy.mobile.server;

import com.v.zy.mobile.AppData;
import com.v.zy.mobile.activity.BooksCallback;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyBookVersion;
import com.v.zy.model.VZyGrade;
import com.v.zy.model.VZySubject;
import com.v.zy.model.VZyVolumes;

import java.util.ArrayList;
import java.util.List;

public class VZyServer {
	private final List<VZyBook> catalogue = new ArrayList<>();

	/** A book for each grade, subject, book version and volume of the grade's type, named after them. */
	public VZyServer() {
		for (VZyGrade grade : AppData.getGrades()) {
			for (VZyVolumes volume : AppData.getVolumes()) {
				if (grade.getType() > 2 ? volume.getType() == grade.getType() : volume.hasType() && volume.getType() < 3) {
					for (VZySubject subject : AppData.getSubjects()) {
						for (VZyBookVersion version : AppData.getBookVersions()) {
							VZyBook book = new VZyBook();
							book.setName(grade.getName() + subject.getName() + volume.getName() + version.getName());
							book.setGradeId(grade.getId());
							book.setSubjectId(subject.getId());
							book.setBookVersionId(version.getId());
							book.setVolumesId(volume.getId());
							catalogue.add(book);
						}
					}
				}
			}
		}
	}

	/** Answers a page of the books whose name holds the search's and whose ids match its filters. */
	public void searchBooks(String token, VZyBook search, long userId, BooksCallback callback) {
		List<VZyBook> found = new ArrayList<>();
		for (VZyBook book : catalogue) {
			if (book.getName().contains(search.getName()) && matches(search.getGradeId(), book.getGradeId())
					&& matches(search.getSubjectId(), book.getSubjectId())
					&& matches(search.getBookVersionId(), book.getBookVersionId())
					&& matches(search.getVolumesId(), book.getVolumesId())) {
				found.add(book);
			}
		}
		int from = Math.min(search.getPage() * search.getNumPerPage(), found.size());
		VZyBookList page = new VZyBookList();
		page.getValues().addAll(found.subList(from, Math.min(from + search.getNumPerPage(), found.size())));
		callback.onBooks(page);
	}

	private static boolean matches(long filter, long id) {
		return filter == -1 || filter == id;
	}
}
