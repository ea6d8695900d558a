package cn.garbevel.lanvabex.discover.bean;

/** The located city shown at the top of the city list and the city feed. */
public class CityLoactionBean {

    private String city;
    private int id;

    public CityLoactionBean(String city) {
        this.city = city;
    }

    public CityLoactionBean(String city, int id) {
        this.city = city;
        this.id = id;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }
}
