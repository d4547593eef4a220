/*
 * Finds localized editorial page files on disk. setBasePath stores a directory; resolveUri
 * translates the requested file name, looks for that file inside the directory and returns a file
 * Uri for it. setBasePath must be called before resolveUri can return anything.
 */
package editorial.page;

import android.net.Uri;

import java.io.File;

import kotlin.jvm.internal.Intrinsics;

public final class EditorialPageResolver implements com.allevan.lorroren.editorial.repository.EditorialPageRepository {

    public final app.localization.Translator translator;

    /**
     * Unset until setBasePath runs; while it is null, every lookup returns null.
     */
    public String basePath;

    public EditorialPageResolver(app.localization.Translator translator) {
        Intrinsics.checkNotNullParameter(translator, "localizationService");
        this.translator = translator;
    }

    @Override
    public final void setBasePath(String path) {
        this.basePath = path;
    }

    /* Returns a file Uri for the localized editorial page under the base path, or null if no base path is set or the file does not exist. */
    @Override
    public final Uri resolveUri(String editorialPageFileName) {
        Uri uri;
        Intrinsics.checkNotNullParameter(editorialPageFileName, "editorialPageFileName");
        String path = this.basePath;
        if (path != null) {
            File file = new File(path);
            String localizedFileName = this.translator.translate(editorialPageFileName);
            // A missing translation falls back to the name as given, so with no translation for
            // "about.html" the lookup uses base/about.html.
            if (localizedFileName == null) {
                localizedFileName = editorialPageFileName;
            }
            File pageFile = new File(file, localizedFileName);
            if (pageFile.exists()) {
                uri = Uri.fromFile(pageFile);
                Intrinsics.checkNotNullExpressionValue(uri, "Uri.fromFile(this)");
                return uri;
            }
        }
        uri = null;
        return uri;
    }
}
