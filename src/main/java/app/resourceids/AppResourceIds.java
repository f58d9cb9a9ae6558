/*
 * Collects integer resource ids as public constants, grouped by resource kind into nested classes
 * that cannot be instantiated. Within every group the values rise in declaration order.
 * StyleableIds adds attribute arrays that mix literal values with AttrIds constants, plus index
 * constants naming each position, so code can read values in array order. Any change to an array
 * has to move its index constants with it.
 */
package app.resourceids;

public final class AppResourceIds {
	
	/**
	 * Private, so the holder is used only through its static members.
	 */
	private AppResourceIds() {

	}
	
	/**
     * @attr
     */
    public static final class AttrIds {
    	/**
    	 * Each of these twelve ids appears in exactly one StyleableIds array: attrA in themeAttrs,
    	 * attrC to attrH in buttonAttrs, and attrB with attrI to attrL in textAttrs. Changing a
    	 * value here changes that array's content.
    	 */
    	public static final int attrA = 2130968620;
    	public static final int attrB = 2130968991;
    	public static final int attrC = 2130968994;
    	public static final int attrD = 2130968995;
    	public static final int attrE = 2130968996;
    	public static final int attrF = 2130968997;
    	public static final int attrG = 2130968998;
    	public static final int attrH = 2130968999;
    	public static final int attrI = 2130969000;
    	public static final int attrJ = 2130969001;
    	public static final int attrK = 2130969002;
		public static final int attrL = 2130969535;
    	
    	private AttrIds() {
    		
    	}
    }
    
    /**
     * @color
     */
    public static final class ColorIds {
    	/**
    	 * Four color ids in ascending order, with colorC and colorD separated in value from the
    	 * first pair.
    	 */
    	public static final int colorA = 2131099894;
    	public static final int colorB = 2131099895;
    	public static final int colorC = 2131100268;
    	public static final int colorD = 2131100272;
    	
    	private ColorIds() {
    		
    	}
    }
    
    /**
     * @dimen
     */
    public static final class DimenIds {
    	/**
    	 * Twenty-two dimension ids: dimenA to dimenG form one run of consecutive values and dimenH
    	 * to dimenV a second run.
    	 */
    	public static final int dimenA = 2131165293;
    	public static final int dimenB = 2131165294;
    	public static final int dimenC = 2131165295;
    	public static final int dimenD = 2131165296;
    	public static final int dimenE = 2131165297;
    	public static final int dimenF = 2131165298;
    	public static final int dimenG = 2131165299;
    	public static final int dimenH = 2131165585;
    	public static final int dimenI = 2131165586;
    	public static final int dimenJ = 2131165587;
    	public static final int dimenK = 2131165588;
    	public static final int dimenL = 2131165589;
    	public static final int dimenM = 2131165590;
    	public static final int dimenN = 2131165591;
    	public static final int dimenO = 2131165592;
    	public static final int dimenP = 2131165593;
    	public static final int dimenQ = 2131165594;
    	public static final int dimenR = 2131165595;
    	public static final int dimenS = 2131165596;
    	public static final int dimenT = 2131165597;
    	public static final int dimenU = 2131165598;
    	public static final int dimenV = 2131165599;
    	
    	private DimenIds() {
    		
    	}
    }
    
    /**
     * @drawable
     */
    public static final class DrawableIds {
    	/**
    	 * drawableA stands one value below a gap, and drawableB to drawableL are consecutive.
    	 */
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
    	
    	private DrawableIds() {
    		
    	}
    }
    
    /**
     * @id
     */
    public static final class ViewIds {
    	/**
    	 * Twenty-eight view ids; viewAltA and viewAltB continue the ascending order after viewZ.
    	 */
    	public static final int viewA = 2131361853;
    	public static final int viewB = 2131361855;
    	public static final int viewC = 2131361857;
    	public static final int viewD = 2131361865;
    	public static final int viewE = 2131361866;
    	public static final int viewF = 2131361887;
    	public static final int viewG = 2131361902;
    	public static final int viewH = 2131362047;
    	public static final int viewI = 2131362201;
    	public static final int viewJ = 2131362227;
    	public static final int viewK = 2131362228;
    	public static final int viewL = 2131362261;
    	public static final int viewM = 2131362265;
    	public static final int viewN = 2131362401;
    	public static final int viewO = 2131362402;
		public static final int viewP = 2131362524;
    	public static final int viewQ = 2131362525;
    	public static final int viewR = 2131362527;
    	public static final int viewS = 2131362528;
    	public static final int viewT = 2131362591;
    	public static final int viewU = 2131362592;
    	public static final int viewV = 2131362708;
		public static final int viewW = 2131362709;
		public static final int viewX = 2131362710;
    	public static final int viewY = 2131362715;
    	public static final int viewZ = 2131362716;
    	
    	public static final int viewAltA = 2131362792;
    	public static final int viewAltB = 2131362793;
    	
    	private ViewIds() {
    		
    	}
    }
    
    /**
     * R.integer
     */
    public static final class IntegerIds {
    	public static final int integerA = 2131427349;

    	private IntegerIds() {
			
		}
    }
    
    /**
     * @layout
     */
    public static final class LayoutIds {
    	/**
    	 * Six layout ids forming three consecutive pairs.
    	 */
    	public static final int layoutA = 2131558754;
    	public static final int layoutB = 2131558755;
    	public static final int layoutC = 2131558762;
    	public static final int layoutD = 2131558763;
    	public static final int layoutE = 2131558767;
    	public static final int layoutF = 2131558768;
		
