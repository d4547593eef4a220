/*
 * Converts bytes, decimal digit runs and text into base-900 code values, appending each value to a
 * StringBuilder as a char. encodeBytes writes a mode character and then turns every six bytes into
 * five base-900 values. encodeDigits turns up to 44 digits at a time into base 900 behind a
 * leading 1. encodeText maps characters to values 0–29 under four submodes, inserting switch
 * values as needed, then packs value pairs as first * 30 + second. The static block builds both
 * decode tables from the alphabets during class initialization, before any method can read them.
 */
package codec.text;

import java.math.BigInteger;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

/**
 * Clase con constantes y funciones para codificar bytes, dígitos decimales y texto en base 900.
 */
public final class TextCodec
{
    public static final byte[] primaryAlphabet   = "".getBytes();
    public final static byte[] secondaryAlphabet = "".getBytes();

    /**
     * Tabla para decodificar tokens del {@link #primaryAlphabet}
     */
    public final static byte[]         primaryDecodeTable   = new byte[128];
    public static final byte[]         secondaryDecodeTable = new byte[128];

    // Inicialización de las tablas de decodificación
    static
    {
        // -1 marks a character with no entry; encodeText tests for -1 to decide whether a
        // character belongs to a table.
        Arrays.fill(primaryDecodeTable, (byte) -1);
        for (int i = 0; i < primaryAlphabet.length; i++)
        {
            byte c = primaryAlphabet[i];
            // Only positive bytes are stored, because a negative byte (a character above 127)
            // would be an invalid array index; the stored value is the character's position in the
            // alphabet.
            if (c > 0) primaryDecodeTable[c] = (byte) i;
        }

        Arrays.fill(secondaryDecodeTable, (byte) -1);
        for (int i = 0; i < secondaryAlphabet.length; i++)
        {
            byte c = secondaryAlphabet[i];
            if (c > 0) secondaryDecodeTable[c] = (byte) i;
        }
    }

    public static final Charset charset = StandardCharsets.ISO_8859_1;
    /**
     * Mode character used only when a single byte is encoded while mode is 0.
     */
    private final static char   ENCODED    = 913;
    private final static char   BASE       = 900;

    /**
     * Codifica bytes en base 900: cada grupo de 6 bytes produce 5 caracteres y los bytes restantes se copian tal cual.
     *
     * @param as    array de bytes
     * @param l     cantidad de bytes a codificar
     * @param mode  modo actual
     * @param out   destino
     */
    public static void encodeBytes(byte[] as, int l, int mode, StringBuilder out)
    {
        // One byte in mode 0 gets 913; otherwise a length that is a multiple of 6 gets 924 and any
        // other length gets 901, so l = 12 gives 924 and l = 7 gives 901.
        char ch = ENCODED;
        if (l != 1 || mode != 0)
        {
            ch = (l % 6 == 0
                  ? (char) 924
                  : (char) 901);
        }

        out.append(ch);

        int i      = 0;
        char[]     bs = new char[5];
        if (l >= 6)
        {
            while ((l - i) >= 6)
            {
                long v = 0;
                for (int j = 0; j < 6; j++)
                {
                    // Six bytes build a 48-bit big-endian value, which fits in a long without
                    // overflow.
                    v = (v << 8) + (as[i + j] & 0xff);
                }
                // Five base-900 digits are always enough, since 900^5 = 590,490,000,000,000
                // exceeds 2^48 = 281,474,976,710,656.
                for (int j = 0; j < 5; j++)
                {
                    bs[j] = (char) (v % BASE);
                    v /= BASE;
                }
                // Digits are computed least significant first, so they are appended in reverse to
                // put the most significant digit first.
                for (int j = 4; j >= 0; j--)
                {
                    out.append(bs[j]);
                }
                i += 6;
            }
        }

        // The remaining 0 to 5 bytes are appended one per char as unsigned values 0–255.
        for (; i < l; i++)
        {
            out.append((char) (as[i] & 0xff));
        }
    }

    /**
     * Codifica una secuencia de dígitos decimales de la longitud suministrada.
     *
     * @param o     posición inicial en d
     * @param l     cantidad de dígitos a codificar
     * @param d     dígitos decimales a codificar
     * @param out   destino
     */
    public static void encodeDigits(int o, int l, String d, StringBuilder out)
    {
        StringBuilder sb = new StringBuilder(1 + l / 3);
        BigInteger b  = BigInteger.valueOf(BASE);
        BigInteger z  = new BigInteger("0");
        for (int i = 0; i < l; )
        {
            sb.setLength(0);
            // Groups hold at most 44 digits; the last group takes whatever remains, so 50 digits
            // become a group of 44 and a group of 6.
            int ll = Math.min(44, l - i);
            // The prepended 1 keeps leading zeros: "007" becomes 1007 = 1 * 900 + 107, which emits
            // the values 1 and 107.
            String str = "1" + d.substring(o + i,
                                            o + i + ll);
            BigInteger bi = new BigInteger(str);

            do
            {
                sb.append((char) (bi.mod(b).intValue()));
                bi = bi.divide(b);
            }
            while (!bi.equals(z));

            // Remainders were collected least significant first, so they are copied out in
            // reverse.
            for (int j = sb.length(); --j >= 0; )
                out.append(sb.charAt(j));

            i += ll;
        }
    }

