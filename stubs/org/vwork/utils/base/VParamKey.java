// Stand-in for the vwork UI framework, which no registry serves.
package org.vwork.utils.base;

/** Names a value handed to a screen; keys are told apart by identity. */
public class VParamKey {
	public VParamKey(String name) {
	}
}
