package editorial.page;

import android.net.Uri;

/**
 * Maps editorial page file names to Uris under a base path that must be set first.
 */
public interface EditorialPageSource {
    void setBasePath(String basePath);
    Uri resolveUri(String path);
}
