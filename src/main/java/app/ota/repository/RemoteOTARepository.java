/*
 * Network-backed OTARepository. It builds content sources over its HttpClient and JSON format, and
 * assembles archive downloads from stage objects that read its client, fileStore and logger fields
 * directly.
 */
package app.ota.repository;

import geomap.CoroutineUtils;

import com.allevan.core.content.ota.OTAContent;

import fj.k;

import app.jalveria.HttpClient;

import java.net.MalformedURLException;
import java.net.URL;
import java.time.Duration;

import kotlinx.coroutines.flow.j0_2;
import kotlinx.coroutines.flow.l_2;
import kotlinx.coroutines.flow.u0_2;

import logging.Logger2;

import remote.CoroutineBuilders;

import content.history.ContentHistory;

public final class RemoteOTARepository implements OTARepository {

    public RemoteOTARepository(HttpClient client, ContentHistory fileStore, kotlinx.serialization.json.Json format, Logger2 logger) {
        k.e(logger, "logger");
        this.client = client;
        this.fileStore = fileStore;
        this.format = format;
        this.logger = logger;
    }

    @Override
    public StoreDelegate createContentSource(String otaApiUrl, Duration pullInterval) throws MalformedURLException {
        k.e(otaApiUrl, "otaApiUrl");
        return new StoreDelegate(CoroutineBuilders.fetchStore(this.client, new URL(otaApiUrl), CoroutineBuilders.serializerFor(OTAContent.Companion.serializer()), this.format, pullInterval));
    }

    @Override
    public l_2 getArchiveFile(OTAContent otaContent, Duration timeout) {
        k.e(otaContent, "otaContent");
        return new l_2(new j0_2(new l_2(CoroutineUtils.flatMapConcat(new u0_2(new GetArchiveFileLambda(otaContent)), new GetArchiveFileDownload(this, otaContent, timeout, null)), new GetArchiveFileErrorMapper(null)), new ArchiveFileSuccessLogger(this, otaContent, null)), new ArchiveFileFailureLogger(this, otaContent, null));
    }

    public final HttpClient client;
    public final ContentHistory fileStore;
    public final kotlinx.serialization.json.Json format;
    public final Logger2 logger;
}
