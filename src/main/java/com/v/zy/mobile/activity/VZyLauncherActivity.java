package com.v.zy.mobile.activity;

import java.util.HashMap;

import org.vwork.mobile.ui.VActivity;

/** The app's start: opens the keyword search screen with no extras and book id 0. */
public class VZyLauncherActivity extends VActivity {
	@Override
	protected void onInitView() {
		startActivity(createIntent(VZyKeyWordSearchActivity.class,
				createParams(VZyKeyWordSearchActivity.KEY_EXTRAS, new HashMap<String, Object>())
						.set(VZyKeyWordSearchActivity.KEY_BOOK_ID, 0)));
		finish();
	}
}
