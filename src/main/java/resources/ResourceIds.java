/*
 * Holds fixed int identifiers, grouped into nested classes by resource kind. Every class,
 * including the outer one, has only a private constructor and static members, so none is ever
 * instantiated. Each int constant except Styleable's h0 and j0 is set from a literal, which makes
 * it a Java constant variable. Constant variables are copied into each using class when that class
 * is built, so users keep the old value until they are rebuilt. In Styleable, each int array is
 * followed in name order by int constants counting from 0 up to that array's length minus one.
 */
package resources;

public final class ResourceIds {

    /**
     * The private constructor keeps the holder from being instantiated; all access is static.
     */
    private ResourceIds() {
    }

    /**
     * Seven values, declared a to g in ascending order.
     */
    public static final class Layouts {
        public static final int a = 2131558573;
        public static final int b = 2131558754;
        public static final int c = 2131558755;
        public static final int d = 2131558762;
        public static final int e = 2131558763;
        public static final int f = 2131558767;
        public static final int g = 2131558768;
        private Layouts() {
        }
    }

    /**
     * Thirteen values in ascending order. After a they run consecutively from b, except for one
     * gap between b and c.
     */
    public static final class Drawables {
        public static final int a = 2131230815;
        public static final int b = 2131231415;
        public static final int c = 2131231417;
        public static final int d = 2131231418;
        public static final int e = 2131231419;
        public static final int f = 2131231420;
        public static final int g = 2131231421;
        public static final int h = 2131231422;
        public static final int i = 2131231423;
        public static final int j = 2131231424;
        public static final int k = 2131231425;
        public static final int l = 2131231426;
        public static final int m = 2131231427;
        private Drawables() {
        }
    }

    /**
     * Two consecutive runs: a to g cover seven adjacent values, and h to v cover fifteen adjacent
     * values further up.
     */
    public static final class Dimens {
        public static final int a = 2131165293;
        public static final int b = 2131165294;
        public static final int c = 2131165295;
        public static final int d = 2131165296;
        public static final int e = 2131165297;
        public static final int f = 2131165298;
        public static final int g = 2131165299;
        public static final int h = 2131165585;
        public static final int i = 2131165586;
        public static final int j = 2131165587;
        public static final int k = 2131165588;
        public static final int l = 2131165589;
        public static final int m = 2131165590;
        public static final int n = 2131165591;
        public static final int o = 2131165592;
        public static final int p = 2131165593;
        public static final int q = 2131165594;
        public static final int r = 2131165595;
        public static final int s = 2131165596;
        public static final int t = 2131165597;
        public static final int u = 2131165598;
        public static final int v = 2131165599;
        private Dimens() {
        }
    }

    /**
     * Four values in ascending order; only a and b are adjacent.
     */
    public static final class Bools {
        public static final int a = 2131099894;
        public static final int b = 2131099895;
        public static final int c = 2131100268;
        public static final int d = 2131100272;
        private Bools() {
        }
    }

    /**
     * Upper-case names come first, then lower-case names with the digit-suffixed ones interleaved,
     * so declaration order is not value order. a to z run consecutively from 2131361810, and A to
     * G continue that run up to 2131361842.
     */
    public static final class Ids {
        public static final int A = 2131361836;
        public static final int B = 2131361837;
        public static final int C = 2131361838;
        public static final int D = 2131361839;
        public static final int E = 2131361840;
        public static final int F = 2131361841;
        public static final int G = 2131361842;
        public static final int H = 2131361853;
        public static final int I = 2131361855;
        public static final int J = 2131361857;
        public static final int K = 2131361865;
        public static final int L = 2131361866;
        public static final int M = 2131361887;
        public static final int N = 2131361902;
        public static final int O = 2131362047;
        public static final int P = 2131362159;
        public static final int Q = 2131362201;
        public static final int R = 2131362227;
        public static final int S = 2131362228;
        public static final int T = 2131362261;
        public static final int U = 2131362265;
        public static final int V = 2131362401;
        public static final int W = 2131362402;
        public static final int X = 2131362524;
        public static final int Y = 2131362525;
        public static final int Z = 2131362527;
        public static final int a = 2131361810;
        public static final int a0 = 2131362528;
        public static final int b = 2131361811;
        public static final int b0 = 2131362591;
        public static final int c = 2131361812;
        public static final int c0 = 2131362592;
        public static final int d = 2131361813;
        public static final int d0 = 2131362703;
        public static final int e = 2131361814;
        public static final int e0 = 2131362704;
        public static final int f = 2131361815;
        public static final int f0 = 2131362705;
        public static final int g = 2131361816;
        public static final int g0 = 2131362706;
        public static final int h = 2131361817;
        public static final int h0 = 2131362707;
        public static final int i = 2131361818;
        public static final int i0 = 2131362708;
        public static final int j = 2131361819;
        public static final int j0 = 2131362709;
        public static final int k = 2131361820;
        public static final int k0 = 2131362710;
        public static final int l = 2131361821;
        public static final int l0 = 2131362715;
        public static final int m = 2131361822;
        public static final int m0 = 2131362716;
        public static final int n = 2131361823;
        public static final int n0 = 2131362792;
        public static final int o = 2131361824;
        public static final int o0 = 2131362793;
        public static final int p = 2131361825;
        public static final int q = 2131361826;
        public static final int r = 2131361827;
        public static final int s = 2131361828;
        public static final int t = 2131361829;
        public static final int u = 2131361830;
        public static final int v = 2131361831;
        public static final int w = 2131361832;
        public static final int x = 2131361833;
        public static final int y = 2131361834;
        public static final int z = 2131361835;
        private Ids() {
        }
    }

