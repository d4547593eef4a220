/*
 * Download stage of the archive flow. Given an API URL string, it builds an HTTP request for that
 * URL and asks the repository's HttpClient to download it within the configured timeout. The
 * target is the directory the repository's ContentHistory assigns to the content's project. x
 * copies repository, content and timeout into a new instance carrying the URL, u runs that
 * instance's body, and z does the work.
 */
package app.ota.repository;

import geomap.CoroutineUtils;

import com.allevan.core.content.ota.OTAContent;

import ej.p_2;

import fj.k;

import app.jalveria.HttpClient;
import app.jalveria.HttpRequest;

import java.io.File;
import java.net.URL;
import java.time.Duration;

import ti.o_2;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import zi.i_2;

@DebugMetadata(
        c = "com.allevan.core.content.ota.repository.RemoteOTARepository$getArchiveFile$2",
        f = "RemoteOTARepository.kt",
        l = {},
        m = "invokeSuspend")
public final class GetArchiveFileDownload extends i_2 implements p_2<Object, Object, Object> {
    // Set by x on the new instance it creates; z casts it to String.
    public Object apiUrl;
    public final RemoteOTARepository repository;
    public final OTAContent content;
    public final Duration timeout;

    public GetArchiveFileDownload(RemoteOTARepository repository, OTAContent content, Duration timeout, Continuation completion) {
        super(2, completion);
        this.repository = repository;
        this.content = content;
        this.timeout = timeout;
    }

    @Override
    public final Object u(Object apiUrl, Object completion) {
        return ((GetArchiveFileDownload) (Object) this.x((String) apiUrl, (Continuation) completion)).z(o_2.a);
    }

    @Override
    @SuppressWarnings("unchecked")
    public final Continuation<o_2> x(Object apiUrl, Continuation<?> completion) {
        GetArchiveFileDownload download = new GetArchiveFileDownload(this.repository, this.content, this.timeout, (Continuation) completion);
        download.apiUrl = apiUrl;
        return (Continuation<o_2>) (Continuation) download;
    }

    @Override
    public final Object z(Object result) {
        try {
            CoroutineUtils.throwOnFailure(result);
            String apiUrl = (String) this.apiUrl;
            HttpClient httpClient = this.repository.client;
            // A malformed string makes new URL throw MalformedURLException, which the catch below
            // rethrows unchanged.
            URL url = new URL(apiUrl);
            String project = this.content.project;
            // The target directory comes from fileStore.fileFor keyed by the content's project,
            // not by the URL.
            File downloadDirectory = this.repository.fileStore.fileFor(project);
            k.e(httpClient, "<this>");
            k.e(downloadDirectory, "downloadDirectory");
            // Only the URL is set on the builder; any other request fields keep the builder's
            // defaults.
            HttpRequest.Builder builder = new HttpRequest.Builder();
            builder.url = url;
            HttpRequest request = builder.build();
            return httpClient.download(request, downloadDirectory, this.timeout);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
