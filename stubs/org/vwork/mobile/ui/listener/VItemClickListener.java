// Stand-in for the vwork UI framework, which no registry serves.
package org.vwork.mobile.ui.listener;

import android.view.View;

public interface VItemClickListener {
	void onItemClick(int position, View view);
}
