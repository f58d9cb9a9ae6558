/*
 * Static helpers that convert angle, time, temperature, distance, speed and mass units, using int
 * arithmetic except for angles and speeds. Each *_UNIT constant equals 1, and no method in this
 * class reads them.
 */
package lib.ibm.units;

public class UnitConverter {

    public static final int CELSIUS_UNIT = 1;
    public static final double DEGREE_UNIT = 1.0;
    public static final double RADIAN_UNIT = 1.0;
    public static final int KELVIN_UNIT = 1;
    public static final int MILLISECOND_UNIT = 1;
    public static final int SECOND_UNIT = 1;
    public static final int MINUTE_UNIT = 1;
    public static final int HOUR_UNIT = 1;
    public static final int MICROSECOND_UNIT = 1;
    public static final int NANOSECOND_UNIT = 1;
    public static final int METER_UNIT = 1;
    public static final int KILOMETER_UNIT = 1;
    public static final int GRAM_UNIT = 1;
    public static final int KILOGRAM_UNIT = 1;
    public static final int KPH_UNIT = 1;
    public static final int MPS_UNIT = 1;
    public static final int DAY_UNIT = 1;
    public static final int WEEK_UNIT = 1;
    public static final int MONTH_UNIT = 1;
    public static final int YEAR_UNIT = 1;
    public static final int PERCENT_UNIT = 1;


    public static double radiansToDegrees(double radians) {
        return Math.toDegrees(radians);
    }

    public static double degreesToRadians(double degrees) {
        return Math.toRadians(degrees);
    }

    /**
     * Integer division truncates toward zero: 1999 gives 1 and -1999 gives -1. The other division
     * helpers behave the same way.
     */
    public static int millisToSeconds(int millis) {
        return millis / 1000;
    }

    public static int microsToMillis(int micros) {
        return micros / 1000;
    }

    public static int nanosToMicros(int nanos) {
        return nanos / 1000;
    }

    public static int secondsToMinutes(int seconds) {
        return seconds / 60;
    }

    public static int minutesToHours(int minutes) {
        return minutes / 60;
    }

    /**
     * Adds 273 rather than 273.15 in int arithmetic, so 25 gives 298, and kelvinToCelsius(298)
     * gives back 25.
     */
    public static int celsiusToKelvin(int celsius) {
        return celsius + 273;
    }

    public static int minutesToSeconds(int minutes) {
        return minutes * 60;
    }

    public static int kelvinToCelsius(int kelvin) {
        return kelvin - 273;
    }

    /**
     * There is no overflow check: inputs above 2147483 exceed Integer.MAX_VALUE once multiplied by
     * 1000 and wrap around. kilometersToMeters and kilogramsToGrams share that limit.
     */
    public static int secondsToMillis(int seconds) {
        return seconds * 1000;
    }

    /**
     * Divides by 3.6 (3600 seconds per hour over 1000 meters per kilometer), so 36 kph gives 10.0
     * m/s.
     */
    public static double kphToMps(double kph) {
        return kph / 3.6;
    }

    public static int kilometersToMeters(int kilometers) {
        return kilometers * 1000;
    }

    public static double mpsToKph(double mps) {
        return mps * 3.6;
    }

    public static int kilogramsToGrams(int kilograms) {
        return kilograms * 1000;
    }

    public static int hoursToMinutes(int hours) {
        return hours * 60;
    }
}
