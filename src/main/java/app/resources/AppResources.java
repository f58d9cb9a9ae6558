/*
 * Holds integer resource identifiers in nested, non-instantiable groups, one per resource kind,
 * which other code reads as static fields. Fields with an initializer on the declaration are
 * compile-time constants that the compiler copies into every class reading them. Fields left blank
 * and assigned in a static block are loaded at run time, when their group class initializes. In
 * each scalar group the values rise with the field number but leave gaps. The Styleable group ties
 * the groups together: its arrays repeat values from Attr, and its index fields give positions
 * within those arrays.
 */
package app.resources;

/**
 * Resource identifiers
 */
public final class AppResources {
    /**
     * The private constructor, repeated in every nested group, stops any instance from being
     * created, so every member is reached statically.
     */
    private AppResources() {
    }

    /**
     * resource identifiers of {@code attr} group
     */
    public static final class Attr {
        /**
         * Blank final assigned once in the static block below, so it is not a constant expression:
         * it cannot serve as a switch case label or annotation value, and reading classes load it
         * rather than holding a copied value.
         */
        public static final int attr1;
        /**
         * Constant initializer, so the compiler inlines this value into reading classes and
         * changing it requires recompiling them; attr3 to attr8 reappear in order in
         * Styleable.attrs2, and attr2 plus attr9 to attr12 fill attrs3 positions 5 to 9.
         */
        public static final int attr2 = 2130968991;
        public static final int attr3 = 2130968994;
        public static final int attr4 = 2130968995;
        public static final int attr5 = 2130968996;
        public static final int attr6 = 2130968997;
        public static final int attr7 = 2130968998;
        public static final int attr8 = 2130968999;
        public static final int attr9 = 2130969000;
        public static final int attr10 = 2130969001;
        public static final int attr11 = 2130969002;
        public static final int attr12 = 2130969535;

        static {
            // Each blank final must be assigned exactly once before the class finishes
            // initializing, and dropping or repeating an assignment fails to compile; this value
            // is also the last entry of Styleable.attrs1.
            attr1 = 2130968620;
        }

        private Attr() {
        }
    }

    /**
     * resource identifiers of {@code color} group
     */
    public static final class ColorRes {
        public static final int color1 = 2131099675;
        public static final int color2 = 2131099676;
        /**
         * color3 is loaded at run time, while its neighbour color4, one higher, is an inlined
         * constant.
         */
        public static final int color3;
        public static final int color4 = 2131099895;

        static {
            // A non-constant field, so the first read of ColorRes.color3 triggers this group's
            // class initialization; reading only color1, color2 or color4 does not.
            color3 = 2131099894;
        }

        private ColorRes() {
        }
    }

    /**
     * resource identifiers of {@code dimen} group
     */
    public static final class DimenRes {
        /**
         * dimen1 to dimen7 run without gaps from 2131165293 to 2131165299, and dimen8 to dimen22
         * run from 2131165585 to 2131165599, whether they are declared inline or in the static
         * block; because of the jump between dimen7 and dimen8, adding an offset to one id does
         * not reach another across it.
         */
        public static final int dimen1 = 2131165293;
        public static final int dimen2 = 2131165294;
        public static final int dimen3 = 2131165295;
        public static final int dimen4 = 2131165296;
        public static final int dimen5 = 2131165297;
        /**
         * Blank finals such as dimen6 and dimen7 are not inlined into readers, and their values
         * come from the static block.
         */
        public static final int dimen6;
        public static final int dimen7;
        public static final int dimen8 = 2131165585;
        public static final int dimen9 = 2131165586;
        public static final int dimen10;
        public static final int dimen11 = 2131165588;
        public static final int dimen12 = 2131165589;
        public static final int dimen13;
        public static final int dimen14 = 2131165591;
        public static final int dimen15 = 2131165592;
        public static final int dimen16;
        public static final int dimen17 = 2131165594;
        public static final int dimen18;
        public static final int dimen19;
        public static final int dimen20;
        public static final int dimen21;
        public static final int dimen22;

