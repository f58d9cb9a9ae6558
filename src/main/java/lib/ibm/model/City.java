/*
 * Territory with a public list of areas, created empty, which getAreas returns directly.
 */
package lib.ibm.model;

import java.util.ArrayList;
import java.util.List;

public class City extends Territory {

    public List<Area> areas = new ArrayList<>();

    public List<Area> getAreas() {
        return areas;
    }

    public City(String name) {
        super(name);
    }

    public City() {
    }

}
