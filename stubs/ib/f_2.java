// Stand-in for ZXing EAN13Writer: 95 modules from 12 or 13 digits.
package ib;

public class f_2 {
    private static final String[] L = {"0001101", "0011001", "0010011", "0111101", "0100011",
            "0110001", "0101111", "0111011", "0110111", "0001011"};
    private static final int[] PARITY = {0, 11, 13, 14, 19, 25, 28, 21, 22, 26};
    public final int a;

    public f_2(int a) {
        this.a = a;
    }

    public eb.b_2 h(String contents, int format, java.util.EnumMap<?, ?> hints) {
        if (format != 8) {
            throw new IllegalArgumentException("Can only encode EAN_13, but got " + t1.a_2.y(format));
        }
        if (!contents.matches("[0-9]{12,13}")) {
            throw new IllegalArgumentException("Requested contents should be 12 or 13 digits long");
        }
        int sum = 0;
        for (int i = 0; i < 12; i++) {
            sum += (contents.charAt(i) - '0') * (i % 2 == 0 ? 1 : 3);
        }
        char check = (char) ('0' + (10 - sum % 10) % 10);
        if (contents.length() == 13 && contents.charAt(12) != check) {
            throw new IllegalArgumentException("Contents do not pass checksum");
        }
        String d = contents.substring(0, 12) + check;
        StringBuilder s = new StringBuilder("101");
        int parity = PARITY[d.charAt(0) - '0'];
        for (int i = 1; i <= 6; i++) {
            String code = L[d.charAt(i) - '0'];
            s.append(((parity >> (6 - i)) & 1) == 1 ? reverse(invert(code)) : code);
        }
        s.append("01010");
        for (int i = 7; i <= 12; i++) {
            s.append(invert(L[d.charAt(i) - '0']));
        }
        s.append("101");
        boolean[] modules = new boolean[s.length()];
        for (int i = 0; i < modules.length; i++) {
            modules[i] = s.charAt(i) == '1';
        }
        // Only the 95 modules come back, as one row; ZXing's writer adds a quiet-zone margin and
        // scales to the requested width and height, and hints here are never read.
        return new eb.b_2(modules);
    }

    private static String invert(String code) {
        return code.replace('0', 'x').replace('1', '0').replace('x', '1');
    }

    private static String reverse(String code) {
        return new StringBuilder(code).reverse().toString();
    }
}
