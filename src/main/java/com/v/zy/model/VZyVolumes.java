/*
 * A volume with id, name and type; type 0 makes hasType false.
 */
package com.v.zy.model;

public class VZyVolumes extends VZyModel {
	public VZyVolumes(long id, String name, int type) {
		super(id, name, type);
	}
}
