package com.belnodex.king.clean.ui.cpu;

/** The CPU cooler under the name its callers use. */
public class CpuCoolerActivity extends app.clean.ui.CpuCoolerActivity {
}