        static {
            // These values interleave with the inline constants by number: dimen10 (2131165587)
            // sits between dimen9 (2131165586) and dimen11 (2131165588).
            dimen6 = 2131165298;
            dimen7 = 2131165299;
            dimen10 = 2131165587;
            dimen13 = 2131165590;
            dimen16 = 2131165593;
            dimen18 = 2131165595;
            dimen19 = 2131165596;
            dimen20 = 2131165597;
            dimen21 = 2131165598;
            dimen22 = 2131165599;
        }

        private DimenRes() {
        }
    }

    /**
     * resource identifiers of {@code drawable} group
     */
    public static final class DrawableRes {
        /**
         * Drawable ids rise by one from 2131231417 to 2131231427; the only step missing is between
         * drawable1 and drawable2, since no field holds 2131231416.
         */
        public static final int drawable1 = 2131231415;
        public static final int drawable2 = 2131231417;
        public static final int drawable3 = 2131231418;
        public static final int drawable4 = 2131231419;
        public static final int drawable5 = 2131231420;
        public static final int drawable6 = 2131231421;
        public static final int drawable7 = 2131231422;
        /**
         * The only drawable read at run time instead of inlined; its value, 2131231423, fills the
         * slot between drawable7 and drawable9.
         */
        public static final int drawable8;
        public static final int drawable9 = 2131231424;
        public static final int drawable10 = 2131231425;
        public static final int drawable11 = 2131231426;
        public static final int drawable12 = 2131231427;

        static {
            drawable8 = 2131231423;
        }

        private DrawableRes() {
        }
    }

    /**
     * resource identifiers of {@code id} group
     */
    public static final class IdRes {
        /**
         * Most ids are blank finals set in the static block; only id39, id40, id42, id43, id45,
         * id47, id50, id51 and id61 are inline constants and so usable as switch case labels.
         */
        public static final int id1;
        public static final int id2;
        public static final int id3;
        public static final int id4;
        public static final int id5;
        public static final int id6;
        public static final int id7;
        public static final int id8;
        public static final int id9;
        public static final int id10;
        public static final int id11;
        public static final int id12;
        public static final int id13;
        public static final int id14;
        public static final int id15;
        public static final int id16;
        public static final int id17;
        public static final int id18;
        public static final int id19;
        public static final int id20;
        public static final int id21;
        public static final int id22;
        public static final int id23;
        public static final int id24;
        public static final int id25;
        public static final int id26;
        public static final int id27;
        public static final int id28;
        public static final int id29;
        public static final int id30;
        public static final int id31;
        public static final int id32;
        public static final int id33;
        public static final int id34;
        public static final int id35;
        public static final int id36;
        public static final int id37;
        public static final int id38;
        public static final int id39 = 2131361887;
        public static final int id40 = 2131361902;
        public static final int id41;
        public static final int id42 = 2131362159;
        public static final int id43 = 2131362201;
        public static final int id44;
        public static final int id45 = 2131362228;
        public static final int id46;
        public static final int id47 = 2131362265;
        public static final int id48;
        public static final int id49;
        public static final int id50 = 2131362524;
        public static final int id51 = 2131362525;
        public static final int id52;
        public static final int id53;
        public static final int id54;
        public static final int id55;
        public static final int id56;
        public static final int id57;
        public static final int id58;
        public static final int id59;
        public static final int id60;
        public static final int id61 = 2131362708;
        public static final int id62;
        public static final int id63;
        public static final int id64;
        public static final int id65;
        public static final int id66;
        public static final int id67;

