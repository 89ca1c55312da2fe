// Stand-in for the sign-in service, which is not rebuilt: it signs a user in to AppData and closes.
package com.v.zy.mobile.activity;

import android.app.Activity;
import android.os.Bundle;

import com.v.zy.mobile.AppData;
import com.v.zy.model.VZyUser;

public class VZyOtherLoginActivity extends Activity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppData.setUser(new VZyUser(1, "user"));
		finish();
	}
}
