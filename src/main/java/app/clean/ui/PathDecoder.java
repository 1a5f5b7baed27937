/*
 * Filters path entries by their path type: each entry gets an exact or a contains matcher and is
 * kept only when that matcher accepts it. Types outside 1 to 4 and 7 to 9 are dropped. The result
 * keeps input order. Both matchers are created once per call and shared by all entries.
 */
package app.clean.ui;

import java.util.ArrayList;
import java.util.List;

public class PathDecoder {

    public List<PathEntry> decode(List<PathEntry> list) {
        List<PathEntry> decodeList = new ArrayList<>();
        PathMatcher exactPathMatcher = new ExactPathMatcher();
        PathMatcher containsPathMatcher = new ContainsPathMatcher();
        for (PathEntry entry : list) {
            PathMatcher matcher;
            switch (entry.getPathtype()) {
                case 1:
                case 3:
                case 7:
                    matcher = exactPathMatcher;
                    break;
                case 2:
                case 4:
                case 8:
                    matcher = containsPathMatcher;
                    break;
                case 9:
                    // Type 9 uses contains matching only when the path includes a fixed marker;
                    // otherwise it falls back to exact matching.
                    if (entry.getPath().contains(StringCipher.decrypt("TEM="))) {
                        matcher = containsPathMatcher;
                    } else {
                        matcher = exactPathMatcher;
                    }
                    break;
                default:
                    matcher = null;
                    break;
            }
            // A null matcher means an unknown type, so the entry is skipped without calling any
            // matcher.
            if (matcher != null && matcher.decode(entry)) {
                decodeList.add(entry);
            }
        }
        return decodeList;
    }

    public void idleSpinTwelve() {
        for (int i = 0; i < 26; i++) {
            
        }
    }

    public void idleSpinThirteen() {
        for (int i = 0; i < 54; i++) {
            
        }
    }
}
