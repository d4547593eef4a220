/*
 * Holds a static lookup from lowercase color names to packed 24-bit RGB integers, filled once by
 * the static initializer when the class is first initialized.
 */
package app.colors;

import java.util.HashMap;

// Named colors mapped to their RGB values.
public final class ColorTable {
    /**
     * Keys are lowercase with no spaces or hyphens, and HashMap lookup is case-sensitive, so "Red"
     * or "light gray" returns null, as does any unknown name; callers must normalise names before
     * lookup. The map is public and mutable, so any code can add or overwrite entries after
     * initialization.
     */
    public static final HashMap<String, Integer> colorsByName = new HashMap<>();

    static {
        // Each value packs red in bits 16 to 23, green in 8 to 15 and blue in 0 to 7, with the top
        // byte left at zero, so every value lies between 0 and 16777215 (0xFFFFFF). An API that
        // reads the int as ARGB would see an alpha of zero.
        colorsByName.put("aliceblue", 15792383);
        colorsByName.put("antiquewhite", 16444375);
        colorsByName.put("aqua", 65535);
        colorsByName.put("aquamarine", 8388564);
        colorsByName.put("azure", 15794175);
        colorsByName.put("beige", 16119260);
        colorsByName.put("bisque", 16770244);
        // Black is 0, so all three channels are 0.
        colorsByName.put("black", 0);
        colorsByName.put("blanchedalmond", 16772045);
        // Blue is 255 = 0x0000FF, so only the low byte is set.
        colorsByName.put("blue", 255);
        colorsByName.put("blueviolet", 9055202);
        colorsByName.put("brown", 10824234);
        colorsByName.put("burlywood", 14596231);
        colorsByName.put("cadetblue", 6266528);
        colorsByName.put("chartreuse", 8388352);
        colorsByName.put("chocolate", 13789470);
        colorsByName.put("coral", 16744272);
        colorsByName.put("cornflowerblue", 6591981);
        colorsByName.put("cornsilk", 16775388);
        colorsByName.put("crimson", 14423100);
        // Cyan repeats aqua's 65535 (0x00FFFF). Several names share a value, such as fuchsia and
        // magenta or the gray and grey spellings, so a reverse lookup from value to name is not
        // unique.
        colorsByName.put("cyan", 65535);
        colorsByName.put("darkblue", 139);
        colorsByName.put("darkcyan", 35723);
        colorsByName.put("darkgoldenrod", 12092939);
        colorsByName.put("darkgray", 11119017);
        colorsByName.put("darkgreen", 25600);
        // Both spellings are separate keys with the same value, as with darkslategray, dimgray,
        // lightgray, lightslategray and slategray.
        colorsByName.put("darkgrey", 11119017);
        colorsByName.put("darkkhaki", 12433259);
        colorsByName.put("darkmagenta", 9109643);
        colorsByName.put("darkolivegreen", 5597999);
        colorsByName.put("darkorange", 16747520);
        colorsByName.put("darkorchid", 10040012);
        colorsByName.put("darkred", 9109504);
        colorsByName.put("darksalmon", 15308410);
        colorsByName.put("darkseagreen", 9419919);
        colorsByName.put("darkslateblue", 4734347);
        colorsByName.put("darkslategray", 3100495);
        colorsByName.put("darkslategrey", 3100495);
        colorsByName.put("darkturquoise", 52945);
        colorsByName.put("darkviolet", 9699539);
        colorsByName.put("deeppink", 16716947);
        colorsByName.put("deepskyblue", 49151);
        colorsByName.put("dimgray", 6908265);
        colorsByName.put("dimgrey", 6908265);
        colorsByName.put("dodgerblue", 2003199);
        colorsByName.put("firebrick", 11674146);
        colorsByName.put("floralwhite", 16775920);
        colorsByName.put("forestgreen", 2263842);
        colorsByName.put("fuchsia", 16711935);
        colorsByName.put("gainsboro", 14474460);
        colorsByName.put("ghostwhite", 16316671);
        colorsByName.put("gold", 16766720);
        colorsByName.put("goldenrod", 14329120);
        colorsByName.put("gray", 8421504);
        // Green is 32768 = 0x008000, so its green byte is 128. The full-intensity 65280 (0x00FF00)
        // is stored under lime.
        colorsByName.put("green", 32768);
        colorsByName.put("greenyellow", 11403055);
        colorsByName.put("grey", 8421504);
        colorsByName.put("honeydew", 15794160);
        colorsByName.put("hotpink", 16738740);
        colorsByName.put("indianred", 13458524);
        colorsByName.put("indigo", 4915330);
        colorsByName.put("ivory", 16777200);
        colorsByName.put("khaki", 15787660);
        colorsByName.put("lavender", 15132410);
        colorsByName.put("lavenderblush", 16773365);
        colorsByName.put("lawngreen", 8190976);
        colorsByName.put("lemonchiffon", 16775885);
        colorsByName.put("lightblue", 11393254);
        colorsByName.put("lightcoral", 15761536);
        colorsByName.put("lightcyan", 14745599);
        colorsByName.put("lightgoldenrodyellow", 16448210);
        colorsByName.put("lightgray", 13882323);
        colorsByName.put("lightgreen", 9498256);
        colorsByName.put("lightgrey", 13882323);
        colorsByName.put("lightpink", 16758465);
        colorsByName.put("lightsalmon", 16752762);
        colorsByName.put("lightseagreen", 2142890);
        colorsByName.put("lightskyblue", 8900346);
        colorsByName.put("lightslategray", 7833753);
        colorsByName.put("lightslategrey", 7833753);
        colorsByName.put("lightsteelblue", 11584734);
        colorsByName.put("lightyellow", 16777184);
        colorsByName.put("lime", 65280);
        colorsByName.put("limegreen", 3329330);
        colorsByName.put("linen", 16445670);
        colorsByName.put("magenta", 16711935);
        colorsByName.put("maroon", 8388608);
        colorsByName.put("mediumaquamarine", 6737322);
        colorsByName.put("mediumblue", 205);
        colorsByName.put("mediumorchid", 12211667);
        colorsByName.put("mediumpurple", 9662683);
        colorsByName.put("mediumseagreen", 3978097);
        colorsByName.put("mediumslateblue", 8087790);
        colorsByName.put("mediumspringgreen", 64154);
        colorsByName.put("mediumturquoise", 4772300);
        colorsByName.put("mediumvioletred", 13047173);
        colorsByName.put("midnightblue", 1644912);
        colorsByName.put("mintcream", 16121850);
        colorsByName.put("mistyrose", 16770273);
        colorsByName.put("moccasin", 16770229);
        colorsByName.put("navajowhite", 16768685);
        colorsByName.put("navy", 128);
        colorsByName.put("oldlace", 16643558);
        colorsByName.put("olive", 8421376);
        colorsByName.put("olivedrab", 7048739);
        colorsByName.put("orange", 16753920);
        colorsByName.put("orangered", 16729344);
        colorsByName.put("orchid", 14315734);
        colorsByName.put("palegoldenrod", 15657130);
        colorsByName.put("palegreen", 10025880);
        colorsByName.put("paleturquoise", 11529966);
        colorsByName.put("palevioletred", 14381203);
        colorsByName.put("papayawhip", 16773077);
        colorsByName.put("peachpuff", 16767673);
        colorsByName.put("peru", 13468991);
        colorsByName.put("pink", 16761035);
        colorsByName.put("plum", 14524637);
        colorsByName.put("powderblue", 11591910);
        colorsByName.put("purple", 8388736);
        // Red is 16711680 = 0xFF0000. (16711680 >> 16) & 0xFF gives 255 for red, and the green and
        // blue bytes are 0.
        colorsByName.put("red", 16711680);
        colorsByName.put("rosybrown", 12357519);
        colorsByName.put("royalblue", 4286945);
        colorsByName.put("saddlebrown", 9127187);
        colorsByName.put("salmon", 16416882);
        colorsByName.put("sandybrown", 16032864);
        colorsByName.put("seagreen", 3050327);
        colorsByName.put("seashell", 16774638);
        colorsByName.put("sienna", 10506797);
        colorsByName.put("silver", 12632256);
        colorsByName.put("skyblue", 8900331);
        colorsByName.put("slateblue", 6970061);
        colorsByName.put("slategray", 7372944);
        colorsByName.put("slategrey", 7372944);
        colorsByName.put("snow", 16775930);
        colorsByName.put("springgreen", 65407);
        colorsByName.put("steelblue", 4620980);
        colorsByName.put("tan", 13808780);
        colorsByName.put("teal", 32896);
        colorsByName.put("thistle", 14204888);
        colorsByName.put("tomato", 16737095);
        colorsByName.put("turquoise", 4251856);
        colorsByName.put("violet", 15631086);
        colorsByName.put("wheat", 16113331);
        // White is 16777215, the largest value in the table, with every channel at 255.
        colorsByName.put("white", 16777215);
        colorsByName.put("whitesmoke", 16119285);
        colorsByName.put("yellow", 16776960);
        colorsByName.put("yellowgreen", 10145074);
    }
}
