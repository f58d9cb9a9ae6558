/*
 * Holds integer resource identifiers grouped by kind in nested classes that cannot be
 * instantiated. Styleable pairs each int array of attribute ids with index constants giving
 * positions in that array, so code reading a styled attribute set looks up the array and then
 * indexes it with the matching constant. Several array entries repeat values from Attr, so the
 * same value appears in both classes.
 */
package app.res2;

public final class Resources2 {
    /**
     * The private constructor blocks instantiation; the class serves only as a namespace for the
     * nested constant holders.
     */
    private Resources2() {
    }

    /**
     * Attribute ids; several of them reappear inside the Styleable arrays below.
     */
    public static final class Attr {
        public static final int attrId1 = 2130968620;
        public static final int attrId2 = 2130968991;
        public static final int attrId3 = 2130968994;
        public static final int attrId4 = 2130968995;
        public static final int attrId5 = 2130968996;
        public static final int attrId6 = 2130968997;
        public static final int attrId7 = 2130968998;
        public static final int attrId8 = 2130968999;
        public static final int attrId9 = 2130969000;
        public static final int attrId10 = 2130969001;
        public static final int attrId11 = 2130969002;
        public static final int attrId12 = 2130969535;

        private Attr() {
        }
    }

    public static final class Bool {
        public static final int boolId1 = 2131099894;
        public static final int boolId2 = 2131099895;
        public static final int boolId3 = 2131100268;
        public static final int boolId4 = 2131100272;

        private Bool() {
        }
    }

    /**
     * drawableId1 to drawableId7 and drawableId8 to drawableId22 each form a run of consecutive
     * values.
     */
    public static final class Drawable2 {
        public static final int drawableId1 = 2131165293;
        public static final int drawableId2 = 2131165294;
        public static final int drawableId3 = 2131165295;
        public static final int drawableId4 = 2131165296;
        public static final int drawableId5 = 2131165297;
        public static final int drawableId6 = 2131165298;
        public static final int drawableId7 = 2131165299;
        public static final int drawableId8 = 2131165585;
        public static final int drawableId9 = 2131165586;
        public static final int drawableId10 = 2131165587;
        public static final int drawableId11 = 2131165588;
        public static final int drawableId12 = 2131165589;
        public static final int drawableId13 = 2131165590;
        public static final int drawableId14 = 2131165591;
        public static final int drawableId15 = 2131165592;
        public static final int drawableId16 = 2131165593;
        public static final int drawableId17 = 2131165594;
        public static final int drawableId18 = 2131165595;
        public static final int drawableId19 = 2131165596;
        public static final int drawableId20 = 2131165597;
        public static final int drawableId21 = 2131165598;
        public static final int drawableId22 = 2131165599;

        private Drawable2() {
        }
    }

    public static final class Dimen {
        public static final int dimenId1 = 2131231415;
        public static final int dimenId2 = 2131231417;
        public static final int dimenId3 = 2131231418;
        public static final int dimenId4 = 2131231419;
        public static final int dimenId5 = 2131231420;
        public static final int dimenId6 = 2131231421;
        public static final int dimenId7 = 2131231422;
        public static final int dimenId8 = 2131231423;
        public static final int dimenId9 = 2131231424;
        public static final int dimenId10 = 2131231425;
        public static final int dimenId11 = 2131231426;
        public static final int dimenId12 = 2131231427;

        private Dimen() {
        }
    }

    /**
     * idA and idB are two consecutive values; the rest are numbered idId1 to idId26 in ascending
     * value order.
     */
    public static final class Id {
        public static final int idA = 2131362792;
        public static final int idB = 2131362793;
        public static final int idId1 = 2131361853;
        public static final int idId2 = 2131361855;
        public static final int idId3 = 2131361857;
        public static final int idId4 = 2131361865;
        public static final int idId5 = 2131361866;
        public static final int idId6 = 2131361887;
        public static final int idId7 = 2131361902;
        public static final int idId8 = 2131362047;
        public static final int idId9 = 2131362201;
        public static final int idId10 = 2131362227;
        public static final int idId11 = 2131362228;
        public static final int idId12 = 2131362261;
        public static final int idId13 = 2131362265;
        public static final int idId14 = 2131362401;
        public static final int idId15 = 2131362402;
        public static final int idId16 = 2131362524;
        public static final int idId17 = 2131362525;
        public static final int idId18 = 2131362527;
        public static final int idId19 = 2131362528;
        public static final int idId20 = 2131362591;
        public static final int idId21 = 2131362592;
        public static final int idId22 = 2131362708;
        public static final int idId23 = 2131362709;
        public static final int idId24 = 2131362710;
        public static final int idId25 = 2131362715;
        public static final int idId26 = 2131362716;