    /**
     * Codifica texto en submodos (mayúsculas, minúsculas, mixto y puntuación), empaquetando dos valores por carácter.
     *
     * @param input   Texto
     * @param o       posición inicial en input
     * @param l       cantidad de caracteres a codificar
     * @param out     destino
     * @param mode    submodo inicial
     * @return submodo en el que termina la codificación
     */
    public static int encodeText(CharSequence input, int o, int l, StringBuilder out, int mode)
    {
        StringBuilder sb = new StringBuilder(l);
        int i = 0;
        // Un cambio de submodo vuelve a procesar el mismo carácter
        while (true)
        {
            int c = input.charAt(o + i);

            byte[] decodeTable   = TextCodec.primaryDecodeTable;

            switch (mode)
            {
                case 0:
                    // In submode 0, 'A'–'Z' map to 0–25 and space maps to 26, so 'C' becomes 2.
                    if (isUpperOrSpace((char) c))
                    {
                        if (c == 32)
                            c = 26;
                        else
                            c -= 65;
                    }
                    else if (isLowerOrSpace((char) c))
                    {
                        sb.append((char) (27));
                        mode = 1;
                        continue;
                    }
                    else if (decodeTable[c] != -1)
                    {
                        sb.append((char) (28));
                        mode = 2;
                        continue;
                    }
                    else
                    {
                        // 29 shifts for this one character only: its value comes from the
                        // secondary table and mode stays unchanged.
                        sb.append((char) (29));
                        decodeTable = TextCodec.secondaryDecodeTable;
                        c     = decodeTable[c];
                    }
                    break;
                case 1:
                    if (isLowerOrSpace((char) c))
                    {
                        if (c == 32)
                            c = 26;
                        else
                            c -= 97;
                    }
                    else if (isUpperOrSpace((char) c))
                    {
                        // 27 followed by the letter value encodes one uppercase letter without
                        // leaving lowercase submode.
                        sb.append((char) (27));
                        c -= 65;
                    }
                    else if (decodeTable[c] != -1)
                    {
                        sb.append((char) (28));
                        mode = 2;
                        continue;
                    }
                    else
                    {
                        sb.append((char) (29));
                        decodeTable = TextCodec.secondaryDecodeTable;
                        c     = decodeTable[c];
                    }
                    break;
                case 2:
                    if (decodeTable[c] != -1)
                    {
                        c = decodeTable[c];
                    }
                    else if (isUpperOrSpace((char) c))
                    {
                        sb.append((char) (28));
                        mode = 0;
                        continue;
                    }
                    else if (isLowerOrSpace((char) c))
                    {
                        sb.append((char) (27));
                        mode = 1;
                        continue;
                    }
                    else
                    {
                        // If the next input character also maps in the secondary table, 25 latches
                        // submode 3 so that both are encoded without repeated shifts; otherwise 29
                        // shifts for this character only.
                        if ((o + i + 1) < l && TextCodec.secondaryDecodeTable[input.charAt(o + i + 1)] != -1)
                        {
                            sb.append((char) (25));
                            mode = 3;
                            continue;
                        }
                        sb.append((char) (29));
                        decodeTable = TextCodec.secondaryDecodeTable;
                        c     = decodeTable[c];
                    }
                    break;
                case 3:
                default:
                    decodeTable = TextCodec.secondaryDecodeTable;
                    // A character missing from the secondary table leaves submode 3 through 29
                    // back to submode 0, and is then classified again.
                    if (decodeTable[c] == -1)
                    {
                        sb.append((char) (29));
                        mode        = 0;
                        continue;
                    }
                    c = decodeTable[c];
            }
            sb.append((char) c);
            if (++i >= l)
                break;
        }

        int l2    = sb.length();
        int chars = 0;
        // Values are packed in pairs: 2 followed by 26 gives 2 * 30 + 26 = 86.
        for (int j = 0; j < l2; ++j)
        {
            if ((j % 2) != 0)
            {
                chars = chars * 30 + sb.charAt(j);
                out.append((char) (chars));
            }
            else
            {
                chars = sb.charAt(j);
            }
        }
        // An odd count is padded with 29, so a lone value 2 becomes 2 * 30 + 29 = 89.
        if ((l2 % 2) != 0)
        {
            out.append((char) (chars * 30 + 29));
        }
        // The final submode is returned so that a later call can continue from it.
        return mode;
    }

    public static boolean isLowerOrSpace(char c)
    {
        return (c == 32) || (c >= 97 && c <= 122);
    }

    public static boolean isUpperOrSpace(char c)
    {
        return (c == 32) || (c >= 65 && c <= 90);
    }
}