        static {
            // id1 to id33 cover 2131361810 to 2131361842 with no gap, so for these n, idN equals
            // 2131361809 + n; from id34 on, the values jump irregularly.
            id1 = 2131361810;
            id2 = 2131361811;
            id3 = 2131361812;
            id4 = 2131361813;
            id5 = 2131361814;
            id6 = 2131361815;
            id7 = 2131361816;
            id8 = 2131361817;
            id9 = 2131361818;
            id10 = 2131361819;
            id11 = 2131361820;
            id12 = 2131361821;
            id13 = 2131361822;
            id14 = 2131361823;
            id15 = 2131361824;
            id16 = 2131361825;
            id17 = 2131361826;
            id18 = 2131361827;
            id19 = 2131361828;
            id20 = 2131361829;
            id21 = 2131361830;
            id22 = 2131361831;
            id23 = 2131361832;
            id24 = 2131361833;
            id25 = 2131361834;
            id26 = 2131361835;
            id27 = 2131361836;
            id28 = 2131361837;
            id29 = 2131361838;
            id30 = 2131361839;
            id31 = 2131361840;
            id32 = 2131361841;
            id33 = 2131361842;
            // The first gap: id34 is 2131361853, eleven above id33.
            id34 = 2131361853;
            id35 = 2131361855;
            id36 = 2131361857;
            id37 = 2131361865;
            id38 = 2131361866;
            id41 = 2131362047;
            id44 = 2131362227;
            id46 = 2131362261;
            id48 = 2131362401;
            id49 = 2131362402;
            id52 = 2131362527;
            id53 = 2131362528;
            id54 = 2131362591;
            id55 = 2131362592;
            id56 = 2131362703;
            id57 = 2131362704;
            id58 = 2131362705;
            id59 = 2131362706;
            id60 = 2131362707;
            // With the inline id61 (2131362708) between id60 and id62, id56 to id63 form another
            // unbroken run from 2131362703 to 2131362710.
            id62 = 2131362709;
            id63 = 2131362710;
            id64 = 2131362715;
            id65 = 2131362716;
            id66 = 2131362792;
            id67 = 2131362793;
        }

        private IdRes() {
        }
    }

    /**
     * resource identifiers of {@code integer} group
     */
    public static final class IntegerRes {
        /**
         * Single-member group whose value is set in the static block, so reading it initializes
         * IntegerRes.
         */
        public static final int integer1;

        static {
            integer1 = 2131427349;
        }

        private IntegerRes() {
        }
    }

    /**
     * resource identifiers of {@code layout} group
     */
    public static final class LayoutRes {
        /**
         * layout1 and layout5 to layout7 are inline constants, and layout2 to layout4 come from
         * the static block; together they keep an ascending order from 2131558573 to 2131558768.
         */
        public static final int layout1 = 2131558573;
        public static final int layout2;
        public static final int layout3;
        public static final int layout4;
        public static final int layout5 = 2131558763;
        public static final int layout6 = 2131558767;
        public static final int layout7 = 2131558768;

        static {
            layout2 = 2131558754;
            layout3 = 2131558755;
            layout4 = 2131558762;
        }

        private LayoutRes() {
        }
    }

    /**
     * resource identifiers of {@code string} group
     */
    public static final class Strings {
        public static final int string1;

        static {
            // The only string id, set at class initialization, so it is not inlined into readers.
            string1 = 2131887092;
        }

        private Strings() {
        }
    }

    /**
     * resource identifiers of {@code style} group
     */
    public static final class StyleRes {
        /**
         * Every style id is an inline constant, so this group has no static block, and reading
         * these fields never triggers its class initialization.
         */
        public static final int style1 = 2131952018;
        public static final int style2 = 2131952019;
        public static final int style3 = 2131952021;
        public static final int style4 = 2131952024;
        public static final int style5 = 2131952026;
        public static final int style6 = 2131952260;
        public static final int style7 = 2131952261;

        private StyleRes() {
        }
    }

