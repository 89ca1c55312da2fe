// Stand-in for the vwork UI framework, which no registry serves.
package org.vwork.utils.base;

import java.util.HashMap;

public class VParams extends HashMap<VParamKey, Object> {
	public VParams set(VParamKey key, Object value) {
		put(key, value);
		return this;
	}
}
