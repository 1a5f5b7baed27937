// Stand-in for the app's hidden-string cipher. The hidden texts are not in the sources and are
// not to be decoded: this answers the text it is given, as it is.
package app.clean.ui;

public class StringCipher {
    public static String decrypt(String text) {
        return text;
    }
}
