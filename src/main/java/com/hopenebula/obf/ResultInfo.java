/*
 * A Fragment that shows a title and an icon taken from its arguments, and a line of text kept in a
 * field. The field lets the host set the text at any time. Before onCreateView the text is stored
 * and shown once the view exists; afterwards it updates the TextView at once.
 */
package com.hopenebula.obf;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.belnodex.king.clean.R;

/**
 * The result header a clean page shows when it is done: its title, its icon and one line of
 * text (the freed size, or that nothing was found), which the host may set before or after the
 * header is shown.
 */
public class ResultInfo extends Fragment {
    public static final String TAG = ResultInfo.class.getSimpleName();
    public static final String RESULT_TAG = TAG;
    /**
     * Argument keys shared by newInstance and onCreateView.
     */
    private static final String ARG_TITLE = "title";
    private static final String ARG_ICON = "icon";

    /**
     * Outlives view recreation, unlike descriptionView; the empty default shows a blank line until
     * the text is set.
     */
    private String description = "";
    private TextView descriptionView;

    public static ResultInfo newInstance(int titleRes, int iconRes) {
        ResultInfo fragment = new ResultInfo();
        Bundle args = new Bundle();
        args.putInt(ARG_TITLE, titleRes);
        args.putInt(ARG_ICON, iconRes);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a view only the field changes, and onCreateView shows it later.
     */
    public void setDescription(String description) {
        this.description = description;
        if (descriptionView != null) {
            descriptionView.setText(description);
        }
    }

    /**
     * setMessage and setResultText are other names for setDescription.
     */
    public void setMessage(String message) {
        setDescription(message);
    }

    public void setResultText(String text) {
        setDescription(text);
    }

    public String getDescription() {
        return description;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the fragment was made without
        // newInstance.
        View view = inflater.inflate(R.layout.fragment_result_info, container, false);
        ((TextView) view.findViewById(R.id.result_title)).setText(requireArguments().getInt(ARG_TITLE));
        ((ImageView) view.findViewById(R.id.result_icon)).setImageResource(requireArguments().getInt(ARG_ICON));
        descriptionView = view.findViewById(R.id.result_description);
        descriptionView.setText(description);
        return view;
    }

    @Override
    public void onDestroyView() {
        // Cleared so that a later setDescription writes only the field and leaves the destroyed
        // view alone.
        descriptionView = null;
        super.onDestroyView();
    }
}
