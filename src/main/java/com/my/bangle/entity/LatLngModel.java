/*
 * Persistable location record holding a longitude/latitude pair and two address strings, mapped by
 * xUtils annotations to columns of the LatLngModel table. The no-argument constructor lets the ORM
 * build rows, while the four-argument constructor takes longitude before latitude, so callers must
 * pass them in that order.
 */
package com.my.bangle.entity;

import com.lidroid.xutils.db.annotation.Column;
import com.lidroid.xutils.db.annotation.Table;

import java.io.Serializable;

@Table(name = "LatLngModel")
public class LatLngModel extends EntityBase implements Serializable {

	private static final long serialVersionUID = 1900355687613240488L;

	@Column(column = "longitude")// 标记数据库中的字段名
	private double longitude;
	@Column(column = "latitude")
	private double latitude;

	@Column(column = "addchiense")
	private String addchiense;
	@Column(column = "addenglish")
	private String addenglish;

	public LatLngModel() {
		super();
	}

	public LatLngModel(double longitude, double latitude, String addchiense,
			String addenglish) {
		super();
		this.longitude = longitude;
		this.latitude = latitude;
		this.addchiense = addchiense;
		this.addenglish = addenglish;
	}

	/**
	 * Every pair of entities compares as equal, so sorting these records imposes no order.
	 */
	@Override
	public int compareTo(EntityBase entity) {
		return 0;
	}

	public String getAddchiense() {
		return addchiense;
	}

	public String getAddenglish() {
		return addenglish;
	}

	public double getLatitude() {
		return latitude;
	}

	public double getLongitude() {
		return longitude;
	}

	public void setAddchiense(String addchiense) {
		this.addchiense = addchiense;
	}

	public void setAddenglish(String addenglish) {
		this.addenglish = addenglish;
	}

	public void setLatitude(double latitude) {
		this.latitude = latitude;
	}

	public void setLongitude(double longitude) {
		this.longitude = longitude;
	}

}
