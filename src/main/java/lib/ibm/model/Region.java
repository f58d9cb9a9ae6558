/*
 * A Territory that also keeps a list of its cities, starting as an empty ArrayList, while equality
 * and hashing still come from Territory's id alone.
 */
package lib.ibm.model;

import java.util.ArrayList;
import java.util.List;

public class Region extends Territory {

    public List<City> cities = new ArrayList<>();

    public Region(String name) {
        setName(name);
    }

    public Region() {

    }

    public List<City> getCities() {
        return cities;
    }

    public void setCities(List<City> cities) {
        this.cities = cities;
    }
}
