// Stand-in for the vwork UI framework, which no registry serves.
package org.vwork.mobile.ui.utils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface VNotificationTag {
	String[] value();
}
