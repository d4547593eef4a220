/*
 * Coroutine frame for ConcreteImageService.downloadDrawableImage. It keeps the call's saved values
 * (imageUrl, format, service), the latest resume value in result and the step label in state. On
 * resumption it re-enters downloadDrawableImage with itself as the continuation.
 */
package app.imageservice;

import com.allevan.core.asset.recipe.Asset;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.allevan.lorroren.imageservice.ConcreteImageService", f = "ConcreteImageService.kt", l = {221}, m = "downloadDrawableImage")
public final class DownloadDrawableImageContinuation extends ContinuationImpl {
    public String imageUrl;
    public Asset.Format.FormatType format;
    public final ConcreteImageService owner;
    public ConcreteImageService service;
    public Object result;
    public int state;

    public DownloadDrawableImageContinuation(ConcreteImageService concreteImageService, Continuation<? super DownloadDrawableImageContinuation> continuation) {
        super((Continuation) continuation);
        this.owner = concreteImageService;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks the call as a resumption of this frame
        this.state |= Integer.MIN_VALUE;
        // Re-entry passes null for both value arguments, owner as the service and this frame as
        // the continuation.
        return ConcreteImageService.downloadDrawableImage(this.owner, null, null, this);
    }
}
