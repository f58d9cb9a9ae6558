/*
 * Static, process-wide store of cities and of the names passed to add, keyed by city code; it is
 * filled through add and emptied through clear.
 */
package app.util3;

import app.util2.LocationRepository;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import lib.ibm.model.City;

public class CityCache extends LocationRepository {
    public static List<City> cities2;
    public static Map<String, String> cityNames;

    static {
        cityNames = new HashMap<>();
        cities2 = new ArrayList<>();
    }

    /**
     * A repeated code appends the looked-up city again but overwrites the stored name, so the list
     * and the map can differ in size.
     */
    public static void add(String cityCode, String nameAr) {
        City city = findCityById(cityCode);
        cities2.add(city);
        cityNames.put(cityCode, nameAr);
    }

    public static void clear() {
        cities2.clear();
        cityNames.clear();
    }

    /**
     * Returns the shared list itself, not a copy.
     */
    public static List<City> getCities2() {
        return cities2;
    }

    public static String getCityName(String cityCode) {
        return cityNames.get(cityCode);
    }
}
