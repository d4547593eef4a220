/*
 * Declares how OTA contents are listed, from a default source or from a given URL, each bounded by
 * a timeout, and how one OTA content is processed into a flow of Content values.
 */
package app.content.ota;

import com.allevan.core.content.ota.OTAContent;

import java.net.MalformedURLException;
import java.time.Duration;

import kotlinx.coroutines.flow.Flow;

public interface OtaContentService {

	OtaContentToProcessFlow getAvailableContents(Duration timeout) throws MalformedURLException;

	OtaContentToProcessFlow getAvailableContentsFrom(String url, Duration timeout) throws MalformedURLException;

    Flow<com.allevan.core.content.manager.Content> processContent(OTAContent content, boolean isTest, Duration timeout);
}
