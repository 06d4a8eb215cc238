/*
 * Subclasses FileProvider without adding anything, giving the app its own provider class.
 */
package ly.khxxpt.com.newzby;

import androidx.core.content.FileProvider;

public class AppFileProvider extends FileProvider {
}
