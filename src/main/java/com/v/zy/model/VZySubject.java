/*
 * A subject: an id and a name, its type always 0.
 */
package com.v.zy.model;

public class VZySubject extends VZyModel {
	public VZySubject(long id, String name) {
		super(id, name, 0);
	}
}
