/*
 * Holds the id, name and type all models share; only the name can change after construction, and
 * toString returns the name, which list rows show.
 */
package com.v.zy.model;

/** An id, a name and a type (0: none). */
public class VZyModel {
	private long id;
	private String name;
	private int type;

	public VZyModel(long id, String name, int type) {
		this.id = id;
		this.name = name;
		this.type = type;
	}

	public long getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public int getType() {
		return type;
	}

	public boolean hasType() {
		return type != 0;
	}

	@Override
	public String toString() {
		return name;
	}
}
