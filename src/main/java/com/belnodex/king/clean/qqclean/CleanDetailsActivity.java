package com.belnodex.king.clean.qqclean;

import androidx.appcompat.app.AppCompatActivity;

public class CleanDetailsActivity extends AppCompatActivity {
}
