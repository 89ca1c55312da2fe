/*
 * Drives the keyword search screen under Robolectric as a user would, by typing, clicking, tapping
 * list rows, pulling the list and following started screens. Every test opens a fresh screen
 * through open. Results come from VZyServer's catalogue, built from AppData: 6 grade and volume
 * pairs times 3 subjects times 2 versions make 36 books, from which the counts below follow.
 */
package com.v.zy.mobile.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.v.zy.mobile.AppData;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;

import java.util.HashMap;

import me.vzy.app.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.vwork.mobile.ui.VActivity;

@RunWith(RobolectricTestRunner.class)
public class VZyKeyWordSearchActivityTest {
	/** Starts the app; given extras, the launcher hands them and the books on. */
	static VZyKeyWordSearchActivity open(HashMap<String, Object> extras, VZyBookList books) {
		// setup runs the launcher, which starts the search screen with empty extras and book id 0
		// and finishes.
		VActivity launcher = Robolectric.buildActivity(VZyLauncherActivity.class).setup().get();
		// Without extras the launcher's own intent is reused; with them a new intent carries the
		// extras, the books and book id 7.
		Intent intent = extras == null ? shadowOf(launcher).getNextStartedActivity()
				: launcher.createIntent(VZyKeyWordSearchActivity.class,
						launcher.createParams(VZyKeyWordSearchActivity.KEY_EXTRAS, extras)
								.set(VZyKeyWordSearchActivity.KEY_BOOK_LIST, books).set(VZyKeyWordSearchActivity.KEY_BOOK_ID, 7));
		return Robolectric.buildActivity(VZyKeyWordSearchActivity.class, intent).setup().get();
	}

	private static String text(Activity screen, int id) {
		return ((TextView) screen.findViewById(id)).getText().toString();
	}

	private static boolean shown(Activity screen, int id) {
		return screen.findViewById(id).getVisibility() == View.VISIBLE;
	}

	private static void search(Activity screen, String word) {
		((TextView) screen.findViewById(R.id.edit_key_word)).setText(word);
		screen.findViewById(R.id.btn_search).performClick();
	}

	private static void tap(ListView list, int position) {
		// Passes a row view made by the adapter, so a click listener that reads the view's tag, as
		// VActivity's adapter does, finds that row's item.
		list.performItemClick(list.getAdapter().getView(position, null, list), position, position);
	}

	private static void assertAllNamed(VZyKeyWordSearchActivity screen, String part) {
		assertTrue(screen.adapter.getCount() > 0);
		for (int i = 0; i < screen.adapter.getCount(); i++) {
			assertTrue(screen.adapter.getItem(i).getName().contains(part));
		}
	}

	/**
	 * Row 1 is the second entry: 数学 among the subjects, 北师大版 among the versions; the label and
	 * every result must then show it.
	 */
	private static void assertChosen(int button, int label, String name) {
		VZyKeyWordSearchActivity screen = open(null, null);
		screen.findViewById(button).performClick();
		tap((ListView) ((ViewGroup) ShadowDialog.getLatestDialog().findViewById(android.R.id.content)).getChildAt(0), 1);
		assertEquals(name, text(screen, label));
		assertAllNamed(screen, name);
	}

	private static <T extends Activity> T follow(Activity screen, Class<T> next) {
		// Takes the next intent the screen started, checks its target class and builds that screen
		// from it.
		Intent intent = shadowOf(screen).getNextStartedActivity();
		assertEquals(next.getName(), intent.getComponent().getClassName());
		return Robolectric.buildActivity(next, intent).setup().get();
	}

	@Test
	public void launcherOpensTheSearchScreen() {
		VZyKeyWordSearchActivity screen = open(null, null);
		assertTrue(shown(screen, R.id.search_key_word_tv_rl));
		assertEquals("人教版", text(screen, R.id.txt_type));
	}

	@Test
	public void showsHandedValues() {
		HashMap<String, Object> extras = new HashMap<>();
		extras.put("TITLE", "找书");
		extras.put("KEYWORD", "数学");
		extras.put("RODe", "s1");
		VZyBookList books = new VZyBookList();
		books.getValues().add(new VZyBook());
		VZyKeyWordSearchActivity screen = open(extras, books);
		assertEquals("找书", text(screen, R.id.title_name));
		assertEquals("数学", text(screen, R.id.edit_key_word));
		assertEquals(1, screen.adapter.getCount());
		assertTrue(shown(screen, R.id.search_key_word_et_rl));
		assertFalse(shown(screen, R.id.search_key_word_tv_rl));
		assertTrue(shown(open(new HashMap<>(), new VZyBookList()), R.id.layout_no_book));
	}

