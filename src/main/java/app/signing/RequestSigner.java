/*
 * Builds a signature string of the form tag:signature, where the tag is the installation identity
 * value read from storage. The tag is appended to the request string. That text is signed with
 * HMAC-SHA256 under the UTF-8 bytes of the api key and then Base64-encoded.
 */
package app.signing;

import android.util.Base64;

import app.install.InstallationIdentity;
import app.install.UrlSubstituter;

import content.async.ProjectTagProvider;

import kotlin.jvm.internal.Intrinsics;

import java.nio.charset.StandardCharsets;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import kotlin.reflect.KProperty;

import kotlin.text.StringsKt;

/**
 * Signs a request with an HMAC-SHA256 keyed by the api key.
 */
public final class RequestSigner {
	public final UrlSubstituter localStorage;
	public final ProjectTagProvider projectTagProvider;

	public RequestSigner(
			UrlSubstituter localStorage,
			ProjectTagProvider currentProjectTagProvider
	) {
		Intrinsics.checkNotNullParameter(localStorage, "localStorage");
		Intrinsics.checkNotNullParameter(currentProjectTagProvider, "currentProjectTagProvider");
		this.localStorage = localStorage;
		this.projectTagProvider = currentProjectTagProvider;
	}

	public final String signRequest(String string, String apiKey) {
		try {
			Intrinsics.checkNotNullParameter(apiKey, "apiKey");
			InstallationIdentity identity = localStorage.storageReader;
			KProperty<Object> property = InstallationIdentity.delegatedProperties[0];
			// Reads the first delegated property of the installation identity and unwraps it with
			// get(). The cast fails at runtime if the held value is not a String.
			String projectTag = (String) identity.installationId.getValue(identity, property).get();

			String signatureRequest = Intrinsics.stringPlus(string, projectTag);

			SecretKeySpec secret = new SecretKeySpec(apiKey.getBytes(StandardCharsets.UTF_8), "HmacSHA256");
			Mac mac = Mac.getInstance("HmacSHA256");
			mac.init(secret);
			byte[] messageData = StandardCharsets.US_ASCII.encode(signatureRequest).array();
			byte[] digest = mac.doFinal(messageData);
			// Flag 2 is Base64.NO_WRAP, so the output has no line breaks, and a 32-byte digest
			// encodes to 44 characters.
			String base64Signature = Base64.encodeToString(digest, 2);

			// For string "abc" and tag "T1", the signed text is "abcT1" and the result is "T1:"
			// followed by those 44 characters.
			return StringsKt.trim(projectTag + ":" + base64Signature).toString();
		} catch (Throwable e) {
			// Any failure, such as an invalid key in mac.init, is rethrown unchanged and
			// undeclared.
			throw sneakyThrow(e);
		}
	}

	// Rethrows checked exceptions without declaring them
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
