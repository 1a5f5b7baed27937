package com.belnodex.king.clean.activity;

import com.belnodex.king.clean.view.shortvideo.ShortVideoActivity1;

/** The short-video clean under the name HomeFragment opens. */
public class ShortVideoActivity extends ShortVideoActivity1 {
}
