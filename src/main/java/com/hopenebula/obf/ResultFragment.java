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
 * The result header a function page ends on: its title, icon and result text. The text may be
 * set before the view exists; it is shown once the view is made.
 */
public class ResultFragment extends Fragment {
    public static final String TAG = ResultFragment.class.getName();
    public static final String FRAGMENT_TAG = TAG;

    private static final String KEY_TITLE = "title";
    private static final String KEY_ICON = "icon";
    private static final String KEY_FLAGS = "flags";

    private String resultText = "";
    private int resultType;
    private TextView resultView;

    public static ResultFragment newInstance(int titleRes, int iconRes, boolean... flags) {
        ResultFragment fragment = new ResultFragment();
        Bundle args = new Bundle();
        args.putInt(KEY_TITLE, titleRes);
        args.putInt(KEY_ICON, iconRes);
        args.putBooleanArray(KEY_FLAGS, flags);
        fragment.setArguments(args);
        return fragment;
    }

    public void setResultType(int type) {
        resultType = type;
    }

    public void setStyle(int style) {
        setResultType(style);
    }

    public void setResultText(String text) {
        resultText = text == null ? "" : text;
        if (resultView != null) {
            resultView.setText(resultText);
        }
    }

    public void setSummary(String text) {
        setResultText(text);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_result_header, container, false);
        Bundle args = requireArguments();
        ((TextView) view.findViewById(R.id.tv_result_title)).setText(args.getInt(KEY_TITLE));
        ((ImageView) view.findViewById(R.id.iv_result_icon)).setImageResource(args.getInt(KEY_ICON));
        resultView = view.findViewById(R.id.tv_result_text);
        resultView.setText(resultText);
        return view;
    }

    @Override
    public void onDestroyView() {
        resultView = null;
        super.onDestroyView();
    }
}
