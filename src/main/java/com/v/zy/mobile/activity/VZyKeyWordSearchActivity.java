/*
 * Shows a keyword book search screen whose query is a single VZyBook carrying name, grade,
 * subject, version and volume filter ids plus paging, and that book is sent to the server on every
 * refresh. Launch extras seed the keyword, title and optional preloaded results. onInitData
 * derives the volume list before onInitView builds the result list and fills the filter labels.
 * Filter changes from the selection dialogs or the two-column grade/volume picker update index
 * fields, copy their ids into the query through applyFilterIds and restart at page zero. Pull-down
 * reloads from page zero, pull-up asks for the next page, and the notification "9024" closes the
 * screen.
 */
package com.v.zy.mobile.activity;

import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.v.zy.mobile.AppData;
import com.v.zy.mobile.adapter.BookListAdapter;
import com.v.zy.mobile.dialog.VZySelectItemDialog;
import com.v.zy.mobile.listener.NotificationListener;
import com.v.zy.model.VZyBook;
import com.v.zy.model.VZyBookList;
import com.v.zy.model.VZyVolumes;
import com.v.zy.model.VZyVolumesList;
import com.v.zy.other.VZyTitleSearchActivity;

import java.util.HashMap;

import me.vzy.app.R;

import org.vwork.mobile.ui.VAdapterItem;
import org.vwork.mobile.ui.listener.VAdapterListener;
import org.vwork.mobile.ui.listener.VItemClickListener;
import org.vwork.mobile.ui.listener.VNotificationListener;
import org.vwork.mobile.ui.utils.VLayoutTag;
import org.vwork.mobile.ui.utils.VNotificationTag;
import org.vwork.mobile.ui.utils.VViewTag;
import org.vwork.utils.base.VParamKey;

/**
 * The tag value matches the key checked in onNotification, which finishes the activity.
 */
