/*
 * Lists one of AppData's base lists in a plain dialog; a tap closes it and hands the row position
 * and the purpose to the context, which must be a NotificationListener.
 */
package com.v.zy.mobile.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.v.zy.mobile.AppData;
import com.v.zy.mobile.listener.NotificationListener;
import com.v.zy.model.VZyModel;

import java.util.List;

/** Lists grades (purpose 0), subjects (2) or book versions (12); the choice goes to the screen. */
public class VZySelectItemDialog extends Dialog {
	public VZySelectItemDialog(final Context context, final int purpose) {
		super(context);
		// Any purpose but 0 and 2 falls to book versions.
		List<? extends VZyModel> items = (purpose == 0 ? AppData.getGrades()
				: purpose == 2 ? AppData.getSubjects() : AppData.getBookVersions()).getValues();
		ListView list = new ListView(context);
		list.setAdapter(new ArrayAdapter<>(context, android.R.layout.simple_list_item_1, items));
		list.setOnItemClickListener((parent, view, position, id) -> {
			dismiss();
			((NotificationListener) context).onSelectItem(position, purpose);
		});
		setContentView(list);
	}
}
