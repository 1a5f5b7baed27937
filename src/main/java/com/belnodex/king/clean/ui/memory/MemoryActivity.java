package com.belnodex.king.clean.ui.memory;

import com.alibaba.android.arouter.facade.annotation.Route;

import app.clean.ui.MemoryCleanActivity;

/** The memory boost under the name and route its callers use. */
@Route(path = "/clean/memory/old")
public class MemoryActivity extends MemoryCleanActivity {
}
