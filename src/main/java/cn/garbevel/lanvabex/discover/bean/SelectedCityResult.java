/*
 * Plain holder for a selected city, a numeric id and a name, made Serializable so it can be passed
 * as one object.
 */
package cn.garbevel.lanvabex.discover.bean;

import java.io.Serializable;

public class SelectedCityResult implements Serializable {

    /**
     * 城市id
     */
    private long id;

    /**
     * 城市名称
     */
    private String cityName;


    public String getCityName() {
        return cityName;
    }

    public long getId() {
        return id;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setId(long id) {
        this.id = id;
    }

    public SelectedCityResult() {
    }

    /**
     * The no-argument constructor leaves id at 0 and the name null; this one sets both at once.
     */
    public SelectedCityResult(long id, String cityName) {
        this.id = id;
        this.cityName = cityName;
    }
}
