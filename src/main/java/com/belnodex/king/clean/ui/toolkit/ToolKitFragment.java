package com.belnodex.king.clean.ui.toolkit;

import androidx.fragment.app.Fragment;

/** The toolkit tab's page; the main screen keeps a field of this type but adds no toolkit tab. */
public class ToolKitFragment extends Fragment {
}
