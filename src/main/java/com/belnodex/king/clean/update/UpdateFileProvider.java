/*
 * Subclasses FileProvider without adding anything, so it can be declared as its own provider.
 */
package com.belnodex.king.clean.update;

import androidx.core.content.FileProvider;

public class UpdateFileProvider extends FileProvider {
}
