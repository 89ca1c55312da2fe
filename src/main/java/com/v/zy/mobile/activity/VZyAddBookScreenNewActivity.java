package com.v.zy.mobile.activity;

import org.vwork.mobile.ui.VActivity;
import org.vwork.utils.base.VParamKey;

/** Shows the id of the book it is handed. */
public class VZyAddBookScreenNewActivity extends VActivity {
	public static final VParamKey KEY_BOOK_ID = new VParamKey(
			null);

	@Override
	protected void onInitView() {
		setTitle(String.valueOf(getParam(KEY_BOOK_ID)));
	}
}
