// Stand-in for the camera scanner, which is not rebuilt: a plain screen.
package com.v.zy.mobile.activity;

import android.app.Activity;

public class VZyScanSeriesActivity extends Activity {
}