		private LayoutIds() {
    		
    	}
    }
    
    /**
     * R.string
     */
    public static final class StringIds {
    	public static final int stringA = 2131887092;
    	
		private StringIds() {
    		
    	}
    }
    
    /**
     * @style
     */
    public static final class StyleIds {
    	/**
    	 * Seven style ids in ascending order; styleA and styleB are consecutive, as are styleF and
    	 * styleG.
    	 */
    	public static final int styleA = 2131952018;
    	public static final int styleB = 2131952019;
    	public static final int styleC = 2131952021;
    	public static final int styleD = 2131952024;
    	public static final int styleE = 2131952026;
    	public static final int styleF = 2131952260;
    	public static final int styleG = 2131952261;
    	
    	private StyleIds() {
    		
    	}
    }
    
    /**
     * @styleable
     */
    public static final class StyleableIds {
    	
    	/**
    	 * switchAttrsIndex0 selects 16843173 and switchAttrsIndex1 selects 16844052 from
    	 * switchAttrs.
    	 */
    	public static final int switchAttrsIndex0 = 0;
    	public static final int switchAttrsIndex1 = 1;
    	
    	/**
    	 * Positions in themeAttrs: index 2 is AttrIds.attrA, after the two literal entries.
    	 */
    	public static final int themeAttrsIndex0 = 0;
    	public static final int themeAttrsIndex1 = 1;
    	public static final int themeAttrsIndex2 = 2;
    	
    	/**
    	 * buttonAttrsIndex0 to buttonAttrsIndex5 map in order onto attrC to attrH.
    	 */
    	public static final int buttonAttrsIndex0 = 0;
    	public static final int buttonAttrsIndex1 = 1;
    	public static final int buttonAttrsIndex2 = 2;
    	public static final int buttonAttrsIndex3 = 3;
    	public static final int buttonAttrsIndex4 = 4;
    	public static final int buttonAttrsIndex5 = 5;
    	
    	/**
    	 * Indexes 0 to 4 select the five literal entries of textAttrs, 5 selects attrB, and 6 to 9
    	 * select attrI to attrL.
    	 */
    	public static final int textAttrsIndex0 = 0;
    	public static final int textAttrsIndex1 = 1;
    	public static final int textAttrsIndex2 = 2;
    	public static final int textAttrsIndex3 = 3;
    	public static final int textAttrsIndex4 = 4;
    	public static final int textAttrsIndex5 = 5;
    	public static final int textAttrsIndex6 = 6;
    	public static final int textAttrsIndex7 = 7;
    	public static final int textAttrsIndex8 = 8;
    	public static final int textAttrsIndex9 = 9;
    	
    	/**
    	 * One index per viewAttrs entry, twelve in all; index 11 selects its last literal,
    	 * 16844051.
    	 */
    	public static final int viewAttrsIndex0 = 0;
    	public static final int viewAttrsIndex1 = 1;
    	public static final int viewAttrsIndex2 = 2;
    	public static final int viewAttrsIndex3 = 3;
    	public static final int viewAttrsIndex4 = 4;
    	public static final int viewAttrsIndex5 = 5;
    	public static final int viewAttrsIndex6 = 6;
    	public static final int viewAttrsIndex7 = 7;
    	public static final int viewAttrsIndex8 = 8;
    	public static final int viewAttrsIndex9 = 9;
    	public static final int viewAttrsIndex10 = 10;
    	public static final int viewAttrsIndex11 = 11;
		
		/**
		 * Every array keeps its entries in ascending value order, with literal values before
		 * AttrIds ones. Inserting an entry shifts every later position, so the matching index
		 * constants must shift as well.
		 */
		public static final int[] themeAttrs = new int[] {
    		  16843173
    		, 16843551
    		, AttrIds.attrA
    	};
    	
    	/**
    	 * Holds six consecutive AttrIds members, attrC to attrH, and none of the literal values
    	 * the other arrays carry.
    	 */
    	public static final int[] buttonAttrs = new int[] {
	    		  AttrIds.attrC
	    		, AttrIds.attrD
	    		, AttrIds.attrE
	    		, AttrIds.attrF
	    		, AttrIds.attrG
	    		, AttrIds.attrH
	    	};
    	
    	/**
    	 * attrB sits at index 5, ahead of attrI, because its value is lower even though AttrIds
    	 * declares it apart from them.
    	 */
    	public static final int[] textAttrs = new int[] {
    		    16844082
    		  , 16844083
    		  , 16844095
    		  , 16844143
    		  , 16844144
    		  , AttrIds.attrB
    		  , AttrIds.attrI
    		  , AttrIds.attrJ
    		  , AttrIds.attrK
    		  , AttrIds.attrL
    	};
    	
    	/**
    	 * Contains only literal values, so no change in AttrIds affects this array.
    	 */
    	public static final int[] viewAttrs = new int[] {
    		  16843165
    		, 16843166
    		, 16843169
    		, 16843170
    		, 16843171
    		, 16843172
    		, 16843265
    		, 16843275
    		, 16844048
    		, 16844049
    		, 16844050
    		, 16844051
    	};

    	/**
    	 * Shares its first value with themeAttrs, so the same attribute is read at index 0 of both
    	 * arrays.
    	 */
    	public static final int[] switchAttrs = new int[] {
    		16843173,
    		16844052
    	};

    	private StyleableIds() {

    	}
    }
}
