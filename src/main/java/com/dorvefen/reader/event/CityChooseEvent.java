/*
 * Holds one location choice as a province, city and area drawn from AggregateEntity.Aggregate's
 * nested types, plus an optional free-text address, and all four can be replaced through setters.
 * The three-argument constructor leaves address null, so getAddress returns null for choices built
 * that way.
 */
package com.dorvefen.reader.event;

import com.dorvefen.reader.data.entity.main.AggregateEntity;
import com.meituan.robust.ChangeQuickRedirect;

public class CityChooseEvent {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each level is stored on its own, and nothing here checks that the city belongs to the
     * province or the area to the city.
     */
    private AggregateEntity.Aggregate province;
    private AggregateEntity.Aggregate.City city;
    private AggregateEntity.Aggregate.City.Area area;
    private String address;

    public CityChooseEvent(AggregateEntity.Aggregate province, AggregateEntity.Aggregate.City city, AggregateEntity.Aggregate.City.Area area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }

    public CityChooseEvent(AggregateEntity.Aggregate province, AggregateEntity.Aggregate.City city, AggregateEntity.Aggregate.City.Area area, String address) {
        this.province = province;
        this.city = city;
        this.area = area;
        this.address = address;
    }


    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public AggregateEntity.Aggregate getProvince() {
        return province;
    }

    public void setProvince(AggregateEntity.Aggregate province) {
        this.province = province;
    }

    public AggregateEntity.Aggregate.City getCity() {
        return city;
    }

    public void setCity(AggregateEntity.Aggregate.City city) {
        this.city = city;
    }

    public AggregateEntity.Aggregate.City.Area getArea() {
        return area;
    }

    public void setArea(AggregateEntity.Aggregate.City.Area area) {
        this.area = area;
    }
}
