/*
 * Carries a chosen province, city and area from the AggregateEntity hierarchy as one event object,
 * with an optional free-text address. The nested types mirror the three levels, with area inside
 * city inside province.
 */
package com.dorvefen.jiaoyu.event;

import com.dorvefen.jiaoyu.data.entity.main.AggregateEntity;

public class CityChooseEvent {
    private AggregateEntity.Aggregate province;
    private AggregateEntity.Aggregate.City city;
    private AggregateEntity.Aggregate.City.Area area;
    /**
     * Stays null when the three-argument constructor is used, until setAddress fills it.
     */
    private String address;

    /**
     * Stores the three levels as given; nothing checks that the city belongs to the province or
     * the area to the city, and null is accepted for each of them.
     */
    public CityChooseEvent(AggregateEntity.Aggregate province, AggregateEntity.Aggregate.City city, AggregateEntity.Aggregate.City.Area area) {
        this.province = province;
        this.city = city;
        this.area = area;
    }
    public CityChooseEvent(AggregateEntity.Aggregate province, AggregateEntity.Aggregate.City city, AggregateEntity.Aggregate.City.Area area,String address) {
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
