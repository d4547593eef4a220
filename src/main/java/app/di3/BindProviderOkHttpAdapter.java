/*
 * Function reference to the OkHttpAdapter constructor. BindProviderDelegating uses it to turn a
 * resolved OkHttpClient into an adapter.
 */
package app.di3;

import app.jalveria.OkHttpAdapter;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionReferenceImpl;
import fj.Intrinsics;
import okhttp3.OkHttpClient;

public final class BindProviderOkHttpAdapter extends FunctionReferenceImpl implements Function1 {
	public final static BindProviderOkHttpAdapter INSTANCE = new BindProviderOkHttpAdapter();

	public BindProviderOkHttpAdapter() {
		// Arity 1 and the descriptor name the constructor that takes one OkHttpClient.
		super(1, OkHttpAdapter.class, "<init>", "<init>(Lokhttp3/OkHttpClient;)V", 0);
	}

	@Override
	public final Object invoke(Object p0) {
		OkHttpClient client = (OkHttpClient) p0;
		Intrinsics.checkNotNullParameter(client, "p0");
		return new OkHttpAdapter(client);
	}

}