        private Id() {
        }
    }

    public static final class Layout {
        public static final int layoutId1 = 2131427349;

        private Layout() {
        }
    }

    public static final class Menu2 {
        public static final int menuId1 = 2131558754;
        public static final int menuId2 = 2131558755;
        public static final int menuId3 = 2131558762;
        public static final int menuId4 = 2131558763;
        public static final int menuId5 = 2131558767;
        public static final int menuId6 = 2131558768;

        private Menu2() {
        }
    }

    public static final class Raw {
        public static final int rawId1 = 2131887092;

        private Raw() {
        }
    }

    public static final class Strings {
        public static final int stringId1 = 2131952018;
        public static final int stringId2 = 2131952019;
        public static final int stringId3 = 2131952021;
        public static final int stringId4 = 2131952024;
        public static final int stringId5 = 2131952026;
        public static final int stringId6 = 2131952260;
        public static final int stringId7 = 2131952261;

        private Strings() {
        }
    }

    /**
     * Each array lists attribute ids, and each index constant below is a position in the array
     * whose prefix it shares; the counts match, for example ten tertiary indices from 0 to 9 for
     * the ten-entry tertiary array.
     */
    public static final class Styleable {
        /**
         * primaryAttrIndex3 = 2 selects 2130968620, the same value as Attr.attrId1.
         */
        public static final int[] styleablePrimaryAttrs = new int[]{16843173, 16843551, 2130968620};
        /**
         * The six entries equal Attr.attrId3 through attrId8 in order, so secondaryAttrIndex1
         * through secondaryAttrIndex6, valued 0 to 5, pick them one by one.
         */
        public static final int[] styleableSecondaryAttrs = new int[]{2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999};
        /**
         * Entries at positions 5 to 9 equal Attr.attrId2, attrId9, attrId10, attrId11 and
         * attrId12; tertiaryAttrIndex6 = 5 therefore reads the attrId2 value.
         */
        public static final int[] styleableTertiaryAttrs = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968991, 2130969000, 2130969001, 2130969002, 2130969535};
        /**
         * Twelve entries, matched by twelve index constants from 0 to 11; the names run 1, 2, 3b,
         * 3 and then 4 to 11, so quaternaryAttrIndex3b is position 2 and quaternaryAttrIndex3 is
         * position 3.
         */
        public static final int[] styleableQuaternaryAttrs = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        /**
         * Starts with the same value as the primary array's first entry; quinaryAttrIndex1 and
         * quinaryAttrIndex2 cover its two positions.
         */
        public static final int[] styleableQuinaryAttrs = new int[]{16843173, 16844052};
        /**
         * Index values must stay aligned with their arrays: inserting or removing an array entry
         * shifts every later position, and each constant after it has to shift with it.
         */
        public static final int primaryAttrIndex1 = 0;
        public static final int primaryAttrIndex2 = 1;
        public static final int primaryAttrIndex3 = 2;
        public static final int secondaryAttrIndex1 = 0;
        public static final int secondaryAttrIndex2 = 1;
        public static final int secondaryAttrIndex3 = 2;
        public static final int secondaryAttrIndex4 = 3;
        public static final int secondaryAttrIndex5 = 4;
        public static final int secondaryAttrIndex6 = 5;
        public static final int tertiaryAttrIndex1 = 0;
        public static final int tertiaryAttrIndex2 = 1;
        public static final int tertiaryAttrIndex3 = 2;
        public static final int tertiaryAttrIndex4 = 3;
        public static final int tertiaryAttrIndex5 = 4;
        public static final int tertiaryAttrIndex6 = 5;
        public static final int tertiaryAttrIndex7 = 6;
        public static final int tertiaryAttrIndex8 = 7;
        public static final int tertiaryAttrIndex9 = 8;
        public static final int tertiaryAttrIndex10 = 9;
        public static final int quaternaryAttrIndex1 = 0;
        public static final int quaternaryAttrIndex2 = 1;
        public static final int quaternaryAttrIndex3b = 2;
        public static final int quaternaryAttrIndex3 = 3;
        public static final int quaternaryAttrIndex4 = 4;
        public static final int quaternaryAttrIndex5 = 5;
        public static final int quaternaryAttrIndex6 = 6;
        public static final int quaternaryAttrIndex7 = 7;
        public static final int quaternaryAttrIndex8 = 8;
        public static final int quaternaryAttrIndex9 = 9;
        public static final int quaternaryAttrIndex10 = 10;
        public static final int quaternaryAttrIndex11 = 11;
        public static final int quinaryAttrIndex1 = 0;
        public static final int quinaryAttrIndex2 = 1;

        private Styleable() {
        }
    }
}
