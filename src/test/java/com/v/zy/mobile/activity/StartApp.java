/*
 * Opens the app as the launcher would and prints, depth first, the class and text of every shown
 * TextView in the search screen; nothing is asserted, so only a throw fails it.
 */
package com.v.zy.mobile.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The start example: starts the app and prints the texts the search screen shows. */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	public void start() {
		print(VZyKeyWordSearchActivityTest.open(null, null).getWindow().getDecorView());
	}

	private static void print(View view) {
		// Buttons and edit fields are TextViews too.
		if (view instanceof TextView && view.isShown()) {
			System.out.println(view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
		} else if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i));
			}
		}
	}
}
