/*
 * Holds integer resource identifiers, grouped by resource type into nested holder classes of
 * static final int constants for other code to reference. Styleable pairs int arrays of attribute
 * identifiers with index constants that give each attribute's position in its array. Several of
 * those array entries repeat values defined in Attr. Every class has only a private constructor,
 * so none is instantiated.
 */
package app.resource;

/**
 * Resource identifiers of this module.
 */
public final class ResourceIds {

	/**
	 * The private constructor keeps the class a namespace for constants only.
	 */
	private ResourceIds() {
	}

	/**
	 * Each constant is a static final int initialised with a literal, so the compiler inlines it
	 * into callers; changing a value here takes effect there only after those callers are
	 * recompiled.
	 */
	public static final class Drawable2 {
		public static final int drawableA = 2131231415;
		public static final int drawableB = 2131231417;
		public static final int drawableC = 2131231418;
		public static final int drawableD = 2131231419;
		public static final int drawableE = 2131231420;
		public static final int drawableF = 2131231421;
		public static final int drawableG = 2131231422;
		public static final int drawableH = 2131231423;
		public static final int drawableI = 2131231424;
		public static final int drawableJ = 2131231425;
		public static final int drawableK = 2131231426;
		public static final int drawableL = 2131231427;

		private Drawable2() {
		}
	}

	public static final class Layout {
		public static final int layoutA = 2131558573;
		public static final int layoutB = 2131558754;
		public static final int layoutC = 2131558755;
		public static final int layoutD = 2131558762;
		public static final int layoutE = 2131558763;
		public static final int layoutF = 2131558767;
		public static final int layoutG = 2131558768;

		private Layout() {
		}
	}

	/**
	 * The Styleable arrays below repeat these values as literals, so changing one here does not
	 * update the copies in those arrays.
	 */
	public static final class Attr {
		public static final int attrA = 2130968620;
		public static final int attrB = 2130968962;
		public static final int attrC = 2130968963;
		public static final int attrD = 2130968964;
		public static final int attrE = 2130968965;
		public static final int attrF = 2130968966;
		public static final int attrG = 2130968991;
		public static final int attrH = 2130968994;
		public static final int attrI = 2130968995;
		public static final int attrJ = 2130968996;
		public static final int attrK = 2130968997;
		public static final int attrL = 2130968998;
		public static final int attrM = 2130968999;
		public static final int attrN = 2130969000;
		public static final int attrO = 2130969001;
		public static final int attrP = 2130969002;
		public static final int attrQ = 2130969096;
		public static final int attrR = 2130969330;
		public static final int attrS = 2130969336;
		public static final int attrT = 2130969383;
		public static final int attrU = 2130969389;
		public static final int attrV = 2130969535;

		private Attr() {
		}
	}

	/**
	 * Attribute arrays, each followed by the index constants into it.
	 */
	public static final class Styleable {
		/**
		 * The third entry equals Attr.attrA; styleableB, styleableC and styleableD are the indexes
		 * 0 to 2 of the three entries.
		 */
		public static final int[] attrsA = {16843173, 16843551, 2130968620};
		public static final int styleableB = 0;
		public static final int styleableC = 1;
		public static final int styleableD = 2;

		/**
		 * Holds Attr.attrH through Attr.attrM in order, and styleableF through styleableK index
		 * them 0 to 5.
		 */
		public static final int[] attrsE = {2130968994, 2130968995, 2130968996, 2130968997, 2130968998, 2130968999};
		public static final int styleableF = 0;
		public static final int styleableG = 1;
		public static final int styleableH = 2;
		public static final int styleableI = 3;
		public static final int styleableJ = 4;
		public static final int styleableK = 5;