    /**
     * resource identifiers of {@code styleable} group
     */
    public static final class Styleable {
        /**
         * Each int array lists attribute ids, and the int fields after it are positions in that
         * array: attrsNIndexK equals K, so attrs3[attrs3Index5] is 2130968991, the same as
         * Attr.attr2.
         */
        public static final int[] attrs1;
        /**
         * Index fields follow array order, so adding an array element means adding a matching
         * index field; otherwise, lookups by index read the wrong attribute.
         */
        public static final int attrs1Index0;
        public static final int attrs1Index1;
        public static final int attrs1Index2;
        public static final int[] attrs2;
        public static final int attrs2Index0;
        public static final int attrs2Index1;
        public static final int attrs2Index2;
        public static final int attrs2Index3;
        public static final int attrs2Index4;
        public static final int attrs2Index5;
        public static final int[] attrs3;
        public static final int attrs3Index0;
        public static final int attrs3Index1;
        public static final int attrs3Index2;
        public static final int attrs3Index3;
        public static final int attrs3Index4;
        public static final int attrs3Index5;
        public static final int attrs3Index6;
        public static final int attrs3Index7;
        public static final int attrs3Index8;
        public static final int attrs3Index9;
        public static final int[] attrs4;
        public static final int attrs4Index0;
        public static final int attrs4Index1;
        public static final int attrs4Index2;
        public static final int attrs4Index3;
        public static final int attrs4Index4;
        public static final int attrs4Index5;
        public static final int attrs4Index6;
        public static final int attrs4Index7;
        public static final int attrs4Index8;
        public static final int attrs4Index9;
        public static final int attrs4Index10;
        public static final int attrs4Index11;
        public static final int[] attrs5;
        public static final int attrs5Index0;
        public static final int attrs5Index1;

        static {
            // Three entries, the last equal to Attr.attr1 and reached as attrs1[attrs1Index2];
            // attrs1 and attrs5 both start with 16843173.
            attrs1 = new int[]{16843173, 16843551, 2130968620};
            attrs1Index0 = 0;
            attrs1Index1 = 1;
            attrs1Index2 = 2;
            // Exactly Attr.attr3 through Attr.attr8 in order, so attrs2IndexK selects the value of
            // attr(K+3).
            attrs2 = new int[]{2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999};
            attrs2Index0 = 0;
            attrs2Index1 = 1;
            attrs2Index2 = 2;
            attrs2Index3 = 3;
            attrs2Index4 = 4;
            attrs2Index5 = 5;
            // Positions 0 to 4 hold values that appear in no other group of this class, and
            // positions 5 to 9 are Attr.attr2 and Attr.attr9 to attr12.
            attrs3 = new int[]{16844082, 16844083, 16844095, 16844143, 16844144, 2130968991, 2130969000, 2130969001,
                    2130969002, 2130969535};
            attrs3Index0 = 0;
            attrs3Index1 = 1;
            attrs3Index2 = 2;
            attrs3Index3 = 3;
            attrs3Index4 = 4;
            attrs3Index5 = 5;
            attrs3Index6 = 6;
            attrs3Index7 = 7;
            attrs3Index8 = 8;
            attrs3Index9 = 9;
            // Twelve ascending entries, none found in the other groups, with attrs4Index0 to
            // attrs4Index11 as their positions.
            attrs4 = new int[]{16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048,
                    16844049, 16844050, 16844051};
            attrs4Index0 = 0;
            attrs4Index1 = 1;
            attrs4Index2 = 2;
            attrs4Index3 = 3;
            attrs4Index4 = 4;
            attrs4Index5 = 5;
            attrs4Index6 = 6;
            attrs4Index7 = 7;
            attrs4Index8 = 8;
            attrs4Index9 = 9;
            attrs4Index10 = 10;
            attrs4Index11 = 11;
            // Two entries; the first is shared with attrs1, and attrs5Index1 selects 16844052.
            attrs5 = new int[]{16843173, 16844052};
            attrs5Index0 = 0;
            attrs5Index1 = 1;
        }

        /**
         * Like the other groups it cannot be instantiated; its arrays are built once, when the
         * class initializes.
         */
        private Styleable() {
        }
    }

}
