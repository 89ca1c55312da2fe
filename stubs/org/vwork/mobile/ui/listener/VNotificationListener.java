// Stand-in for the vwork UI framework, which no registry serves.
package org.vwork.mobile.ui.listener;

public interface VNotificationListener {
	void onNotification(String key, Object value);
}
