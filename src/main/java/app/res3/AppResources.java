/*
 * Groups fixed integer resource ids into nested holder classes for dimensions, colours,
 * attributes, styles and one styleable. Each holder has a private constructor, so it is never
 * instantiated. The values are compile-time constants, so code that uses them has them inlined and
 * must be recompiled if they change.
 */
package app.res3;

public final class AppResources {
    private AppResources() {
    }

    public static final class Dimen {
        public static final int dimenA = 2131165290;

        public static final int dimenB = 2131165291;

        public static final int dimenC = 2131165292;

        private Dimen() {
        }

    }

    public static final class Color2 {
        public static final int colorA = 2131099692;

        public static final int colorB = 2131099693;

        public static final int colorC = 2131099694;

        public static final int colorD = 2131099695;

        private Color2() {
        }

    }

    public static final class Attr {
        public static final int attrA = 2130968717;

        public static final int attrB = 2130968718;

        public static final int attrC = 2130968719;

        public static final int attrD = 2130968721;

        public static final int attrE = 2130968722;

        public static final int attrF = 2130968723;

        public static final int attrG = 2130968724;

        public static final int attrH = 2130968807;

        public static final int attrI = 2130968808;

        public static final int attrJ = 2130968809;

        public static final int attrK = 2130968810;

        public static final int attrL = 2130968811;

        private Attr() {
        }

    }

    public static final class Style {
        public static final int styleA = 2131951639;

        public static final int styleB = 2131951857;

        public static final int styleC = 2131951858;

        public static final int styleD = 2131951859;

        private Style() {
        }

    }

    /**
     * The array holds thirteen ids. Positions 2 to 7 equal attrA to attrF, and positions 8 to 12
     * equal attrH to attrL. attrG does not appear, and the two leading entries match none of the
     * Attr constants.
     */
    public static final class Styleable {
        public static final int[] attributes = {
            16843071, 16843072, 2130968717,
            2130968718, 2130968719,
            2130968721, 2130968722, 2130968723, 2130968807,
            2130968808, 2130968809, 2130968810, 2130968811
        };

        /**
         * The index constants are positions into attributes: index2 addresses attrA, index8
         * addresses attrH, and index12 addresses attrL. Reordering or inserting into the array
         * changes what every later index refers to, so the two must be edited together.
         */
        public static final int index0 = 0;

        public static final int index1 = 1;

        public static final int index2 = 2;

        public static final int index3 = 3;

        public static final int index4 = 4;

        public static final int index5 = 5;

        public static final int index6 = 6;

        public static final int index7 = 7;

        public static final int index8 = 8;

        public static final int index9 = 9;

        public static final int index10 = 10;

        public static final int index11 = 11;

        public static final int index12 = 12;

        private Styleable() {
        }

    }

}
