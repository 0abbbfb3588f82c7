/*
 * Coordinates and address parts are fixed at construction. Only the selected flag changes
 * afterwards, and it starts false.
 */
package com.taltetra.www.module.map;

/** One place of a POI search, as SelectAreaActivity lists and selects it. */
public class PoiAddressBean {
    /**
     * Longitude and latitude are kept as text, as given. The constructor takes longitude first.
     */
    private final String longitude;
    private final String latitude;
    private final String detailAddress;
    private final String text;
    private final String province;
    private final String city;
    private final String district;
    private final String typeCode;
    /**
     * Set by the caller when a place is chosen. RecomandAdapter shows its check mark from this
     * value when a row is bound.
     */
    private boolean selected;

    public PoiAddressBean(String lon, String lat, String detailAddress, String text, String province,
                          String city, String district, String typeCode) {
        this.longitude = lon;
        this.latitude = lat;
        this.detailAddress = detailAddress;
        this.text = text;
        this.province = province;
        this.city = city;
        this.district = district;
        this.typeCode = typeCode;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getDetailAddress() {
        return detailAddress;
    }

    public String getText() {
        return text;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