	@Test
	public void searchesByKeyword() {
		VZyKeyWordSearchActivity screen = open(null, null);
		search(screen, "");
		assertEquals("请输入关键词", ShadowToast.getTextOfLatestToast());
		search(screen, "a-b");
		assertEquals("只能输入汉字字母或数字!", ShadowToast.getTextOfLatestToast());
		search(screen, "数学");
		// 数学 matches one of the three subjects, a third of the 36: 6 pairs times 2 versions.
		assertEquals(12, screen.adapter.getCount());
		assertAllNamed(screen, "数学");
		search(screen, "物理");
		assertTrue(shown(screen, R.id.layout_no_book));
	}

	@Test
	public void pagesWithPulls() {
		VZyKeyWordSearchActivity screen = open(null, null);
		search(screen, "版");
		screen.onPullUpToRefresh(screen.pullList);
		// 版 is in both version names, so all 36 match; the first page held 20 and the pull up
		// appends the other 16.
		assertEquals(36, screen.adapter.getCount());
		screen.onPullDownToRefresh(screen.pullList);
		// Pulling down loads the first page again, replacing the list with 20 books.
		assertEquals(20, screen.adapter.getCount());
	}

	@Test
	public void filtersByGradeAndVolume() {
		VZyKeyWordSearchActivity screen = open(null, null);
		screen.findViewById(R.id.btn_grade).performClick();
		assertTrue(shown(screen, R.id.layout_two_list));
		ListView grades = screen.findViewById(R.id.list_pre);
		ListView volumes = screen.findViewById(R.id.list_next);
		tap(volumes, 1);
		screen.findViewById(R.id.btn_grade).performClick();
		tap(grades, 2);
		assertTrue(grades.getAdapter().getView(2, null, grades).findViewById(R.id.txt_sign).getVisibility() == View.VISIBLE);
		// Grade row 2 is 高一, type 3, and only 必修一 among the volumes has type 3.
		assertEquals(1, volumes.getCount());
		// Acts as the subject dialog would for row 0, choosing 语文.
		screen.onSelectItem(0, 2);
		tap(volumes, 0);
		assertFalse(shown(screen, R.id.layout_two_list));
		assertEquals("高一", text(screen, R.id.txt_grade));
		assertEquals("必修一", text(screen, R.id.txt_volumes));
		// All four filters are now fixed, with the version still the default 人教版, so every row
		// must carry this one name.
		assertAllNamed(screen, "高一语文必修一人教版");
	}

	@Test
	public void filtersBySubject() {
		assertChosen(R.id.btn_subject, R.id.txt_subject, "数学");
	}

	@Test
	public void filtersByVersion() {
		assertChosen(R.id.btn_type, R.id.txt_type, "北师大版");
	}

	@Test
	public void opensTheTappedBook() {
		VZyKeyWordSearchActivity screen = open(null, null);
		search(screen, "数学");
		// Position 1 is compared with adapter item 0, so the list puts one row ahead of the books.
		screen.pullList.getRefreshableView().performItemClick(null, 1, 1);
		assertEquals(screen.adapter.getItem(0).getName(), follow(screen, VZyBookInfoActivity.class).getTitle());
	}

	@Test
	public void addsABookOnceSignedIn() {
		AppData.setUser(null);
		VZyKeyWordSearchActivity screen = open(null, null);
		screen.findViewById(R.id.btn_add_book_2).performClick();
		// Building the sign-in screen sets a user in AppData, so the tap on lay_add_book then
		// opens the add screen.
		follow(screen, VZyOtherLoginActivity.class);
		screen.findViewById(R.id.lay_add_book).performClick();
		// The launcher handed book id 0, and the add screen shows that id as its title.
		assertEquals("0", follow(screen, VZyAddBookScreenNewActivity.class).getTitle());
		HashMap<String, Object> extras = new HashMap<>();
		extras.put("RODe", "s1");
		screen = open(extras, null);
		screen.findViewById(R.id.btn_add_book_2).performClick();
		follow(screen, VZyScanSeriesActivity.class);
	}

	@Test
	public void closesOnNotice() {
		VZyKeyWordSearchActivity screen = open(null, null);
		VActivity.sendNotification("9024", null);
		assertTrue(screen.isFinishing());
	}
}
