/*
 * Shows one image of a clean list full screen. It looks up the list's data by the type extra in
 * the shared ScanManager.categories, walks the groups from the last index down, and counts entries
 * until it reaches the position extra; that entry's file path is loaded into a bare ImageView with
 * Glide.
 */
package pc.cleaner.adapter;

import android.os.Bundle;
import android.widget.ImageView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.hopenebula.obf.CleanData;
import com.hopenebula.obf.CleanEntry;
import com.hopenebula.obf.ScanManager;

import app.clean.ui.StringCipher;

/**
 * One image of a clean list, full screen: the clean type and the image's place in the list (as
 * CleanAdapter counts it, largest size range first) come as extras under hidden keys.
 */
public class PhotoViewActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A plain ImageView made in code is the whole layout.
        ImageView imageView = new ImageView(this);
        setContentView(imageView);
        // An unknown type gives null here, and then the loop below never starts, leaving the view
        // empty.
        CleanData data = ScanManager.categories.get(getIntent().getIntExtra(StringCipher.decrypt(""), 0));
        int position = getIntent().getIntExtra(StringCipher.decrypt(""), 0);
        // Starts at the last group index, so groups are visited from the highest index down to 0.
        for (int i = data == null ? -1 : data.getGroups().size() - 1; i >= 0; i--) {
            for (CleanEntry entry : data.getGroups().valueAt(i).getItems()) {
                // position counts down once per entry; example: position 2 with a first group of
                // three entries loads that group's third entry. A position past the last entry
                // loads nothing.
                if (position-- == 0) {
                    Glide.with(this).load(entry.getFilePath()).into(imageView);
                    // Returning here stops the search after the first match.
                    return;
                }
            }
        }
    }
}
