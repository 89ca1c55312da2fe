/*
 * A book version: an id and a name, its type always 0.
 */
package com.v.zy.model;

public class VZyBookVersion extends VZyModel {
	public VZyBookVersion(long id, String name) {
		super(id, name, 0);
	}
}
