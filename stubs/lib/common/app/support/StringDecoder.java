// Stand-in for the in-house support SDK's string decoder, which is not to be had.
// It decodes nothing: the text it is given is what it answers.
package lib.common.app.support;

public class StringDecoder {
    public static String decode(String text) {
        return text;
    }
}