		/**
		 * Ten entries: five not defined in Attr, then Attr.attrG, attrN, attrO, attrP and attrV.
		 * styleableM through styleableV are indexes 0 to 9, so inserting or reordering entries
		 * shifts every later index.
		 */
		public static final int[] attrsL = {
			16844082, 16844083, 16844095, 16844143, 16844144,
			2130968991, 2130969000, 2130969001, 2130969002,
			2130969535
		};
		public static final int styleableM = 0;
		public static final int styleableN = 1;
		public static final int styleableO = 2;
		public static final int styleableP = 3;
		public static final int styleableQ = 4;
		public static final int styleableR = 5;
		public static final int styleableS = 6;
		public static final int styleableT = 7;
		public static final int styleableU = 8;
		public static final int styleableV = 9;

		/**
		 * Twelve entries, none defined in Attr, indexed 0 to 11 by styleableX through
		 * styleableUpperI.
		 */
		public static final int[] attrsW = {
			16843165, 16843166, 16843169, 16843170,
			16843171, 16843172, 16843265, 16843275,
			16844048, 16844049, 16844050, 16844051
		};
		public static final int styleableX = 0;
		public static final int styleableY = 1;
		public static final int styleableZ = 2;
		public static final int styleableUpperA = 3;
		public static final int styleableUpperB = 4;
		public static final int styleableUpperC = 5;
		public static final int styleableUpperD = 6;
		public static final int styleableUpperE = 7;
		public static final int styleableUpperF = 8;
		public static final int styleableUpperG = 9;
		public static final int styleableUpperH = 10;
		public static final int styleableUpperI = 11;

		/**
		 * The first entry equals the first entry of attrsA; the two entries are indexed 0 and 1.
		 */
		public static final int[] attrsJ = {16843173, 16844052};
		public static final int styleableUpperK = 0;
		public static final int styleableUpperL = 1;

		/**
		 * Three entries not in Attr are followed by Attr.attrB to attrF, attrQ, attrS, attrT and
		 * attrU; styleableUpperN through styleableUpperY index all twelve.
		 */
		public static final int[] attrsM = {
			16842948, 16842987, 16842993, 2130968962,
			2130968963, 2130968964, 2130968965, 2130968966,
			2130969096, 2130969336, 2130969383, 2130969389
		};
		public static final int styleableUpperN = 0;
		public static final int styleableUpperO = 1;
		public static final int styleableUpperP = 2;
		public static final int styleableUpperQ = 3;
		public static final int styleableUpperR = 4;
		public static final int styleableUpperS = 5;
		public static final int styleableUpperT = 6;
		public static final int styleableUpperU = 7;
		public static final int styleableUpperV = 8;
		public static final int styleableUpperW = 9;
		public static final int styleableUpperX = 10;
		public static final int styleableUpperY = 11;

		/**
		 * The single entry equals the first entry of attrsM, and styleableA0 is its index 0.
		 */
		public static final int[] attrsZ = {16842948};
		public static final int styleableA0 = 0;

		private Styleable() {
		}
	}

	/**
	 * idA to idZ run from 2131361810 to 2131361835 and continue without a gap into idUpperA to
	 * idUpperG, although they are declared after them.
	 */
	public static final class Drawable {
		public static final int idUpperA = 2131361836;
		public static final int idUpperB = 2131361837;
		public static final int idUpperC = 2131361838;
		public static final int idUpperD = 2131361839;
		public static final int idUpperE = 2131361840;
		public static final int idUpperF = 2131361841;
		public static final int idUpperG = 2131361842;
		public static final int idUpperH = 2131361853;
		public static final int idUpperI = 2131361855;
		public static final int idUpperJ = 2131361857;
		public static final int idUpperK = 2131361865;
		public static final int idUpperL = 2131361866;
		public static final int idUpperM = 2131361887;
		public static final int idUpperN = 2131361902;
		public static final int idUpperO = 2131362047;
		public static final int idUpperP = 2131362159;
		public static final int idUpperQ = 2131362201;
		public static final int idUpperR = 2131362227;
		public static final int idUpperS = 2131362228;
		public static final int idUpperT = 2131362261;
		public static final int idUpperU = 2131362265;
		public static final int idUpperV = 2131362267;
		public static final int idUpperW = 2131362401;
		public static final int idUpperX = 2131362402;
		public static final int idUpperY = 2131362524;
		public static final int idUpperZ = 2131362525;

