package com.belnodex.king.clean.qqclean;

public class CleanDeepActivity extends CleanDetailsActivity {
}
