package com.belnodex.king.clean.ui.video;

import app.clean.ui.VideoCleanActivity;

/** The file manager's video screen: the video clean screen under the name the hub opens. */
public class VideoManagerActivity extends VideoCleanActivity {
}
