package com.v.zy.mobile.listener;

/** A screen that takes the choice made in a VZySelectItemDialog. */
public interface NotificationListener {
	void onSelectItem(int resultCode, int purpose);
}
