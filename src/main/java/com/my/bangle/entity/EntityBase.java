package com.my.bangle.entity;

/**
 * Base of the stored entities: the row id that the database sets on saving.
 */
public abstract class EntityBase implements Comparable<EntityBase> {

	private int id;

	public int getId() {
		return id;
	}
}
