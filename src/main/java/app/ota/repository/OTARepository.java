/*
 * Contract for OTA access: a content source built from an API URL and pull interval, and an
 * archive download with a timeout.
 */
package app.ota.repository;

import com.allevan.core.content.ota.OTAContent;

import java.net.MalformedURLException;
import java.time.Duration;

import kotlinx.coroutines.flow.l_2;

public interface OTARepository {
    StoreDelegate createContentSource(String otaApiUrl, Duration pullInterval) throws MalformedURLException;

    l_2 getArchiveFile(OTAContent otaContent, Duration timeout);
}
