// Stand-in for the vwork UI framework, which no registry serves.
package org.vwork.mobile.ui.listener;

import android.view.View;
import org.vwork.mobile.ui.VAdapterItem;

public interface VAdapterListener {
	int getItemCount(View parent);

	VAdapterItem createItem(View parent, int viewType, int position);
}
