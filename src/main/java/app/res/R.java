package app.res;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int attr0 = 0x7f04002c;

    public static final int attr1 = 0x7f04019f;

    public static final int attr2 = 0x7f0401a2;

    public static final int attr3 = 0x7f0401a3;

    public static final int attr4 = 0x7f0401a4;

    public static final int attr5 = 0x7f0401a5;

    public static final int attr6 = 0x7f0401a6;

    public static final int attr7 = 0x7f0401a7;

    public static final int attr8 = 0x7f0401a8;

    public static final int attr9 = 0x7f0401a9;

    public static final int attr10 = 0x7f0401aa;

    public static final int attr11 = 0x7f0403bf;
  }

  public static final class color {
    private color() {}

    public static final int color0 = 0x7f0600f6;

    public static final int color1 = 0x7f0600f7;

    public static final int color2 = 0x7f06026c;

    public static final int color3 = 0x7f060270;
  }

  public static final class dimen {
    private dimen() {}

    public static final int dimen0 = 0x7f07006d;

    public static final int dimen1 = 0x7f07006e;

    public static final int dimen2 = 0x7f07006f;

    public static final int dimen3 = 0x7f070070;

    public static final int dimen4 = 0x7f070071;

    public static final int dimen5 = 0x7f070072;

    public static final int dimen6 = 0x7f070073;

    public static final int dimen7 = 0x7f070191;

    public static final int dimen8 = 0x7f070192;

    public static final int dimen9 = 0x7f070193;

    public static final int dimen10 = 0x7f070194;

    public static final int dimen11 = 0x7f070195;

    public static final int dimen12 = 0x7f070196;

    public static final int dimen13 = 0x7f070197;

    public static final int dimen14 = 0x7f070198;

    public static final int dimen15 = 0x7f070199;

    public static final int dimen16 = 0x7f07019a;

    public static final int dimen17 = 0x7f07019b;

    public static final int dimen18 = 0x7f07019c;

    public static final int dimen19 = 0x7f07019d;

    public static final int dimen20 = 0x7f07019e;

    public static final int dimen21 = 0x7f07019f;
  }

  public static final class drawable {
    private drawable() {}

    public static final int drawable0 = 0x7f0802b7;

    public static final int drawable1 = 0x7f0802b9;

    public static final int drawable2 = 0x7f0802ba;

    public static final int drawable3 = 0x7f0802bb;

    public static final int drawable4 = 0x7f0802bc;

    public static final int drawable5 = 0x7f0802bd;

    public static final int drawable6 = 0x7f0802be;

    public static final int drawable7 = 0x7f0802bf;

    public static final int drawable8 = 0x7f0802c0;

    public static final int drawable9 = 0x7f0802c1;

    public static final int drawable10 = 0x7f0802c2;

    public static final int drawable11 = 0x7f0802c3;
  }

  public static final class id {
    private id() {}

    public static final int id0 = 0x7f0a003d;

    public static final int id1 = 0x7f0a003f;

    public static final int id2 = 0x7f0a0041;

    public static final int id3 = 0x7f0a0049;

    public static final int id4 = 0x7f0a004a;

    public static final int id5 = 0x7f0a005f;

    public static final int id6 = 0x7f0a006e;

    public static final int id7 = 0x7f0a00ff;

    public static final int id8 = 0x7f0a0199;

    public static final int id9 = 0x7f0a01b3;

    public static final int id10 = 0x7f0a01b4;

    public static final int id11 = 0x7f0a01d5;

    public static final int id12 = 0x7f0a01d9;

    public static final int id13 = 0x7f0a0261;

    public static final int id14 = 0x7f0a0262;

    public static final int id15 = 0x7f0a02dc;

    public static final int id16 = 0x7f0a02dd;

    public static final int id17 = 0x7f0a02df;

    public static final int id18 = 0x7f0a02e0;

    public static final int id19 = 0x7f0a031f;

    public static final int id20 = 0x7f0a0320;

    public static final int id21 = 0x7f0a0394;

    public static final int id22 = 0x7f0a0395;

    public static final int id23 = 0x7f0a0396;

    public static final int id24 = 0x7f0a039b;

    public static final int id25 = 0x7f0a039c;

    public static final int id26 = 0x7f0a03e8;

    public static final int id27 = 0x7f0a03e9;
  }

  public static final class integer {
    private integer() {}

    public static final int integer0 = 0x7f0b0015;
  }

  public static final class layout {
    private layout() {}

    public static final int layout0 = 0x7f0d0162;

    public static final int layout1 = 0x7f0d0163;

    public static final int layout2 = 0x7f0d016a;

    public static final int layout3 = 0x7f0d016b;

    public static final int layout4 = 0x7f0d016f;

    public static final int layout5 = 0x7f0d0170;
  }

  public static final class string {
    private string() {}

    public static final int string0 = 0x7f1203f4;
  }

  public static final class style {
    private style() {}

    public static final int style0 = 0x7f130192;

    public static final int style1 = 0x7f130193;

    public static final int style2 = 0x7f130195;

    public static final int style3 = 0x7f130198;

    public static final int style4 = 0x7f13019a;

    public static final int style5 = 0x7f130284;

    public static final int style6 = 0x7f130285;
  }

  public static final class styleable {
    private styleable() {}

    public static final int[] styleable0 = { 0x010101a5, 0x0101031f, 0x7f04002c };

    public static final int styleable1 = 0x00000000;

    public static final int styleable2 = 0x00000001;

    public static final int styleable3 = 0x00000002;

    public static final int[] styleable4 = { 0x7f0401a2, 0x7f0401a3, 0x7f0401a4, 0x7f0401a5, 0x7f0401a6, 0x7f0401a7 };

    public static final int styleable5 = 0x00000000;

    public static final int styleable6 = 0x00000001;

    public static final int styleable7 = 0x00000002;

    public static final int styleable8 = 0x00000003;

    public static final int styleable9 = 0x00000004;

    public static final int styleable10 = 0x00000005;

    public static final int[] styleable11 = { 0x01010532, 0x01010533, 0x0101053f, 0x0101056f, 0x01010570, 0x7f04019f, 0x7f0401a8, 0x7f0401a9, 0x7f0401aa, 0x7f0403bf };

    public static final int styleable12 = 0x00000000;

    public static final int styleable13 = 0x00000001;

    public static final int styleable14 = 0x00000002;

    public static final int styleable15 = 0x00000003;

    public static final int styleable16 = 0x00000004;

    public static final int styleable17 = 0x00000005;

    public static final int styleable18 = 0x00000006;

    public static final int styleable19 = 0x00000007;

    public static final int styleable20 = 0x00000008;

    public static final int styleable21 = 0x00000009;

    public static final int[] styleable22 = { 0x0101019d, 0x0101019e, 0x010101a1, 0x010101a2, 0x010101a3, 0x010101a4, 0x01010201, 0x0101020b, 0x01010510, 0x01010511, 0x01010512, 0x01010513 };

    public static final int styleable23 = 0x00000000;

    public static final int styleable24 = 0x00000001;

    public static final int styleable25 = 0x00000002;

    public static final int styleable26 = 0x00000003;

    public static final int styleable27 = 0x00000004;

    public static final int styleable28 = 0x00000005;

    public static final int styleable29 = 0x00000006;

    public static final int styleable30 = 0x00000007;

    public static final int styleable31 = 0x00000008;

    public static final int styleable32 = 0x00000009;

    public static final int styleable33 = 0x0000000a;

    public static final int styleable34 = 0x0000000b;

    public static final int[] styleable35 = { 0x010101a5, 0x01010514 };

    public static final int styleable36 = 0x00000000;

    public static final int styleable37 = 0x00000001;
  }
}
