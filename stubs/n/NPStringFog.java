// Stand-in for the runtime of the tool that hid the program's strings. It decodes nothing:
// every hidden string stays hidden and comes back empty.
package n;

public class NPStringFog {

    public static String decode(byte[] bytes, String key, Object... args) {
        return "";
    }
}
