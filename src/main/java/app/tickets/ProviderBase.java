/*
 * Decodes a provider's JSON parameters and stores them on the provider. loadData rejects null
 * input with MissingDataException, resolves the Json codec, decodes the element as
 * CalrerelProvider.Data and assigns it to the data field of this instance cast to
 * CalrerelProvider. Every throwable, the checked ProviderException included, leaves loadData
 * unchecked through rethrow, because the overridden signature declares none.
 */
package app.tickets;

import app.utils.CallResult;

import app.utils.MessageUtils;

import com.allevan.ticketing.providers.calrerel.CalrerelProvider;

import resolution.ComponentResolver;

import kotlin.Unit;

import kotlinx.serialization.SerializationException;

import geomap.CoroutineUtils;

import injection.ParametersHolder;

import java.util.Arrays;

import kotlinx.serialization.json.Json;

import kotlinx.serialization.json.JsonElement;

import logging.Logger2;

import reflection.TypeLookup;

import serialization.codec.Codec;

public abstract class ProviderBase<T extends Codec<T>> extends TicketProvider {
    @Override
    public final void loadData(JsonElement params) {
        try {
            if (params == null) {
                // MissingDataException is checked, so it can leave only through the catch-all
                // below.
                throw new ProviderException.MissingDataException();
            }
            Codec.DefaultCompanion codecCompanion = Codec.Companion;
            ComponentResolver resolver = CoroutineUtils.getResolver();
            Object[] parameters = new Object[0];
            Unit qualifier = Unit.INSTANCE;
            Json codec = (Json) CallResult.unwrap(resolver.resolve(TypeLookup.classOf(Json.class), qualifier,
                    new ParametersHolder(Arrays.copyOf(parameters, 0))));
            Object decoded;
            try {
                decoded = codec.decodeFromJsonElement(
                        CoroutineUtils.serializer(codec.getSerializersModule(), TypeLookup.typeOf(CalrerelProvider.Data.class)), params);
            } catch (SerializationException e) {
                Logger2.log(CoroutineUtils.getResolver().getLogger(),
                        MessageUtils.concat("JsonElement decoding of ", codecCompanion.getClass(), " went wrong: ",
                                e.getMessage()),
                        null, new Object[0], 6);
                // The exception is rethrown after logging, and the outer catch passes it on
                // unchanged.
                throw e;
            }
            CalrerelProvider.Data data = (CalrerelProvider.Data) decoded;
            // Only a CalrerelProvider passes this cast; any other subclass fails with
            // ClassCastException after decoding.
            CalrerelProvider provider = (CalrerelProvider) this;
            provider.data = data;
        } catch (Throwable thrown) {
            // rethrow never returns, so the throw of its result is never reached; it only lets
            // this catch end in a throw statement.
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable, checked ones included, without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable is thrown as it is, with
        // its type and stack trace intact.
        throw (T) thrown;
    }
}
