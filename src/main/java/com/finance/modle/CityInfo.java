/*
 * Plain holder for a province, a city and a district, each stored as an Id and Mc string pair,
 * with only getters and setters.
 */
package com.finance.modle;

/**
 * 省、市、区
 */
public class CityInfo {
	private String ProviceId;
	private String ProviceMc;
	private String CityId;
	private String CityMc;
	private String ZoneId;
	private String ZoneMc;

	public String getProviceId() {
		return ProviceId;
	}

	public void setProviceId(String proviceId) {
		ProviceId = proviceId;
	}

	public String getProviceMc() {
		return ProviceMc;
	}

	public void setProviceMc(String proviceMc) {
		ProviceMc = proviceMc;
	}

	public String getCityId() {
		return CityId;
	}

	public void setCityId(String cityId) {
		CityId = cityId;
	}

	public String getCityMc() {
		return CityMc;
	}

	public void setCityMc(String cityMc) {
		CityMc = cityMc;
	}

	public String getZoneId() {
		return ZoneId;
	}

	public void setZoneId(String zoneId) {
		ZoneId = zoneId;
	}

	public String getZoneMc() {
		return ZoneMc;
	}

	public void setZoneMc(String zoneMc) {
		ZoneMc = zoneMc;
	}
}
