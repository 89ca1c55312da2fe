// Stand-in for the vwork UI framework, which no registry serves.
package org.vwork.mobile.ui;

/** A list row, laid out by its @VLayoutTag. */
public abstract class VAdapterItem {
	public abstract void onBind(int position);
}
