/*
 * Extends ResultInfo and maps other pages' method names onto it: setSummary goes to setResultText,
 * and setStyle goes to setResultType, which does nothing here.
 */
package com.hopenebula.obf;

/**
 * The result header under the name the complex and virus-scan pages use: the same header as
 * {@link ResultInfo} (title, icon, result text), with their setter names.
 */
public class ResultFragment extends ResultInfo {
    /**
     * Uses the full class name, unlike ResultInfo's simple name, so the two tags differ.
     */
    public static final String TAG = ResultFragment.class.getName();
    public static final String FRAGMENT_TAG = TAG;

    /** The flags tell how the header shows besides its text; this header has no such parts. */
    public static ResultFragment newInstance(int titleRes, int iconRes, boolean... flags) {
        ResultFragment fragment = new ResultFragment();
        // Borrows ResultInfo's argument bundle, so the title and icon sit under the keys
        // onCreateView reads.
        fragment.setArguments(ResultInfo.newInstance(titleRes, iconRes).getArguments());
        return fragment;
    }

    /** The look of the header by result type; this header has one look for all. */
    public void setResultType(int type) {
    }

    public void setStyle(int style) {
        setResultType(style);
    }

    public void setSummary(String text) {
        setResultText(text);
    }
}
