/*
 * Lists resource identifiers as int constants, one nested class per resource kind, plus styleable
 * arrays of attribute ids and index constants into those arrays. Every field is static final with
 * a constant initialiser, so the ints can appear in annotations and switch labels. Their values
 * are copied into each class that uses them when that class is compiled, so a changed value
 * reaches a caller only after the caller is recompiled.
 */
package resources;

/**
 * Final with a private constructor, like each nested class, so none can be instantiated from
 * outside or extended.
 */
public final class R2 {
    private R2() {
    }

    public static final class attr {
        private attr() {
        }

        /**
         * These attr values also appear inside the styleable arrays below. attr1 is the last entry
         * of styleable34, attr3 to attr8 make up styleable35 in order, and attr2 with attr9 to
         * attr12 are the last five entries of styleable36.
         */
        public static final int attr1 = 2130968620;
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
    }

    public static final class color {
        private color() {
        }

        public static final int color1 = 2131099894;
        public static final int color2 = 2131099895;
        public static final int color3 = 2131100268;
        public static final int color4 = 2131100272;
    }

    public static final class dimen {
        private dimen() {
        }

        /**
         * dimen1 to dimen7 and dimen8 to dimen22 are each runs of consecutive values. The gap
         * between dimen7 and dimen8 means the two runs cannot be walked as one numeric range.
         */
        public static final int dimen1 = 2131165293;
        public static final int dimen2 = 2131165294;
        public static final int dimen3 = 2131165295;
        public static final int dimen4 = 2131165296;
        public static final int dimen5 = 2131165297;
        public static final int dimen6 = 2131165298;
        public static final int dimen7 = 2131165299;
        public static final int dimen8 = 2131165585;
        public static final int dimen9 = 2131165586;
        public static final int dimen10 = 2131165587;
        public static final int dimen11 = 2131165588;
        public static final int dimen12 = 2131165589;
        public static final int dimen13 = 2131165590;
        public static final int dimen14 = 2131165591;
        public static final int dimen15 = 2131165592;
        public static final int dimen16 = 2131165593;
        public static final int dimen17 = 2131165594;
        public static final int dimen18 = 2131165595;
        public static final int dimen19 = 2131165596;
        public static final int dimen20 = 2131165597;
        public static final int dimen21 = 2131165598;
        public static final int dimen22 = 2131165599;
    }

    public static final class drawable {
        private drawable() {
        }

        public static final int drawable1 = 2131231415;
        public static final int drawable2 = 2131231417;
        public static final int drawable3 = 2131231418;
        public static final int drawable4 = 2131231419;
        public static final int drawable5 = 2131231420;
        public static final int drawable6 = 2131231421;
        public static final int drawable7 = 2131231422;
        public static final int drawable8 = 2131231423;
        public static final int drawable9 = 2131231424;
        public static final int drawable10 = 2131231425;
        public static final int drawable11 = 2131231426;
        public static final int drawable12 = 2131231427;
    }

    public static final class id {
        private id() {
        }

        /**
         * Name order differs from value order here. id1 and id2 are larger than id28, while id3 to
         * id28 rise, so code must not assume that a higher-numbered name has a higher value.
         */
        public static final int id1 = 2131362792;
        public static final int id2 = 2131362793;
        public static final int id3 = 2131361853;
        public static final int id4 = 2131361855;
        public static final int id5 = 2131361857;
        public static final int id6 = 2131361865;
        public static final int id7 = 2131361866;
        public static final int id8 = 2131361887;
        public static final int id9 = 2131361902;
        public static final int id10 = 2131362047;
        public static final int id11 = 2131362201;
        public static final int id12 = 2131362227;
        public static final int id13 = 2131362228;
        public static final int id14 = 2131362261;
        public static final int id15 = 2131362265;
        public static final int id16 = 2131362401;
        public static final int id17 = 2131362402;
        public static final int id18 = 2131362524;
        public static final int id19 = 2131362525;
        public static final int id20 = 2131362527;
        public static final int id21 = 2131362528;
        public static final int id22 = 2131362591;
        public static final int id23 = 2131362592;
        public static final int id24 = 2131362708;
        public static final int id25 = 2131362709;
        public static final int id26 = 2131362710;
        public static final int id27 = 2131362715;
        public static final int id28 = 2131362716;
    }

    public static final class layout {
        private layout() {
        }

        public static final int layout1 = 2131427349;
    }

    public static final class menu {
        private menu() {
        }

        public static final int menu1 = 2131558754;
        public static final int menu2 = 2131558755;
        public static final int menu3 = 2131558762;
        public static final int menu4 = 2131558763;
        public static final int menu5 = 2131558767;
        public static final int menu6 = 2131558768;
    }

    public static final class string {
        private string() {
        }

        public static final int string1 = 2131887092;
    }

    public static final class style {
        private style() {
        }

        public static final int style1 = 2131952018;
        public static final int style2 = 2131952019;
        public static final int style3 = 2131952021;
        public static final int style4 = 2131952024;
        public static final int style5 = 2131952026;
        public static final int style6 = 2131952260;
        public static final int style7 = 2131952261;
    }

    public static final class styleable {
        private styleable() {
        }

        /**
         * These are index constants. Apart from styleable1 to styleable9, which run from 3 to 11,
         * each run starts at 0 and counts positions in one styleable array; for example,
         * styleable12, 13 and 14 are 0, 1 and 2. Equal values recur across runs, so two of them
         * cannot both be case labels in one switch.
         */
        public static final int styleable1 = 3;
        public static final int styleable2 = 4;
        public static final int styleable3 = 5;
        public static final int styleable4 = 6;
        public static final int styleable5 = 7;
        public static final int styleable6 = 8;
        public static final int styleable7 = 9;
        public static final int styleable8 = 10;
        public static final int styleable9 = 11;
        public static final int styleable10 = 0;
        public static final int styleable11 = 1;
        public static final int styleable12 = 0;
        public static final int styleable13 = 1;
        public static final int styleable14 = 2;
        public static final int styleable15 = 0;
        public static final int styleable16 = 1;
        public static final int styleable17 = 2;
        public static final int styleable18 = 3;
        public static final int styleable19 = 4;
        public static final int styleable20 = 5;
        public static final int styleable21 = 0;
        public static final int styleable22 = 1;
        public static final int styleable23 = 2;
        public static final int styleable24 = 3;
        public static final int styleable25 = 4;
        public static final int styleable26 = 5;
        public static final int styleable27 = 6;
        public static final int styleable28 = 7;
        public static final int styleable29 = 8;
        public static final int styleable30 = 9;
        public static final int styleable31 = 0;
        public static final int styleable32 = 1;
        public static final int styleable33 = 2;


        /**
         * final fixes only the array reference. The elements stay writable, and a write would
         * change what every reader sees. Each array is in ascending order and the index constants
         * are positions in it, so inserting an id shifts every position after it.
         */
        public static final int[] styleable34 = {16843173, 16843551, 2130968620};

        public static final int[] styleable35 = {2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999};

        public static final int[] styleable36 = {16844082, 16844083, 16844095, 16844143, 16844144, 2130968991, 2130969000, 2130969001, 2130969002, 2130969535};
        /**
         * styleable37 holds twelve ids, none equal to an attr constant in this class. The first
         * entry of styleable38 equals the first entry of styleable34.
         */
        public static final int[] styleable37 = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static final int[] styleable38 = {16843173, 16844052};
    }


}
