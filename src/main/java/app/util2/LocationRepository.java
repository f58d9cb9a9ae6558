/*
 * Static store of regions and cities set through setRegions and setCities. Lookups scan the lists
 * in order and return a new empty model instead of null when nothing matches.
 */
package app.util2;

import java.util.ArrayList;
import java.util.List;

import lib.ibm.model.Area;
import lib.ibm.model.City;
import lib.ibm.model.Region;

import org.apache.commons.lang3.StringUtils;

public class LocationRepository
{
	public static List<Region> regions = new ArrayList<>();
	public static List<City> cities = new ArrayList<>();

	/**
	 * Finds the region by exact id, then matches the city and area ids ignoring case. An empty
	 * areaId returns an empty Area without searching.
	 */
	public static Area findArea(String regionId, String cityId, String areaId)
	{
		if (StringUtils.isNotEmpty(areaId))
		{
			Region region = findRegionById(regionId);
			for (City city : region.getCities())
			{
				if (city.getId().toLowerCase().equals(cityId.toLowerCase()))
				{
					for (Area area : city.getAreas())
					{
						if (area.getId().toLowerCase().equals(areaId.toLowerCase()))
						{
							return area;
						}
					}
				}
			}
		}
		return new Area();
	}

	public static List<City> getCities()
	{
		return cities;
	}

	/**
	 * Uses an exact, case-sensitive match on the flat city list, unlike findCity, which searches
	 * one region's cities ignoring case.
	 */
	public static City findCityById(String cityId)
	{
		for (City city : cities)
		{
			if (city.getId().equals(cityId))
			{
				return city;
			}
		}
		return new City();
	}

	public static City findCity(String regionId, String cityId)
	{
		if (StringUtils.isNotEmpty(cityId))
		{
			Region region = findRegionById(regionId);
			for (City city : region.getCities())
			{
				if (city.getId().toLowerCase().equals(cityId.toLowerCase()))
				{
					return city;
				}
			}
		}
		return new City();
	}

	public static Region findRegionById(String regionId)
	{
		for (Region region : regions)
		{
			if (region.getId().equals(regionId))
			{
				return region;
			}
		}
		return new Region();
	}

	/**
	 * Returns the stored region's own city list, not a copy. A null or unknown region gives a new
	 * empty list.
	 */
	public static List<City> getCitiesOfRegion(Region region)
	{
		List<City> citiesOfRegion = new ArrayList<>();
		if (region != null)
		{
			for (Region r : regions)
			{
				if (r.getId().equals(region.getId()))
				{
					return r.getCities();
				}
			}
		}
		return citiesOfRegion;
	}

	public static List<Region> getRegions()
	{
		return regions;
	}

	public static void setCities(List<City> cities)
	{
		// Stores the reference as given, without copying.
		LocationRepository.cities = cities;
	}

	public static void setRegions(List<Region> regions)
	{
		LocationRepository.regions = regions;
	}
}