		public static final int idA = 2131361810;
		public static final int idB = 2131361811;
		public static final int idC = 2131361812;
		public static final int idD = 2131361813;
		public static final int idE = 2131361814;
		public static final int idF = 2131361815;
		public static final int idG = 2131361816;
		public static final int idH = 2131361817;
		public static final int idI = 2131361818;
		public static final int idJ = 2131361819;
		public static final int idK = 2131361820;
		public static final int idL = 2131361821;
		public static final int idM = 2131361822;
		public static final int idN = 2131361823;
		public static final int idO = 2131361824;
		public static final int idP = 2131361825;
		public static final int idQ = 2131361826;
		public static final int idR = 2131361827;
		public static final int idS = 2131361828;
		public static final int idT = 2131361829;
		public static final int idU = 2131361830;
		public static final int idV = 2131361831;
		public static final int idW = 2131361832;
		public static final int idX = 2131361833;
		public static final int idY = 2131361834;
		public static final int idZ = 2131361835;
		public static final int idA0 = 2131362527;
		public static final int idB0 = 2131362528;
		public static final int idC0 = 2131362591;
		public static final int idD0 = 2131362592;
		public static final int idE0 = 2131362703;
		public static final int idF0 = 2131362704;
		public static final int idG0 = 2131362705;
		public static final int idH0 = 2131362706;
		public static final int idI0 = 2131362707;
		public static final int idJ0 = 2131362708;
		public static final int idK0 = 2131362709;
		public static final int idL0 = 2131362710;
		public static final int idM0 = 2131362715;
		public static final int idN0 = 2131362716;
		public static final int idO0 = 2131362792;
		public static final int idP0 = 2131362793;

		private Drawable() {
		}
	}

	public static final class Str {
		public static final int strA = 2131952018;
		public static final int strB = 2131952019;
		public static final int strC = 2131952021;
		public static final int strD = 2131952024;
		public static final int strE = 2131952026;
		public static final int strF = 2131952260;
		public static final int strG = 2131952261;

		private Str() {
		}
	}

	public static final class Mipmap {
		public static final int mipmapA = 2131887092;

		private Mipmap() {
		}
	}

	public static final class Bool {
		public static final int boolA = 2131099894;
		public static final int boolB = 2131099895;
		public static final int boolC = 2131100268;
		public static final int boolD = 2131100272;

		private Bool() {
		}
	}

	/**
	 * Inside ResourceIds this nested class shadows java.lang.Integer, so code here must write
	 * java.lang.Integer for the boxed type.
	 */
	public static final class Integer {
		public static final int integerA = 2131427349;

		private Integer() {
		}
	}

	public static final class Dimen {
		public static final int dimenA = 2131165293;
		public static final int dimenB = 2131165294;
		public static final int dimenC = 2131165295;
		public static final int dimenD = 2131165296;
		public static final int dimenE = 2131165297;
		public static final int dimenF = 2131165298;
		public static final int dimenG = 2131165299;
		public static final int dimenH = 2131165349;
		public static final int dimenI = 2131165350;
		public static final int dimenJ = 2131165351;
		public static final int dimenK = 2131165367;
		public static final int dimenL = 2131165368;
		public static final int dimenM = 2131165369;
		/**
		 * dimenN through dimenUpperB take consecutive values from 2131165585 to 2131165599.
		 */
		public static final int dimenN = 2131165585;
		public static final int dimenO = 2131165586;
		public static final int dimenP = 2131165587;
		public static final int dimenQ = 2131165588;
		public static final int dimenR = 2131165589;
		public static final int dimenS = 2131165590;
		public static final int dimenT = 2131165591;
		public static final int dimenU = 2131165592;
		public static final int dimenV = 2131165593;
		public static final int dimenW = 2131165594;
		public static final int dimenX = 2131165595;
		public static final int dimenY = 2131165596;
		public static final int dimenZ = 2131165597;
		public static final int dimenUpperA = 2131165598;
		public static final int dimenUpperB = 2131165599;

		private Dimen() {
		}
	}
}
