/*
 * A provider lambda that the registrar binds to ViewModel under the ElvetixViewModel qualifier. It
 * null-checks its arguments and delegates to ViewModelBinding.INSTANCE.
 */
package app.elvetix;

import androidx.lifecycle.ViewModel;

import injection.ParametersHolder;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import resolution.ComponentResolver;

public final class ProviderBinding extends Lambda implements Function2 {
	public ProviderBinding() {
		super(2);
	}
	
	@Override
	public final Object invoke(Object resolverObj, Object paramsObj) {
		ComponentResolver resolver = (ComponentResolver) resolverObj;
		ParametersHolder params = (ParametersHolder) paramsObj;
		Intrinsics.checkNotNullParameter(resolver, "$this$bindProvider");
		Intrinsics.checkNotNullParameter(params, "params");
		// The result is cast to ViewModel, so ViewModelBinding must always return a ViewModel
		// subtype.
		return (ViewModel) ViewModelBinding.INSTANCE.invoke(resolver, params);
	}
}
