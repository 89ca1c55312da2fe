/*
 * A user: an id and a name, its type always 0.
 */
package com.v.zy.model;

public class VZyUser extends VZyModel {
	public VZyUser(long id, String name) {
		super(id, name, 0);
	}
}