@VNotificationTag("9024")
@VLayoutTag(initParent = true, value = R.layout.search_keyword)
public class VZyKeyWordSearchActivity extends VZyTitleSearchActivity
		implements
			AdapterView.OnItemClickListener,
			PullToRefreshBase.OnRefreshListener2<ListView>,
			NotificationListener,
			VAdapterListener,
			VNotificationListener {

	/**
	 * Optional preloaded results; when present the keyboard starts hidden and the filter ids are
	 * applied at view setup.
	 */
	public static final VParamKey KEY_BOOK_LIST = new VParamKey(
			null);
	/**
	 * Map of launch extras read by onInitData; it is read without a null check, so callers must
	 * always pass it.
	 */
	public static final VParamKey KEY_EXTRAS = new VParamKey(
			null);
	/**
	 * Read only when the extras lack "RODe"; the value is forwarded to the add-book screen.
	 */
	public static final VParamKey KEY_BOOK_ID = new VParamKey(
			null);
	/**
	 * Query object reused for every search request; its fields are overwritten in place rather
	 * than replaced.
	 */
	private VZyBook book;
	@VViewTag(R.id.search_key_word_et_rl)
	private RelativeLayout searchEditLayout;
	@VViewTag(R.id.search_key_word_tv_rl)
	private RelativeLayout searchTextLayout;
	@VViewTag(R.id.title_name)
	private TextView titleView;
	/**
	 * Selection positions into the AppData lists, with volumesIndex indexing volumesList;
	 * applyFilterIds maps -1 to an id of -1, but all of them start at 0.
	 */
	private int volumesIndex = 0;
	private int gradeIndex = 0;
	private int subjectIndex = 0;
	private int versionIndex = 0;
	private Handler handler = new Handler();
	/** 书籍列表 */
	VZyBookList bookList = new VZyBookList();
	BookListAdapter adapter;
	private boolean loading = false;
	private int bookId;
	@VViewTag(R.id.txt_grade)
	private TextView gradeText;
	@VViewTag(R.id.btn_subject)
	private LinearLayout subjectButton;
	@VViewTag(R.id.txt_subject)
	private TextView subjectText;
	@VViewTag(R.id.btn_type)
	private LinearLayout typeButton;
	@VViewTag(R.id.txt_type)
	private TextView typeText;
	@VViewTag(R.id.layout_no_book)
	private RelativeLayout noBookLayout;
	/** 册 */
	@VViewTag(R.id.txt_volumes)
	private TextView volumesText;
	@VViewTag(R.id.layout_two_list)
	private LinearLayout twoListLayout;
	@VViewTag(R.id.list_pre)
	private ListView preList;
	@VViewTag(R.id.list_next)
	private ListView nextList;
	int lastIndex = 0;
	@VViewTag(R.id.edit_key_word)
	private EditText keyWordEdit;
	@VViewTag(R.id.btn_grade)
	private LinearLayout gradeButton;
	/** 添加书籍 */
	@VViewTag(R.id.btn_add_book_2)
	private Button addBookButton;
	@VViewTag(R.id.pull_list)
	PullToRefreshListView pullList;
	@VViewTag(R.id.lay_search_result)
	private LinearLayout searchResultLayout;
	@VViewTag(R.id.lay_add_book)
	private RelativeLayout addBookLayout;
	@VViewTag(R.id.layout_no_book)
	private RelativeLayout emptyLayout;
	private String title = "";
	/** 输入名称 */
	private String keyWord = null;
	/**
	 * True while the grade/volume picker is shown; other actions close it first.
	 */
	private boolean selectorOpen = false;
	private boolean loadBooksFlag = false;
	/**
	 * When set, the editable search bar is shown and the add-book action opens the scan series
	 * screen.
	 */
	private String scanSeriesId = null;
	/**
	 * Volumes matching the type of the current grade, rebuilt by refreshVolumes.
	 */
	private VZyVolumesList volumesList = new VZyVolumesList();
	/** 列表大小 */
	private int pageSize = 20;
	/** 当前页码，PULLREFRESHLISTVIEW */
	int page = 0;
	/** 是否下一页 */
	boolean loadMore = false;

	/**
	 * Reads launch parameters before views exist; refreshVolumes runs last so the volume list
	 * matches gradeIndex, which is still 0 here.
	 */
	@Override
	protected void onInitData() {
		super.onInitData();
		bookList = (VZyBookList) getParam(KEY_BOOK_LIST);
		if (bookList != null) {
			this.getWindow().setSoftInputMode(
					WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN
							| WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
		}
		HashMap<String, Object> extras = (HashMap<String, Object>) getParam(KEY_EXTRAS);
		if (extras.containsKey("BOOK")) {
			book = (VZyBook) extras.get("BOOK");
		}

		if (extras.containsKey("KEYWORD")) {
			keyWord = (String) extras.get("KEYWORD");
		}
		if (extras.containsKey("LAST_INDEX")) {
			lastIndex = (Integer) extras.get("LAST_INDEX");
		}
		if (extras.containsKey("TITLE")) {
			title = (String) extras.get("TITLE");
		}
		// The "RODe" extra switches to scan-series mode; otherwise the book id parameter is
		// unboxed, so it must be present.
		if (extras.containsKey("RODe")) {
			scanSeriesId = (String) extras.get("RODe");
		} else {
			bookId = (Integer) getParam(KEY_BOOK_ID);
		}
		if (extras.containsKey("LOAD")) {
			loadBooksFlag = (Boolean) extras.get("LOAD");
		}
		
		refreshVolumes();
	}

	/**
	 * Wires the pull list for both directions and prepares the query object; page and page size
	 * are set here so the first request already carries them.
	 */
	@Override
	protected void onInitView() {
		super.onInitView();
		// 设置空分隔线
		pullList.getRefreshableView().setDivider(null);
		adapter = new BookListAdapter(this, false);
		pullList.setMode(PullToRefreshBase.Mode.BOTH);
		pullList.setAdapter(adapter);
		pullList.setOnRefreshListener(this);
		pullList.setOnItemClickListener(this);
		// Without a passed book, a new query takes the title as its name, or an empty string when
		// there is no title.
		if (book == null) {
			book = new VZyBook();
			book.setName(TextUtils.isEmpty(title) ? "" : title);
		}
		book.setPage(page);
		book.setNumPerPage(pageSize);
		if (!TextUtils.isEmpty(title)) {
			titleView.setText(title);
		}
		// 判断是否需要RODe
		if (TextUtils.isEmpty(scanSeriesId)) {
			searchTextLayout.setVisibility(View.VISIBLE);
			searchEditLayout.setVisibility(View.GONE);
		} else {
			searchTextLayout.setVisibility(View.GONE);
			searchEditLayout.setVisibility(View.VISIBLE);
		}
		// versionIndex starts at 0 and only the dialog changes it, so the version label is filled
		// from AppData here.
		if (versionIndex != -1) {
			typeText.setText(AppData.getBookVersions().get(versionIndex).getName()); // 类型版本号
		}
		// With preloaded results, the labels and ids follow the current indexes and the empty view
		// depends on the count; without them, an empty list is shown in the result area.
		if (bookList != null) {
			if (gradeIndex != -1) {
				gradeText.setText(AppData.getGrades().get(gradeIndex).getName());
			}
			if (subjectIndex != -1) {
				subjectText.setText(AppData.getSubjects().get(subjectIndex).getName());
			}
			applyFilterIds();
			refreshEmptyState();
		} else {
			bookList = new VZyBookList();
			searchResultLayout.setVisibility(View.VISIBLE);
			noBookLayout.setVisibility(View.GONE);
		}
		adapter.setBooks(bookList.getValues());
		adapter.notifyDataSetChanged();
		// setSelection puts the cursor after the restored keyword.
		if (!TextUtils.isEmpty(keyWord)) {
			keyWordEdit.setText(keyWord);
			keyWordEdit.setSelection(keyWord.length());
		}
	}

	/**
	 * Shows the empty layout when bookList has no items and the results otherwise; noBookLayout
	 * and emptyLayout are bound to the same view id.
	 */
	final void refreshEmptyState() {
		if (bookList.getCount() > 0) {
			emptyLayout.setVisibility(View.GONE);
			searchResultLayout.setVisibility(View.VISIBLE);

		} else {
			emptyLayout.setVisibility(View.VISIBLE);
			searchResultLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * Turns each selection index into an id, using -1 when the index is -1. For example,
	 * gradeIndex 2 sends the id of the third entry in AppData.getGrades(); volumesIndex indexes
	 * volumesList, so that list must match the current grade before this runs.
	 */
	private void applyFilterIds() {
		long gradeId = -1;
		if (gradeIndex != -1) {
			gradeId = AppData.getGrades().get(gradeIndex).getId();
		}
		long subjectId = -1;
		if (subjectIndex != -1) {
			subjectId = AppData.getSubjects().get(subjectIndex).getId();
		}
		long versionId = -1;
		if (versionIndex != -1) {
			versionId = AppData.getBookVersions().get(versionIndex).getId();
		}
		long volumesId = -1;
		if (volumesIndex != -1) {
			volumesId = volumesList.get(volumesIndex).getId();
		}
		book.setGradeId(gradeId);
		book.setSubjectId(subjectId);
		book.setBookVersionId(versionId);
		book.setVolumesId(volumesId);
	}
	
	@Override
	public void onClick(View v) {
		super.onClick(v);
		// Adding a book needs login; logged-out users are sent to the login screen instead.
		if ((v == addBookLayout) || (v == addBookButton))// 添加书籍
		{
			if (AppData.isLogin()) {
				// 登录时，进入书本扫描界面
				if (!TextUtils.isEmpty(scanSeriesId)) {
					openActivity(VZyScanSeriesActivity.class);
				} else {
					startActivity(createIntent(VZyAddBookScreenNewActivity.class,
							createParams(VZyAddBookScreenNewActivity.KEY_BOOK_ID, bookId)));
				}
			} else {
				// 否则，跳转登录页
				openActivity(VZyOtherLoginActivity.class);
			}
		} else if (v == this.gradeButton) {
			// The grade button toggles the picker; the subject and type buttons close it and open
			// a dialog whose purpose code, 2 or 12, comes back through onSelectItem.
			toggleSelector(!selectorOpen);
		} else if (v == subjectButton) {
			if (selectorOpen) {
				toggleSelector(false);
			}
			displayDialog(new VZySelectItemDialog(this, 2));
		} else if (v == this.typeButton) {
			if (selectorOpen) {
				toggleSelector(false);
			}
			displayDialog(new VZySelectItemDialog(this, 12));

		}
	}

	@Override
	protected void onSearch(String keyword) {
		if (selectorOpen) {
			toggleSelector(false);
		}
		submitSearch();
	}

	private void submitSearch() {
		// Trim removes only the outer spaces, so an inner space fails the pattern. The pattern
		// allows ASCII letters, digits and the CJK range U+4E00–U+9FA5: "数学2" passes, while "a b"
		// or "C++" shows the second toast.
		String word = keyWordEdit.getText().toString().trim();
		if (TextUtils.isEmpty(word)) {
			showToast("请输入关键词");
		} else if (!word.matches("[a-zA-Z0-9\\u4E00-\\u9FA5]+")) {
			showToast("只能输入汉字字母或数字!");
		} else {
			keyWord = word;
			keyWordEdit.setSelection(keyWord.length());
			searchFor(keyWord);
		}
	}

	/** 应用进行搜索 */
	private void searchFor(String keyword) {
		book.setName(keyword);
		onPullDownToRefresh(null);
	}

	/**
	 * Supplies row counts for the two picker lists: all grades on the left and the filtered
	 * volumes on the right; any other view gets 0.
	 */
	@Override
	public int getItemCount(View parent) {
		if (parent == preList) {
			return AppData.getGrades().getCount();
		} else if (parent == nextList) {
			return volumesList.getCount();
		}
		return 0;
	}

	/**
	 * Rows use GradeHolder for preList and VolumeHolder for nextList; any other view gets null.
	 */
	@Override
	public VAdapterItem createItem(View parent, int viewType, int position) {
		if (parent == preList) {
			return new GradeHolder();
		} else if (parent == nextList) {
			return new VolumeHolder();
		}
		return null;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {

		// The code treats list positions as one ahead of bookList indexes and subtracts one, then
		// passes the tapped book to the detail screen.
		VZyBook book = bookList.get(position - 1);
		startActivity(createIntent(
				VZyBookInfoActivity.class,
				createParams(VZyBookInfoActivity.KEY_BOOK, book).set(
						VZyBookInfoActivity.KEY_FROM, "hehe")));
	}

	/**
	 * Reload: page resets to 0 and loadMore is cleared before the request.
	 */
	@Override
	public void onPullDownToRefresh(PullToRefreshBase refreshView) {
		loadMore = false;
		page = 0;
		book.setPage(page);
		requestBooks();
	}

	/**
	 * Next page: page 0 becomes 1, 1 becomes 2, and so on, with loadMore set.
	 */
	@Override
	public void onPullUpToRefresh(PullToRefreshBase refreshView) {
		loadMore = true;
		page++;
		book.setPage(page);
		requestBooks();
	}

	/**
	 * Picks volumes by the current grade's type. Type 3 keeps volumes of type 3, type 4 keeps type
	 * 4, and any other grade type keeps volumes that have a type below 3. For example, a type-3
	 * grade with volumes typed 1, 3, 3, 4 keeps the two type-3 volumes. Each branch clears the
	 * list first, so no earlier entries remain.
	 */
	private void refreshVolumes() {
		// 按年级类型筛选册列表
		if (AppData.getGrades().get(gradeIndex).getType() == 3) {
			volumesList.getValues().clear();
			for (VZyVolumes volume : AppData.getVolumes()) {
				if (volume.getType() == 3) {
					volumesList.getValues().add(volume);
				}
			}
		} else if (AppData.getGrades().get(gradeIndex).getType() == 4) {
			volumesList.getValues().clear();
			for (VZyVolumes volume : AppData.getVolumes()) {
				if (volume.getType() == 4) {
					volumesList.getValues().add(volume);
				}
			}
		} else {
			volumesList.getValues().clear();
			for (VZyVolumes volume : AppData.getVolumes()) {
				if (volume.hasType()) {
					if (volume.getType() < 3)
						volumesList.getValues().add(volume);
				}
			}
		}
	}

	/**
	 * Falls back to the first grade and volume when an index is -1, then shows both names;
	 * volumesList must hold at least one entry for index 0.
	 */
	private void updateSelectionTexts() {
		if (gradeIndex == -1) {
			gradeIndex = 0;
		}
		if (volumesIndex == -1) {
			volumesIndex = 0;
		}
		gradeText.setText(AppData.getGrades().get(gradeIndex).getName());
		volumesText.setText(volumesList.get(volumesIndex).getName());
	}

	/**
	 * Sends the user id when logged in and -1 otherwise; the reply goes to a BooksCallback built
	 * with this activity as both arguments.
	 */
	private void requestBooks() {
		AppData.getServer().searchBooks("h", book,
				AppData.isLogin() ? AppData.getUser().getId() : -1L,
				new BooksCallback(this, this));
	}

	@Override
	public void onNotification(String key, Object value) {
		if (key.equals("9024")) {
			finish();
		}
	}

	/**
	 * Showing the picker redraws both lists so their highlights match gradeIndex and volumesIndex;
	 * hiding only changes visibility.
	 */
	private void toggleSelector(boolean show) {
		if (show) {
			selectorOpen = true;
			twoListLayout.setVisibility(View.VISIBLE);
			((BaseAdapter) preList.getAdapter()).notifyDataSetChanged();
			((BaseAdapter) nextList.getAdapter()).notifyDataSetChanged();
		} else {
			selectorOpen = false;
			twoListLayout.setVisibility(View.GONE);
		}
	}

	/**
	 * purpose names the list: 0 grade, 2 subject, 12 version, and resultCode is the chosen
	 * position. Each case stores the index, updates its label, copies the ids into the query and
	 * reloads from page zero; other purposes are ignored.
	 */
	@Override
	public void onSelectItem(int resultCode, int purpose) {
		if (purpose == 0) {
			gradeIndex = resultCode;
			gradeText.setText(AppData.getGrades().get(resultCode).getName());
			applyFilterIds();
			onPullDownToRefresh(null);
		} else if (purpose == 2) {
			subjectIndex = resultCode;
			subjectText.setText(AppData.getSubjects().get(resultCode).getName());
			applyFilterIds();
			onPullDownToRefresh(null);
		} else if (purpose == 12) {
			versionIndex = resultCode;
			typeText.setText(AppData.getBookVersions().get(resultCode).getName());
			applyFilterIds();
			onPullDownToRefresh(null);

		}
	}

	/**
	 * Left-column picker row for one grade; the selected grade gets a white background and the
	 * sign mark.
	 */
	@VLayoutTag(R.layout.local_province_item)
	private class GradeHolder extends VAdapterItem
			implements
				VItemClickListener {
		@VViewTag(R.id.txt_name)
		private TextView nameText;
		@VViewTag(R.id.layout_full)
		private RelativeLayout layoutFull;
		@VViewTag(R.id.txt_sign)
		private TextView signText;

		@Override
		public void onBind(int position) {
			nameText.setText(AppData.getGrades().get(position).getName());
			// 突出显示之前已经选择的分级
			if (position == gradeIndex) {
				updateHighlight(true);
			} else {
				updateHighlight(false);
			}
		}

		public void updateHighlight(boolean selected) {
			if (selected) {
				layoutFull.setBackgroundResource(R.drawable.white);
				signText.setVisibility(View.VISIBLE);
			} else {
				layoutFull.setBackgroundResource(R.drawable.eeeeee);
				signText.setVisibility(View.GONE);
			}
		}

		@Override
		public void onItemClick(int position, View view) {
			// A grade change only rebuilds the volume list, from its first volume, and redraws both
			// lists. The search runs once a volume is chosen.
			if (gradeIndex != position) {
				gradeIndex = position;
				volumesIndex = 0;
				// 分级已经改变
				refreshVolumes();
				((BaseAdapter) preList.getAdapter()).notifyDataSetChanged();
				((BaseAdapter) nextList.getAdapter()).notifyDataSetChanged();
			}
		}

	}

	/**
	 * Right-column row for one volume; its highlight colours are the reverse of GradeHolder's, so
	 * the selected volume gets the eeeeee background.
	 */
	@VLayoutTag(R.layout.local_local_item)
	private class VolumeHolder extends VAdapterItem
			implements
				VItemClickListener {
		@VViewTag(R.id.txt_name)
		private TextView nameText;
		@VViewTag(R.id.layout_full)
		private RelativeLayout layoutFull;
		@VViewTag(R.id.txt_sign)
		private TextView signText;

		@Override
		public void onBind(int position) {
			nameText.setText(volumesList.get(position).getName());

			if (position == volumesIndex) {
				updateHighlight(true);
			} else {
				updateHighlight(false);
			}
		}

		public void updateHighlight(boolean selected) {
			if (selected) {
				layoutFull.setBackgroundResource(R.drawable.eeeeee);
				signText.setVisibility(View.VISIBLE);
			} else {
				layoutFull.setBackgroundResource(R.drawable.white);
				signText.setVisibility(View.GONE);
			}
		}

		/**
		 * Picking a volume, even the current one, closes the picker, refreshes both labels,
		 * applies every filter id and reloads from page zero. A grade change made in the left
		 * column takes effect here.
		 */
		@Override
		public void onItemClick(int position, View view) {
			if (volumesIndex != position) {
				volumesIndex = position;
				((BaseAdapter) nextList.getAdapter()).notifyDataSetChanged();
			}
			toggleSelector(false);
			updateSelectionTexts();
			applyFilterIds();
			onPullDownToRefresh(null);

		}
	}
}
