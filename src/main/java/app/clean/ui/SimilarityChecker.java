/*
 * Computes an image similarity value from a string and compares two checkers for similarity.
 */
package app.clean.ui;

public interface SimilarityChecker {
    void calculateImgSimilar(String value);

    boolean isSimilar(SimilarityChecker imageChecker);
}
