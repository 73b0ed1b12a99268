/*
 * Plain data holder for one nearby fuel station: display strings, a type code, a distance, a
 * latitude/longitude pair, a second pair in goLatitude and goLongitude, and a title string for the
 * coordinates. It does not extend BaseModel, so it carries no response code or message, and each
 * field has its own getter and setter with no checks or conversion.
 */
package com.landalix.panda.mall.model;

/**
 * 附近加油站
 */
public class NearOilStationModel {

    private String title;
    private String snippet;
    /**
     * 距离（米）
     */
    private int distance;
    private String typeCode;
    /**
     * Primitive doubles start at 0.0 until set, so an unset position cannot be told apart from
     * latitude and longitude zero.
     */
    private double latitude;
    private double longitude;
    private double goLatitude;
    private double goLongitude;
    private String latLonTitle;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSnippet() {
        return snippet;
    }

    public void setSnippet(String snippet) {
        this.snippet = snippet;
    }

    public int getDistance() {
        return distance;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getGoLatitude() {
        return goLatitude;
    }

    public void setGoLatitude(double goLatitude) {
        this.goLatitude = goLatitude;
    }

    public double getGoLongitude() {
        return goLongitude;
    }

    public void setGoLongitude(double goLongitude) {
        this.goLongitude = goLongitude;
    }

    public String getLatLonTitle() {
        return latLonTitle;
    }

    public void setLatLonTitle(String latLonTitle) {
        this.latLonTitle = latLonTitle;
    }
}
