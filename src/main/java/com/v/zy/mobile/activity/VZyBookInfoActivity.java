package com.v.zy.mobile.activity;

import com.v.zy.model.VZyBook;

import org.vwork.mobile.ui.VActivity;
import org.vwork.utils.base.VParamKey;

/** Shows the name of the book it is handed. */
public class VZyBookInfoActivity extends VActivity {
	public static final VParamKey KEY_BOOK = new VParamKey(
			null);
	public static final VParamKey KEY_FROM = new VParamKey(
			null);

	@Override
	protected void onInitView() {
		setTitle(((VZyBook) getParam(KEY_BOOK)).getName());
	}
}
