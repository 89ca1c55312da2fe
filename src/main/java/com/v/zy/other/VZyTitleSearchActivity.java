package com.v.zy.other;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import me.vzy.app.R;

import org.vwork.mobile.ui.VActivity;
import org.vwork.mobile.ui.utils.VViewTag;

/** A screen with a search row: its search button hands the keyword to onSearch. */
public abstract class VZyTitleSearchActivity extends VActivity {
	@VViewTag(R.id.btn_search)
	private Button searchButton;
	@VViewTag(R.id.edit_key_word)
	private EditText keyWordEdit;

	protected abstract void onSearch(String keyword);

	public void onClick(View v) {
		if (v == searchButton) {
			onSearch(keyWordEdit.getText().toString().trim());
		}
	}
}