    /**
     * Several of these values reappear in Styleable arrays. a appears in p; b and i to l appear in
     * A; c to h, in order, make up all of t.
     */
    public static final class Attrs {
        public static final int a = 2130968620;
        public static final int b = 2130968991;
        public static final int c = 2130968994;
        public static final int d = 2130968995;
        public static final int e = 2130968996;
        public static final int f = 2130968997;
        public static final int g = 2130968998;
        public static final int h = 2130968999;
        public static final int i = 2130969000;
        public static final int j = 2130969001;
        public static final int k = 2130969002;
        public static final int l = 2130969535;
        private Attrs() {
        }
    }

    /**
     * The arrays and h0 and j0 are blank finals assigned in the static block below. That block
     * runs once, when the class is initialised, and Java requires each blank final to be assigned
     * there exactly once.
     */
    public static final class Styleable {
        public static final int[] a;
        public static final int[] h;
        public static final int[] A;
        public static final int[] L;
        public static final int[] Y;
        public static final int[] b0;
        public static final int[] i0;
        public static final int B = 0;
        public static final int C = 1;
        public static final int D = 2;
        public static final int E = 3;
        public static final int F = 4;
        public static final int G = 5;
        public static final int H = 6;
        public static final int I = 7;
        public static final int J = 8;
        public static final int K = 9;
        public static final int M = 0;
        public static final int N = 1;
        public static final int O = 2;
        public static final int P = 3;
        public static final int Q = 4;
        public static final int R = 5;
        public static final int S = 6;
        public static final int T = 7;
        public static final int U = 8;
        public static final int V = 9;
        public static final int W = 10;
        public static final int X = 11;
        public static final int Z = 0;
        public static final int a0 = 1;
        public static final int[] t;
        public static final int l = 0;
        public static final int m = 1;
        public static final int n = 2;
        public static final int o = 3;
        public static final int q = 0;
        public static final int r = 1;
        public static final int s = 2;
        public static final int u = 0;
        public static final int v = 1;
        public static final int w = 2;
        public static final int x = 3;
        public static final int y = 4;
        public static final int z = 5;
        public static final int[] p;
        public static final int j = 1;
        public static final int b = 0;
        public static final int c = 1;
        public static final int d = 2;
        public static final int e = 3;
        public static final int f = 4;
        public static final int g = 5;
        public static final int c0 = 0;
        public static final int d0 = 1;
        public static final int e0 = 2;
        public static final int f0 = 3;
        public static final int g0 = 4;
        /**
         * h0 and j0 are set in the static block, so they are not constant variables. Users read
         * them at run time, and that read initialises Styleable.
         */
        public static final int h0;
        public static final int i = 0;
        public static final int j0;
        public static final int[] k;
        static {
            h0 = 5;
            j0 = 0;
            // a and b0 hold the same six values in two separate arrays, so changing the contents
            // of one leaves the other unchanged.
            a = new int[] {
                    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
            };
            h = new int[] {
                    16842960, 16843161
            };
            // k has four entries, and l to o (0 to 3) cover them.
            k = new int[] {
                    16843161, 16843849, 16843850, 16843851
            };
            // p has three entries, with Attrs.a last; q, r and s (0 to 2) cover them.
            p = new int[] {
                    16843173, 16843551, 2130968620
            };
            // t repeats Attrs c to h in order, and u to z (0 to 5) cover its six slots.
            t = new int[] {
                    2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999
            };
            // A ends with five values that match Attrs b, i, j, k and l, after five others. B to K
            // (0 to 9) index its ten slots.
            A = new int[] {
                    16844082, 16844083, 16844095, 16844143, 16844144, 2130968991, 2130969000, 2130969001, 2130969002, 2130969535
            };
            // L has twelve entries, and M to X (0 to 11) cover them.
            L = new int[] {
                    16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051
            };
            // Y has two entries, indexed by Z = 0 and a0 = 1.
            Y = new int[] {
                    16843173, 16844052
            };
            b0 = new int[] {
                    16843036, 16843156, 16843157, 16843158, 16843532, 16843533
            };
            // i0 has a single entry, so j0 = 0 is its only index.
            i0 = new int[] {
                    16843161
            };
        }
        private Styleable() {
        }
    }

    /**
     * A single value in this group.
     */
    public static final class Integers {
        public static final int a = 2131427349;
        private Integers() {
        }
    }

    /**
     * Seven values in ascending order, declared a to g.
     */
    public static final class Styles {
        public static final int a = 2131952018;
        public static final int b = 2131952019;
        public static final int c = 2131952021;
        public static final int d = 2131952024;
        public static final int e = 2131952026;
        public static final int f = 2131952260;
        public static final int g = 2131952261;
        private Styles() {
        }
    }

    /**
     * A single value in this group.
     */
    public static final class Strings {
        public static final int a = 2131887092;
        private Strings() {
        }
    }
}
