/*
 * A grade with an id, a name and a type passed straight to VZyModel.
 */
package com.v.zy.model;

public class VZyGrade extends VZyModel {
	public VZyGrade(long id, String name, int type) {
		super(id, name, type);
	}
}
